/*
 * Requests health card info from getHomeCardHealth, sending the cached member's phone and the
 * account token, and returns the response unchanged.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.CardHealthInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import network.ApiClient

suspend fun fetchCardHealthData(): BaseRespRows<CardHealthInfoBean?> {
    // If the account, token, person member or phone is null, !! throws NullPointerException before
    // the call.
    return ApiClient.apiService.getHomeCardHealth(
        HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!, //aiotToken
        mutableMapOf<String, String>().apply {
            put(
                "phone",
                HomeDataCache.getInstance().getPersonMember()?.phone!!
            )
        }
    )
}
