/*
 * Loads a device's details by serial number and renames one of its properties through ApiClient,
 * using the cached account's aiot token. Both calls publish to a shared flow on success and on
 * failure. On failure the error goes into an empty response that carries only the code and
 * message, so a collector reads one flow for either outcome. startPolling runs fetchDeviceInfo
 * again on each countdown tick until cancelPolling.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.QueryBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class ZKPDeviceInfoAcViewModel : BaseViewModel() {
    private var deviceJob: Job? = null

    val deviceInfoFlow = MutableSharedFlow<BaseRespRows<QueryBean>>(0, 10, BufferOverflow.SUSPEND)
    val renameResultFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

    /**
     * Must be set before fetchDeviceInfo or startPolling, since it is the only field in the query
     * body.
     */
    var serialNumber = ""
    var deviceType = -1
    /**
     * Not filled in here. renameMultDevice reads deviceId from it, and when it is null the id is
     * sent as the text "null".
     */
    var deviceInfo: QueryBean? = null

    fun fetchDeviceInfo() {
        launchUIWithResult(
            {
                // The !! throws a NullPointerException when no account is cached or it has no
                // token.
                val token = HomeDataCache.get().getAccountInfo()?.aiotToken!!
                val body = mutableMapOf<String, Any>(
                    Pair("sn", serialNumber),
                )
                ApiClient.getService().queryDeviceBySn(token, body)
            },
            object : RequestCallback {
                override fun onError(code: Int?, msg: String?) {
                    super.onError(code, msg)
                    deviceInfoFlow.tryEmit(
                        BaseRespRows<QueryBean>().apply {
                            this.code = code
                            this.message = msg
                        },
                    )
                }
            },
        ) {
            // The success result is cast without a type check, and a null result throws here.
            deviceInfoFlow.tryEmit(it!! as BaseRespRows<QueryBean>)
        }
    }

    fun renameMultDevice(name: String) {
        // Type 1 renames k1_power and type 2 renames k2_power; any other type sends an empty code.
        val propCode = when (deviceType) {
            1 -> "k1_power"
            2 -> "k2_power"
            else -> ""
        }

        launchUIWithResult(
            {
                val token = HomeDataCache.get().getAccountInfo()?.aiotToken!!
                val body = mutableMapOf<String, Any>(
                    "deviceId" to deviceInfo?.deviceId.toString(),
                    "propName" to name,
                    "propCode" to propCode,
                ).createMapRequestBody()
                ApiClient.getService().renamePropertyName(token, body)
            },
            object : RequestCallback {
                override fun onError(code: Int?, msg: String?) {
                    super.onError(code, msg)
                    renameResultFlow.tryEmit(
                        BaseRespRows<Any>().apply {
                            this.code = code
                            this.message = msg
                        },
                    )
                }
            },
        ) {
            renameResultFlow.tryEmit(it!! as BaseRespRows<Any>)
        }
    }

    fun startPolling(totalSeconds: Int, intervalSeconds: Int, scope: CoroutineScope) {
        cancelPolling()
        // Only the tick callback does work. The start and end callbacks are empty, so this
        // countdown does nothing but repeat the fetch.
        deviceJob = countDownCoroutine(
            totalSeconds,
            intervalSeconds,
            scope,
            { fetchDeviceInfo() },
            {},
            {},
        )
    }

    fun cancelPolling() {
        // deviceJob is not cleared, so a second call just cancels the already cancelled job again.
        deviceJob?.cancel()
    }
}
