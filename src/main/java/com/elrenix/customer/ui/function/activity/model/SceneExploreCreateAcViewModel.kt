/*
 * Loads the manual-trigger icon options into the shared HomeDataCache and builds a scene from the
 * cached recommended scene, then submits it to the server. Results go to screens through
 * MutableSharedFlows that are filled with tryEmit, which never suspends. All of the scene state
 * lives in HomeDataCache.instance (recomScene, sceneCurrent, roomIconList, accountInfo,
 * currentHouse, pageStatus), not in this view model. Because of this, createScene and
 * addHandLaunch need recomScene to be set before they run, and updateDelayAction needs whichever
 * scene pageStatus selects.
 */
package com.elrenix.customer.ui.function.activity.model

import callback.RequestCallback
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.DeviceVo
import com.elrenix.commonmodule.bean.From
import com.elrenix.commonmodule.bean.RecommendAction
import com.elrenix.commonmodule.bean.RecommendLaunch
import com.elrenix.commonmodule.bean.RoomIconBean
import com.elrenix.commonmodule.bean.To
import com.elrenix.commonmodule.bean.UploadRecomSceneBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import keys.ActionTypes
import app.home.keys.ReportKeys
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient

class SceneExploreCreateAcViewModel : BaseViewModel() {

    /**
     * createScene adds a manual launch only while this equals "4".
     */
    var sceneType = "4" //默认手动的标识
    var flowType = "1"
    /**
     * With replay 0, a collector only gets values emitted after it starts collecting. Up to 10
     * values are buffered for slow collectors. When the buffer is full, emit suspends, but tryEmit
     * returns false and the value is dropped.
     */
    var textFlow = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 10,//中间可以有10个信号缓存
        onBufferOverflow = BufferOverflow.SUSPEND, //溢出可以中断
    )

    //创建和更新场景后接收回调
    var createSceneFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0, //不考虑延迟接收
        extraBufferCapacity = 10,//中间可以有10个信号缓存
        onBufferOverflow = BufferOverflow.SUSPEND, //溢出可以中断
    )

    /**
     * Uses the same buffering rules as createSceneFlow.
     */
    var saveResultFlow = MutableSharedFlow<BaseRespRows<Any>>(
        replay = 0, //不考虑延迟接收
        extraBufferCapacity = 10,//中间可以有10个信号缓存
        onBufferOverflow = BufferOverflow.SUSPEND, //溢出可以中断
    )

    //手动操作类型加载统一回调
    var manualIconFlow = MutableSharedFlow<BaseRespRows<Map<String, String>>>(
        replay = 0, //不考虑延迟接收
        extraBufferCapacity = 10,//中间可以有10个信号缓存
        onBufferOverflow = BufferOverflow.SUSPEND, //溢出可以中断
    )

    /**
     * Requests the parameter map of type "manualIcon", turns each entry into a cached
     * RoomIconBean, and publishes the response on manualIconFlow whether it succeeds or fails.
     */
    fun getManaulIconList() {
        launchUIWithResult({
            // The !! throws if there is no account info or token, so no request is sent.
            val token = HomeDataCache.instance.accountInfo?.aiotToken!!
            val params = LinkedHashMap<String, String>()
            params["parmType"] = "manualIcon"
            ApiClient.service().getParamMapByType(
                token,
                params,
            )
        }, object : RequestCallback {
            // Wraps the error code and message in an empty BaseRespRows, so collectors get
            // failures on the same flow as successes.
            override fun onError(errorCode: Int?, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                manualIconFlow.tryEmit(
                    BaseRespRows<Map<String, String>>().run {
                        code = errorCode
                        message = errorMsg
                        this
                    }
                )
            }
        }) { rows ->
            if (rows != null && rows.code == ResponseCodes.code200) {
                // The cache is cleared only on a 200 response, so a failed call keeps the icons
                // already loaded. On success, a map {"a":"x","b":"y"} becomes two RoomIconBean
                // entries, in the map's iteration order.
                if(!HomeDataCache.instance.roomIconList.isNullOrEmpty()){
                    HomeDataCache.instance.roomIconList.clear()
                }
                if (rows.data?.isNotEmpty() == true) {
                    rows.data?.forEach {
                        HomeDataCache.instance.roomIconList.add(RoomIconBean(it.key, it.value))
                    }
                }
            }
            // Non-200 responses are emitted unchanged as well; a null rows throws here.
            manualIconFlow.tryEmit(rows!!)
        }
    }

    /**
     * Resolves the string through the application instance, so no activity is needed.
     */
    fun getStringRes(resId: Int): String {
        return BaseApp.instance.getString(resId)
    }

    /**
     * 更新发生延时变化后的action数据
     */
    fun updateDelayAction(
        minute: Int,
        second: Int,
        position: Int
    ) {
        // When pageStatus is "2", the recommended scene is edited with a RecommendAction;
        // otherwise the current scene is edited with an Action. The item at position is replaced,
        // so position must be a valid index of that actionList.
        if (HomeDataCache.instance.pageStatus == "2") {
            val newRecommendAction = RecommendAction().also {
                it.name = getStringRes(R.string.scene_create_add_action_delay)
                it.type = "1"
                it.state = String.format(
                    getStringRes(R.string.scene_delay_state_text),
                    minute,
                    second
                )
                // The delay is stored in total seconds, for example 2 minutes and 5 seconds
                // becomes "125".
                it.second = ((minute * 60) + second).toString()
                // A delay action is tied to no recommendation detail and no device template.
                it.recommendDetailId = ""
                it.deviceTplVo = null
            }
            HomeDataCache.instance.recomScene!!.actionList[position] = newRecommendAction
        } else {
            val newAction = Action().also {
                it.name = getStringRes(R.string.scene_create_add_action_delay)
                it.type = "1"
                it.state = String.format(
                    getStringRes(R.string.scene_delay_state_text),
                    minute,
                    second
                )
                it.second = ((minute * 60) + second).toString()
                it.recommendDetailId = ""
                it.deviceTplVo = null
            }
            HomeDataCache.instance.sceneCurrent!!.actionList[position] = newAction
        }
    }

    /**
     * 添加手动执行的方式
     */
    fun addHandLaunch(name: String) {
        //过滤掉已经存在的手动
        var packHand = false
        // packHand becomes true if any existing launch already has the manual src, so at most one
        // manual launch is added.
        if (!HomeDataCache.instance.recomScene!!.launchList.isNullOrEmpty()) {
            HomeDataCache.instance.recomScene!!.launchList.forEach {
                if (it.src == ReportKeys.userKey) {
                    packHand = true
                }
            }
        }
        if (!packHand) {
            val recommendLaunch = RecommendLaunch()
            recommendLaunch.name = name
            recommendLaunch.src = ReportKeys.userKey
            HomeDataCache.instance.recomScene?.launchList?.add(recommendLaunch)
        }
    }

    //更新UI数据到缓存
    fun createScene(name: String) {
        // First updates the cached recomScene in place, then builds an UploadRecomSceneBean from
        // it and posts it to startScene.
        launchUIWithResult({
            if (sceneType == "4") {
                addHandLaunch(name)
            }
            HomeDataCache.instance.recomScene!!.name = name
            // The !! throws when no current house or spaceId is cached.
            HomeDataCache.instance.recomScene!!.spaceId = HomeDataCache.instance.currentHouse?.spaceId!!
            HomeDataCache.instance.recomScene!!.launchList.forEach {
                if (it.src == ReportKeys.userKey) {
                    // Manual launches always get the localized manual label, which replaces the
                    // name passed to addHandLaunch.
                    it.name = getStringRes(R.string.scene_hand_text)
                }
                //手动和定时启动不携带设备模板
                if (it.src == ReportKeys.userKey || it.src == ReportKeys.timerKey) {
                    it.deviceTplVo = null
                }
            }

            // If no start hour is set, the time span defaults to the whole day, 00:00 to 23:59, on
            // weekdays "0" through "6", with times "1". The end time and weekdays are overwritten
            // only in this case.
            if(HomeDataCache.instance.recomScene!!.timeSpan.from.hour.isNullOrEmpty()){
                HomeDataCache.instance.recomScene!!.timeSpan.times = "1"
                HomeDataCache.instance.recomScene!!.timeSpan.from= From().also {
                    it.hour = "00"
                    it.min = "00"

                }
                HomeDataCache.instance.recomScene!!.timeSpan.to= To().also {
                    it.hour = "23"
                    it.min = "59"
                }
                HomeDataCache.instance.recomScene!!.timeSpan.wday = mutableListOf(
                    "0",
                    "1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "6",
                )
            }

            // An empty timeType defaults to "1", separately from the check above.
            if(HomeDataCache.instance.recomScene?.timeSpan?.timeType.isNullOrEmpty()){
                HomeDataCache.instance.recomScene?.timeSpan?.timeType = "1"
            }

            val deviceVos = mutableListOf<DeviceVo>()
            val launchList = mutableListOf<RecommendLaunch>()
            // addAll copies only references, so pruning deviceVOList below also changes the launch
            // objects held in the cache.
            launchList.addAll(HomeDataCache.instance.recomScene?.launchList!!)
            launchList.forEach {
                if (it.src == ReportKeys.deviceKey) {
                    //重要处理点，过滤二级中主设备中不发送给后台的设备
                    if(it.deviceTplVo != null && it.deviceTplVo?.deviceVOList?.isNotEmpty() == true){
                        // The loop walks backwards so that removeAt does not shift entries that
                        // have not been checked yet. Only entries whose thirdRealId equals the
                        // template's deviceId are kept: [A(d1), B(d2)] with deviceId d1 leaves
                        // [A].
                        for (i in it.deviceTplVo?.deviceVOList!!.size - 1 downTo 0) {
                            if(it.deviceTplVo?.deviceVOList!![i].thirdRealId != it.deviceTplVo?.deviceId){
                                it.deviceTplVo?.deviceVOList?.removeAt(i)
                            }
                        }
                    }
                    // Groups devices by recommendDetailId. The first launch with an id creates a
                    // DeviceVo, and later ones add their deviceId to it. Two launches with detail
                    // "7" and devices x and y give one DeviceVo("7", [x, y]).
                    var containPackId = false
                    for (device in deviceVos) {
                        //以联动详情id判断是否存在
                        if (device.recommendDetailId == it.recommendDetailId) {
                            // The !! throws if a device launch has no template or deviceId.
                            device.authedDevices.add(it.deviceTplVo?.deviceId!!)
                            containPackId = true
                            break
                        }
                    }
                    if (!containPackId) {
                        val device = DeviceVo().also { vo ->
                            vo.recommendDetailId = it.recommendDetailId
                            vo.authedDevices = mutableListOf(it.deviceTplVo?.deviceId!!)
                        }
                        deviceVos.add(device)
                    }
                }
            }
            // Actions add to the same deviceVos list as launches, so a launch and an action that
            // share a detail id end up in one DeviceVo.
            val actionList = mutableListOf<RecommendAction>()
            actionList.addAll(HomeDataCache.instance.recomScene?.actionList!!)
            actionList.forEach {
                // Only actions of the execute type carry devices; delay actions are skipped.
                if (it.type == ActionTypes.action_excute) {
                    //重要处理点，过滤二级中主设备中不发送给后台的设备
                    if(it.deviceTplVo != null && it.deviceTplVo?.deviceVOList?.isNotEmpty() == true){
                        for (i in it.deviceTplVo?.deviceVOList!!.size - 1 downTo 0) {
                            if(it.deviceTplVo?.deviceVOList!![i].thirdRealId != it.deviceTplVo?.deviceId){
                                it.deviceTplVo?.deviceVOList?.removeAt(i)

                            }
                        }
                    }
                    var containPackId = false
                    for (device in deviceVos) {
                        //以联动详情id判断是否已经存在了
                        if (device.recommendDetailId == it.recommendDetailId) {
                            device.authedDevices.add(it.deviceTplVo?.deviceId!!)
                            containPackId = true
                            break
                        }
                    }
                    if (!containPackId) {
                        val device = DeviceVo().also { vo ->
                            vo.recommendDetailId = it.recommendDetailId
                            vo.authedDevices = mutableListOf(it.deviceTplVo?.deviceId!!)
                        }
                        deviceVos.add(device)
                    }
                }
            }
            // The payload uses the name argument and the current house's spaceId. It also requires
            // a cached sceneId, timeSpan and photo, and throws through !! if any is missing.
            val sendRecomScene = UploadRecomSceneBean().also {
                it.sceneId = HomeDataCache.instance.recomScene?.sceneId!!
                it.sceneName = name
                it.spaceId = HomeDataCache.instance.currentHouse?.spaceId!!
                it.launchList = mutableListOf()
                it.launchList!!.addAll(launchList)
                it.actionList = mutableListOf()
                it.actionList!!.addAll(actionList)
                it.timeSpan = HomeDataCache.instance.recomScene?.timeSpan!!
                it.deviceVos = mutableListOf()
                it.deviceVos!!.addAll(deviceVos)
                it.photo = HomeDataCache.instance.recomScene?.photo!!
            }

            // The bean is serialized with gson.toJson and sent as a JSON body together with the
            // account token.
            ApiClient.service().startScene(HomeDataCache.instance.accountInfo?.aiotToken!!, createJsonRequestBody(gson.toJson(sendRecomScene)))
        }, object : RequestCallback {
            // Unlike the icon request, this does not call super.onError; it only emits the failure
            // on createSceneFlow.
            override fun onError(errorCode: Int?, errorMsg: String?) {
                createSceneFlow.tryEmit(
                    BaseRespRows<Any>().run {
                        code = errorCode
                        message = errorMsg
                        this
                    }
                )
            }
        }) {
            // A successful response is emitted unchanged; a null response throws.
            createSceneFlow.tryEmit(it!!)
        }
    }
}
