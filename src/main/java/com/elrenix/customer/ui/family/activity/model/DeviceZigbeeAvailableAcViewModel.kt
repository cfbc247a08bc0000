/*
 * Runs two independent lookups for the Zigbee available-devices screen, both authenticated with
 * the cached account token and keyed by the product id cached in HomeDataCache.
 * getProductDeviceList also narrows by the current house's project and space, while
 * getProductParentList needs only the product id. A failure from either request is turned into a
 * BaseRespRows carrying the error code and message and emitted on that request's own flow, so the
 * screen can tell which query failed.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.devicebind.bean.Device
import com.elrenix.devicebind.bean.DeviceZigbeeBean
import com.elrenix.devicebind.bean.ProductParentInfoBean
import com.elrenix.devicebind.bean.ProductParentInfoBeanItem
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

/**
 * @Description: zigbee可用设备页面
 */
class DeviceZigbeeAvailableAcViewModel : BaseViewModel() {

    /**
     * Neither flow replays, so an error emitted while nothing collects is dropped rather than
     * delivered later.
     */
    val zigbeeDeviceResult = MutableSharedFlow<BaseRespRows<DeviceZigbeeBean>>(extraBufferCapacity = 10)
    val parentInfoResult = MutableSharedFlow<BaseRespRows<ProductParentInfoBean>>(extraBufferCapacity = 10)
    val devices = mutableListOf<Device>()
    val parentInfos = mutableListOf<ProductParentInfoBeanItem>()
    /**
     * 按当前房屋和产品查询zigbee设备列表
     */
    fun getProductDeviceList() {
        // Converts the failure into a response object so the zigbee flow's collectors handle
        // errors through the same type as data.
        val callback = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                val resp = BaseRespRows<DeviceZigbeeBean>()
                resp.code = code
                resp.message = error
                zigbeeDeviceResult.tryEmit(resp)
            }

        }

        launchUIWithResult({
            val api = ApiClient.instance.service
            api.getZigbeeDeviceByParentId(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                mutableMapOf<String, String>().apply {
                    // All three values must already be cached; a missing house or product item
                    // makes the !! throw before the request is sent.
                    put("projectId", HomeDataCache.getInstance().currentHouse?.projectId!!)
                    put("spaceId", HomeDataCache.getInstance().currentHouse?.spaceId!!)
                    put("pid", HomeDataCache.getInstance().productDeviceItem?.productId!!)
                }
            )
        }, callback) {
        }
    }

    /**
     * 查询当前产品的父级信息
     */
    fun getProductParentList() {
        val callback = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                val resp = BaseRespRows<ProductParentInfoBean>()
                resp.code = code
                resp.message = error
                parentInfoResult.tryEmit(resp)
            }

        }

        launchUIWithResult({
            val api = ApiClient.instance.service
            api.getProductParentInfo(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                mutableMapOf<String, String>().apply {
                    put("pid", HomeDataCache.getInstance().productDeviceItem?.productId!!)
                }
            )
        }, callback) {
        }
    }

}
