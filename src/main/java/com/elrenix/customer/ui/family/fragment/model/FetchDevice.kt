/*
 * Fetches central control screen data for the current house, sending the account token with the
 * house's spaceId and projectId.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.MainScreenBean
import com.elrenix.commonmodule.utils.HomeDataCache
import network.ApiClient

suspend fun fetchDevice(): BaseRespRows<MainScreenBean> {
    return ApiClient.apiService.getCentralControlScreen(
        HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!,
        mutableMapOf<String, String>().apply {
            // The also block runs after the first put whatever it returns, so the map gets spaceId
            // and then projectId; any null value throws via !! first.
            put(
                "spaceId",
                HomeDataCache.getInstance().getCurrentHouse()?.spaceId!!
            ).also {
                put("projectId", HomeDataCache.getInstance().getCurrentHouse()?.projectId!!)
            }
        }
    )
}
