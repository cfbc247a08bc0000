/*
 * Loads one page of sensor log entries for the cached current house, filtered by the sensor card
 * code, with empty room and category.
 */
package com.elrenix.customer.ui.family.fragment.model

import app.home.keys.CardTypes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.SceneLogBean
import com.elrenix.commonmodule.utils.HomeDataCache
import network.ApiClient

suspend fun getSensorLogs(): BaseRespRows<SceneLogBean> {
    return ApiClient.instance.getService().getSensorLogPage(HomeDataCache.instance.accountInfo?.aiotToken!!,
        mutableMapOf<String, Any>().apply {
            put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
            put("deviceGroupCode", CardTypes.accessor.sensorCard)
            put("roomCode", "")
            put("category", "")
            // Fixed to page 1 with 10 rows; later pages can't be requested through this function.
            put("currentPage", 1)
            put("size", 10)
        })
}
