/*
 * Drives the device-binding guide screen. The request methods each send one call through launchUI
 * or launchUIWithResult and publish the result to their own shared flow, which the screen
 * collects; on failure they publish a response built from the error code and message. Request
 * fields come from HomeDataCache and are forced non-null, so a missing account, house, product or
 * bound device throws inside the request block. startPolling, getCheckDeviceList and stopPolling
 * work together: a countdown job asks the server every fifth tick whether a device of the chosen
 * model has appeared, and isDeviceFound decides whether the end of polling reports false on
 * deviceFoundFlow.
 */
package com.elrenix.customer.ui.family.activity.model

import android.util.Log
import network.ApiClient
import network.RouteApiClient
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.CheckDeviceBeanItem
import com.elrenix.commonmodule.bean.RouteInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import com.elrenix.devicebind.bean.ConnectGuideBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import callback.RequestCallback
import app.home.keys.RequestCodes
import app.home.keys.ResponseCodes

class DeviceGuideAcViewModel: BaseViewModel() {
    var connectGuide: ConnectGuideBean = ConnectGuideBean()
    /**
     * Every flow here has no replay and a buffer of 10. tryEmit drops the value when no collector
     * is subscribed. Once 10 values are waiting for a slow collector, tryEmit returns false and
     * the new value is lost, because SUSPEND overflow never applies to tryEmit.
     */
    val zigbeeJoinFlow = MutableSharedFlow<BaseRespRows<Any>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val connectGuideFlow = MutableSharedFlow<BaseRespRows<com.elrenix.commonmodule.bean.ConnectGuideBean>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val deviceFoundFlow = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val checkDeviceFlow = MutableSharedFlow<BaseRespRows<CheckDeviceBeanItem>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val pollCountFlow = MutableSharedFlow<Int>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val createMiSpaceFlow = MutableSharedFlow<BaseRespRows<String>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val findMiApFlow = MutableSharedFlow<BaseRespRows<String>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val routeInfoFlow = MutableSharedFlow<BaseRespRows<RouteInfoBean>>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    /**
     * Holds the countdown started by startPolling, so stopPolling can cancel it.
     */
    private var pollJob: Job? = null
    /**
     * Only getCheckDeviceList writes this. It keeps the last non-null device returned by a
     * successful check, and a later empty response does not clear it.
     */
    var checkDevice: CheckDeviceBeanItem ?= null
        private set
    /**
     * Rebuilt on every successful check response, so it holds at most one id, taken from the
     * latest response.
     */
    val deviceIds = mutableListOf<String>()
    /**
     * Only getCheckDeviceList sets this to true, and nothing shown resets it. After a hit, neither
     * stopPolling nor the end of the countdown emits false.
     */
    private var isDeviceFound = false

    fun stopPolling() {
        // Does nothing if polling was never started. Otherwise it tells the screen "not found"
        // when the user stops before any device is detected.
        pollJob?.let {
            it.cancel()
            if (!isDeviceFound) {
                deviceFoundFlow.tryEmit(false)
            }
        }
    }

