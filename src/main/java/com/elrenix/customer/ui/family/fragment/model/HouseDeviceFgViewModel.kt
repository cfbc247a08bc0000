/*
 * Loads the current house's devices and keeps those of one room. getDeviceList sends the cached
 * token, spaceId and projectId. On success it filters by roomName, orders by sort, caches the
 * result in deviceGroupMap under that room and emits the raw response on deviceListFlow. On error
 * it emits a response holding only the code and message.
 */
package com.elrenix.customer.ui.family.fragment.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.HouseDeviceBean
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

/**房屋-房间-设备list*/
class HouseDeviceFgViewModel : BaseViewModel() {

    /**
     * Set before getDeviceList; matching is exact, and an empty value matches nothing because
     * devices with empty room names are skipped.
     */
    var roomName: String = "";

    /**
     * Replay 0 and 10 buffer slots: tryEmit fails only once ten values wait for a slow collector,
     * and with no collector emissions are lost.
     */
    var deviceListFlow =
        MutableSharedFlow<BaseRespRows<HouseDeviceBean>>(0, 10, BufferOverflow.SUSPEND);

    var messageFlow = MutableSharedFlow<String>(0, 10, BufferOverflow.SUSPEND);


    fun getDeviceList() {
        launchUIWithResult(
            {
                ApiClient.service.getDeviceToCList(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    mutableMapOf<String, String>().apply {
                        put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                        put("projectId", HomeDataCache.instance.currentHouse?.projectId!!)
                    })
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    deviceListFlow.tryEmit(
                        BaseRespRows<HouseDeviceBean>().apply {
                            this.code = code
                            this.message = error
                        }
                    );
                }
            },
            successBlock = {

                if (null != it && it.code == ResponseCodes.SUCCESS && null != it.data
                    && !it.data?.spaceDeviceResVoList.isNullOrEmpty()
                ) {
                    // The cache entry changes only for a SUCCESS response with a non-empty device
                    // list; otherwise the room's previous entry stays.
                    val tmpDeviceList: MutableList<Device> = mutableListOf()
                    it.data?.spaceDeviceResVoList!!.forEach { item ->
                        if ((item.roomName ?: "").isNotEmpty() && item.roomName.equals(roomName)) {
                            tmpDeviceList.add(item);
                        }
                    }
                    // 首位按照 sort的在前面,升序;
                    if (tmpDeviceList.size > 1) {
                        // Example: sort values 3, null, 1 become null, 1, 3.
                        tmpDeviceList.sortWith(DeviceSortComparator<Device>());
                    }
                    // Stored even when empty, so a room with no matching device gets an empty
                    // entry.
                    HomeDataCache.instance.deviceGroupMap[roomName] = mutableListOf<Device>().apply {
                        this.addAll(tmpDeviceList)
                    };
                }
                deviceListFlow.tryEmit(
                    it as BaseRespRows<HouseDeviceBean>
                );
            }
        );
    }
}
