/*
 * Deletes one device from the cached multi-control group. The screen first records a position with
 * setSelectedIndex. deleteMultiControlItem then removes that device from HomeDataCache's list,
 * sends the remaining devices as an update of the group, and reports the reply on
 * deleteResultFlow. If the request fails, the device goes back to its old position and the error
 * is emitted on the same flow.
 */
package com.elrenix.customer.ui.function.activity.model

import callback.RequestCallback
import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.MultiControlDataBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class MultiControlEditViewModel : BaseViewModel() {

    /**
     * -1 means nothing is selected; deleteMultiControlItem then returns without sending a request.
     */
    private var selectedIndex: Int = -1

    var deleteResultFlow = MutableSharedFlow<BaseRespRows<Any?>>(0, 10, BufferOverflow.SUSPEND)
        private set

    private fun emitDeleteResult(response: BaseRespRows<Any?>?) {
        deleteResultFlow.tryEmit(response!!)
    }

    fun deleteMultiControlItem() {
        if (selectedIndex == -1) return

        // This removes the device from the cached list itself, before the request runs, and puts
        // it back if the request fails. selectedIndex is not reset, so a second call removes the
        // device that moved into that slot.
        val removedIndex = selectedIndex
        val selectedDevice = HomeDataCache.instance.multiControlItem?.relationDeviceList!!.removeAt(selectedIndex)

        // Rebuild the remaining devices of the group and save them
        var collection = ""
        val remainingItems = ArrayList<MultiControlDataBeanItem>()
        if (CollectionUtils.isNotEmpty(HomeDataCache.instance.multiControlItem?.relationDeviceList)) {
            // The collection id comes from the first remaining device; when no devices remain, it
            // stays empty and an empty data list is sent. Example: with three devices and index 1
            // selected, devices 0 and 2 are sent with device 0's collectionId.
            collection = HomeDataCache.instance.multiControlItem?.relationDeviceList!![0].collectionId
            HomeDataCache.instance.multiControlItem?.relationDeviceList!!.forEach {
                remainingItems.add(MultiControlDataBeanItem().apply {
                    // Each entry carries only the deviceId and code from the device's
                    // relationPropertyInfo.
                    deviceId = it.relationPropertyInfo.deviceId
                    propertyCode = it.relationPropertyInfo.code
                })
            }
        }

        launchUIWithResult(
            responseBlock = {
                ApiClient.service.updateMutualControl(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    linkedMapOf<String, Any>().apply {
                        put("mutualId", HomeDataCache.instance.multiControlItem?.mutualId!!)
                        put("nodeId", HomeDataCache.instance.currentHouse?.spaceId!!)
                        put("collectionId", collection)
                        put("name", HomeDataCache.instance.multiControlItem?.name!!)
                        put("data", remainingItems)
                    }.createMapRequestBody()
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(integer: Int?, message: String?) {
                    super.onError(integer, message)
                    // Reinserting at removedIndex restores the original order; for example, a
                    // device taken from index 1 returns to index 1.
                    HomeDataCache.instance.multiControlItem?.relationDeviceList?.add(removedIndex, selectedDevice)
                    deleteResultFlow.tryEmit(BaseRespRows<Any?>().apply {
                        code = integer
                        this.message = message
                    })
                }

                override fun onMessage(integer: Int?, message: String?) {
                    super.onMessage(integer, message)
                }
            },
            successBlock = { emitDeleteResult(it) }
        )
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }
}
