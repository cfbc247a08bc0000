/*
 * Builds the scene being edited, which lives in HomeDataCache.get().sceneCurrent, and submits it
 * to the server. Screens fill in actions, such as a delay set through setDelayAction, and then
 * call createScene. createScene fills defaults on that shared object, serializes it with gson,
 * posts it and reports the outcome through createResult. loadManualIconList fetches the manual
 * icon map, copies it into the cached roomIconList and reports it through manualIconResult. Each
 * request's error callback and result block both emit into a shared flow, so screens must already
 * be collecting before the call.
 */
package com.elrenix.customer.ui.function.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.From
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.bean.RoomIconBean
import com.elrenix.commonmodule.bean.To
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.home.keys.ReportKeys
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class SceneCreateAcViewModel : BaseViewModel() {

    /**
     * Every flow here has no replay and a buffer of 10. A collector sees only values emitted after
     * it subscribes, and tryEmit returns false and drops the value once 10 emissions are waiting
     * on a slow collector.
     */
    val nameFlow = MutableSharedFlow<String>(0, 10, BufferOverflow.SUSPEND)
    //1 修改 0 新增
    var update = false
    /**
     * Type "4" is the only value that makes createScene add a manual launch for a new scene.
     */
    var sceneType = "4"
    var enableStatus = "1"

    val createResult = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)
    val actionResult = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)
    //手动场景ICON
    val manualIconResult = MutableSharedFlow<BaseRespRows<Map<String, String>>>(0, 10, BufferOverflow.SUSPEND)

    /**
     * 延迟设置
     */
    fun setDelayAction(min:Int,sec:Int,position: Int) {
        val action = Action()
        action.name = getResString(R.string.scene_create_add_action_delay)
        action.type = "1"
        action.state = String.format(getResString(R.string.scene_delay_state_text), min, sec)
        // The delay is stored as total seconds: for example, min 2 and sec 30 give "150".
        action.second = (min * 60 + sec).toString()
        action.deviceTplVo = null
        action.recommendDetailId = ""
        // This replaces the action at position rather than inserting one, so position must already
        // be an index in actionList and sceneCurrent must be set, or this throws.
        HomeDataCache.get().sceneCurrent!!.actionList[position] = action
    }

    fun loadManualIconList() {
        launchUIWithResult(
            { ApiClient.instance.getService().getParamMapByType(HomeDataCache.get().accountInfo?.aiotToken!!,
                mutableMapOf("parmType" to "manualIcon")) },
            object : RequestCallback {
                override fun onError(code: Int?, msg: String?) {
                    super.onError(code, msg)
                    // Errors become a response carrying only the code and message, so collectors
                    // handle success and failure through one flow.
                    manualIconResult.tryEmit(BaseRespRows<Map<String, String>>().apply {
                       this.code = code
                       message = msg
                    })
                }
            },
            { manualIconResult.tryEmit(handleManualIconList(this, it)!!) }
        )
    }

    private fun handleManualIconList(
        viewModel: SceneCreateAcViewModel, result: BaseRespRows<Map<String, String>>?
    ): BaseRespRows<Map<String, String>>? {
        // Only a code200 response touches the cache; on any other code roomIconList keeps its
        // previous icons.
        if (result?.code == ResponseCodes.code200) {
            if (HomeDataCache.get().roomIconList != null && HomeDataCache.get().roomIconList.isNotEmpty()) {
                HomeDataCache.get().roomIconList.clear()
            }
            if (result.data != null && result.data!!.isNotEmpty()) {
                result.data?.apply {
                    forEach {
                        // Each map entry becomes one RoomIconBean built from its key and value, in
                        // the map's iteration order.
                        HomeDataCache.get().roomIconList.add(RoomIconBean(it.key,it.value))
                    }
                }
            }
        }
        return result
    }

    fun addManualLaunch(name: String) {
        var isAdd = false
        // Scans for a launch whose src is userKey, so calling this more than once still adds at
        // most one such launch.
        if (!HomeDataCache.get().sceneCurrent!!.launchList.isNullOrEmpty()) {
            HomeDataCache.get().sceneCurrent!!.launchList.forEach {
                when (it.src) {
                    ReportKeys.userKey -> isAdd = true
                }
            }
        }
        if (!isAdd) {
            val launch = Launch().apply {
                this.name = name
                src = ReportKeys.userKey
            }
            HomeDataCache.get().sceneCurrent?.launchList?.add(launch)
        }
    }

    fun createScene(name: String) {
        launchUIWithResult(
            {
                // Scene edits are applied inside the request block, so they happen only when the
                // request is launched. On an update only the flag changes, and name is not
                // applied.
                if (update) {
                    HomeDataCache.get().sceneCurrent!!.update = "true"
                } else {
                    if (sceneType == "4") {
                        addManualLaunch(name)
                    }
                    HomeDataCache.get().sceneCurrent!!.name = name
                    //0 新增  1 修改
                    HomeDataCache.get().sceneCurrent!!.update = "false"
                    HomeDataCache.get().sceneCurrent!!.targetStatus = "true"
                    HomeDataCache.get().sceneCurrent!!.spaceId =
                        HomeDataCache.get().currentHouse?.spaceId!!
                    // User launches get a fixed label, and user and timer launches drop
                    // deviceTplVo, so those two kinds are sent without it.
                    HomeDataCache.get().sceneCurrent!!.launchList.forEach {
                        if (it.src == ReportKeys.userKey)
                            it.name = "手动"
                        if (it.src == ReportKeys.userKey || it.src == ReportKeys.timerKey) {
                            it.deviceTplVo = null
                        }
                    }
                    // default to the whole day, every day of the week
                    if(HomeDataCache.get().sceneCurrent!!.timeSpan.from.hour.isNullOrEmpty()){
                        HomeDataCache.get().sceneCurrent!!.timeSpan.apply {
                            times = "1"
                            to = To().also {
                                it.hour = "23"
                                it.min = "59"
                            }
                            from = From().also {
                                it.hour = "00"
                                it.min = "00"
                            }
                            wday = mutableListOf("0","1","2","3","4","5","6")
                        }
                    }

                }
                // Runs on both the new and update paths and defaults timeType to "1" when it is
                // unset.
                if(HomeDataCache.get().sceneCurrent?.timeSpan?.timeType.isNullOrEmpty()){
                    HomeDataCache.get().sceneCurrent?.timeSpan?.timeType = "1"
                }
                // The whole cached scene is sent as the JSON body, so any field set earlier by
                // other screens goes with it.
                val param = gson.toJson(HomeDataCache.get().sceneCurrent!!)
                ApiClient.instance.getService()
                    .createScene(
                        HomeDataCache.get().accountInfo?.aiotToken!!,
                        createJsonRequestBody(param)
                    )
            },
            object : RequestCallback {
                // Unlike loadManualIconList, this does not call super.onError before emitting the
                // failure.
                override fun onError(code: Int?, msg: String?) {
                    createResult.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        message = msg
                    })
                }
            },
            { createResult.tryEmit(handleCreateSceneResult(this, it)!!) }
        )
    }
    private fun handleCreateSceneResult(
        viewModel: SceneCreateAcViewModel, result: BaseRespRows<Any>?
    ): BaseRespRows<Any>? {
        // Passes the response through unchanged; no cache is updated after a create.
        return result
    }

    fun getResString(id:Int):String{
        // Resolves the text through the application context, so it works without an activity.
        return BaseApp.self().getString(id)
    }
}
