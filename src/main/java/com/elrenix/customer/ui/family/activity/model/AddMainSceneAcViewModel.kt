/*
 * Backs a screen that lists the current house's manual scenes and lets the user put a scene on the
 * main page or take it off. getManualSceneList fetches the scenes into sceneList, flags the ones
 * already in the shared HomeDataCache scene list, and publishes the response on sceneResultFlow.
 * saveMainScene sends one scene's choice to the server and, on success, adds it to or removes it
 * from that same cached list, then publishes on saveResultFlow. Both requests read the access
 * token from HomeDataCache, so the account must be loaded before either is called.
 */
package com.elrenix.customer.ui.family.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.SceneBean
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class AddMainSceneAcViewModel : BaseViewModel() {
    /**
     * Rebuilt on every getManualSceneList response, and holds the same item objects that get
     * flagged with showMain.
     */
    var sceneList: MutableList<SceneBeanItem> = ArrayList()

    /**
     * With no replay, a result emitted while nobody collects is lost; up to ten results wait in
     * the buffer for slow collectors, and tryEmit fails beyond that.
     */
    var sceneResultFlow: MutableSharedFlow<BaseRespRows<SceneBean>> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    var saveResultFlow: MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    fun saveMainScene(sceneBeanItem: SceneBeanItem, enable: String) {
        launchUIWithResult({
            ApiClient.apiService.addSceneToIndex(
                HomeDataCache.instance.accountIdBean?.aiotToken!!, createMapRequestBody(
                    mutableMapOf<String, Any?>().apply {
                        put("sceneId", sceneBeanItem.sceneId)
                        put("enable", enable)
                    }
                )
            )

        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                saveResultFlow.tryEmit(BaseRespRows<Any>().apply {
                    this.code = code
                    this.message = error
                })
            }
        }
        ) {
            // The cache changes only on success: indexFlag "1" appends the item, and any other
            // value removes it.
            if (it?.code == ResponseCodes.accessor.code200) {
                if (sceneBeanItem.indexFlag != "1") {
                    // remove the last shown entry with the same scene id
                    for (i in HomeDataCache.instance.sceneList.size - 1 downTo 0) {
                        // Scanning from the end and breaking removes only one match: ids [A, B, A]
                        // with sceneId A lose index 2, leaving [A, B].
                        if (HomeDataCache.instance.sceneList[i].sceneId == sceneBeanItem.sceneId) {
                            HomeDataCache.instance.sceneList.removeAt(i)
                            break
                        }
                    }
                } else {
                    HomeDataCache.instance.sceneList.add(sceneBeanItem)
                }
            }
            // The response is published whatever its code, so collectors must check the code
            // themselves.
            saveResultFlow.tryEmit(it!!)
        }
    }

    fun getManualSceneList() {
        launchUIWithResult({
            ApiClient.apiService.getManualSceneList(
                HomeDataCache.instance.accountIdBean?.aiotToken!!, mutableMapOf<String, String>().apply {
                    put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                    put("roomName", "")
                }
            )
        },

            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    sceneResultFlow.tryEmit(BaseRespRows<SceneBean>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            }
        ) {
            // The list is cleared before the code check, so a failed response leaves it empty.
            if (sceneList.isNotEmpty()) {
                sceneList.clear()
            }

            if (it?.code == ResponseCodes.accessor.code200) {
                it.data?.let {  modelList ->
                    if (modelList.isNotEmpty()) {
                        sceneList.addAll(modelList)
                        sceneList.forEachIndexed { index, bean ->

                            //查询数据是否存在已展示的ids
                            val showSceneList = HomeDataCache.instance.sceneList

                            if (showSceneList.isNotEmpty()) {
                                // Items are matched by sceneId only; items not found in the cache
                                // keep whatever showMain value they arrived with.
                                if (showSceneList.any { it.sceneId == bean.sceneId }) {
                                    bean.showMain = true
                                }
                            }
                        }
                    }
                }
            }
            sceneResultFlow.tryEmit(it!!)
        }
    }
}
