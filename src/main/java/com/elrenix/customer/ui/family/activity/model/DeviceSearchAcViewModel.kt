/*
 * Searches products by name: searchDevice sends the name with the account token, and the success
 * block refreshes the devices list before emitting the response on searchResult, so collectors can
 * read devices as soon as they receive it. Errors are wrapped into a BaseRespRows with their code
 * and message and emitted on the same flow.
 */
package com.elrenix.customer.ui.family.activity.model

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.ProductDeviceBean
import com.elrenix.commonmodule.bean.ProductDeviceBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

/**
 * @Description: 设备搜索页
 */
class DeviceSearchAcViewModel : BaseViewModel() {

    val searchResult = MutableSharedFlow<BaseRespRows<ProductDeviceBean>>(extraBufferCapacity = 10)
    /**
     * Holds the items of the last search that returned code 200; a failed search leaves the
     * previous items untouched.
     */
    val devices = mutableListOf<ProductDeviceBeanItem>()

    fun searchDevice(name: String) {
        val callback = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                val resp = BaseRespRows<ProductDeviceBean>()
                resp.code = code
                resp.message = error
                searchResult.tryEmit(resp)
            }

        }

        launchUIWithResult({
            val api = ApiClient.instance.service
            api.getProductDeviceListByName(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                mutableMapOf<String, String>().apply {
                    put("name", name)
                }
            )
        }, callback) { rows ->
            // 处理搜索结果
            if (rows?.code == ResponseCodes.code200) {
                if (devices.isNotEmpty()) {
                    devices.clear()
                }
                // A null or empty data list leaves devices empty after the clear above.
                rows?.data?.run {
                    if (this.isNotEmpty()) {
                        devices.addAll(this)
                    }
                }
            }

            searchResult.tryEmit(rows!! as BaseRespRows<ProductDeviceBean>)
        }
    }
}
