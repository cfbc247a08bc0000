/*
 * Requests the central control screen record for the current house, sending the cached account
 * token with its spaceId and projectId; a missing token, house or id throws before any request.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.MainScreenBean
import com.elrenix.commonmodule.utils.HomeDataCache
import network.ApiClient

//获取中位屏的基本信息;
suspend fun fetchMainScreenInfo(): BaseRespRows<MainScreenBean> = ApiClient.service.getCentralControlScreen(
    HomeDataCache.instance.accountInfo?.aiotToken!!, mutableMapOf<String, String>().apply {
        put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
        put("projectId", HomeDataCache.instance.currentHouse?.projectId!!)
    })
