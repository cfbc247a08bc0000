/*
 * Backs a room detail screen by loading the selectable room icons and saving a new name and
 * optional icon for the room cached in HomeDataCache.smallRoom. Icon results rebuild roomIcons and
 * are published on roomIconFlow, and update results go to updateRoomFlow. selectedIndex points
 * into roomIcons, so loadRoomIconList must succeed before a non-negative index is chosen and
 * updateRoom is called. Failed requests are reported on the same flows as a BaseRespRows that
 * carries only the code and message.
 */
package com.elrenix.customer.ui.family.activity.model

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.RoomDeleteBean
import com.elrenix.commonmodule.bean.RoomIconBean
import com.elrenix.commonmodule.utils.HomeDataCache
import callback.RequestCallback
import app.home.keys.ResponseCodes

class RoomDetailAcViewModel : BaseViewModel() {
    //选择的房间icon位置
    var selectedIndex: Int = -1

    //所有房间icon列表
    var roomIcons = mutableListOf<RoomIconBean>()

    //更新房间数据
    lateinit var updateRoomFlow: MutableSharedFlow<BaseRespRows<Any>>

    //房间图标列表
    lateinit var roomIconFlow: MutableSharedFlow<BaseRespRows<MutableMap<String, String>>>

    /**
     * Neither flow replays, and each buffers up to ten undelivered values. Results emitted while
     * nobody is collecting are lost.
     */
    init {
        updateRoomFlow = MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.SUSPEND
        )
        roomIconFlow = MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.SUSPEND
        )
    }

    //获取房间icon列表
    fun loadRoomIconList() {
        // The request asks for parameters of type "room_icon" under the key "parmType". The
        // response data is read as a map from icon code to icon URL.
        launchUIWithResult(responseBlock = {
            ApiClient.instance.getService()
                .getParamMapByType(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    mutableMapOf(
                        Pair("parmType", "room_icon")
                    )
                )
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                // The default RequestCallback handling runs first, and then the failure is
                // reported on roomIconFlow.
                super.onError(code, error)
                val responseData = BaseRespRows<MutableMap<String, String>>()
                responseData.code = code
                responseData.message = error
                roomIconFlow.tryEmit(responseData)
            }
        }, successBlock = {
            onRoomIconListResult(this, (it as BaseRespRows<MutableMap<String, String>>))
        })
    }


    //更新房间名称
    fun updateRoom(roomName: String) {
        // Every room identifier is copied from HomeDataCache.smallRoom, which must be non-null
        // with all three ids set, or the !! operators throw before any request is sent. gson
        // serializes the bean into a JSON request body.
        launchUIWithResult(responseBlock = {
            ApiClient.instance.getService()
                .modifyRoom(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    createJsonRequestBody(
                        gson.toJson(
                            RoomDeleteBean().apply {
                                this.spaceDeviceGroupInfoId =
                                    HomeDataCache.instance.smallRoom?.spaceDeviceGroupInfoId!!
                                this.spaceId = HomeDataCache.instance.smallRoom?.spaceId!!
                                this.roomCode = HomeDataCache.instance.smallRoom?.roomCode!!
                                this.roomName = roomName
                                // selectedIndex must lie within roomIcons. For example, with four
                                // loaded icons and selectedIndex 2, the third icon's code and url
                                // are sent.
                                if (selectedIndex != -1) {
                                    this.backgroundCode = roomIcons[selectedIndex].code
                                    this.backgroundUrl = roomIcons[selectedIndex].url
                                }
                            }
                        )
                    )
                )
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val responseData = BaseRespRows<Any>()
                responseData.code = code
                responseData.message = error
                updateRoomFlow.tryEmit(responseData)
            }
        }, successBlock = {
            onUpdateRoomResult(this, (it as BaseRespRows<Any>))
        })
    }

    companion object {
        /**
         * 房间图标列表返回结果
         */
        private fun onRoomIconListResult(
            viewModel: RoomDetailAcViewModel,
            rows: BaseRespRows<MutableMap<String, String>>?
        ) {
            // The list is cleared on every result, so a failed response leaves it empty.
            viewModel.roomIcons.clear()
            if (rows?.code == ResponseCodes.SUCCESS) {
                if (rows.data.isNullOrEmpty().not()) {
                    // Each map entry becomes one RoomIconBean, with the key as code and the value
                    // as url, in the map's iteration order. For a map with entries a to u1 and b
                    // to u2, the list holds two icons at indexes 0 and 1.
                    rows.data?.forEach {
                        viewModel.roomIcons.add(
                            RoomIconBean(
                                code = it.key,
                                url = it.value
                            )
                        )
                    }
                }
            }
            viewModel.roomIconFlow.tryEmit(rows!!)
        }

        /**
         * 房间更新返回结果
         */
        private fun onUpdateRoomResult(
            viewModel: RoomDetailAcViewModel,
            rows: BaseRespRows<Any>?
        ) {
            // The update result is passed on unchanged and no local state is touched, so observers
            // decide how to react to its code.
            viewModel.updateRoomFlow.tryEmit(rows!!)
        }
    }
}
