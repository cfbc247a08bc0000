package com.elrenix.customer.ui.login.info.activity.model

import network.ApiClient
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import callback.RequestCallback

class AccountInfoAcViewModel:BaseViewModel() {
    
    /**
     * Replay is 0, so a result emitted while nothing collects is lost. tryEmit drops it instead of
     * waiting once ten undelivered results fill the buffer.
     */
    val resultFlow:MutableSharedFlow<BaseRespRows<Any>> =
        MutableSharedFlow(0,10,BufferOverflow.SUSPEND)
    
    
    var headUrl: String = ""

    var nickname: String = ""

    //更新用户基本信息
    fun updateUserInfo() {
        launchUIWithResult(
            responseBlock = {
                val bean = HomeDataCache.Companion.getInstance().getAccountInfo()
                val aiotToken = bean?.aiotToken!!
                val reqMap: MutableMap<String, Any> = mutableMapOf()
                reqMap["headUrl"] = headUrl
                reqMap["nickname"] = nickname
                val requestBody = createMapRequestBody(reqMap)
                ApiClient.instance.getService().updateUserInfo(aiotToken, requestBody)
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    resultFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    })
                }

            },
            successBlock = {
                resultFlow.tryEmit(it!!)
            })
    }
}
