/*
 * Fetches the phone list for the cached project and pushes every outcome, success or failure, into
 * one shared flow that the screen collects.
 */
package com.elrenix.customer.ui.mine.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.PhoneBean
import com.elrenix.commonmodule.bean.PhoneBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class PhoneListAcViewModel : BaseViewModel() {

    var phoneList = mutableListOf<PhoneBeanItem>()
    /**
     * With replay 0 a collector sees only results emitted after it subscribes, and since tryEmit
     * never suspends, a result is dropped once ten sit unconsumed.
     */
    val phoneFlow = MutableSharedFlow<BaseRespRows<PhoneBean>>(
        replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND
    )

    fun loadPhoneList() {
        launchUIWithResult(responseBlock = {
            ApiClient.getService().getConvenienceOrgList(
                HomeDataCache.instance.getAccountInfo()?.aiotToken!!, mutableMapOf(
                    "projectId" to HomeDataCache.instance.getProject()?.projectId.toString()
                )
            )
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, message: String?) {
                super.onError(code, message)

                // Failures become an empty response carrying only the code and message, so
                // collectors handle one type for both outcomes.
                phoneFlow.tryEmit(BaseRespRows<PhoneBean>().also {
                    it.code = code
                    it.message = message
                })
            }

        }, successBlock = {
            phoneFlow.tryEmit(it!!)
        })
    }
}
