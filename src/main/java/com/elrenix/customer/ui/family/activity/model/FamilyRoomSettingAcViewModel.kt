/*
 * Loads the rooms of the house selected in HomeDataCache, uploads a new room order and deletes a
 * room, and reports each request's outcome on its own shared flow. Each request reads the account
 * token from HomeDataCache with `!!`, so a missing token throws before any call is made. Success
 * responses go through a private handler, while error callbacks build a BaseRespRows carrying only
 * code and message and emit it on the same flow, so collectors handle one type for both paths.
 * smallRooms is the state the methods share: getSmallRoomsList replaces it and sortRoom sends it
 * in its current order, so a load must come before a sort.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.RoomDeleteBean
import com.elrenix.commonmodule.bean.SmallRoomBean
import com.elrenix.commonmodule.bean.SmallRoomBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class FamilyRoomSettingAcViewModel : BaseViewModel() {

    /**
     * Filled only by a successful load; sortRoom treats its current order as the order to upload.
     */
    val smallRooms = mutableListOf<SmallRoomBeanItem>()
    var pageNumber = 1

    /**
     * With replay 0, a collector that subscribes after an emission never sees it. tryEmit never
     * suspends: if collectors leave all 10 buffer slots full, it returns false and the result is
     * lost.
     */
    val smallRoomsFlow = MutableSharedFlow<BaseRespRows<SmallRoomBean>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val deleteResultFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    val sortResultFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    fun getSmallRoomsList() {
        // Project and space ids come from the selected house with `!!`, so having no house
        // selected throws here.
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.getRoomTypeList(
                    HomeDataCache.getInstance().accountIdBean?.aiotToken!!,
                    mutableMapOf(
                        "projectId" to HomeDataCache.getInstance().selectedHouse?.projectId!!,
                        "spaceId" to HomeDataCache.getInstance().selectedHouse?.spaceId!!
                    )
                )
            },
            errorCall = object : RequestCallback{
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    val entity = BaseRespRows<SmallRoomBean>()
                    entity.code = code
                    entity.message = error
                    // Failures reach collectors on the same flow as successes, marked only by
                    // their code and message.
                    smallRoomsFlow.tryEmit(entity)
                }
            }
        ) { onSmallRoomsLoaded(this@FamilyRoomSettingAcViewModel, it) }
    }

    private fun onSmallRoomsLoaded(model: FamilyRoomSettingAcViewModel, entity: BaseRespRows<SmallRoomBean>?) {
        entity?.let {
            // Only the success code touches smallRooms and the cached count. Any other code leaves
            // the old list unchanged but is still emitted below.
            if (it.code == ResponseCodes.accessor.successCode) {
                if (model.smallRooms.isNotEmpty()) {
                    model.smallRooms.clear()
                }
                // A success response with null data throws here.
                model.smallRooms.addAll(entity.data!!)
                // The count is cached as a string: three rooms give "3", and an empty list gives
                // "0".
                if (entity.data!!.isNotEmpty()) {
                    HomeDataCache.getInstance().selectedHouse?.smallRoomCount = entity.data!!.size.toString()
                } else {
                    HomeDataCache.getInstance().selectedHouse?.smallRoomCount = "0"
                }
            }
        }
        // A null response throws here. Otherwise the entity is emitted whatever its code, so
        // collectors must check it.
        model.smallRoomsFlow.tryEmit(entity!!)
    }

    fun sortRoom() {
        // An empty list returns without a request and without emitting, so a collector waiting on
        // sortResultFlow gets nothing.
        if (smallRooms.isEmpty()) return

        // Sort positions are numbered from 1 in list order
        for ((index, item) in smallRooms.withIndex()) {
            // Mutates the shared items in place: a list in the order A, B, C gets sort values 1,
            // 2, 3.
            item.sort = (index + 1)
        }

        // The body is a JSON object whose "list" key holds every room, including the sort values
        // just set.
        launchUIWithResult(
            responseBlock = {
                val listMap = mapOf("list" to smallRooms)
                ApiClient.service.sortRoom(
                    HomeDataCache.getInstance().accountIdBean?.aiotToken!!,
                    createJsonRequestBody(gson.toJson(listMap))
                )
            },
            errorCall = object : RequestCallback{
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    val entity = BaseRespRows<Any>()
                    entity.code = code
                    entity.message = error
                    sortResultFlow.tryEmit(entity)
                }
            }
        ) { onRoomSorted(this@FamilyRoomSettingAcViewModel, (it as BaseRespRows<Any>)) }
    }

    private fun onRoomSorted(model: FamilyRoomSettingAcViewModel, entity: BaseRespRows<Any>?) {
        // Emits the response whatever its code; a null response throws.
        model.sortResultFlow.tryEmit(entity!!)
    }

    /**
     * Only the four identifying fields are sent. smallRooms is not changed here, so the shown list
     * stays stale until getSmallRoomsList runs again.
     */
    fun deleteRoom(smallRoomBeanItem: SmallRoomBeanItem) {
        launchUIWithResult(
            responseBlock = {
                val params = RoomDeleteBean().apply {
                    this.spaceDeviceGroupInfoId = smallRoomBeanItem.spaceDeviceGroupInfoId
                    this.spaceId = smallRoomBeanItem.spaceId
                    this.roomCode = smallRoomBeanItem.roomCode
                    this.roomName = smallRoomBeanItem.roomName
                }
                ApiClient.service
                    .deleteRoom(
                        HomeDataCache.getInstance().accountIdBean?.aiotToken!!,
                        createJsonRequestBody(gson.toJson(params))
                    )
            },
            errorCall = object : RequestCallback{
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    val entity = BaseRespRows<Any>()
                    entity.code = code
                    entity.message = error
                    deleteResultFlow.tryEmit(entity)
                }
            }
        ) { onRoomDeleted(this@FamilyRoomSettingAcViewModel, (it as BaseRespRows<Any>)) }
    }

    private fun onRoomDeleted(model: FamilyRoomSettingAcViewModel, entity: BaseRespRows<Any>?) {
        model.deleteResultFlow.tryEmit(entity!!)
    }
}