    fun createMiSpace() {
        launchUIWithResult(
            responseBlock = {
                val homeService = ApiClient.getService()
                homeService.createMiSpace(HomeDataCache.instance.accountInfo?.aiotToken!!, mutableMapOf<String,Any>().apply {
                    // The house spaceId is the only field. The map is converted with
                    // createMapRequestBody before sending.
                    put("spaceId",HomeDataCache.instance.currentHouse?.spaceId!!)
                }.createMapRequestBody())
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    // The base handling runs first. The error is then wrapped in a BaseRespRows so
                    // collectors get success and failure on the same flow.
                    super.onError(code, error)
                    createMiSpaceFlow.tryEmit(
                        BaseRespRows<String>().also {
                            it.code = code
                            it.message = error
                        }
                    )
                }
            },
            successBlock = {
                createMiSpaceFlow.tryEmit(it!! as BaseRespRows<String>)
            }
        )
    }

    fun findMiAp() {
        launchUIWithResult(
            responseBlock = {
                val homeService = ApiClient.getService()
                homeService.findXimiAp(HomeDataCache.instance.accountInfo?.aiotToken!!, mutableMapOf<String, Any>().apply {
                    // Unlike createMiSpace, this map is passed as-is, not turned into a request
                    // body.
                    put("model", HomeDataCache.instance.productDeviceItem?.model!!)
                })
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    findMiApFlow.tryEmit(
                        BaseRespRows<String>().also {
                            it.code = code
                            it.message = error
                        }
                    )
                }
            },
            successBlock = {
                findMiApFlow.tryEmit(it!! as BaseRespRows<String>)
            }
        )
    }

    /**
     * duration and interval go straight to countDownCoroutine. The job lives in the caller's
     * scope, so cancelling that scope ends polling too.
     */
    fun startPolling(duration: Int, interval: Int, scope: CoroutineScope) {
        pollJob = countDownCoroutine(
            duration,
            interval,
            scope,
            onTick = { count ->
                // Every fifth tick the server is asked whether the device has been found
                if ((count + 1) % 5 == 0) {
                    // (count + 1) % 5 == 0 holds for counts 4, 9 and 14, so those ticks trigger a
                    // check. The count is emitted on every tick.
                    getCheckDeviceList(false)
                }
                pollCountFlow.tryEmit(count)
            },
            onStart = {
            },
            onEnd = {
                if (!isDeviceFound) {
                    // Reached only when the countdown runs to its end without any check having
                    // found a device.
                    deviceFoundFlow.tryEmit(false)
                }
            }
        )
    }
    /**
     * Only failures are emitted on checkDeviceFlow. A successful response updates deviceIds and
     * checkDevice and can emit true on deviceFoundFlow.
     */
    fun getCheckDeviceList(isNeedCallBack: Boolean) {
        launchUIWithResult(
            responseBlock = {
                val homeService = ApiClient.getService()
                homeService.checkDevice(HomeDataCache.instance.accountInfo?.aiotToken!!, mutableMapOf<String, String>().apply {
                    put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                    put("model", HomeDataCache.instance.productDeviceItem?.model!!)
                })
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    checkDeviceFlow.tryEmit(
                        BaseRespRows<CheckDeviceBeanItem>().also {
                            it.code = code
                            it.message = error
                        }
                    )
                }
            },
            successBlock = { it ->
                if (deviceIds.isNotEmpty()) {
                    // Clearing first means an id from an older response never counts as a hit for
                    // this one.
                    deviceIds.clear()
                }
                if (it?.code == ResponseCodes.code200) {
                    if (it.data != null) {
                        checkDevice = it.data
                        // The !! throws if the returned item has no deviceId.
                        deviceIds.add(it.data?.deviceId!!)
                    }
                    // Because of the clear above, this is true only when this response had data. A
                    // 200 with null data emits nothing and leaves the found state unchanged.
                    val bol = deviceIds.isNotEmpty()
                    Log.d("bol===",bol.toString())
                    if (bol) {
                        // The flag is set before emitting, so a stopPolling or countdown end that
                        // follows will not emit false after this true.
                        isDeviceFound = true
                        deviceFoundFlow.tryEmit(true)
                    }
                }
            }
        )
    }
    /**
     * Queries the router client without an account token. A null reply is reported as code 500, a
     * non-null one as code 200 with the info as data.
     */
    fun getRouteInfo() {
        launchUI(
            errorBlock = { code, error ->
                LogUtils.log("getRouteInfo code =  $code, error =  $error")
                routeInfoFlow.tryEmit(
                    BaseRespRows<RouteInfoBean>().apply {
                        this.code = code
                        // Thrown errors keep their own code but always show the generic
                        // route-failure text.
                        message = ValidatorUtils.getStringRes(R.string.request_route_info_failed)
                    }
                )
            },
            responseBlock = {
                val routeInfo = RouteApiClient.getService().getOemInfo()
                LogUtils.log("getRouteInfo routeInfo =  $routeInfo")
                if (routeInfo == null) {
                    routeInfoFlow.tryEmit(
                        BaseRespRows<RouteInfoBean>().apply {
                            code = 500
                            message = ValidatorUtils.getStringRes(R.string.request_route_info_failed)
                        }
                    )
                } else {
                    routeInfoFlow.tryEmit(
                        BaseRespRows<RouteInfoBean>().apply {
                            code = 200
                            message = ValidatorUtils.getStringRes(R.string.request_success)
                            data = routeInfo
                        }
                    )
                }
            }
        )
    }

    fun startZigbeeJoin() {
        launchUIWithResult(
            responseBlock = {
                if (HomeDataCache.instance.productDeviceItem?.connectType == RequestCodes.code37) {
                    val homeService = ApiClient.getService()
                    homeService.startPlcJoin(HomeDataCache.instance.accountInfo?.aiotToken!!, mutableMapOf<String,Any>().apply {
                        put("productId",HomeDataCache.instance.productDeviceItem?.productId!!)
                        put("spaceId",HomeDataCache.instance.currentHouse?.spaceId!!)
                        put("thirdRealId",HomeDataCache.instance.bindDevice?.thirdRealId!!)
                        // opSecond is sent as a string, with the same value in both branches.
                        put("opSecond","65")
                    }.createMapRequestBody())
                } else {
                    val homeService = ApiClient.getService()
                    homeService.startZigbeeJoin(HomeDataCache.instance.accountInfo?.aiotToken!!, mutableMapOf<String,Any>().apply {
                        put("productId",HomeDataCache.instance.productDeviceItem?.productId!!)
                        put("spaceId",HomeDataCache.instance.currentHouse?.spaceId!!)
                        put("thirdRealId",HomeDataCache.instance.bindDevice?.thirdRealId!!)
                        put("opSecond","65")
                    }.createMapRequestBody())
                }
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    // Join failures and successes share zigbeeJoinFlow, so collectors tell them
                    // apart by code.
                    zigbeeJoinFlow.tryEmit(
                        BaseRespRows<Any>().also {
                            it.code = code
                            it.message = error
                        }
                    )
                }
            },
            successBlock = {
                zigbeeJoinFlow.tryEmit(it!! as BaseRespRows<Any>)
            }
        )
    }

}
