/*
 * Loads the room wallpaper choices and saves the chosen one through ApiClient, then hands each
 * outcome to the UI through a shared flow. loadRoomWallpaperList turns the returned key-value map
 * into RoomWallpaperBean entries in wallpapers, then emits the raw response on wallpaperListFlow.
 * saveRoomWallpaper posts the code together with the cached small room's id and emits the reply on
 * saveResultFlow. Error callbacks build a response that carries only a code and a message, so
 * collectors see success and failure on the same flow.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.RoomWallpaperBean
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class RoomWallpaperAcViewModel : BaseViewModel() {

    val wallpapers: MutableList<RoomWallpaperBean> = ArrayList()

    /**
     * There is no replay, so a result emitted while nothing is collecting is lost. When ten
     * buffered items are already waiting on a slow collector, tryEmit returns false and the value
     * is dropped.
     */
    private val wallpaperListFlow = MutableSharedFlow<BaseRespRows<Map<String, String>>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    private val saveResultFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    fun saveRoomWallpaper(code: String){
        launchUIWithResult({
            ApiClient.service.saveBackgroundCode(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                createMapRequestBody(
                    LinkedHashMap<String, Any>().apply {
                        // The room id is read from the cached small room at call time, so the save
                        // targets whichever room is cached at that moment.
                        put("spaceDeviceGroupInfoId", HomeDataCache.getInstance().smallRoom?.spaceDeviceGroupInfoId!!)
                        put("backgroundCode", code)
                    }
                )
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val result = BaseRespRows<Any>()
                result.code = code
                result.message = error
                saveResultFlow.tryEmit(result)
            }
        }) {
            saveResultFlow.tryEmit(it!!)
        }
    }

    fun getSaveResultFlow(): MutableSharedFlow<BaseRespRows<Any>>{
        return saveResultFlow
    }

    fun getWallpaperListFlow(): MutableSharedFlow<BaseRespRows<Map<String, String>>>{
        return wallpaperListFlow
    }

    fun loadRoomWallpaperList(){
        launchUIWithResult({
            ApiClient.service.getParamMapByType(
                HomeDataCache.getInstance().accountInfo?.aiotToken!!,
                LinkedHashMap<String, String>().apply {
                    put("parmType", "background_type")
                }
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val result = BaseRespRows<Map<String, String>>()
                result.code = code
                result.message = error
                wallpaperListFlow.tryEmit(result)
            }
        }) {
            // Rebuild the local wallpaper list only on a successful response
            if (it != null && it.code == ResponseCodes.success) {
                // A failed response leaves the previous list untouched. On success, a map such as
                // {a=x, b=y} becomes two beans, (a, x) then (b, y), in the map's iteration order.
                if (wallpapers.isNotEmpty()) {
                    wallpapers.clear()
                }
                val rows = it.data
                if (!rows.isNullOrEmpty()) {
                    for ((key, value) in rows) {
                        wallpapers.add(RoomWallpaperBean(key, value))
                    }
                }
            }
            wallpaperListFlow.tryEmit(it!!)
        }
    }
}
