/*
 * Drives the automation-scene list for the current house, keeping the shared working list
 * sceneItems. loadAutoSceneList rebuilds sceneItems, moveScene reorders it with the cached
 * secondary list and deleteSceneList prunes it, so a load should come before either. Every request
 * reads the token and house from HomeDataCache and sends its result to its own flow with tryEmit.
 * Failures are wrapped in a BaseRespRows carrying only code and message, so collectors handle both
 * outcomes in one place.
 */
package com.elrenix.customer.ui.function.fragment.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.SceneBean
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.bean.SceneListDeleteBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class SceneAutoFgViewModel : BaseViewModel() {


    var enabled = false
    var tipMessage: String = ""
    var tipType: TipType = TipType.SUCCESS
    /**
     * Rebuilt on each successful load callback, reordered in place by moveScene and pruned by
     * deleteSceneList; deleteScene leaves it untouched.
     */
    val sceneItems: MutableList<SceneBeanItem> = mutableListOf()

    /**
     * Replay is 0 with a buffer of 10, so a value emitted while nothing collects is lost;
     * collectors must be subscribed before the matching call. When the buffer is full, tryEmit
     * returns false and drops the value.
     */
    val uiState_sceneList: MutableSharedFlow<BaseRespRows<SceneBean>> = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
    val uiState_startOffScene: MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
    val uiState_pendingScene: MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
    val uiState_deleteSceneList: MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)
    val uiState_moveScene = MutableSharedFlow<String>(0, 10, BufferOverflow.SUSPEND)


    fun loadAutoSceneList() {
        launchUIWithResult({
            val api = ApiClient.instance.service
            val homeRsp = HomeDataCache.getInstance().getUserInfo()
            // `!!` throws NullPointerException when user info or its token is missing; how that
            // surfaces depends on launchUIWithResult.
            val aiotToken = homeRsp?.aiotToken!!
            val realHouseRsp = HomeDataCache.getInstance().getCurrentHouse()

            var map = mutableMapOf<String, String>()
            map.put("spaceId", realHouseRsp?.spaceId!!)
            map.put("roomName", "")
            map.put("sceneSwitch", "0")
            // The very large page size asks for the whole list in one call; nothing here requests
            // further pages.
            map.put("size", "100000")

            api.getAutoSceneList(
                aiotToken,
                map
            )
        }, object : RequestCallback {
            override fun onFailure(code: Int?, message: String?) {
                super.onFailure(code, message)
                val ptResponse = BaseRespRows<SceneBean>()
                ptResponse.code = code
                ptResponse.message = message
                // Only this failure path skips clearing, so sceneItems keeps the previous load's
                // items.
                uiState_sceneList.tryEmit(ptResponse)
            }
        },
            { ptResponse: BaseRespRows<SceneBean>? ->
                if (!sceneItems.isNullOrEmpty()) {
                    // Clearing before refilling means a non-200 or empty response leaves
                    // sceneItems empty rather than stale.
                    sceneItems.clear()
                }
                if (ptResponse != null && ptResponse.code == ResponseCodes.code200 && !ptResponse.data.isNullOrEmpty()) {
                    // Items are added only for code 200 with non-empty data; buildSceneIcons
                    // decides their final content.
                    sceneItems.addAll(CommonUtils.buildSceneIcons(ptResponse.data))
                }
                uiState_sceneList.tryEmit(ptResponse!!)
            })
    }


    /**
     * Moves the secondary-list scenes to the front. With sceneItems [A,B,C] and secondary [C,A],
     * removal leaves [B], insertion gives [C,A,B] and orders become 0,1,2. The fail lambda emits
     * "fail", the body emits "success".
     */
    fun moveScene() {
        launchUI(
            { code: Int, msg: String? -> uiState_moveScene.tryEmit("fail") },
            {
                val fixedSceneList = HomeDataCache.getInstance().getSceneListSecondary()
                for (mf in fixedSceneList) {
                    // Scanning backwards keeps indices valid after removeAt; break removes only
                    // the last matching copy per secondary scene.
                    for (i in sceneItems.size - 1 downTo 0) {
                        if (sceneItems[i].sceneId == mf.sceneId) {
                            sceneItems.removeAt(i)
                            break
                        }
                    }
                }

                // 将参与排序的列表和需要到置顶的列表相融合，便于之后的统一处理
                sceneItems.addAll(0, HomeDataCache.getInstance().getSceneListSecondary())

                // 对相融合后的列表重新设置已经变化后的顺序
                for ((i, mf) in sceneItems.withIndex()) {
                    // Orders are renumbered from the merged sequence, so each order equals the
                    // item's index.
                    mf.order = i
                }

                if (sceneItems.size > 1) {
                    sceneItems.sortWith(SceneOrderComparator())
                }

                uiState_moveScene.tryEmit("success")

            })
    }

    //排序比较器
    private class SceneOrderComparator : Comparator<SceneBeanItem> {
        override fun compare(lhs: SceneBeanItem, rhs: SceneBeanItem): Int {
            // Ascending by order; compareValues puts null before non-null values.
            return compareValues(lhs.order, rhs.order)
        }
    }

    /**
     * able "1" or "0" sets enable; any other value leaves the key out of the request. An empty
     * rename keeps bean.name.
     */
    fun switchScene(able: String, bean: SceneBeanItem, rename: String) {
        var map: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
        map.put("indexFlag", bean.indexFlag)
        map.put("logPushFlag", "1")
        map.put("sceneId", bean.sceneId)
        val realHouseRsp = HomeDataCache.getInstance().getCurrentHouse()
        map.put("spaceId", realHouseRsp?.spaceId!!)
        if (able.equals("1")) {
            map.put("enable", "1")
        } else if (able.equals("0")) {
            map.put("enable", "0")
        }
        var newName = bean.name
        if (rename.length != 0) {
            newName = rename
        }
        map.put("name", newName)

        launchUIWithResult({
            val api = ApiClient.instance.service
            val homeRsp = HomeDataCache.getInstance().getUserInfo()
            val aiotToken = homeRsp?.aiotToken!!
            api.editScene(
                aiotToken,
                createJsonRequestBody(gson.toJson(map))
            )
        }, object : RequestCallback {
            override fun onFailure(code: Int?, message: String?) {
                super.onFailure(code, message)
                val ptResponse = BaseRespRows<Any>()
                ptResponse.code = code
                ptResponse.message = message
                // switchScene results, success or failure, all arrive on uiState_startOffScene.
                uiState_startOffScene.tryEmit(ptResponse)
            }
        },
            { ptResponse: BaseRespRows<Any>? -> uiState_startOffScene.tryEmit(ptResponse!!) })
    }

    /**
     * Deletes every scene in the secondary cache list. Local removal runs inside the request
     * block, so sceneItems is already pruned when the server answers, even on failure.
     */
    fun deleteSceneList() {
        launchUIWithResult({
            val deleteBean = SceneListDeleteBean()
            val realHouseRsp = HomeDataCache.getInstance().getCurrentHouse()
            deleteBean.spaceId = realHouseRsp?.spaceId!!
            val sceneIds = mutableListOf<String>()
            val fixedSceneList = HomeDataCache.getInstance().getSceneListSecondary()
            for (mf in fixedSceneList) {
                for (i in sceneItems.size - 1 downTo 0) {
                    if (sceneItems[i].sceneId == mf.sceneId) {
                        sceneItems.removeAt(i)
                        break
                    }
                }
                // Each secondary id is sent even when no match was found locally; with secondary
                // [X,Y] and only Y loaded, both X and Y are requested.
                sceneIds.add(mf.sceneId);
            }

            deleteBean.sceneIds = sceneIds

            val api = ApiClient.instance.service
            val homeRsp = HomeDataCache.getInstance().getUserInfo()
            val aiotToken = homeRsp?.aiotToken!!
            api.batchDeleteScene(
                aiotToken,
                createJsonRequestBody(gson.toJson(deleteBean))
            )
        }, object : RequestCallback {
            override fun onFailure(code: Int?, message: String?) {
                super.onFailure(code, message)
                val ptResponse = BaseRespRows<Any>()
                ptResponse.code = code
                ptResponse.message = message
                uiState_deleteSceneList.tryEmit(ptResponse)
            }
        },
            { ptResponse: BaseRespRows<Any>? -> uiState_deleteSceneList.tryEmit(ptResponse!!) })
    }


    /**
     * Separate from uiState_deleteSceneList so single and batch deletes can be told apart.
     */
    val uiState_deleteScene: MutableSharedFlow<BaseRespRows<Any>> = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)


    /**
     * Sends one sceneId with the current spaceId and does not update sceneItems; a reload
     * refreshes the list.
     */
    fun deleteScene(sceneId: String) {
        launchUIWithResult({
            val api = ApiClient.instance.service
            val homeRsp = HomeDataCache.getInstance().getUserInfo()
            val aiotToken = homeRsp?.aiotToken!!
            var map: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
            val realHouseRsp = HomeDataCache.getInstance().getCurrentHouse()
            map.put("spaceId", realHouseRsp?.spaceId!!)
            map.put("sceneId", sceneId)
            api.deleteScene(
                aiotToken,
                createJsonRequestBody(gson.toJson(map))
            )
        }, object : RequestCallback {
            override fun onFailure(code: Int?, message: String?) {
                super.onFailure(code, message)
                val ptResponse = BaseRespRows<Any>()
                ptResponse.code = code
                ptResponse.message = message
                uiState_deleteScene.tryEmit(ptResponse)
            }
        },
            { ptResponse: BaseRespRows<Any>? -> uiState_deleteScene.tryEmit(ptResponse!!) })
    }

}
