/*
 * Loads the current house's manual and automatic scene lists, keeps them as icon-built item lists,
 * and turns a picked item into an action on the cached current scene. loadManualScenes and
 * loadAutoScenes send the cached token and space id. On success, onManualListLoaded or
 * onAutoListLoaded refills the matching list and then emits the response. On failure, a response
 * holding only code and message is emitted. applyAction later reads the list chosen by type at a
 * given position, so that list must be loaded first, and editPosition decides whether the action
 * is appended or overwrites one.
 */
package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import callback.RequestCallback
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.SceneBean
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import event.EventMessage
import keys.EventNames
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class SceneManualAcViewModel : BaseViewModel() {

    /**
     * Only "4" routes applyAction to manualItems; any other value uses autoItems.
     */
    var type = "4"//情景 手动还是自动
    var manualItems: MutableList<SceneBeanItem> = mutableListOf()
    var autoItems: MutableList<SceneBeanItem> = mutableListOf()
    /**
     * -1 means the new action is appended; any other value is the index in the current scene's
     * action list to overwrite, so it must be within that list.
     */
    var editPosition = -1//默认没有在编辑

    /**
     * tryEmit never suspends, so once 10 values wait on a slow collector, further results are not
     * delivered. With no collector, nothing is kept for a later one, since there is no replay.
     */
    val manualResult = MutableSharedFlow<BaseRespRows<SceneBean>>(
        extraBufferCapacity = 10,//多余的要丢弃
        onBufferOverflow = BufferOverflow.SUSPEND//缓存区满即阻塞等待
    )
    /**
     * The list is cleared first so a failed or empty response leaves it empty instead of holding
     * the previous scenes. The response is emitted in every case so the observer can check its
     * code.
     */
    fun onManualListLoaded(result: BaseRespRows<SceneBean>?) {
        if (manualItems.isNotEmpty()) {
            manualItems.clear()
        }
        if (result != null && result.code == ResponseCodes.SUCCESS && !result.data.isNullOrEmpty()) {
            manualItems.addAll(CommonUtils.buildSceneIcons(result.data))
        }
        manualResult.tryEmit(result!!)
    }

    fun loadManualScenes() {
        // The token and space id are force-unwrapped, so an account and a selected house must
        // already be cached.
        launchUIWithResult({
            ApiClient.service.getManualSceneList(
                HomeDataCache.instance.accountInfo?.aiotToken!!,
                mapOf(
                    "spaceId" to HomeDataCache.instance.currentHouse?.spaceId!!,
                    "roomName" to ""
                )
            )
        }, errorCall = object : RequestCallback {
            // Wraps the failure in a response with only code and message, so collectors of
            // manualResult handle errors through the same type as successes.
            override fun onFailure(code: Int?, message: String?) {
                super.onFailure(code, message)
                val result = BaseRespRows<SceneBean>()
                result.code = code
                result.message = message
                manualResult.tryEmit(result)
            }
        }, successBlock = { it -> onManualListLoaded(it) })
    }

    /**
     * Same request shape as loadManualScenes, but it also sends sceneSwitch "0" and a size of
     * "100000".
     */
    fun loadAutoScenes() {
        launchUIWithResult({
            ApiClient.service.getAutoSceneList(
                HomeDataCache.instance.accountInfo?.aiotToken!!,
                mapOf(
                    "spaceId" to HomeDataCache.instance.currentHouse?.spaceId!!,
                    "roomName" to "",
                    "sceneSwitch" to "0",
                    "size" to "100000"
                )
            )
        }, errorCall = object : RequestCallback {
            override fun onFailure(code: Int?, message: String?) {
                super.onFailure(code, message)
                val result = BaseRespRows<SceneBean>()
                result.code = code
                result.message = message
                autoResult.tryEmit(result)
            }
        }, successBlock = { it -> onAutoListLoaded(it) })
    }

    val autoResult = MutableSharedFlow<BaseRespRows<SceneBean>>(
        extraBufferCapacity = 10,//多余的要丢弃
        onBufferOverflow = BufferOverflow.SUSPEND//缓存区满即阻塞等待
    )
    fun onAutoListLoaded(result: BaseRespRows<SceneBean>?) {
        if (autoItems.isNotEmpty()) {
            autoItems.clear()
        }
        if (result != null && result.code == ResponseCodes.SUCCESS && !result.data.isNullOrEmpty()) {
            autoItems.addAll(CommonUtils.buildSceneIcons(result.data))
        }
        autoResult.tryEmit(result!!)
    }

    /**
     * position indexes the list picked by type, so it must come from that list after its load has
     * finished.
     */
    fun applyAction(able: String, position: Int) {
        if (type == "4") {
            applyManualAction(able, position)
        } else {
            applyAutoAction(able, position)
        }
    }

    fun applyManualAction(able: String, position: Int) {
        val action = Action()
        action.enable = able
        action.name = manualItems[position].name
        action.sceneId = manualItems[position].sceneId
        action.sceneName = manualItems[position].name
        action.type = "4"
        action.recommendDetailId = ""
        action.deviceTplVo = null
        // Example: with editPosition 2, the third action of sceneCurrent is replaced; with -1, the
        // new action goes to the end.
        if (editPosition == -1) {
            HomeDataCache.instance.sceneCurrent!!.actionList.add(action)
        } else {
            HomeDataCache.instance.sceneCurrent!!.actionList[editPosition] = action
        }
        //通知当前情景的动作列表已更改
        postEvent(
            EventMessage(
                203, data = EventNames.SCENE_FOURTH
            )
        )
    }

    /**
     * Mirrors applyManualAction but reads autoItems, sets type "3" and posts SCENE_THIRD instead
     * of SCENE_FOURTH.
     */
    fun applyAutoAction(able: String, position: Int) {
        val action = Action()
        action.enable = able
        action.name = autoItems[position].name
        action.sceneId = autoItems[position].sceneId
        action.sceneName = autoItems[position].name
        action.type = "3"
        action.recommendDetailId = ""
        action.deviceTplVo = null
        if (editPosition == -1) {
            HomeDataCache.instance.sceneCurrent!!.actionList.add(action)
        } else {
            HomeDataCache.instance.sceneCurrent!!.actionList[editPosition] = action
        }
        //通知当前情景的动作列表已更改
        postEvent(
            EventMessage(
                203, data = EventNames.SCENE_THIRD
            )
        )
    }
}
