/*
 * Fetches environment info for the cached room, using the account token and roomName, and returns
 * the response as is.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.CardEnvInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import network.ApiClient

suspend fun fetchCardEnv(): BaseRespRows<CardEnvInfoBean?> {
    // A missing account, token, room or roomName makes !! throw NullPointerException before the
    // call.
    return ApiClient.apiService.getHomeCardEnv(
        HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!, //aiotToken
        mutableMapOf<String, String>().apply {
            put("roomName", HomeDataCache.getInstance().getRoom()?.roomName!!)
        }
    )
}
