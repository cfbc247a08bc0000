/*
 * Loads room-type options and creates a family through ApiClient, then publishes each outcome to a
 * SharedFlow for the UI to collect. loadRoomConfigList asks for the "roomType" parameter map. On
 * success it rebuilds roomConfigList from the map entries and forwards the response to
 * roomConfigFlow. On error, a response holding only the code and message goes to the same flow.
 * selectDeviceRooms turns the selected entries into DeviceRoomDTOs, a list that addFamily can send
 * as JSON, and addFamily forwards the reply to addFamilyFlow.
 */
package com.elrenix.customer.ui.mine.activity.model

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.AddFamilyDTO
import com.elrenix.commonmodule.bean.DeviceRoomDTO
import com.elrenix.commonmodule.bean.RoomConfigBean
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import callback.RequestCallback

/**
 * 创建家庭的ViewModel
 */
class CreateFamilyViewModel : BaseViewModel() {

    var roomConfigList:MutableList<RoomConfigBean> = mutableListOf()
    var deviceRoomList:MutableList<DeviceRoomDTO> = mutableListOf()

    /**
     * With replay 0, an emit made while no collector is subscribed is dropped. With a collector
     * that is slow, tryEmit returns false once the 10 buffered events are full, because tryEmit
     * does not suspend.
     */
    val roomConfigFlow = MutableSharedFlow<BaseRespRows<Map<String, String>>>(
        replay = 0, // 事件不需要重放
        extraBufferCapacity = 10, // 允许缓冲的事件数
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val addFamilyFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0, // 事件不需要重放
        extraBufferCapacity = 10, // 允许缓冲的事件数
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * 获取房间枚举
     */
    fun loadRoomConfigList() {
        launchUIWithResult(responseBlock = {
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken!!
            val arg= mutableMapOf<String,String>()
            arg["parmType"] = "roomType"
            ApiClient.service.queryParamMapByType(aiotToken,arg)
        }, errorCall = object : RequestCallback {
            // Errors are wrapped in the same response type, so collectors tell success from
            // failure only by checking code.
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val resp = BaseRespRows<Map<String, String>>().apply {
                    this.code = code
                    this.message = error
                }
                roomConfigFlow.tryEmit(resp)
            }

            override fun onSuccess(integer: Int?, s: String?) {
                super.onSuccess(integer, s)
            }

        }, successBlock = { response ->
            handleRoomConfigResult(response)
        })
    }

    /**
     * 处理房间配置数据
     */
    private fun handleRoomConfigResult(response: BaseRespRows<Map<String, String>>?) {
        if (response != null){
            if (response.code == ResponseCodes.code200) {
                //处理房间数据
                if (!roomConfigList.isNullOrEmpty()){
                    roomConfigList.clear()
                }

                // An empty or null map still leaves roomConfigList cleared, so a stale list never
                // survives a successful reply.
                response.data?.let {
                    if (it.isNotEmpty()){
                        for (itemData in response.data?.entries!!){
                            // Every entry starts unselected; for example, a map with 3 entries
                            // yields 3 beans with the flag false.
                            var configItemData = RoomConfigBean(itemData.key,itemData.value,false)
                            roomConfigList!!.add(configItemData)
                        }
                    }
                }
            }
        }
        // The response is emitted whatever its code, and the list is rebuilt only for code200, so
        // collectors must check code themselves.
        roomConfigFlow.tryEmit(response!!)
    }

    /**
     * 保存当前全部被选项
     */
    fun selectDeviceRooms(roomConfig:MutableList<RoomConfigBean>): MutableList<DeviceRoomDTO>? {
        // The field is reused: the returned list is the same instance, and the next call clears
        // it.
        if (!deviceRoomList.isNullOrEmpty()){
            deviceRoomList.clear()
        }

        for (item in roomConfig) {
            if (item.isSelected) {
                val deviceRoomData = DeviceRoomDTO(item.roomName,item.roomCode)
                deviceRoomList!!.add(deviceRoomData)
            }
        }

        // Returns null rather than an empty list when nothing is selected, so addFamily then
        // receives a null room list.
        return if (deviceRoomList.isNullOrEmpty()){
            null
        }else{
            deviceRoomList
        }
    }


    /**
     * 创建家庭
     */
    fun addFamily(spaceName:String,areaCode:String?,areaName:String?,deviceRoomList: MutableList<DeviceRoomDTO>?) {
        launchUIWithResult(responseBlock = {
            val aiotToken = HomeDataCache.getInstance().accountInfo?.aiotToken!!
            val arg =gson.toJson(AddFamilyDTO(spaceName,areaCode,areaName,deviceRoomList))
            ApiClient.service.createDefaultHouse(aiotToken,createJsonRequestBody(arg))
        }, errorCall = object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val resp = BaseRespRows<Any>().apply {
                    this.code = code
                    this.message = error
                }
                addFamilyFlow.tryEmit(resp)
            }

            override fun onSuccess(integer: Int?, s: String?) {
                super.onSuccess(integer, s)
            }

        }, successBlock = { response ->
            handleAddFamilyResult(response)
        })
    }

    /**
     * 创建家庭返回结果
     */
    private fun handleAddFamilyResult(response: BaseRespRows<Any>?) {
        // Every successful reply is forwarded unchanged, and the collector interprets its code.
        addFamilyFlow.tryEmit(response!!)
    }

}
