/*
 * Requests the person member list for the current house, passing the cached token with projectId
 * and spaceId; a null token, house or id throws NullPointerException before the call.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.PersonMemberBean
import com.elrenix.commonmodule.utils.HomeDataCache
import network.ApiClient

/**
 * 获取 验证人员信息;
 */
suspend fun fetchVerifyPersons(): BaseRespRows<PersonMemberBean> = ApiClient.service.getPersonMemberList(
    HomeDataCache.instance.accountInfo?.aiotToken!!, mutableMapOf<String, String>().apply {
        put("projectId", HomeDataCache.instance.currentHouse?.projectId!!)
        put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
    })
