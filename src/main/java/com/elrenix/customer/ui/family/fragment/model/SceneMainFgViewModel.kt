/*
 * Fetches the recommended scenes, or one scene's detail, for the current house and publishes each
 * response on its own shared flow. The list response is split into pinned items (stId "30") and
 * all other items before it is emitted. The detail response is first passed through
 * processSceneDetail. That step stores the scene in HomeDataCache, fills default values, copies
 * each device template's first device and sets canCreate. Both requests read spaceId and aiotToken
 * from HomeDataCache with !!, so a current house and account info must be cached before either
 * load is called. Errors are emitted as a bare response that carries only code and message.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.RecomSceneBean
import com.elrenix.commonmodule.bean.RecommendBean
import com.elrenix.commonmodule.bean.RecommendBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import keys.ActionTypes
import app.home.keys.ReportKeys
import app.home.keys.ResponseCodes
import callback.RequestCallback

class SceneMainFgViewModel : BaseViewModel() {

    var sceneType: String = "3"

    /**
     * Holds the items whose stId is not "30"; it is emptied on every result callback and refilled
     * only from a successful response with data.
     */
    val otherItems = mutableListOf<RecommendBeanItem>()
    /**
     * Holds the items whose stId is "30", emptied and refilled together with otherItems.
     */
    val pinnedItems = mutableListOf<RecommendBeanItem>()

    /**
     * There is no replay, so a collector that subscribes after an emit misses that value. With
     * collectors present, up to 10 values can be buffered; once the buffer is full, tryEmit under
     * SUSPEND returns false and the value is dropped.
     */
    val sceneListFlow: MutableSharedFlow<BaseRespRows<RecommendBean>> =
        MutableSharedFlow<BaseRespRows<RecommendBean>>(0, 10, BufferOverflow.SUSPEND)

    fun loadSceneList() {
        launchUIWithResult({
            val params = mutableMapOf<String, String>()
            params["spaceId"] =
                HomeDataCache.instance.getCurrentHouse()?.spaceId!!
            ApiClient.service.getRecommendSceneList(
                HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                params
            )
        }, object : RequestCallback {
            // The synthetic response has a null data field, so collectors can only tell it is a
            // failure from its code and message.
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val resp = BaseRespRows<RecommendBean>()
                resp.code = code
                resp.message = error
                sceneListFlow.tryEmit(resp)
            }
        }) {
            // Clearing before refilling keeps a repeated load from adding the same items twice.
            if (pinnedItems.isNotEmpty()) {
                pinnedItems.clear()
            }
            if (otherItems.isNotEmpty()) {
                otherItems.clear()
            }
            // A failed code, or null or empty data, leaves both lists empty. For example, data
            // holding one item with stId "30" and one with stId "12" yields one pinned item and
            // one other item.
            if (it != null && it.code == ResponseCodes.success && !it.data.isNullOrEmpty()) {
                // Items with stId "30" are kept apart from the rest
                it.data?.forEach { recoItem ->
                    if (recoItem.stId == "30") {
                        pinnedItems.add(recoItem)
                    } else {
                        otherItems.add(recoItem)
                    }
                }
            }
            // The lists are filled before this emit, so a collector reacting to the response
            // already sees them updated. A null response would throw here.
            sceneListFlow.tryEmit(it!!)
        }
    }

    /**
     * Uses the same no-replay, 10-slot, SUSPEND configuration as sceneListFlow.
     */
    val sceneDetailFlow: MutableSharedFlow<BaseRespRows<RecomSceneBean>> =
        MutableSharedFlow<BaseRespRows<RecomSceneBean>>(0, 10, BufferOverflow.SUSPEND)

    fun loadSceneDetail(sceneId: String) {
        launchUIWithResult({
            val params = mutableMapOf<String, String>()
            params["spaceId"] =
                HomeDataCache.instance.getCurrentHouse()?.spaceId!!
            params["sceneId"] = sceneId
            ApiClient.service.getRecommendSceneDetail(
                HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                params
            )
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                val resp = BaseRespRows<RecomSceneBean>()
                resp.code = code
                resp.message = error
                sceneDetailFlow.tryEmit(resp)
            }
        }) {
            // Runs before the emit, so the cached scene already has its device fields and
            // canCreate set when collectors react.
            processSceneDetail(it)
            sceneDetailFlow.tryEmit(it!!)
        }
    }

    companion object {
        // Caches the scene and marks it creatable only if every device launch and action resolves to a device
        private fun processSceneDetail(it: BaseRespRows<RecomSceneBean>?) {
            // Starts true and can only be switched to false below. On a failed or empty response
            // nothing is cached and canCreate is never written.
            var canCreate = true
            if (it != null && it.code == ResponseCodes.success && it.data != null) {
                HomeDataCache.instance.setRecomScene(it.data)
                if (HomeDataCache.instance.getRecomScene()?.timeSpan != null) {
                    // A null weekday list on an existing timeSpan becomes an empty list. Without a
                    // timeSpan, nothing is added.
                    if (HomeDataCache.instance.getRecomScene()?.timeSpan?.wday == null) {
                        HomeDataCache.instance.getRecomScene()?.timeSpan?.wday = mutableListOf()
                    }
                }
                if (!HomeDataCache.instance.getRecomScene()?.launchList.isNullOrEmpty()) {
                    HomeDataCache.instance.getRecomScene()?.launchList?.let { list ->
                        list.forEach { launch ->
                            if (launch.src == ReportKeys.deviceKey) {
                                // A device launch with no template, or with no matched devices,
                                // blocks creation.
                                if (launch.deviceTplVo == null
                                    || launch.deviceTplVo?.deviceVOList.isNullOrEmpty()
                                ) {
                                    if (canCreate) {
                                        canCreate = false
                                    }
                                } else {
                                    // Only the first matched device is used, and any further
                                    // entries are ignored.
                                    val deviceVo = launch.deviceTplVo?.deviceVOList!![0]
                                    launch.deviceTplVo?.let { deviceTpl ->
                                        deviceTpl.deviceName = deviceVo.name
                                        deviceTpl.isExist = "1"
                                        deviceTpl.online = deviceVo.online
                                        deviceTpl.picon = deviceVo.pictureUrlApp
                                        deviceTpl.roomName = deviceVo.roomName
                                        deviceTpl.deviceId = deviceVo.thirdRealId
                                    }
                                    // Even when a device was found, a missing thirdRealId leaves
                                    // deviceId empty and blocks creation.
                                    if (launch.deviceTplVo?.deviceId.isNullOrEmpty()) {
                                        canCreate = false
                                    }
                                }
                            } else if (launch.src == ReportKeys.timerKey) {
                                // A timer launch with a null or empty wday ends up with an empty
                                // list.
                                if (launch.wday.isNullOrEmpty()) {
                                    launch.wday = mutableListOf()
                                }

                                // Only "0" is rewritten here; every other timeType is kept as it
                                // is.
                                if (launch.timeType == "0") {
                                    launch.timeType = "1"
                                }
                            }
                        }
                    }
                }

                // Action entries follow the same device rule as launches, but only entries of type
                // ActionTypes.device are checked. Other action types never affect canCreate.
                if (!HomeDataCache.instance.getRecomScene()?.actionList.isNullOrEmpty()) {
                    HomeDataCache.instance.getRecomScene()?.actionList?.let { list ->
                        list.forEach { recomActionsBean ->
                            if (recomActionsBean.type == ActionTypes.device) {
                                if (recomActionsBean.deviceTplVo == null
                                    || recomActionsBean.deviceTplVo?.deviceVOList.isNullOrEmpty()
                                ) {
                                    if (canCreate) {
                                        canCreate = false
                                    }
                                } else {
                                    val deviceVo = recomActionsBean.deviceTplVo?.deviceVOList!![0]
                                    recomActionsBean.deviceTplVo?.let { deviceTpl ->
                                        deviceTpl.deviceName = deviceVo.name
                                        deviceTpl.isExist = "1"
                                        deviceTpl.online = deviceVo.online
                                        deviceTpl.picon = deviceVo.pictureUrlApp
                                        deviceTpl.roomName = deviceVo.roomName
                                        deviceTpl.deviceId = deviceVo.thirdRealId
                                    }
                                    if (recomActionsBean.deviceTplVo?.deviceId.isNullOrEmpty()) {
                                        canCreate = false
                                    }
                                }
                            }
                        }
                    }
                }

                // For example, two device actions where the second has an empty deviceVOList give
                // canCreate = false.
                HomeDataCache.instance.getRecomScene()?.canCreate = canCreate
            }
        }
    }
}
