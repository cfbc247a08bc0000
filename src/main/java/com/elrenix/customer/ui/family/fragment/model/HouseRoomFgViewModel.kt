/*
 * Loads the room list for the current house into rooms and reports every result on roomListFlow.
 * getRoomList sends the cached token and spaceId only. On success rooms is cleared, refilled when
 * the code is SUCCESS and data is non-empty, and the response is emitted unchanged; on error a
 * response holding just the code and message is emitted.
 */
package com.elrenix.customer.ui.family.fragment.model

import callback.RequestCallback
import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.RoomBean
import com.elrenix.commonmodule.bean.RoomBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

/**房屋-房间-list*/
class HouseRoomFgViewModel : BaseViewModel() {

    /**
     * Cleared on every success, so a failing code or empty data leaves it empty, while a request
     * error keeps the old entries.
     */
    val rooms: MutableList<RoomBeanItem> = mutableListOf<RoomBeanItem>();
    var roomListFlow =
        MutableSharedFlow<BaseRespRows<RoomBean>>(0, 10, BufferOverflow.SUSPEND);

    fun getRoomList() {
        launchUIWithResult(
            {
                ApiClient.service.getRoomInfoListBySpaceId(
                    HomeDataCache.instance.accountInfo?.aiotToken!!,
                    mutableMapOf<String, String>().apply {
                        put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                    })
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    roomListFlow.tryEmit(
                        BaseRespRows<RoomBean>().apply {
                            this.code = code
                            this.message = error
                        }
                    );
                }
            },
            successBlock = {
                rooms.clear();
                if (null != it && it.code == ResponseCodes.SUCCESS
                    && CollectionUtils.isNotEmpty(it.data)
                ) {
                    rooms.addAll(it.data!!)
                }

                roomListFlow.tryEmit(it as BaseRespRows<RoomBean>)
            }
        );
    }
}
