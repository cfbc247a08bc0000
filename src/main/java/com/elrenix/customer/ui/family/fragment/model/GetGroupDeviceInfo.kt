/*
 * Requests property data for one device group within one room of the cached current house,
 * suspending until the service call returns.
 */
package com.elrenix.customer.ui.family.fragment.model

import app.home.keys.CardTypes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.DeviceGroupInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import network.ApiClient

suspend fun getGroupDeviceInfo(deviceGroupCode: String, roomCode: String): BaseRespRows<DeviceGroupInfoBean> {

    // Map the card code to the group name the backend expects
    var deviceGroup = ""

    // Any other card code skips every branch, so the request goes out with the initial group name.
    when(deviceGroupCode) {
        CardTypes.accessor.lightCard-> deviceGroup = "lighting"
        CardTypes.accessor.envCard-> deviceGroup = "environment"
        CardTypes.accessor.safeCard-> deviceGroup = "security"
        CardTypes.accessor.healthCard-> deviceGroup = "health"
        CardTypes.accessor.usageCard-> deviceGroup = "energy"
    }

    // Needs a cached token and current house, otherwise !! throws NullPointerException before any
    // request.
    return ApiClient.instance.getService().getDeviceGroupPropertyData(HomeDataCache.instance.accountInfo?.aiotToken!!,
        mutableMapOf<String, String>().apply {
            put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
            put("deviceGroupCode", deviceGroup)
            put("roomCode", roomCode)
        })
}
