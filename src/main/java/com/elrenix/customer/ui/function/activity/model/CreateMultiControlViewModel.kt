/*
 * Drives the screen for creating a multi-control group. loadSmallRooms fetches the current house's
 * rooms and rebuilds the tab titles and one device fragment per room. addMultiControl posts the
 * chosen device switches as a new group. Both requests read the token and house identifiers from
 * HomeDataCache, and each reports success or error on its own shared flow, so collectors see
 * failures on the stream they already watch.
 */
package com.elrenix.customer.ui.function.activity.model

import base.BaseFragment
import callback.RequestCallback
import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.MultiControlDeviceSwitchBean
import com.elrenix.commonmodule.bean.SmallRoomBean
import com.elrenix.commonmodule.bean.SmallRoomBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.fragment.MultiControlDeviceFragment
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class CreateMultiControlViewModel : BaseViewModel() {

    /**
     * Read when fragments and the create request are built, so it must be set before
     * loadSmallRooms or addMultiControl. Changing it later does not affect fragments that already
     * exist.
     */
    var collectionId: String = ""
    /**
     * roomNames and deviceFragments are parallel lists: index i of each belongs to the same room.
     * After populateRooms, index 0 is the whole-house entry.
     */
    val roomNames: MutableList<String> = ArrayList()
    val deviceFragments: MutableList<BaseFragment> = ArrayList()
    private var rooms: MutableList<SmallRoomBeanItem> = ArrayList()

    /**
     * Replay is 0 with a buffer of 10, so a value emitted while no collector is subscribed is not
     * kept for a later one. tryEmit never suspends the caller.
     */
    var smallRoomsFlow = MutableSharedFlow<BaseRespRows<SmallRoomBean>>(0, 10, BufferOverflow.SUSPEND)
        private set

    var addResultFlow = MutableSharedFlow<BaseRespRows<Any?>>(0, 10, BufferOverflow.SUSPEND)
        private set

    private fun populateRooms(response: BaseRespRows<SmallRoomBean>?) {
        // All three lists are cleared first, so a repeated load replaces the tabs instead of
        // appending a second set.
        rooms.clear()
        roomNames.clear()
        deviceFragments.clear()
        // The first tab stands for the whole house
        rooms.add(SmallRoomBeanItem().apply {
            roomName = ValidatorUtils.getString(R.string.common_all_house_text)
        })
        // Rooms are appended only when the code equals code200 and CollectionUtils.isNotEmpty accepts the data.
        // Otherwise the tabs hold just the whole-house entry.
        if (response != null && response.code == ResponseCodes.code200 && CollectionUtils.isNotEmpty(response.data)) {
            rooms.addAll(response.data!!)
        }
        // Example: a successful reply with three rooms yields four names and four fragments, with
        // the whole-house entry first and the rooms after it in reply order.
        rooms.forEach {
            roomNames.add(it.roomName)
            deviceFragments.add(MultiControlDeviceFragment.newInstance(it.roomCode, collectionId))
        }
        // Emitted after the lists are rebuilt, so collectors find them already filled when the
        // reply arrives.
        smallRoomsFlow.tryEmit(response!!)
    }

    private fun emitAddResult(response: BaseRespRows<Any?>?) {
        addResultFlow.tryEmit(response!!)
    }

    fun loadSmallRooms() {
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.getRoomTypeList(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    linkedMapOf<String, String>().apply {
                        put("projectId", HomeDataCache.instance.currentHouse?.projectId!!)
                        put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                    }
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(integer: Int?, message: String?) {
                    super.onError(integer, message)
                    // A failure is wrapped in a BaseRespRows holding only the code and message,
                    // with no data.
                    smallRoomsFlow.tryEmit(BaseRespRows<SmallRoomBean>().apply {
                        code = integer
                        this.message = message
                    })
                }

                override fun onMessage(integer: Int?, message: String?) {
                    super.onMessage(integer, message)
                }
            },
            successBlock = { populateRooms(it) }
        )
    }

    fun addMultiControl(name: String, items: List<MultiControlDeviceSwitchBean>) {
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.insertMutualControl(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    linkedMapOf<String, Any>().apply {
                        put("nodeId", HomeDataCache.instance.currentHouse?.spaceId!!)
                        put("name", name)
                        put("collectionId", collectionId)
                        // Each selected switch becomes a map of its deviceId and its code, sent as
                        // propertyCode, in the order of items.
                        val deviceList = items.map { item ->
                            mapOf(
                                "deviceId" to item.deviceId,
                                "propertyCode" to item.code
                            )
                        }
                        put("data", deviceList)
                    }.createMapRequestBody()
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(integer: Int?, message: String?) {
                    super.onError(integer, message)
                    addResultFlow.tryEmit(BaseRespRows<Any?>().apply {
                        code = integer
                        this.message = message
                    })
                }

                override fun onMessage(integer: Int?, message: String?) {
                    super.onMessage(integer, message)
                }
            },
            successBlock = { emitAddResult(it) }
        )
    }
}
