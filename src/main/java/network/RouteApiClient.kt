/*
 * Builds ApiService instances rooted at the current Wi-Fi gateway, on ApiClient's shared OkHttp
 * client.
 */
package network

import com.elrenix.baselibrary.BaseApp
import com.ksyun.ai.aihouseapp.binddevicelib.tools.mi.MiIotBridge

/**
 * 路由器局域网接口（/api/oeminfo、/api/getrandom、/api/sysauth、/api/routerinit）：
 * 以当前 Wi-Fi 的网关为根，走 ApiClient 的同一个 OkHttp 客户端。
 */
object RouteApiClient {

    /**
     * This is a getter, not a stored value. Each access reads the gateway IP again and builds a
     * new Retrofit and service, so it follows Wi-Fi changes.
     */
    private val api: ApiService
        get() = ApiClient.create("http://" + MiIotBridge.getGatewayIp(BaseApp.getContext()))

    @get:JvmName("serviceProperty")
    val service: ApiService get() = api
    val apiService: ApiService get() = api

    fun getService(): ApiService = api
}
