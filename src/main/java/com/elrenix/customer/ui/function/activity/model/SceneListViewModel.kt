/*
 * Loads the current house's scenes and reports the result, success or failure alike, as a
 * BaseRespRows on sceneFlow.
 */
package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.SceneBeanItem
import app.home.keys.TabTypes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.home.keys.ResponseCodes
import callback.RequestCallback
import com.elrenix.commonmodule.utils.HomeDataCache
import network.ApiClient

/**
 * 描述 : 场景列表的ViewModel
 */
class SceneListViewModel : BaseViewModel() {

    /**
     * 默认查询"我的"列表
     */
    var sourceId = TabTypes.tabMine

    /**
     * 关键词
     */
    var keyword = ""

    /**
     * 场景列表
     */
    var sceneFlow: MutableSharedFlow<BaseRespRows<SceneBeanItem>> = MutableSharedFlow(0, 10, BufferOverflow.SUSPEND)


    /** The house's manual scenes, then its automations; sceneFlow carries the one whose sceneId is keyword. */
    fun reload() {
        launchUIWithResult({
            // Both the token and the house spaceId are force-unwrapped, so a missing account or
            // house throws before any request is made.
            val token = HomeDataCache.instance.accountInfo?.aiotToken!!
            val params = mapOf("spaceId" to HomeDataCache.instance.currentHouse?.spaceId!!)
            val manual = ApiClient.service.getManualSceneList(token, params)
            // A failing manual-scene response is returned as is, and the automation list is not
            // requested. Otherwise the manual scenes are inserted at position 0 of the automation
            // data so they come first. They are dropped if that data is null.
            if (manual.code != ResponseCodes.code200) manual
            else ApiClient.service.getAutoSceneList(token, params).also { it.data?.addAll(0, manual.data.orEmpty()) }
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                sceneFlow.tryEmit(BaseRespRows<SceneBeanItem>().apply { this.code = code; message = error })
            }
        }) { rows ->
            sceneFlow.tryEmit(BaseRespRows<SceneBeanItem>().apply {
                // With replay 0, tryEmit hands the value only to collectors active at that moment.
                // A value emitted with no collector is not kept.
                code = rows?.code
                message = rows?.message
                data = rows?.data?.firstOrNull { it.sceneId == keyword }
            })
        }
    }

}
