/*
 * Fetches the parameter map of type "background_type", keeps its values as the wallpaper list and
 * finds the position of currentWallpaper in it, emitting every result or error on
 * wallpaperListFlow. currentWallpaper must be set before getRoomWallpaperList for selectedIndex to
 * match.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class FamilyWallPaperAcViewModel : BaseViewModel() {

    /**
     * Holds the map's values in entry order; the keys are dropped.
     */
    val wallpapers = mutableListOf<String>()
    var currentWallpaper = ""
    /**
     * Keeps its previous value, initially 0, when currentWallpaper is not found in the list.
     */
    var selectedIndex = 0

    val wallpaperListFlow = MutableSharedFlow<BaseRespRows<Map<String, String>>>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    fun getRoomWallpaperList() {
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.getParamMapByType(
                    HomeDataCache.getInstance().accountIdBean?.aiotToken!!,
                    mutableMapOf("parmType" to "background_type")
                )
            },
            errorCall = object : RequestCallback{
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    val entity = BaseRespRows<Map<String, String>>()
                    entity.code = code
                    entity.message = error
                    wallpaperListFlow.tryEmit(entity)
                }
            }
        ) { onWallpapersLoaded(this@FamilyWallPaperAcViewModel, it) }
    }

    private fun onWallpapersLoaded(model: FamilyWallPaperAcViewModel, entity: BaseRespRows<Map<String, String>>?) {
        entity?.let {
            // Any other code keeps the old list but is still emitted at the end.
            if (it.code == ResponseCodes.accessor.successCode) {
                if (model.wallpapers.isNotEmpty()) {
                    model.wallpapers.clear()
                }
                // Null or empty data leaves the list cleared.
                if (entity.data?.isNotEmpty() == true) {
                    for (item in entity.data!!.entries) {
                        model.wallpapers.add(item.value)
                    }
                    // The first match wins: for the list x, y, y with currentWallpaper y,
                    // selectedIndex becomes 1.
                    for (i in 0 until model.wallpapers.size) {
                        if (model.currentWallpaper == model.wallpapers[i]) {
                            model.selectedIndex = i
                            break
                        }
                    }
                }
            }
        }
        // A null response throws here, and a non-success response is emitted unchanged.
        model.wallpaperListFlow.tryEmit(entity!!)
    }
}
