/*
 * Runs a two-step admin check against a router through RouteApiClient, which is imported as
 * ConnectTypes. requestRouteRandom fetches a RouteInfoBean, and checkRouteAdmin authenticates as
 * root with a password built from a caller-supplied random string and adminPassword. Each step
 * emits a BaseRespRows on its own flow. The code is 200 with the data when the call returns an
 * object, and 500 when it returns null. When launchUI reports an error, the code comes from the
 * callback and the message is a fixed failure string.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.RouteInfoBean
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.RouteApiClient as ConnectTypes

class RouteAdminCheckViewModel : BaseViewModel() {

    private val routeRandomFlow = MutableSharedFlow<BaseRespRows<RouteInfoBean>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    private val adminCheckFlow = MutableSharedFlow<BaseRespRows<RouteInfoBean>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    var adminChecked = false

    /**
     * This value is appended after the random value to form the encrypted password, so it must be
     * set before checkRouteAdmin runs.
     */
    var adminPassword: String = ""

    fun getRouteRandomFlow(): MutableSharedFlow<BaseRespRows<RouteInfoBean>>{
        return routeRandomFlow
    }

    fun getAdminCheckFlow(): MutableSharedFlow<BaseRespRows<RouteInfoBean>>{
        return adminCheckFlow
    }

    fun requestRouteRandom(){
        launchUI({ code, error ->
            LogUtils.log("getRouteRandom code =  $code, error =  $error")
            val result = BaseRespRows<RouteInfoBean>()
            result.code = code
            // The error text is only logged. The UI always receives the same localized failure
            // message.
            result.message = ValidatorUtils.getString(R.string.request_route_info_failed)
            routeRandomFlow.tryEmit(result)
        }) {
            val data = ConnectTypes.service.getRandom()
            LogUtils.log("getRouteRandom routeInfo =  $data")
            if (data == null) {
                val result = BaseRespRows<RouteInfoBean>()
                // Codes 200 and 500 are set here rather than taken from the router. Collectors
                // therefore compare against these two values plus whatever code the error callback
                // passes.
                result.code = 500
                result.message = ValidatorUtils.getString(R.string.request_route_info_failed)
                routeRandomFlow.tryEmit(result)
            } else {
                val result = BaseRespRows<RouteInfoBean>()
                result.code = 200
                result.message = ValidatorUtils.getString(R.string.request_success)
                result.data = data
                routeRandomFlow.tryEmit(result)
            }
        }
    }

    fun checkRouteAdmin(random: String){
        launchUI({ code, error ->
            LogUtils.log("checkRouteAdminFlow code =  $code, error =  $error")
            val result = BaseRespRows<RouteInfoBean>()
            result.code = code
            result.message = ValidatorUtils.getString(R.string.request_route_info_failed)
            adminCheckFlow.tryEmit(result)
        }) {
            val data = ConnectTypes.service.authenticateSystem(
                createMapRequestBody(
                    LinkedHashMap<String, String>().apply {
                        put("username", "root")
                        // The password sent is derived from the router's random value plus the stored admin password
                        put("password", ValidatorUtils.encrypt("$random$adminPassword"))
                    }
                )
            )
            LogUtils.log("checkRouteAdminFlow routeInfo =  $data")
            if (data == null) {
                val result = BaseRespRows<RouteInfoBean>()
                result.code = 500
                result.message = ValidatorUtils.getString(R.string.request_route_info_failed)
                adminCheckFlow.tryEmit(result)
            } else {
                val result = BaseRespRows<RouteInfoBean>()
                result.code = 200
                result.message = ValidatorUtils.getString(R.string.request_success)
                result.data = data
                adminCheckFlow.tryEmit(result)
            }
        }
    }
}
