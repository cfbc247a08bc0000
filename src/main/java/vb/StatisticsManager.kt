/*
 * Gives the bind module two ways into the network layer. apiService reads ApiClient.service on
 * each access. bindApi builds a single Retrofit proxy for BindApi on first use and then keeps it.
 * The two ApiService extension functions ignore their receiver and route to that proxy, so the two
 * list endpoints return the module's own bean types.
 */
package vb

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.devicebind.bean.DeviceZigbeeBean
import com.elrenix.devicebind.bean.ProductParentInfoBean
import network.ApiClient
import network.ApiService
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

/**
 * 配网模块取接口的写法，指向同一个 ApiClient
 */
object StatisticsManager {
    val apiService: ApiService get() = ApiClient.service
    /**
     * by lazy is synchronized by default, so concurrent first calls create only one proxy. The
     * base URL is read only at that moment.
     */
    internal val bindApi: BindApi by lazy { ApiClient.retrofit(ApiClient.baseUrl()).create(BindApi::class.java) }
}

/**
 * 配网模块按自己的 bean 读的两个接口（网关列表、可用网关产品），页面按这些类型取数据
 */
interface BindApi {
    @GET("/api/aiot-estate/device/qryParentIdSpaceDeviceInfoByPid")
    suspend fun getProductDeviceList(@Header("AIOT_TOKEN") token: String, @QueryMap params: Map<String, String>): BaseRespRows<DeviceZigbeeBean>

    @GET("/api/aiot-estate/product-group/parentInfo/byPid")
    suspend fun getProductParentList(@Header("AIOT_TOKEN") token: String, @QueryMap params: Map<String, String>): BaseRespRows<ProductParentInfoBean>
}

suspend fun ApiService.getProductDeviceList(token: String, params: Map<String, String>) = StatisticsManager.bindApi.getProductDeviceList(token, params)

suspend fun ApiService.getProductParentList(token: String, params: Map<String, String>) = StatisticsManager.bindApi.getProductParentList(token, params)
