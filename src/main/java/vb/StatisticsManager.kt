package vb

import network.ApiClient
import network.ApiService

/**
 * 配网模块取接口的写法，指向同一个 ApiClient
 */
object StatisticsManager {
    val apiService: ApiService get() = ApiClient.service
}
