/*
 * Drives a device-settings screen: it renames the current device, decides which room the device
 * goes into, creates rooms and assigns the device to a room, and loads room types, the house's
 * existing rooms and room icons. Every network call runs through launchUIWithResult, using the
 * token and the device or house ids read from HomeDataCache. Every outcome, success or failure, is
 * pushed into its own MutableSharedFlow for the screen to collect. getRoomTypeList and
 * getSmallRoomsList fill roomTypes and existingRooms, which addDeviceIntoRoom and createRoom later
 * read to map a room name to a code, so those loads should finish first or names fall back to
 * CUSTOM_ROOM.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.RoomBean
import com.elrenix.commonmodule.bean.RoomBeanItem
import com.elrenix.commonmodule.bean.RoomConfigBean
import com.elrenix.commonmodule.bean.RoomDeleteBean
import com.elrenix.commonmodule.bean.RoomIconBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient as RetrofitClient

class DeviceInfoAcViewModel : BaseViewModel() {

    /**
     * Name the user typed; initDeviceRoomInfo compares it with the cached device name to decide
     * whether a rename is needed.
     */
    var deviceName = ""
    fun initDeviceRoomInfo() {
        launchUI({ _, _ -> }) {
            // When the name changed, only the rename request is sent and room assignment is
            // skipped here; its result arrives on renameDeviceFlow.
            if (deviceName != HomeDataCache.instance.device?.name) {
                renameMultDevice(mutableListOf(deviceName))
                return@launchUI
            }else{
                applySelectedRoom()
            }

        }

    }

    /**
     * Requires roomNames to be non-empty, because the selected index falls back to 0 and is used
     * to index roomNames directly.
     */
    fun applySelectedRoom(){
        ensureSelectedRoomIndex()
        if(roomConfigs.isNotEmpty()){
            var selectRoomName = ""
            var selectIconUrl = ""
            var selectIconCode = ""
            // return@forEach only skips to the next element, so if several configs share the
            // selected name, the values of the last one are kept.
            roomConfigs.forEach {
                if(it.roomName == roomNames[selectedRoomIndex]){
                    selectRoomName = it.roomName
                    selectIconUrl = it.backgroundUrl
                    selectIconCode =it.backgroundCode
                    return@forEach
                }
            }
            // An unmatched name or the all-rooms entry needs no new room, so the device is
            // assigned directly; any other configured name goes to createRoom instead.
            if (selectRoomName.isEmpty()||selectRoomName== getStringById(R.string.all_rooms)) {
                //赋值房间配置信息
                addDeviceIntoRoom(roomNames[selectedRoomIndex], "")

            }else{
                // createRoom only creates the room; its outcome is reported on createRoomFlow and
                // does not assign the device here.
                createRoom(selectRoomName, selectIconUrl, selectIconCode)
            }
        }else{
            addDeviceIntoRoom(roomNames[selectedRoomIndex], "")
        }

    }
    fun addDeviceIntoRoom(
        roomName: String,
        mCode: String
    ) {
        launchUIWithResult(
            {
                // Resolution order: an explicit mCode wins, then the all-rooms name maps to
                // default, then a roomTypes match, then an existingRooms match, which overrides
                // the type match. Example: a name listed in roomTypes with code A and in
                // existingRooms with code B ends as B; a name found in neither stays CUSTOM_ROOM.
                var roomCode = "CUSTOM_ROOM"
                if (mCode.isNotEmpty()) {
                    roomCode = mCode
                }else{
                    //默认房间
                    if (roomName == getStringById(R.string.all_rooms)) {
                        roomCode = "default"
                    }else{
                        //系统房间
                        roomTypes.forEach {
                            // No break here, so if several types share the name, the last match's
                            // code is used before existingRooms is checked.
                            if (it.roomName == roomName) {
                                roomCode = it.roomCode
                            }
                        }
                        //小家庭房间
                        for (room in existingRooms) {
                            if (room.roomName == roomName) {
                                roomCode = room.roomCode
                                break
                            }
                        }
                    }
                }

                RetrofitClient.service.addDeviceToRoom(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    createMapRequestBody(
                        mutableMapOf(
                            "deviceId" to HomeDataCache.instance.device?.deviceId!!,
                            "roomCode" to roomCode,
                            "roomName" to roomName
                        )
                    )
                )
            },
            object : RequestCallback {
                // Failures are wrapped in a BaseRespRows carrying the code and message, so
                // collectors of addDeviceFlow handle success and failure through one type.
                override fun onFailure(code: Int?, error: String?) {
                    super.onFailure(code, error)
                    addDeviceFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        message = error
                    })
                }
            }
        ) {
            // The successful response is cast unchecked to BaseRespRows<Any> so it fits the flow's
            // element type.
            addDeviceFlow.tryEmit(it!! as BaseRespRows<Any>)
        }
    }
    /**
     * Only the first element of names is sent, so the list must hold at least one entry.
     */
    fun renameMultDevice(names: MutableList<String>) {
        launchUIWithResult(
            {
                val params: MutableMap<String, String> = mutableMapOf(
                    "deviceId" to HomeDataCache.instance.device?.deviceId!!,
                    "deviceName" to names[0],
                )
                RetrofitClient.service.renameMultipleDevices(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    createMapRequestBody(params)
                )
            },
            object : RequestCallback {
                override fun onFailure(code: Int?, error: String?) {
                    super.onFailure(code, error)
                    renameDeviceFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        message = error
                    })
                }
            }
        ) {
            renameDeviceFlow.tryEmit(it!! as BaseRespRows<Any>)
        }
    }
    /**
     * With replay 0, a value emitted while nobody collects is dropped; the buffer of 10 lets
     * tryEmit succeed without suspending, and with SUSPEND overflow tryEmit returns false once
     * that buffer is full.
     */
    val renameDeviceFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    //创建下拉框数据
    var roomNames: MutableList<String> = mutableListOf<String>()
    /**
     * Room configs matched by name in applySelectedRoom; an empty list sends the selected room
     * straight to addDeviceIntoRoom.
     */
    var roomConfigs: MutableList<RoomConfigBean> = mutableListOf<RoomConfigBean>()
    /**
     * -1 means no selection yet; ensureSelectedRoomIndex replaces it with a real index.
     */
    var selectedRoomIndex: Int = -1
    val createRoomFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    /**
     * Resolves strings through the application instance, so the view model needs no Activity
     * context.
     */
    fun getStringById(resourceId: Int): String = BaseApp.instance.getString(resourceId)

    //房间信息集合
    val existingRooms: MutableList<RoomBeanItem> = arrayListOf()

    /**
     * An index that is already set is kept as is. Otherwise the position of the all-rooms entry is
     * chosen, e.g. roomNames [Living, All rooms, Kitchen] gives 1. If that entry is missing, 0 is
     * chosen.
     */
    fun ensureSelectedRoomIndex() {
        if (selectedRoomIndex != -1) {

        } else {
            val size = roomNames.size
            for (i in 0 until size) {
                if (roomNames[i] == getStringById(R.string.all_rooms)) {
                    selectedRoomIndex = i
                    break
                }
            }
            // 以防引用的字符串不存在，判断一下
            if (selectedRoomIndex == -1) {
                selectedRoomIndex = 0
            }
        }
    }
    //获取房间类型列表
    fun getRoomTypeList() {
        launchUIWithResult(
            {
                RetrofitClient.service.queryParamMapByType(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    mutableMapOf("parmType" to "roomType")
                )
            },
            object : RequestCallback {
                override fun onFailure(code: Int?, error: String?) {
                    super.onFailure(code, error)
                    roomTypesFlow.tryEmit(BaseRespRows<Map<String, String>>().apply {
                        this.code = code
                        message = error
                    })
                }
            }
        ) {
            //清空房间类型列表
            if (roomTypes.isNotEmpty()) {
                // The list is cleared on every result, including failures, so a failed reload
                // leaves roomTypes empty rather than stale.
                roomTypes.clear()
            }
            if (it != null && it.code == ResponseCodes.accessor.code200) {
                if (it.data?.isNotEmpty() == true) {
                    val entrySet = it.data!!.entries
                    // Each key/value entry of the returned map becomes one RoomConfigBean with its
                    // flag set to false.
                    for ((key, value) in entrySet) {
                        //追加房间类型
                        roomTypes.add(RoomConfigBean(key, value, false))
                    }
                }

            }
            roomTypesFlow.tryEmit(it!!)
        }

    }
    val roomTypes: MutableList<RoomConfigBean> = arrayListOf()
    val roomTypesFlow = MutableSharedFlow<BaseRespRows<Map<String, String>>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    //检查小房间是否已存在
    fun isRoomExisting(item: RoomConfigBean): Boolean {
        // Matching is by room name only; room codes are not compared.
        if (existingRooms.isNotEmpty()) {
            existingRooms.forEach {
                if (it.roomName == item.roomName) {
                    return true
                }
            }
        }
        return false
    }


    fun getSmallRoomsList() {
        launchUIWithResult(
            {
                RetrofitClient.service.getRoomInfoListBySpaceId(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    mutableMapOf(
                        "spaceId" to HomeDataCache.instance.currentHouse?.spaceId!!
                    )
                )
            },
            object : RequestCallback {
                override fun onFailure(code: Int?, error: String?) {
                    super.onFailure(code, error)
                    smallRoomsFlow.tryEmit(BaseRespRows<RoomBean>().apply {
                        this.code = code
                        message = error
                    })
                }
            }
        ) {
            //清空房间列表数据
            if (existingRooms.isNotEmpty()) {
                // As with roomTypes, the list is emptied before the code check, so an unsuccessful
                // response leaves no rooms to match in addDeviceIntoRoom.
                existingRooms.clear()
            }
            if (it != null && it.code == ResponseCodes.accessor.code200) {

                if (it.data?.isNotEmpty() == true) {
                    existingRooms.addAll(it.data!!)

                }

            }
            smallRoomsFlow.tryEmit(it!!)
        }

    }
    val smallRoomsFlow = MutableSharedFlow<BaseRespRows<RoomBean>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val roomIconsFlow = MutableSharedFlow<BaseRespRows<Map<String, String>>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    fun createRoom(roomName: String, iconUrl: String, iconCode: String) {
        var roomCode = "CUSTOM_ROOM"
        // Only system room types are consulted here, taking the first name match; unknown names
        // are created as CUSTOM_ROOM.
        for (roomType in roomTypes) {
            if (roomType.roomName == roomName) {
                roomCode = roomType.roomCode
                break
            }
        }
        launchUIWithResult(
            {
                RetrofitClient.service.createRoom(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    createJsonRequestBody(gson.toJson(RoomDeleteBean().apply {
                        projectId = HomeDataCache.instance.currentHouse?.projectId!!
                        spaceId = HomeDataCache.instance.currentHouse?.spaceId!!
                        this.roomCode = roomCode
                        this.roomName = roomName
                        backgroundCode = iconCode
                        backgroundUrl = iconUrl
                    }))
                )
            },
            object : RequestCallback {
                override fun onFailure(code: Int?, error: String?) {
                    super.onFailure(code, error)
                    createRoomFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        message = error
                    })
                }
            }
        ) {
            createRoomFlow.tryEmit(it!! as BaseRespRows<Any>)
        }
    }

    fun getRoomIconList() {
        launchUIWithResult(
            {
                RetrofitClient.service.getParamMapByType(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    mutableMapOf("parmType" to "room_icon")
                )
            },
            object : RequestCallback {
                override fun onFailure(code: Int?, error: String?) {
                    super.onFailure(code, error)
                    roomIconsFlow.tryEmit(BaseRespRows<Map<String, String>>().apply {
                        this.code = code
                        message = error
                    })
                }
            }
        ) {
            // Unlike the other loaders, the shared cache is only cleared and refilled on a 200
            // response, so a failed request keeps the previous icon list. If roomIconList is null,
            // the safe calls leave it null.
            if (it != null && it.code == ResponseCodes.accessor.code200) {
                //清空缓存中的房间图标列表
                if (HomeDataCache.instance.roomIconList?.isNotEmpty() == true) {
                    HomeDataCache.instance.roomIconList?.clear()
                }
                if (it.data?.isNotEmpty() == true) {
                    val entrySet = it.data!!.entries
                    for ((key, value) in entrySet) {
                        // Each map entry becomes an icon whose code is the key and whose url is
                        // the value.
                        HomeDataCache.instance.roomIconList?.add(RoomIconBean(
                            code = key,
                            url = value
                        ))
                    }
                }
            }
            roomIconsFlow.tryEmit(it!!)
        }
    }
    /**
     * Carries the result of addDeviceIntoRoom, with failures wrapped the same way as on the other
     * flows.
     */
    val addDeviceFlow =
        MutableSharedFlow<BaseRespRows<Any>>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

}
