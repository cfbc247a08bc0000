/*
 * Sends a certification request built from the title and description fields and publishes the
 * outcome on resultFlow. A successful reply is reduced to its code and message, and a failure
 * becomes a record holding the same two fields.
 */
package com.elrenix.customer.ui.mine.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.elrenix.commonmodule.utils.HomeDataCache
import network.ApiClient
import callback.RequestCallback

class FormSubmitViewModel : BaseViewModel() {

    var title = ""
    var description = ""

    /**
     * There is no replay, so a collector must subscribe before submit is called or the emitted
     * result is lost.
     */
    val resultFlow = MutableSharedFlow<BaseRespRows<Any?>>(
        extraBufferCapacity = 10,//缓存10个数据
        onBufferOverflow = BufferOverflow.SUSPEND//缓存数据溢出时等待
    )

    /** Certifies the account with the typed name (title) and ID number (description); the answer goes to resultFlow. */
    fun submit() {
        launchUIWithResult({
            // Needs a cached account with a non-null aiotToken, because the !! throws otherwise.
            ApiClient.instance.service.submitCertification(HomeDataCache.instance.accountInfo?.aiotToken!!,
                createMapRequestBody(mapOf("credentialName" to title, "credentialNumber" to description, "credentialType" to 1)))
        }, object : RequestCallback {
            override fun onFailure(code: Int?, message: String?) {
                super.onFailure(code, message)
                // Failure and success emit the same shape, so collectors tell them apart only by
                // code.
                resultFlow.tryEmit(BaseRespRows<Any?>().apply {
                    this.code = code
                    this.message = message
                })
            }
        }) {
            resultFlow.tryEmit(BaseRespRows<Any?>().apply {
                code = it?.code
                message = it?.message
            })
        }
    }
}
