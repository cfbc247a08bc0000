/*
 * Submits the collected real-name certification fields to the server and reports the outcome on
 * resultFlow. The caller fills realNameInfo, calls uploadIdentityInfo, and collects resultFlow;
 * both success and failure arrive there as a BaseRespRows.
 */
package com.elrenix.customer.ui.mine.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.RealNameInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

class RealNameInfoViewModel : BaseViewModel() {

    /**
     * Must be fully filled before uploadIdentityInfo runs, since its fields are read when the
     * request is built.
     */
    var realNameInfo = RealNameInfoBean()

    /**
     * Replay 0 with a buffer of 10: results emitted without an active collector are not replayed
     * later.
     */
    val resultFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

    fun uploadIdentityInfo() {
        launchUIWithResult({
            ApiClient.instance.service.submitCertification(
               HomeDataCache.instance.accountInfo?.aiotToken!!,
               createMapRequestBody(mapOf(
                   "credentialName" to realNameInfo.credentialName,
                   "credentialNumber" to realNameInfo.credentialNumber,
                   "birthday" to realNameInfo.birthday,
                   "gender" to realNameInfo.gender,
                   "credentialType" to 1,
                   "credentialPicFront" to realNameInfo.credentialPicFront,
                   "credentialPicBack" to realNameInfo.credentialPicBack
               ))
            )
        }, errorCall = object : RequestCallback {
            override fun onFailure(code: Int?, message: String?) {
                super.onFailure(code, message)
                // A failure is turned into a data-less response carrying the code and message.
                resultFlow.tryEmit(BaseRespRows<Any>().apply {
                    this.code = code
                    this.message = message
                })
            }

            override fun onSuccess(t1: Int?, t2: String?) {
                super.onSuccess(t1, t2)
            }
        }, successBlock = {
            resultFlow.tryEmit(it)
        })
    }
}
