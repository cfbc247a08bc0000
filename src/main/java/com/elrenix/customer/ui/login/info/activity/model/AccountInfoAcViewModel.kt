/*
 * Sends the edited avatar URL and nickname to the user-info update endpoint and reports the
 * outcome through one shared flow. On success it emits the server response; on failure it emits a
 * response built from the error code and message. Set avatarUrl and userName before calling
 * submit, because the request reads them when it runs.
 */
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
     * There is no replay and there are ten buffered slots, so a collector that subscribes after an
     * emission never sees it, and tryEmit drops the value once the buffer is full.
     */
    val submitResultFlow:MutableSharedFlow<BaseRespRows<Any>> =
        MutableSharedFlow(0,10,BufferOverflow.SUSPEND)
    
    
    var avatarUrl: String = ""

    var userName: String = ""

    //更新用户基本信息
    fun submit() {
        launchUIWithResult(
            responseBlock = {
                val bean = HomeDataCache.Companion.getInstance().getAccountInfo()
                val aiotToken = bean?.aiotToken!!
                val reqMap: MutableMap<String, Any> = mutableMapOf()
                reqMap["headUrl"] = avatarUrl
                reqMap["nickname"] = userName
                val requestBody = createMapRequestBody(reqMap)
                ApiClient.instance.getService().updateUserInfo(aiotToken, requestBody)
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    submitResultFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    })
                }

            },
            successBlock = {
                submitResultFlow.tryEmit(it!!)
            })
    }
}
