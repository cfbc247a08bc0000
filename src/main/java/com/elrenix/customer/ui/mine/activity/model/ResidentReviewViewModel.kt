/*
 * Loads the residents awaiting review for the cached project and keeps them in items for the list
 * screen. Each response, or a wrapped error, is emitted on resultFlow after items has been
 * updated, so a collector can read items as soon as it receives a value.
 */
package com.elrenix.customer.ui.mine.activity.model

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.ResidentReviewBean
import com.elrenix.commonmodule.bean.ResidentReviewBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

class ResidentReviewViewModel: BaseViewModel() {

    val items: MutableList<ResidentReviewBeanItem> = mutableListOf()
    var resultFlow = MutableSharedFlow<BaseRespRows<ResidentReviewBean>>(extraBufferCapacity = 10)

    fun getResidentReviewData() {
        launchUIWithResult(
            {
                ApiClient.apiService.getVerifyPersonsForSelect(HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                    mutableMapOf<String, Any>().apply {
                        // The query is scoped to the project held in HomeDataCache, which must be
                        // set before this call.
                        this["projectId"] = HomeDataCache.instance.getProject()?.projectId!!
                    })
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    resultFlow.tryEmit(BaseRespRows<ResidentReviewBean>().apply {
                        this.code = code
                        this.message = error
                    })
                }

            }, { rows ->
                items.clear()
                // A non-200 response leaves items empty after the clear, but it is still emitted
                // so the screen can show its message.
                if (rows != null && rows.code == ResponseCodes.accessor.code200) {
                    items.addAll(rows.data!!)
                }
                resultFlow.tryEmit(rows!!)
            })
    }
}
