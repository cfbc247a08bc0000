/*
 * Logs a device in through a scanned QR code: loginQr posts the uuid together with the current
 * house's space id and the account token, then emits whatever comes back, success or error, on
 * loginResult as a BaseRespRows.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

/**
 * @Description: 设备扫码登录
 */
class DeviceQrLoginAcViewModel : BaseViewModel() {

    val loginResult = MutableSharedFlow<BaseRespRows<String>>(extraBufferCapacity = 10)

    /**
     * Must be set by the caller before loginQr, because it is read when the request body is built.
     */
    var uuid = ""
    var qrCode = ""

    fun loginQr() {
        val callback = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                // Errors are wrapped with their code and message so collectors read failures
                // through the same type as successful responses.
                val resp = BaseRespRows<String>()
                resp.code = code
                resp.message = error
                loginResult.tryEmit(resp)
            }

        }

        launchUIWithResult({
            val api = ApiClient.instance.service
            api.loginByQrCode(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                createMapRequestBody(mutableMapOf<String, Any>().apply {
                    put("spaceId", HomeDataCache.getInstance().currentHouse?.spaceId!!)
                    put("uuid", uuid)
                    put("token", HomeDataCache.getInstance().accountInfo?.aiotToken!!)
                })
            )
        }, callback) {
            loginResult.tryEmit(it!!)
        }
    }

}
