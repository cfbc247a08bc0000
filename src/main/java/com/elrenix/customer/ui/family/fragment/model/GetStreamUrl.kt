/*
 * Asks the backend for stream URLs of one device, authenticated with the cached token; the !!
 * throws if no account is cached.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.StreamUrlBean
import com.elrenix.commonmodule.utils.HomeDataCache
import network.ApiClient

suspend fun getStreamUrl(deviceId: String): BaseRespRows<StreamUrlBean> {
    return ApiClient.instance.getService().getStreamUrl(HomeDataCache.instance.accountInfo?.aiotToken!!,
        mutableMapOf<String, Any>().apply {
            put("deviceId", deviceId)
        })
}
