/*
 * Loads the devices and device categories a user can choose from when adding a scene launch item,
 * filtered by the selected room and category. Each load runs through launchUIWithResult: the
 * request is built from HomeDataCache (token, current house), a failure becomes a response holding
 * only code and message, and every result is pushed to a shared flow for the UI. Device results
 * also refill devices, and category results rebuild HomeDataCache's categoryList. Neither flow
 * replays, so a collector must already be active before a load call to receive its result.
 */
package com.elrenix.customer.ui.function.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.DeviceCategoryBean
import com.elrenix.commonmodule.bean.DeviceCategoryBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class SceneAddLaunchAcViewModel : BaseViewModel() {
    val devices: MutableList<Device> = mutableListOf()
    var selectedRoom: String = getStringRes(R.string.common_all_text)
    /**
     * "-1111" matches the id of the first entry added to categoryList, and loadDeviceList sends no
     * category filter for it.
     */
    var selectedCategoryId: String = "-1111" //-1111是全部
    /**
     * Holds up to 10 undelivered results for slow collectors; tryEmit does not suspend, so once
     * that buffer is full it returns false and the value is lost.
     */
    val deviceListFlow =
        MutableSharedFlow<BaseRespRows<MutableList<Device>?>>(0, 10, BufferOverflow.SUSPEND)
    val deviceCategoryFlow =
        MutableSharedFlow<BaseRespRows<DeviceCategoryBean>>(0, 10, BufferOverflow.SUSPEND)

    fun getStringRes(resId: Int): String {
        return BaseApp.INSTANCE.getString(resId)
    }


    fun loadDeviceList() {
        launchUIWithResult(
            responseBlock = {
                val categoryId = if (selectedCategoryId == "-1111") {
                    ""
                } else {
                    selectedCategoryId
                }
                var roomCode = ""
                if (selectedRoom != getStringRes(R.string.common_all_text)) {
                    // A room is found by comparing names, and the last room with that name sets
                    // roomCode; if none matches, roomCode stays empty and no room filter is sent.
                    for (room in HomeDataCache.getInstance().roomList) {
                        if (selectedRoom == room.roomName) {
                            roomCode = room.roomCode ?: ""
                        }
                    }
                }
                ApiClient.service.getSceneDevices(
                    HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                    mutableMapOf<String, String>().apply {
                        this["projectId"] = HomeDataCache.getInstance().currentHouse?.projectId!!
                        this["spaceId"] = HomeDataCache.getInstance().currentHouse?.spaceId!!
                        this["type"] = "1"
                        // Optional filters are only added when non-empty, so an "all" selection
                        // leaves the key out of the request.
                        if (categoryId.isNotEmpty()) {
                            this["category"] = categoryId
                        }
                        if (roomCode.isNotEmpty()) {
                            this["roomCode"] = roomCode
                        }
                    }
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    // The error response has no data, so collectors must read code and message
                    // rather than rows.
                    deviceListFlow.tryEmit(BaseRespRows<MutableList<Device>?>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            successBlock = {
                onDeviceListResult(this@SceneAddLaunchAcViewModel, it)
            }
        )
    }

    /**
     * 查询设备分类列表
     */
    fun loadDeviceCategoryList() {
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.getDeviceCategoryBySpaceId(
                    HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                    mutableMapOf<String, String>().apply {
                        this["spaceId"] = HomeDataCache.getInstance().currentHouse?.spaceId!!
                    }
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    deviceCategoryFlow.tryEmit(BaseRespRows<DeviceCategoryBean>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            successBlock = {
                onDeviceCategoryResult(this@SceneAddLaunchAcViewModel, it)
            }
        )
    }

    private fun onDeviceListResult(
        viewModel: SceneAddLaunchAcViewModel,
        rows: BaseRespRows<MutableList<Device>?>?
    ) {
        // The list is cleared on every result, so a failed or empty response leaves devices empty.
        if(viewModel.devices.isNotEmpty()){
            viewModel.devices.clear()
        }
        if (rows != null && rows.code == ResponseCodes.Accessor.code200 && !rows.data.isNullOrEmpty()) {
           viewModel.devices.addAll(rows.data!!)
        }
        // The response is emitted whatever its code, so collectors must check for 200 themselves.
        viewModel.deviceListFlow.tryEmit(rows!!)
    }

    private fun onDeviceCategoryResult(
        viewModel: SceneAddLaunchAcViewModel,
        rows: BaseRespRows<DeviceCategoryBean>?
    ) {
        if (HomeDataCache.getInstance().categoryList.isNotEmpty()) {
            HomeDataCache.getInstance().categoryList.clear()
        }
        // The "all" entry is always first, even when the request fails, giving the category picker
        // at least one item.
        HomeDataCache.getInstance().categoryList.add(DeviceCategoryBeanItem("-1111", "全部"))
        if (rows != null && rows.code == ResponseCodes.Accessor.code200 && !rows.data.isNullOrEmpty()) {
            HomeDataCache.getInstance().categoryList.addAll(rows.data!!)
        }

        viewModel.deviceCategoryFlow.tryEmit(rows!!)
    }
}
