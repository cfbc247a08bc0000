/*
 * Loads the current house's manual and automatic scene lists and reports each fetch on its own
 * shared flow. Each fetch hands a request block, an error callback and a success handler to
 * launchUIWithResult. The handler refills the matching cached list, then emits the raw response.
 * An onError result is wrapped in an empty response carrying the code and message and goes out on
 * the same flow, so collectors must check the code before reading items through the getters.
 */
package com.elrenix.customer.ui.function.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.SceneBean
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class SkillActionSceneAcViewModel : BaseViewModel() {
    // 用于UI交互等页面数据
    private val manualSceneList = mutableListOf<SceneBeanItem>()
    /**
     * Both lists are returned by reference from the getters, so a refresh that clears them also
     * changes what the screen holds.
     */
    private val autoSceneList = mutableListOf<SceneBeanItem>()

    // 获取列表数据
    val manualSceneFlow = MutableSharedFlow<BaseRespRows<SceneBean>>(0, 10, BufferOverflow.SUSPEND)
    /**
     * There is no replay and there are ten extra buffer slots. tryEmit drops a value when nobody
     * is collecting, and it returns false instead of waiting once ten values are still
     * undelivered.
     */
    val autoSceneFlow = MutableSharedFlow<BaseRespRows<SceneBean>>(0, 10, BufferOverflow.SUSPEND)

    // 选中索引
    var selectedIndex = -1

    /**
     * 获取手动场景列表
     */
    fun getManualSceneList() {
        launchUIWithResult(
            responseBlock = {
                // 接口请求：当前空间的手动场景
                ApiClient.apiService.getManualSceneList(
                    HomeDataCache.getInstance().accountIdBean?.aiotToken!!,
                    mutableMapOf<String, String>().apply {
                        // The token above and this spaceId are both forced with !!, so the request
                        // block throws if no account or no current house is cached.
                        put("spaceId", HomeDataCache.getInstance().currentHouse?.spaceId!!)
                        put("roomName", "")
                    }
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    val errorResp = BaseRespRows<SceneBean>()
                    errorResp.code = code
                    errorResp.message = error
                    // Errors reuse the list flow and leave the cached manual list unchanged.
                    manualSceneFlow.tryEmit(errorResp)
                }

                override fun onFailure(code: Int?, message: String?) {
                    super.onFailure(code, message)
                }
            },
            successBlock = {
                // 数据处理
                handleManualSceneList(it)
            }
        )
    }

    private fun handleManualSceneList(baseRespRows: BaseRespRows<SceneBean>?) {
        // 数据处理
        if (manualSceneList.isNotEmpty()) {
            // The list is cleared first, so any response that is not a success with rows leaves it
            // empty rather than keeping the previous result.
            manualSceneList.clear()
        }

        // For example, a success code with three scenes fills the list with three, while an error
        // code with rows, or a success with empty data, leaves it empty.
        if (baseRespRows?.code == ResponseCodes.successCode
            && !baseRespRows.data.isNullOrEmpty()
        ) {
            manualSceneList.addAll(baseRespRows.data!!)
        }

        // The response is emitted whatever its code, after the list update, so a collector reading
        // the getter sees the new contents. A null response reaches this !! after the list has
        // already been cleared.
        manualSceneFlow.tryEmit(baseRespRows!!)
    }

    /**
     * 获取手动触发场景列表数据
     */
    fun getManualSceneListItems(): MutableList<SceneBeanItem> = manualSceneList

    /**
     * 获取自动场景列表数据
     */
    fun getAutoSceneListItems(): MutableList<SceneBeanItem> = autoSceneList

    /**
     * 获取自动场景列表
     */
    fun getAutoSceneList() {
        launchUIWithResult(
            responseBlock = {
                // 接口请求：当前空间的自动场景
                ApiClient.apiService.getAutoSceneList(
                    HomeDataCache.getInstance().accountIdBean?.aiotToken!!,
                    mutableMapOf<String, String>().apply {
                        put("spaceId", HomeDataCache.getInstance().currentHouse?.spaceId!!)
                        put("roomName", "")
                        put("sceneSwitch", "0")
                        put("size", "100000")
                    }
                )
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    val errorResp = BaseRespRows<SceneBean>()
                    errorResp.code = code
                    errorResp.message = error
                    autoSceneFlow.tryEmit(errorResp)
                }

                override fun onFailure(code: Int?, message: String?) {
                    super.onFailure(code, message)
                }
            },
            successBlock = {
                // 数据处理
                handleAutoSceneList(it)
            }
        )
    }

    private fun handleAutoSceneList(baseRespRows: BaseRespRows<SceneBean>?) {
        // 数据处理
        if (autoSceneList.isNotEmpty()) {
            autoSceneList.clear()
        }

        if (baseRespRows?.code == ResponseCodes.successCode
            && !baseRespRows.data.isNullOrEmpty()
        ) {
            // Unlike manual rows, auto rows go through CommonUtils.buildSceneIcons before being
            // stored.
            autoSceneList.addAll(CommonUtils.buildSceneIcons(baseRespRows.data))
        }

        // As in the manual handler, the response is emitted after the list is refilled, for
        // success and failure codes alike.
        autoSceneFlow.tryEmit(baseRespRows!!)
    }
}
