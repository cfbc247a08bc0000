/*
 * Sends first-time router setup (admin password, Wi-Fi name and password, and a WAN setting) to
 * the router API and reports the outcome as a BaseRespRows on routeInfoFlow. Callers set netName,
 * netPwd and adminPwd before calling initRouteInfo. A reply yields code 200 with the data, a null
 * reply yields code 500, and a failed call goes through onInitRouteInfoError.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.RouteInfoBean
import com.elrenix.commonmodule.bean.RouteWanBean
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.RouteApiClient as ConnectTypes

class RouteNetInfoViewModel : BaseViewModel() {
    var pwdVisible: Boolean = false
    var netName: String = ""
    var netPwd: String = ""
    var routeExtra: String = ""
    var adminPwd: String? = ""
    /**
     * Replay is 0, so results emitted while nothing collects are lost. The 10-slot buffer lets
     * tryEmit hand results to slow collectors without suspending.
     */
    val routeInfoFlow = MutableSharedFlow<BaseRespRows<RouteInfoBean?>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )


    fun initRouteInfo() {
        // A null or empty admin password ends the call with only a log line, so collectors receive
        // nothing.
        if (adminPwd.isNullOrEmpty()) {
            LogUtils.log("adminPwd adminPwd = null")
            return
        }
        launchUI(errorBlock = ::onInitRouteInfoError) {
            val routeInfo = ConnectTypes.apiService.initRouter(createMapRequestBody(mutableMapOf<String, Any>().apply {
                // The !! cannot fail here because the guard above returns on null.
                put("http_passwd", adminPwd!!)
                put("wifi_ssid", netName)
                put("wifi_passwd", netPwd)
                val routeWanBean = RouteWanBean()
                // DHCP is the only WAN mode this request sends.
                routeWanBean.proto = "dhcp"
                put("wan", routeWanBean)
            }))
            LogUtils.log("initRouteInfo routeInfo =  $routeInfo")
            // A null reply is reported as a 500 failure, not as a success with no data.
            if (routeInfo == null) {
                routeInfoFlow.tryEmit(BaseRespRows<RouteInfoBean?>().apply {
                    code = 500
                    message = ValidatorUtils.getString(R.string.request_route_info_failed)
                })
            } else {
                routeInfoFlow.tryEmit(BaseRespRows<RouteInfoBean?>().apply {
                    code = 200
                    message = ValidatorUtils.getString(R.string.request_success)
                    data = routeInfo
                })
            }
        }
    }

    fun saveRouteSsid(ssid: String) {
        routeExtra = ssid
    }

    /**
     * Keeps the code from the failure but replaces the error text with the route-info-failed
     * string.
     */
    private fun onInitRouteInfoError(code: Int?, error: String?) {
        LogUtils.log("initRouteInfo code =  $code, error =  $error")
        routeInfoFlow.tryEmit(BaseRespRows<RouteInfoBean?>().apply {
            this.code = code
            message = ValidatorUtils.getString(R.string.request_route_info_failed)
        })
    }
}
