/*
 * Fetches the current house's device groups and toggles a group's enabled flag through the API,
 * reporting each outcome to collectors on a shared flow. Both requests read the token and spaceId
 * from HomeDataCache and throw if either is null. A successful list load replaces groupItems, and
 * a successful toggle flips the item object in place. Errors are wrapped into a response carrying
 * only code and message.
 */
package com.elrenix.customer.ui.family.activity.model

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.GroupSwitchBean
import com.elrenix.commonmodule.bean.GroupSwitchBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

/**
 * 设备分组
 */
class DeviceGroupAcViewModel : BaseViewModel(){

    /**
     * Holds the last list that came back with code 200, so a failed load keeps the previous items.
     */
    val groupItems = mutableListOf<GroupSwitchBeanItem>()
    /**
     * There is no replay, so a result emitted while nobody is collecting is lost, and tryEmit
     * fails once ten results are buffered unread.
     */
    val groupListFlow = MutableSharedFlow<BaseRespRows<GroupSwitchBean>>(0, 10, BufferOverflow.SUSPEND)
    val switchResultFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

    fun toggleDeviceGroup(deviceGroup: GroupSwitchBeanItem){
        launchUIWithResult(
            responseBlock= {
                ApiClient.getService().setGroupDeviceSwitch(HomeDataCache.instance.accountInfo?.aiotToken!!,LinkedHashMap<String, String>().apply {
                    put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                    put("groupCode", deviceGroup.groupCode)
                    // Sends the target state, the opposite of the current flag: isEnabled true
                    // sends "false".
                    put("isEnabled", (!deviceGroup.isEnabled).toString())
                })
                                  },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, msg: String?) {
                    super.onError(code, msg)
                    // Emits a response built from the error, so collectors get a result whether
                    // the call succeeds or fails.
                    switchResultFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = msg
                    })
                }

                override fun onComplete(code: Int?, msg: String?) {
                    super.onComplete(code, msg)
                }
            },
            successBlock = { resp ->
                if(resp?.code != null && resp.code == ResponseCodes.code200){
                    // The local flag changes only when the server answers 200; other codes leave
                    // it as it was but are still emitted.
                    deviceGroup.isEnabled = !deviceGroup.isEnabled
                }
                switchResultFlow.tryEmit(resp!!)
            }
        )
    }

    fun loadDeviceGroupList(){
        launchUIWithResult(
            responseBlock= {
                ApiClient.getService().getGroupSwitchList(HomeDataCache.instance.accountInfo?.aiotToken!!,LinkedHashMap<String, String>().apply {
                    put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                })
                                  },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, msg: String?) {
                    super.onError(code, msg)
                    groupListFlow.tryEmit(BaseRespRows<GroupSwitchBean>().apply {
                        this.code = code
                        this.message = msg
                    })
                }

                override fun onComplete(code: Int?, msg: String?) {
                    super.onComplete(code, msg)
                }
            },
            successBlock = { resp ->
                if(resp?.code != null && resp.code == ResponseCodes.code200){
                    // The list is cleared before refilling, so a 200 with empty or null data
                    // leaves it empty.
                    if(groupItems.isNotEmpty()){
                        groupItems.clear()
                    }
                    if(resp.data != null && resp.data?.isNotEmpty() == true){
                        groupItems.addAll(resp.data!!)
                    }
                }
                groupListFlow.tryEmit(resp!! as BaseRespRows<GroupSwitchBean>)
            }
        )
    }

}
