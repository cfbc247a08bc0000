/*
 * Holds the manual-scene screen's list and sends scene requests (run, list, edit or rename,
 * delete), reporting each outcome on its own shared flow. Each public method builds a request from
 * the cached account token and current house spaceId, then passes it to launchUIWithResult with an
 * error callback and a result handler. Both paths emit to the flow that belongs to that action.
 * The flows keep no replay, so anything emitted while nothing collects is not kept for later
 * collectors. Only the list request refills manualScenes.
 */
package com.elrenix.customer.ui.function.fragment.model

import network.ApiClient
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.SceneBean
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.flow.MutableSharedFlow
import callback.RequestCallback
import app.home.keys.ResponseCodes

class SceneManualFgViewModel : BaseViewModel() {

    /**
     * Keyed by sceneId; an entry survives a run only when the server answers with the success
     * code.
     */
    val pendingScenes: MutableMap<String, Int> = mutableMapOf() //执行后未处理的场景

    /**
     * Cleared on every list result and refilled only from a successful response, so a failed load
     * leaves it empty.
     */
    val manualScenes = mutableListOf<SceneBeanItem>()
    val sceneListFlow: MutableSharedFlow<BaseRespRows<SceneBean>> =
        MutableSharedFlow(extraBufferCapacity = 10)
    val executedSceneFlow: MutableSharedFlow<SceneBeanItem> = MutableSharedFlow(extraBufferCapacity = 10)
    val offSceneFlow: MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(extraBufferCapacity = 10)
    val updateSceneFlow: MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(extraBufferCapacity = 10)
    val deleteSceneFlow: MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(extraBufferCapacity = 10)
    fun executeScene(item: SceneBeanItem) {
        launchUIWithResult({
            // The token and spaceId are forced non-null, so both must be cached before a scene can
            // run.
            ApiClient.iApiService.executeScene(HomeDataCache.instance.accountInfo?.aiotToken!!, createMapRequestBody(LinkedHashMap<String, Any>().apply {
                this["spaceId"] = HomeDataCache.instance.currentHouse?.spaceId!!
                this["sceneId"] = item.sceneId
            }))
        }, object : RequestCallback {
            override fun onError(code: Int?, err: String?) {//执行失败
                super.onError(code, err)
                // A failed run drops the scene from pendingScenes and still emits it, so listeners
                // learn the run ended.
                pendingScenes.remove(item.sceneId)
                executedSceneSelf(item)
            }

        }) {
            it?.apply {
                pendingScenes.apply {
                    // A null code or any non-200 code counts as failure; for example, code 500
                    // removes the entry.
                    if (code == null || code != ResponseCodes.SUCCESS_CODE.code200) {
                        remove(item.sceneId)
                    }
                }
            } ?: kotlin.run {
                pendingScenes.remove(item.sceneId)
            }
            // Emitted on every result, success or not; listeners check pendingScenes to tell
            // which.
            executedSceneFlow.tryEmit(item)
        }
    }

    private fun executedSceneSelf(item: SceneBeanItem) {
        executedSceneFlow.tryEmit(item)
    }

    fun requestManualSceneList() {
        launchUIWithResult({
            ApiClient.iApiService.getManualSceneList(HomeDataCache.instance.accountInfo?.aiotToken!!, LinkedHashMap<String, String>().apply {
                this["spaceId"] = HomeDataCache.instance.currentHouse?.spaceId!!
                // An empty roomName is sent with every list request.
                this["roomName"] = ""
            })
        }, object : RequestCallback {
            override fun onError(code: Int?, err: String?) {
                super.onError(code, err)
                sceneListFlow.tryEmit(BaseRespRows<SceneBean>().apply {
                    this.code = code
                    message = err
                })
            }

        }) {
            onSceneListResult(it)
        }
    }

    private fun onSceneListResult(result: BaseRespRows<SceneBean>?) {
        manualScenes.clear()
        result?.apply {
            if (code != null && code == ResponseCodes.SUCCESS_CODE.code200) {
                if (!data.isNullOrEmpty()) {
                    manualScenes.addAll(data!!)
                }
            }
        }
        // Emits even when the code is not the success code; a null result throws here.
        sceneListFlow.tryEmit(result!!)

    }

    /**
     * //重命名场景：结果发到 updateSceneFlow
     */
    fun updateScene(able: String, bean: SceneBeanItem, rename: String) = startOffScene(able, bean, rename, updateSceneFlow)

    /**
     * //编辑场景
     */
    fun startOffScene(able: String, bean: SceneBeanItem, rename: String, resultFlow: MutableSharedFlow<BaseRespRows<Any>> = offSceneFlow) {
        // Field order is kept because a LinkedHashMap is serialized to JSON.
        val hashMap: MutableMap<String, String?> = LinkedHashMap<String, String?>()
        hashMap["indexFlag"] = bean.indexFlag
        hashMap["logPushFlag"] = "1"
        hashMap["sceneId"] = bean.sceneId
        // Read before launching, so a missing house throws straight to the caller.
        hashMap["spaceId"] = HomeDataCache.instance.currentHouse?.spaceId!!
        // Only "1" or "0" add an enable field; any other value, for example "", leaves enable out.
        if (able == "1") {
            hashMap["enable"] = "1"
        } else if (able == "0") {
            hashMap["enable"] = "0"
        }
        // An empty rename keeps the scene's current name.
        hashMap["name"] = if (rename.isNotEmpty()) rename else bean.name
        launchUIWithResult({
            ApiClient.iApiService.editScene(HomeDataCache.instance.accountInfo?.aiotToken!!, createJsonRequestBody(gson.toJson(hashMap)))
        }, object : RequestCallback {
            override fun onError(code: Int?, err: String?) {
                super.onError(code, err)
                resultFlow.tryEmit(BaseRespRows<Any>().apply {
                    this.code = code
                    message = err
                })
            }

        }) {
            onOffSceneResult(it, resultFlow)
        }
    }

    private fun onOffSceneResult(it: BaseRespRows<Any>?, resultFlow: MutableSharedFlow<BaseRespRows<Any>>) {
        // Forwards the server result unchanged; a null result throws.
        resultFlow.tryEmit(it!!)
    }

    /**
     * //删除场景
     */
    fun deleteScene(sceneId: String) {
        launchUIWithResult({
                ApiClient.iApiService.deleteScene(
                    HomeDataCache.instance.accountInfo?.aiotToken!!, createJsonRequestBody(
                        gson.toJson(LinkedHashMap<String, String>().apply {
                            this["spaceId"] = HomeDataCache.instance.currentHouse?.spaceId!!
                            this["sceneId"] = sceneId
                        })
                    )
                )
        }, object : RequestCallback {
            override fun onError(code: Int?, err: String?) {
                super.onError(code, err)
                deleteSceneFlow.tryEmit(BaseRespRows<Any>().apply {
                    this.code = code
                    message = err
                })
            }

        }) { onDeleteSceneResult(it) }
    }

    private fun onDeleteSceneResult(it: BaseRespRows<Any>?) {
        // Forwards the delete result unchanged; a null result throws.
        deleteSceneFlow.tryEmit(it!!)
    }
}
