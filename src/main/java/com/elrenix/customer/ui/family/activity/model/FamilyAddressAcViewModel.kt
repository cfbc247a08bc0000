/*
 * Fetches the room type list for the cached selected house and emits every outcome on a shared
 * flow. On success it replaces the kept items and updates the house's small room count; on failure
 * it emits a response built from the error code and message. Collectors must subscribe before
 * loading, since nothing is replayed.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.SmallRoomBean
import com.elrenix.commonmodule.bean.SmallRoomBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient as RetrofitManager

class FamilyAddressAcViewModel : BaseViewModel() {

    /**
     * Ten buffered slots and no replay; tryEmit returns false when all slots are still held by
     * slow collectors.
     */
    var smallRoomsFlow: MutableSharedFlow<BaseRespRows<SmallRoomBean>> =
        MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)


    var smallRoomItems:MutableList<SmallRoomBeanItem> = ArrayList()

    /**
     * 加载当前房屋的小房间列表，并更新房屋的小房间数量
     */
    fun loadSmallRooms(){
        launchUIWithResult({
            // Requires cached account info and a selected house; if either is missing, this
            // throws.
            RetrofitManager.getService().getRoomTypeList(HomeDataCache.getInstance().getAccountInfo()?.aiotToken!!, mutableMapOf(
                "projectId" to HomeDataCache.getInstance().getSelectedHouse()?.projectId!!,
                "spaceId" to HomeDataCache.getInstance().getSelectedHouse()?.spaceId!!
            ))
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val rows = BaseRespRows<SmallRoomBean>()
                rows.code = code
                rows.message = error
                smallRoomsFlow.tryEmit(rows)
            }
        }
        ){
            if (it?.code == ResponseCodes.SUCCESS) {
                // Clearing first makes each successful load replace the list instead of appending
                // to it.
                if (smallRoomItems.isNotEmpty()){
                    smallRoomItems.clear()
                }
                smallRoomItems.addAll(it.data!!)

                if(!it.data.isNullOrEmpty()){
                    // The count is stored as text, so three rows give "3".
                    HomeDataCache.getInstance().getSelectedHouse()?.smallRoomCount = it.data?.size.toString()
                }else{
                    HomeDataCache.getInstance().getSelectedHouse()?.smallRoomCount = "0"
                }
            }
            smallRoomsFlow.tryEmit(it!!)
        }
    }
}
