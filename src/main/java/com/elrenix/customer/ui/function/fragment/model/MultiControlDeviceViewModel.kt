/*
 * Requests the multi-control device list for the current house's space and gatewayId, optionally
 * narrowed by roomCode, and publishes each response or failure on rowsFlow. On success it rebuilds
 * items, passing each device through markLinkedSwitches so that switches already used by a cached
 * multi-control entry are flagged. Set gatewayId and roomCode before calling loadDeviceList.
 */
package com.elrenix.customer.ui.function.fragment.model

import network.ApiClient
import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.MultiControlDeviceBean
import com.elrenix.commonmodule.bean.MultiControlDeviceItemBean
import com.elrenix.commonmodule.bean.MultiControlDeviceSwitchBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import callback.RequestCallback
import app.home.keys.ResponseCodes

class MultiControlDeviceViewModel : BaseViewModel() {
    companion object

    val items: MutableList<MultiControlDeviceItemBean> = mutableListOf()
    var roomCode: String? = ""
    var gatewayId: String = ""
    /**
     * No replay and a buffer of 10: tryEmit drops values when nobody is collecting, and returns
     * false and drops the value when the buffer is full.
     */
    val rowsFlow: MutableSharedFlow<BaseRespRows<MultiControlDeviceBean>> =
        MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)

    /**
     * 标记已被其他多控关联的开关
     */
    fun markLinkedSwitches(bean: MultiControlDeviceItemBean): MultiControlDeviceItemBean {
        // Returns the bean unchanged when there are no cached entries or no candidate switches.
        if (CollectionUtils.isEmpty(HomeDataCache.instance.multiControlDeviceItems)) {
            return bean
        }
        if (CollectionUtils.isEmpty(bean.canRelationPropertyInfo)) {
            return bean
        }
        // Each cached entry is compared with each candidate switch by deviceId and code; a match
        // sets state to 2. The bean is changed in place and the same instance is returned.
        for (data in HomeDataCache.instance.multiControlDeviceItems) {
            for (relation: MultiControlDeviceSwitchBean in bean.canRelationPropertyInfo) {
                if (data.relationPropertyInfo.deviceId == relation.deviceId
                    && data.relationPropertyInfo.code == relation.code
                ) {
                    /**
                     * 已被绑定
                     */
                    relation.state = 2
                }
            }
        }
        return bean
    }


    fun loadDeviceList() {
        launchUIWithResult({
            ApiClient.instance.getService().getMultiControlDeviceList(
                HomeDataCache.instance.accountInfo?.aiotToken!!,
                createMapRequestBody(mutableMapOf<String, Any>().apply {
                    put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                    put("gatewayId", gatewayId)
                    // roomCode is sent only when it is non-null and non-empty.
                    if (!roomCode.isNullOrEmpty()) {
                        put("roomCode", roomCode!!)
                    }
                })
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                // Failures are emitted as a response carrying only the code and message.
                rowsFlow.tryEmit(BaseRespRows<MultiControlDeviceBean>().apply {
                    this.code = code
                    this.message = error
                })
            }

        }, {
            // Cleared first, so a non-200 or empty response leaves items empty.
            items.clear()
            if (it != null) {
                if (it.code == ResponseCodes.code200 && CollectionUtils.isNotEmpty(it.data)) {
                    it.data!!.forEach { device ->
                        device.isShowState = true
                        items.add(markLinkedSwitches(device))
                    }
                }
            }
            // The response is emitted whatever its code, so collectors must check it themselves.
            rowsFlow.tryEmit(it!!)
        })
    }

}
