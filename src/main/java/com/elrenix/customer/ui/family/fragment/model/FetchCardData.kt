/*
 * Fetches the home card sort list for the cached account and returns the API response unchanged.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.CardListBean
import com.elrenix.commonmodule.utils.HomeDataCache
import network.ApiClient

suspend fun fetchCardData(): BaseRespRows<CardListBean?> {
    // The cached account, its aiotToken and its accountId must all be present; if any is null, !!
    // throws NullPointerException before a request is sent.
    return ApiClient.apiService.getHomeCardSortList(
        HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!,
        mutableMapOf<String, String>().apply {
            put(
                "accountId",
                HomeDataCache.getInstance().getAccountInfo()?.accountId!!
            )
        }
    )
}
