/*
 * Coroutine exception handler tied to one HomeFgViewModel. Once it is installed in a coroutine's
 * context, an uncaught failure becomes an error response on that model's card list.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.CardListBean
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Publishes a generic network error to the card list flow when a coroutine fails.
 */
class ExceptionHandler(private val model: HomeFgViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()

        // Replaces the card list value with a new response holding code 500 and the localized
        // network error text, so observers of cardListFlow get an error state instead of card
        // rows.
        model.cardListFlow.value = BaseRespRows<CardListBean>().apply {
            this.code = 500
            message = ValidatorUtils.getResourceString(R.string.default_network_error)
        }
    }
}
