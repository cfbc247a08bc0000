/*
 * Drives a screen that adds devices through the EZOpenSDK. It initialises the SDK, probes a
 * scanned camera's bind status, fetches an EZ access token and looks up authorisation for a QR
 * code, publishing each request's result on a shared flow instead of returning it. All five flows
 * have no replay and a ten-item buffer, so a result emitted while nothing collects is dropped. The
 * requests read the account token, product and scanned device from HomeDataCache, so that cache
 * must be filled before they run.
 */
package com.elrenix.customer.ui.family.fragment.model

import android.app.Application
import callback.RequestCallback
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.AuthBean
import com.elrenix.commonmodule.bean.EzAccessTokenBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.videogo.openapi.EZOpenSDK
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class QrCodeDeviceFgViewModel : BaseViewModel() {

    val messageFlow = MutableSharedFlow<BaseRespRows<String>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val objectFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val ezTokenFlow = MutableSharedFlow<BaseRespRows<EzAccessTokenBean>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val bindStatusFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val authFlow = MutableSharedFlow<BaseRespRows<AuthBean>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Records whether initLib has been called from this view model, so the next initEzSdk call
     * runs finiLib first.
     */
    var sdkInitialized = false
    var scanEnabled = true

    fun initEzSdk(application: Application, appKey: String) {
        // With an empty key the SDK is left untouched and sdkInitialized keeps its previous value.
        if (appKey.isEmpty()) return
        // Re-initialising requires releasing the previous SDK instance first
        if (sdkInitialized) {
            EZOpenSDK.finiLib()
        }
        sdkInitialized = true
        EZOpenSDK.showSDKLog(true)
        EZOpenSDK.enableP2P(true)
        EZOpenSDK.initLib(application, appKey)
    }

    fun getResString(resId: Int): String = BaseApp.getInstance().getString(resId)

    /**
     * Reinitialises the SDK on every call, then probes the serial and model cached from the scan.
     * The result goes to bindStatusFlow: code 400 with the error tip for the listed probe error
     * codes, and 200 with an empty message otherwise. The 200 case also covers a missing SDK
     * instance and a probe with no exception.
     */
    fun checkEzDeviceBindStatus(application: Application, appKey: String, accessToken: String) {
        launchUI({ _, _ -> }) {
            initEzSdk(application, appKey)

            val ez = EZOpenSDK.getInstance()
            if (ez == null) {
                bindStatusFlow.tryEmit(BaseRespRows<Any>().apply {
                    code = 200
                    message = ""
                })
                return@launchUI
            }

            // The token is set before probing so that the probe runs under it.
            ez.setAccessToken(accessToken)
            val probeResponse = ez.probeDeviceInfo(
                HomeDataCache.getInstance().ezScan.serial,
                HomeDataCache.getInstance().ezScan.deviceModel
            )

            if (probeResponse != null && probeResponse.baseException != null) {
                // For example, errorCode 120022 or 120029 emits 400 with ar_code_error_tips, while
                // errorCode 120001 falls to the else branch and emits 200; the two 400 branches
                // produce identical items.
                when (probeResponse.baseException.errorCode) {
                    120022, 120024 -> {
                        bindStatusFlow.tryEmit(BaseRespRows<Any>().apply {
                            code = 400
                            message = getResString(R.string.ar_code_error_tips)
                        })
                    }
                    120017, 120020, 120029 -> {
                        bindStatusFlow.tryEmit(BaseRespRows<Any>().apply {
                            code = 400
                            message = getResString(R.string.ar_code_error_tips)
                        })
                    }
                    else -> {
                        bindStatusFlow.tryEmit(BaseRespRows<Any>().apply {
                            code = 200
                            message = ""
                        })
                    }
                }
            } else {
                bindStatusFlow.tryEmit(BaseRespRows<Any>().apply {
                    code = 200
                    message = ""
                })
            }
        }
    }

    /**
     * Success and failure both arrive on ezTokenFlow, and on failure the item carries the
     * callback's code and error text. accountInfo.aiotToken and productDeviceItem.productId must
     * be cached, because the !! on either throws when it is null.
     */
    fun requestEzAccessToken() {
        launchUIWithResult({
            ApiClient.getApiService().getEzAccessToken(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                mutableMapOf(
                    "productId" to HomeDataCache.getInstance().productDeviceItem?.productId!!
                )
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                ezTokenFlow.tryEmit(BaseRespRows<EzAccessTokenBean>().apply {
                    this.code = code
                    message = error
                })
            }
        }) { resp -> ezTokenFlow.tryEmit(resp as BaseRespRows<EzAccessTokenBean>) }
    }

    /**
     * Sends the raw QR text as qrCodeContent. Success and failure both go to authFlow, and a
     * failure item is built from the callback's code and message.
     */
    fun queryAuthByQrcode(qrcode: String) {
        launchUIWithResult({
            ApiClient.getApiService().queryAuthQrCode(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                mutableMapOf<String, Any>("qrCodeContent" to qrcode)
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                authFlow.tryEmit(BaseRespRows<AuthBean>().apply {
                    this.code = code
                    message = error
                })
            }
        }) { authFlow.tryEmit(it!!) }
    }
}
