package vb

import com.elrenix.devicebind.bean.BaseRespRows
import com.elrenix.devicebind.bean.CheckDeviceBeanItem
import com.elrenix.devicebind.bean.ConnectGuideBean
import com.elrenix.devicebind.bean.DeviceZigbeeBean
import com.elrenix.devicebind.bean.ProductParentInfoBean
import network.ApiClient
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 配网模块的接口，与 ApiService 同一个客户端，返回 devicebind 的 BaseRespRows
 */
object StatisticsManager {
    val apiService: BindApi by lazy { ApiClient.retrofit(ApiClient.baseUrl()).create(BindApi::class.java) }
}

interface BindApi {
    @GET("/api/aiot-estate/device/check-device")
    suspend fun checkDeviceList(@Header("AIOT_TOKEN") token: String, @QueryMap params: Map<String, String>): BaseRespRows<CheckDeviceBeanItem>

    // 接口路径未在其它代码中出现，由配网引导页使用
    @GET("/api/aiot-estate/product-group/connectGuide")
    suspend fun getDeviceGuideInfo(@Header("AIOT_TOKEN") token: String, @QueryMap params: Map<String, Any>): BaseRespRows<ConnectGuideBean>

    @GET("/api/aiot-estate/device/qryParentIdSpaceDeviceInfoByPid")
    suspend fun getProductDeviceList(@Header("AIOT_TOKEN") token: String, @QueryMap params: Map<String, String>): BaseRespRows<DeviceZigbeeBean>

    @GET("/api/aiot-estate/product-group/parentInfo/byPid")
    suspend fun getProductParentList(@Header("AIOT_TOKEN") token: String, @QueryMap params: Map<String, String>): BaseRespRows<ProductParentInfoBean>

    @POST("/api/aiot-estate/device/login-scan")
    suspend fun loginScan(@Header("AIOT_TOKEN") token: String, @Body params: RequestBody): BaseRespRows<Any>

    @POST("/api/aiot-estate/device/startZigbeeJoin")
    suspend fun startZigbeeJoin(@Header("AIOT_TOKEN") token: String, @Body params: RequestBody): BaseRespRows<Any>

    @POST("/api/aiot-estate/device/stopZigbeeJoin")
    suspend fun stopZigbeeJoin(@Header("AIOT_TOKEN") token: String, @Body params: RequestBody): BaseRespRows<Any>

    @POST("/api/aiot-estate/device/startPlcJoin")
    suspend fun startAltZigbeeJoin(@Header("AIOT_TOKEN") token: String, @Body params: RequestBody): BaseRespRows<Any>

    @POST("/api/aiot-estate/device/stopPlcJoin")
    suspend fun stopAltZigbeeJoin(@Header("AIOT_TOKEN") token: String, @Body params: RequestBody): BaseRespRows<Any>
}
