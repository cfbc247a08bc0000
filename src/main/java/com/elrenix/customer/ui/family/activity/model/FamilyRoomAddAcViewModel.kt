/*
 * Loads the room-type and room-icon lookup maps, keeps them as lists, and creates a room from a
 * typed name plus an optional chosen icon. Each request reports on its own shared flow, and
 * failures are wrapped into a response carrying only code and message. createRoom depends on the
 * earlier loads: roomConfigs turns the name into a room code and selectedIndex points into
 * roomIcons, so both lists should be loaded before it is called.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.RoomConfigBean
import com.elrenix.commonmodule.bean.RoomDeleteBean
import com.elrenix.commonmodule.bean.RoomIconBean
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class FamilyRoomAddAcViewModel : BaseViewModel() {

    /**
     * Rebuilt from the room-type map with one entry per map pair, each created with its last flag
     * set to false.
     */
    val roomConfigs = mutableListOf<RoomConfigBean>()
    val roomConfigFlow =
        MutableSharedFlow<BaseRespRows<Map<String, String>>>(0, 10, BufferOverflow.SUSPEND)

    val roomIcons = mutableListOf<RoomIconBean>()
    /**
     * Like the other flows here, it has no replay and ten buffered slots, so results emitted with
     * no collector are lost.
     */
    val roomIconFlow =
        MutableSharedFlow<BaseRespRows<Map<String, String>>>(0, 10, BufferOverflow.SUSPEND)

    val createRoomFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

    private fun handleRoomConfigs(responseInfo: BaseRespRows<Map<String, String>>?) {
        responseInfo?.let {
            if (it.code == ResponseCodes.getCode200()) {
                // The list is cleared only on a 200 reply, so a failed reload keeps the previous
                // configs.
                if (roomConfigs.isNotEmpty()) {
                    roomConfigs.clear()
                }
                if (!it.data.isNullOrEmpty()) {
                    for (entry in it.data!!) {
                        roomConfigs.add(
                            RoomConfigBean(
                                entry.key,
                                entry.value,
                                false
                            )
                        )
                    }
                }
            }
        }
        // Emitted for every code so the screen can react to failures as well.
        roomConfigFlow.tryEmit(responseInfo!!)
    }

    private fun handleRoomIcons(responseInfo: BaseRespRows<Map<String, String>>?) {
        // Unlike the configs, the icons are cleared before the code is checked, so a failed reply
        // leaves the list empty.
        roomIcons.clear()
        responseInfo?.let {
            if (it.code == ResponseCodes.getCode200()) {
                if (!it.data.isNullOrEmpty()) {
                    for (entry in it.data!!) {
                        roomIcons.add(RoomIconBean(entry.key, entry.value))
                    }
                }
            }
        }
        roomIconFlow.tryEmit(responseInfo!!)
    }

    private fun handleCreateRoom(responseInfo: BaseRespRows<Any>?) {
        createRoomFlow.tryEmit(responseInfo!!)
    }

    fun getRoomConfigList() {
        launchUIWithResult(
            responseBlock = {
                val accountInfo = HomeDataCache.getInstance().getAccountInfo()
                val queryParmas = mutableMapOf<String, String>()
                queryParmas["parmType"] = "roomType"
                ApiClient.getApiService().queryParamMapByType(
                    accountInfo?.aiotToken!!,
                    queryParmas
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    roomConfigFlow.tryEmit(BaseRespRows<Map<String, String>>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            successBlock = {
                handleRoomConfigs(it)
            }
        )
    }

    fun getRoomIconList() {
        launchUIWithResult(
            responseBlock = {
                val accountInfo = HomeDataCache.getInstance().getAccountInfo()
                val queryParmas = mutableMapOf<String, String>()
                queryParmas["parmType"] = "room_icon"
                ApiClient.getApiService().getParamMapByType(
                    accountInfo?.aiotToken!!,
                    queryParmas
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    roomIconFlow.tryEmit(BaseRespRows<Map<String, String>>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            successBlock = {
                handleRoomIcons(it)
            }
        )
    }

    /**
     * Index into roomIcons of the chosen icon, with -1 meaning none; it must still be in range for
     * the current list when createRoom runs.
     */
    var selectedIndex = -1

    fun createRoom(roomName: String) {
        // This is the fallback when the name matches no config: createRoom("Study") with no config
        // named "Study" sends "CUSTOM_ROOM".
        var strRoomCode = "CUSTOM_ROOM"
        // The loop has no break, so if several configs share the name the last one's code wins;
        // this lookup runs at call time, before the request is launched.
        for (bean in roomConfigs) {
            if (roomName == bean.roomName) {
                strRoomCode = bean.roomCode
            }
        }
        launchUIWithResult(
            responseBlock = {
                val homeDataCache = HomeDataCache.getInstance()
                val accountInfo = homeDataCache.getAccountInfo()
                val roomDeleteBean = RoomDeleteBean().apply {
                    // Project and space come from the house currently selected in the cache, read
                    // when the request block runs.
                    projectId = homeDataCache.getSelectedHouse()?.projectId!!
                    spaceId = homeDataCache.getSelectedHouse()?.spaceId!!
                    roomCode = strRoomCode
                    this.roomName = roomName
                    // Without a chosen icon, the background fields keep the bean's defaults.
                    if (selectedIndex != -1) {
                        backgroundCode = roomIcons[selectedIndex].code
                        backgroundUrl = roomIcons[selectedIndex].url
                    }
                }
                val params: String = gson.toJson(roomDeleteBean)
                val body = createJsonRequestBody(params)
                ApiClient.getApiService().createRoom(
                    accountInfo?.aiotToken!!,
                    body
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    // Failures reach createRoomFlow as a response holding only code and message.
                    createRoomFlow.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            successBlock = {
                handleCreateRoom(it as BaseRespRows<Any>)
            }
        )
    }

}
