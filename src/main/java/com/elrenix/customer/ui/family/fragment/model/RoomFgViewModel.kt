/*
 * Builds the ordered card list for the room named by roomName, sends batch switch, scene and sort
 * requests through ApiClient, and reports each outcome on a MutableSharedFlow instead of returning
 * a value. Group cards are plain Device objects whose thirdRealId is one of five fixed strings,
 * and that is how the sort, cache and switch code tell them apart from real devices. Much of the
 * state lives in HomeDataCache: the token and current house must be set before any request,
 * loadDeviceList reads the per-room cache that saveDeviceSortOrder writes, and saveSceneSortOrder
 * renumbers the scene list that loadSceneList fills. roomName and houseType are read when a load
 * or save runs, so they must be set first.
 */
package com.elrenix.customer.ui.family.fragment.model

import android.content.Context
import android.os.Handler
import androidx.annotation.StringRes
import callback.RequestCallback
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.DeviceGroupInfoBean
import com.elrenix.commonmodule.bean.DeviceSort
import com.elrenix.commonmodule.bean.DeviceSortBean
import com.elrenix.commonmodule.bean.DeviceStatus
import com.elrenix.commonmodule.bean.GroupSwitchBeanItem
import com.elrenix.commonmodule.bean.MainSceneSortBean
import com.elrenix.commonmodule.bean.NotificationExtras
import com.elrenix.commonmodule.bean.SceneLogBean
import com.elrenix.commonmodule.bean.SceneLogItem
import com.elrenix.commonmodule.bean.Sort
import com.elrenix.commonmodule.bean.StreamUrlBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.home.keys.CardTypes
import app.home.keys.ResponseCodes
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import network.ApiClient
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Network methods share one shape: the first lambda builds and sends the request using the token
 * from HomeDataCache, the RequestCallback's onFail turns a failure into a flow emission, and the
 * trailing lambda turns the response into one.
 */
class RoomFgViewModel : BaseViewModel() {

    var unreadCount: Int = 0
    var currentIndex: Int = 0
    var editing: Boolean = false
    var ready: Boolean = false
    /**
     * Key into the per-room device caches. Two values are special: the all-house string keeps
     * group cards out of loadDeviceList and keeps saveDeviceSortOrder from writing the primary
     * cache, and the home tab title keeps real devices out.
     */
    var roomName: String = ""
    /**
     * 2 selects HomeDataCache.deviceGroupMapSecondary and any other value selects deviceGroupMap;
     * only 1 lets the all-house list be written to mmkv.
     */
    var houseType: Int = 1
    var deviceType: String = CardTypes.lightCard
    /**
     * Group cards and real devices together, in display order; after a load or a sort save, each
     * Device's sort equals its 1-based position.
     */
    var deviceList: MutableList<Device> = ArrayList()
    /**
     * Holds only the entries dated today and is refilled by each handleSceneLogs call.
     */
    val sceneLogList: MutableList<SceneLogItem> = ArrayList<SceneLogItem>()
    /**
     * Like every flow here it has no replay and ten buffered slots. A tryEmit with no active
     * collector is lost, and once collectors fall ten values behind, tryEmit returns false and
     * drops the value instead of suspending.
     */
    var sceneCountFlow = MutableSharedFlow<Int>(0, 10, BufferOverflow.SUSPEND)
    var messageFlow = MutableSharedFlow<String>(0, 10, BufferOverflow.SUSPEND)

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * ViewModel and throws if that thread has none.
     */
    private val uiHandler = Handler()
    // Codes of the device groups shown as group cards
    var groupNames: List<String> = ArrayList<String>().apply {
        // These five strings match the deviceId and thirdRealId given to the group cards built in
        // loadDeviceList and loadDeviceGroupList.
        add("lighting")
        add("curtain")
        add("environment")
        add("sensor")
        add("security")
    }
    // Keys of the group switch requests still in progress
    var pendingStatus: MutableMap<String, Int> = LinkedHashMap()
    /**
     * switchDevices removes a key here by itself only when there is nothing to send or the request
     * fails.
     */
    var lightAllOpenKey: String = "lightAllOpen"
    var lightAllCloseKey: String = "lightAllClose"
    var curtainAllOpenKey: String = "curtainAllOpen"
    var curtainAllCloseKey: String = "curtainAllClose"

    /**
     * Turns on each device in deviceList whose deviceGroupCode equals groupCode and whose online
     * field is the string "1". Offline devices are skipped, not queued. For example, three lights
     * in the group with one offline give two DeviceStatus entries with status 1. key travels with
     * the request through switchDevices to the result flows.
     */
    fun switchGroupOn(groupCode: String, key: String) {
        val dl = ArrayList<DeviceStatus>()
        deviceList.forEach { device ->
            //0, “关闭”1,“打开”
            if (device.online == "1" && device.deviceGroupCode == groupCode) {
                dl.add(DeviceStatus(device.deviceId, 1))
            }
        }
        switchDevices(dl, key)
    }

    /**
     * Picks devices the same way as switchGroupOn but gives each a status of 0. If nothing
     * matches, switchDevices finishes the key at once without sending a request.
     */
    fun switchGroupOff(groupCode: String, key: String) {
        val dl = ArrayList<DeviceStatus>()
        deviceList.forEach { device ->
            if (device.online == "1" && device.deviceGroupCode == groupCode) {
                dl.add(DeviceStatus(device.deviceId, 0))
            }
        }
        switchDevices(dl, key)
    }

    /**
     * Runs one scene in the current house. The token and spaceId are taken from HomeDataCache with
     * !!, so both must be set. executeFlow gets the response message on success and the error text
     * on failure, or an empty string when that text is null.
     */
    fun executeScene(sceneId: String) {
        launchUIWithResult({
            ApiClient.service().executeScene(
                HomeDataCache.instance.accountIdBean?.aiotToken!!,
                createMapRequestBody(LinkedHashMap<String, Any>().apply {
                    put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                    put("sceneId", sceneId)
                })
            )
        }, object : RequestCallback {
            // Success and failure both reach executeFlow, which redraws the scene list.
            override fun onFail(code: Int?, error: String?) {
                super.onFail(code, error)
                executeFlow.tryEmit(error ?: "")
            }
        }) { resp ->
            executeFlow.tryEmit(resp.message ?: "")
        }
    }

    /**
     * Shared by loadDeviceGroupList, loadDeviceList and loadSceneList, so a "fail" here does not
     * say which of them failed.
     */
    var failFlow = MutableSharedFlow<String>(0, 10, BufferOverflow.SUSPEND)
    /**
     * Pairs a switchDevices key with true only when the response code equals
     * ResponseCodes.code200; a null response gives false.
     */
    var commonResultFlow = MutableSharedFlow<Pair<String, Boolean>>(0, 10, BufferOverflow.SUSPEND)
    var uiFlow = MutableSharedFlow<Int>(0, 10, BufferOverflow.SUSPEND)
    var errorFlow = MutableSharedFlow<String>(0, 10, BufferOverflow.SUSPEND)
    /**
     * Fills deviceList with group cards only, one for each recognised entry in
     * HomeDataCache.groupSwitchList. It does not read the per-room cache or add real devices.
     * Entries with an empty or unknown groupCode produce no card.
     */
    fun loadDeviceGroupList() {
        launchUI({ code, msg ->
            failFlow.tryEmit("fail")
        }) {
            deviceList.clear()

            val deviceGroupLocalAllList = mutableListOf<Device>()
            val deviceGroupLocalAll = mutableListOf<GroupSwitchBeanItem>()
            // The loop runs over this copy rather than over HomeDataCache.groupSwitchList itself.
            deviceGroupLocalAll.addAll(HomeDataCache.instance.groupSwitchList)
            deviceGroupLocalAll.forEach { groupSwitchBeanItem ->
                //灯
                if (!groupSwitchBeanItem.groupCode.isNullOrEmpty() && groupSwitchBeanItem.groupCode == CardTypes.lightCard) {
                    Device().apply {
                        deviceId = "lighting" //设备组使用
                        thirdRealId = "lighting"
                        name = getResString(R.string.device_group_name_light)
                        // A non-empty groupName from the entry replaces the built-in resource
                        // name. The icon URL is set only when present; otherwise groupImgUrl keeps
                        // the Device default.
                        if (!groupSwitchBeanItem.groupName.isNullOrEmpty()) {
                            name = groupSwitchBeanItem.groupName
                        }
                        if (!groupSwitchBeanItem.groupIconUrl.isNullOrEmpty()) {
                            groupImgUrl = groupSwitchBeanItem.groupIconUrl
                        }
                        // The first matching branch wins. With deviceCount 0 the no-device text
                        // shows even if openCount is positive. With deviceCount 5, openCount 0
                        // gives all closed, 5 gives all open, and 2 fills the open_num format with
                        // 2.
                        describe = when {
                            groupSwitchBeanItem.deviceCount <= 0 -> {
                                getResString(R.string.room_fg_zero_device)
                            }
                            groupSwitchBeanItem.openCount <= 0 -> {
                                getResString(R.string.room_fg_all_close)
                            }
                            groupSwitchBeanItem.openCount == groupSwitchBeanItem.deviceCount -> {
                                getResString(R.string.room_fg_all_open)
                            }
                            else -> {
                                val openNum = groupSwitchBeanItem.openCount
                                String.format(getResString(R.string.room_fg_open_num), openNum)
                            }
                        }
                        sort = groupSwitchBeanItem.sort
                    }.also { deviceGroupLocalAllList.add(it) }
                }
                //窗帘
                else if (!groupSwitchBeanItem.groupCode.isNullOrEmpty() && groupSwitchBeanItem.groupCode == CardTypes.curtainCard) {
                    Device().apply {
                        deviceId = "curtain" //设备组使用
                        thirdRealId = "curtain"
                        name = getResString(R.string.device_group_name_curtain)
                        if (!groupSwitchBeanItem.groupName.isNullOrEmpty()) {
                            name = groupSwitchBeanItem.groupName
                        }
                        if (!groupSwitchBeanItem.groupIconUrl.isNullOrEmpty()) {
                            groupImgUrl = groupSwitchBeanItem.groupIconUrl
                        }
                        describe = when {
                            groupSwitchBeanItem.deviceCount <= 0 -> {
                                getResString(R.string.room_fg_zero_device)
                            }
                            groupSwitchBeanItem.openCount <= 0 -> {
                                getResString(R.string.room_fg_all_close)
                            }
                            groupSwitchBeanItem.openCount == groupSwitchBeanItem.deviceCount -> {
                                getResString(R.string.room_fg_all_open)
                            }
                            else -> {
                                val openNum = groupSwitchBeanItem.openCount
                                String.format(getResString(R.string.room_fg_open_num), openNum)
                            }
                        }
                        sort = groupSwitchBeanItem.sort
                    }.also { deviceGroupLocalAllList.add(it) }
                }
                //环境
                else if (!groupSwitchBeanItem.groupCode.isNullOrEmpty() && groupSwitchBeanItem.groupCode == CardTypes.envCard) {
                    Device().apply {
                        deviceId = "environment" //设备组使用
                        thirdRealId = "environment"
                        name = getResString(R.string.device_group_name_env)
                        if (!groupSwitchBeanItem.groupName.isNullOrEmpty()) {
                            name = groupSwitchBeanItem.groupName
                        }
                        if (!groupSwitchBeanItem.groupIconUrl.isNullOrEmpty()) {
                            groupImgUrl = groupSwitchBeanItem.groupIconUrl
                        }
                        // Environment, sensor and security cards show only the device count,
                        // because no open count is read for them.
                        describe = String.format(getResString(R.string.family_detail_device_num), groupSwitchBeanItem.deviceCount)
                        sort = groupSwitchBeanItem.sort
                    }.also { deviceGroupLocalAllList.add(it) }
                }
                //传感器
                else if (!groupSwitchBeanItem.groupCode.isNullOrEmpty() && groupSwitchBeanItem.groupCode == CardTypes.sensorCard) {
                    Device().apply {
                        deviceId = "sensor" //设备组使用
                        thirdRealId = "sensor"
                        name = getResString(R.string.device_group_name_sensor)
                        if (!groupSwitchBeanItem.groupName.isNullOrEmpty()) {
                            name = groupSwitchBeanItem.groupName
                        }
                        if (!groupSwitchBeanItem.groupIconUrl.isNullOrEmpty()) {
                            groupImgUrl = groupSwitchBeanItem.groupIconUrl
                        }
                        describe = String.format(getResString(R.string.family_detail_device_num), groupSwitchBeanItem.deviceCount)
                        sort = groupSwitchBeanItem.sort
                    }.also { deviceGroupLocalAllList.add(it) }
                }
                //安防
                else if (!groupSwitchBeanItem.groupCode.isNullOrEmpty() && groupSwitchBeanItem.groupCode == CardTypes.safeCard) {
                    Device().apply {
                        deviceId = "security" //设备组使用
                        thirdRealId = "security"
                        name = getResString(R.string.device_group_name_safe)
                        if (!groupSwitchBeanItem.groupName.isNullOrEmpty()) {
                            name = groupSwitchBeanItem.groupName
                        }
                        if (!groupSwitchBeanItem.groupIconUrl.isNullOrEmpty()) {
                            groupImgUrl = groupSwitchBeanItem.groupIconUrl
                        }
                        describe = String.format(getResString(R.string.family_detail_device_num), groupSwitchBeanItem.deviceCount)
                        sort = groupSwitchBeanItem.sort
                    }.also { deviceGroupLocalAllList.add(it) }
                }
            }
            deviceList.clear()
            // The entry's sort value decides the card order; ties keep their groupSwitchList order
            // because sortBy is stable.
            deviceGroupLocalAllList.sortBy { it.sort }
            deviceList.addAll(deviceGroupLocalAllList)
            // Collectors get "success" or "fail" as plain strings on failFlow. loadDeviceList
            // reports a success on deviceStatusFlow, whose collector draws the grids.
            failFlow.tryEmit("success")
        }
    }

    /**
     * Resolves through the application-wide instance from BaseApp, so it needs no screen context.
     */
    fun getResString(@StringRes resId: Int): String {
        return BaseApp.instance().getString(resId)
    }

    var openFlow = MutableSharedFlow<String>(0, 10, BufferOverflow.SUSPEND)
    /**
     * loadDeviceList emits an empty BaseRespRows here as a finished signal; the data itself is in
     * deviceList.
     */
    var deviceStatusFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)
    var notificationFlow = MutableSharedFlow<NotificationExtras>(0, 10, BufferOverflow.SUSPEND)
    var notificationList: MutableList<NotificationExtras> = ArrayList<NotificationExtras>()
    /**
     * Sends a batch switch for any list and reports the raw response on switchResultFlow. A
     * failure is wrapped in a BaseRespRows carrying the code and error, so collectors see one
     * type. An empty list returns before any request and emits nothing, unlike switchDevices.
     */
    fun switchDeviceStatus(list: List<DeviceStatus>) {
        if (list.isEmpty()) return
        launchUIWithResult({
            ApiClient.service().batchSwitchDevice(
                HomeDataCache.instance.accountIdBean?.aiotToken!!,
                createMapRequestBody(LinkedHashMap<String, Any>().apply {
                    put("list", list)
                })
            )
        }, object : RequestCallback {
            override fun onFail(code: Int?, error: String?) {
                super.onFail(code, error)
                switchResultFlow.tryEmit(BaseRespRows<Any>().apply {
                    this.code = code
                    message = error
                })
            }
        }) { resp ->
            switchResultFlow.tryEmit(resp!!)
        }
    }

    /**
     * Carries a message string once executeScene or loadSceneList finishes; the text may be empty.
     */
    var executeFlow = MutableSharedFlow<String>(0, 10, BufferOverflow.SUSPEND)
    /**
     * Sends one batch request for the group switch named by key. When data is empty or the request
     * fails, the key is removed from pendingStatus and emitted on statusKeyFlow. When a response
     * arrives, it goes to commonResultFlow through onSwitchAllStatusResult instead.
     */
    fun switchDevices(data: List<DeviceStatus>, key: String) {
        if (data.isEmpty()) {
            // Removing the key before emitting means a statusKeyFlow collector that checks
            // pendingStatus already sees this switch as finished.
            pendingStatus.remove(key)
            statusKeyFlow.tryEmit(key)
            return
        }
        launchUIWithResult({
            ApiClient.service().batchSwitchDevice(
                HomeDataCache.instance.accountIdBean?.aiotToken!!,
                createMapRequestBody(LinkedHashMap<String, Any>().apply {
                    put("list", data)
                })
            )
        }, object : RequestCallback {
            override fun onFail(code: Int?, error: String?) {
                super.onFail(code, error)
                pendingStatus.remove(key)
                statusKeyFlow.tryEmit(key)
            }
        }) {
            onSwitchAllStatusResult(key, it)
        }
    }

    var switchResultFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)
    /**
     * Emits group switch keys that switchDevices has already removed from pendingStatus.
     */
    var statusKeyFlow = MutableSharedFlow<String>(0, 10, BufferOverflow.SUSPEND)

    var sceneSaveFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)
    var sceneLogFlow = MutableSharedFlow<BaseRespRows<SceneLogBean>>(0, 10, BufferOverflow.SUSPEND)
    /**
     * A response goes to handleSceneLogs, which filters it into sceneLogList before emitting. A
     * failure skips the filter, leaves sceneLogList as it was, and emits a BaseRespRows with only
     * code and message.
     */
    fun loadSensorLogs() {
        launchUIWithResult({
            getSensorLogs()
        }, object : RequestCallback {
            override fun onFail(code: Int?, error: String?) {
                super.onFail(code, error)
                sceneLogFlow.tryEmit(BaseRespRows<SceneLogBean>().apply {
                    this.code = code
                    message = error
                })
            }
        }) {
            handleSceneLogs(it)
        }
    }

    /**
     * resp must not be null. sceneLogList is emptied first, so a response with no data or an empty
     * list leaves it empty. The whole response, not the filtered list, goes on sceneLogFlow.
     */
    private fun handleSceneLogs(resp: BaseRespRows<SceneLogBean>?) {
        if (sceneLogList.isNotEmpty()) {
            sceneLogList.clear()
        }
        resp!!.data?.let { data ->
            if (!data.list.isNullOrEmpty()) {
                // Each time must begin with its date in yyyy-MM-dd form, because its first ten
                // characters are compared with today's date formatted by the same pattern.
                for (item in data.list) {
                    // Keep only today's log entries
                    if (!item.time.isNullOrEmpty() && item.time.substring(0, 10) == CommonUtils.formatTime(System.currentTimeMillis(), SimpleDateFormat("yyyy-MM-dd"))) {
                        sceneLogList.add(item)
                    }
                }
            }
        }
        sceneLogFlow.tryEmit(resp)
    }

    var streamUrlFlow = MutableSharedFlow<BaseRespRows<StreamUrlBean>>(0, 10, BufferOverflow.SUSPEND)
    var groupInfoFlow = MutableSharedFlow<BaseRespRows<DeviceGroupInfoBean>>(0, 10, BufferOverflow.SUSPEND)
    /** 全屋页签的场景列表，结果经 executeFlow 刷新场景区 */
    fun loadSceneList() {
        // HomeDataCache.sceneList is replaced only when the code is code200 and data is present,
        // and null entries are dropped. Any other response leaves the cache as it was but still
        // emits its message on executeFlow.
        launchUIWithResult({
            ApiClient.service().getSceneIndexList(HomeDataCache.instance.accountIdBean?.aiotToken!!,
                mapOf("spaceId" to HomeDataCache.instance.currentHouse?.spaceId!!))
        }, object : RequestCallback {
            override fun onFail(code: Int?, error: String?) {
                // Reports on failFlow rather than executeFlow, so an executeFlow collector hears
                // nothing when this request fails.
                failFlow.tryEmit("fail")
            }
        }) { resp ->
            if (resp.code == ResponseCodes.code200 && resp.data != null) {
                HomeDataCache.instance.sceneList.clear()
                resp.data!!.filterNotNull().forEach { HomeDataCache.instance.sceneList.add(it) }
            }
            executeFlow.tryEmit(resp.message ?: "")
        }
    }

    /** 房间页签的设备与分组 */
    fun loadHomeData() = loadDeviceList(BaseApp.instance())

    /**
     * The parameters go as a plain map here, not through createMapRequestBody. Success and failure
     * both land on streamUrlFlow; a failure arrives as a BaseRespRows with only code and message.
     */
    fun loadStreamUrl(deviceId: String) {
        launchUIWithResult({
            ApiClient.service().getStreamUrl(
                HomeDataCache.instance.accountIdBean?.aiotToken!!,
                LinkedHashMap<String, Any>().apply {
                    put("deviceId", deviceId)
                }
            )
        }, object : RequestCallback {
            override fun onFail(code: Int?, error: String?) {
                super.onFail(code, error)
                streamUrlFlow.tryEmit(BaseRespRows<StreamUrlBean>().apply {
                    this.code = code
                    message = error
                })
            }
        }) {
            streamUrlFlow.tryEmit(it as BaseRespRows<StreamUrlBean>)
        }
    }

    var sceneSortFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)
    /**
     * saveDeviceSortOrder emits false here on both success and failure, so collectors can use it
     * only as a completion signal.
     */
    var deviceSortFlow = MutableSharedFlow<Boolean>(0, 10, BufferOverflow.SUSPEND)
    /**
     * Loads details for one device group in one room through getGroupDeviceInfo. The response must
     * not be null; it goes to groupInfoFlow, or a code-and-message wrapper goes there on failure.
     */
    fun loadGroupDeviceInfo(deviceGroupCode: String, roomCode: String) {
        launchUIWithResult({
            getGroupDeviceInfo(deviceGroupCode, roomCode)
        }, object : RequestCallback {
            override fun onFail(code: Int?, error: String?) {
                super.onFail(code, error)
                groupInfoFlow.tryEmit(BaseRespRows<DeviceGroupInfoBean>().apply {
                    this.code = code
                    message = error
                })
            }
        }) {
            groupInfoFlow.tryEmit(it!!)
        }
    }

    /**
     * Saves the current order of deviceList. Positions become sort values, the list is copied into
     * the room cache, and only real devices are sent to sortDeviceBatch. All of this runs inside
     * the request block, so deviceList and the cache change before the server answers and keep the
     * new order even if the request fails.
     */
    fun saveDeviceSortOrder() {
        launchUIWithResult({
            val sortDeviceList = ArrayList<Device>()

            // Example: [lighting, curtain, lampA, lampB] get sort 1 to 4, so the server receives
            // lampA 3 and lampB 4; group cards use up numbers they never send. longSelected is
            // cleared on every card.
            deviceList.forEachIndexed { index, deviceItem ->
                deviceItem.longSelected = false
                deviceItem.sort = index + 1
            }

            // The sort values were just set from the index, so this sort leaves the order
            // unchanged.
            deviceList.sortBy { it.sort }

            // Only real devices are sent, group cards are left out
            deviceList.filter {
                it.thirdRealId != "lighting" && it.thirdRealId != "curtain" && it.thirdRealId != "environment" && it.thirdRealId != "sensor" && it.thirdRealId != "security"
            }.forEach {
                sortDeviceList.add(it)
            }

            sortDeviceList.sortBy { it.sort }

            // The cache gets a new list holding the same Device objects, so later changes to those
            // objects show through the cache, while clearing deviceList does not empty it.
            if (houseType == 2) {
                HomeDataCache.instance.deviceGroupMapSecondary.put(roomName, arrayListOf<Device>().apply {
                    addAll(deviceList)
                })
            } else {
                // The all-house order is not written to the primary cache.
                if (roomName != BaseApp.instance().getString(R.string.common_all_house_text).toString()) {
                    HomeDataCache.instance.deviceGroupMap.put(roomName, arrayListOf<Device>().apply {
                        addAll(deviceList)
                    })
                }
            }

            // Each entry carries deviceId, its 1-based sort and the current spaceId; gson turns
            // the bean into the JSON body.
            val bean = DeviceSortBean().apply {
                spaceId = HomeDataCache.instance.currentHouse?.spaceId!!
                sortList = ArrayList()
                for (sortItem in sortDeviceList) {
                    sortList.add(DeviceSort().apply {
                        deviceId = sortItem.deviceId
                        sort = sortItem.sort
                        spaceId = HomeDataCache.instance.currentHouse?.spaceId!!
                    })
                }
            }

            ApiClient.service().sortDeviceBatch(
                HomeDataCache.instance.accountIdBean?.aiotToken!!,
                createJsonRequestBody(gson.toJson(bean))
            )
        }, object : RequestCallback {
            override fun onFail(code: Int?, error: String?) {
                super.onFail(code, error)
                deviceSortFlow.tryEmit(false)
            }
        }) {
            deviceSortFlow.tryEmit(false)
        }
    }

    var sceneEditFlow = MutableSharedFlow<Boolean>(0, 10, BufferOverflow.SUSPEND)
    /**
     * Renumbers HomeDataCache.sceneList from 1 in its current order, clears longSelected, and
     * sends every scene's id and order to sortSceneIndexBatch. For example, three scenes get
     * orders 1, 2 and 3. The renumbering changes the shared cache inside the request block, so it
     * stays even when the request fails. The response, or a code-and-message wrapper, goes to
     * sceneSortFlow.
     */
    fun saveSceneSortOrder() {
        launchUIWithResult({
            HomeDataCache.instance.sceneList.forEachIndexed { index, sceneItem ->
                sceneItem.longSelected = false
                sceneItem.order = index + 1
            }

            HomeDataCache.instance.sceneList.sortBy { it.order }

            val bean = MainSceneSortBean().apply {
                spaceId = HomeDataCache.instance.currentHouse?.spaceId!!
                sortList = ArrayList()
                for (sceneItem in HomeDataCache.instance.sceneList) {
                    sortList.add(Sort().apply {
                        sceneId = sceneItem.sceneId
                        sort = sceneItem.order
                    })
                }
            }

            ApiClient.service().sortSceneIndexBatch(
                HomeDataCache.instance.accountIdBean?.aiotToken!!,
                createJsonRequestBody(gson.toJson(bean))
            )
        }, object : RequestCallback {
            override fun onFail(code: Int?, error: String?) {
                super.onFail(code, error)
                sceneSortFlow.tryEmit(BaseRespRows<Any>().apply {
                    this.code = code
                    message = error
                })
            }
        }) { resp ->
            sceneSortFlow.tryEmit(resp as BaseRespRows<Any>)
        }
    }

    /**
     * code and msg are not passed on; collectors learn only that the device load failed.
     */
    private fun onDeviceListError(code: Int?, msg: String?) {
        failFlow.tryEmit("fail")
    }

    /**
     * The key and whether the response is 200 go to commonResultFlow; the fragment then keeps or
     * drops the key.
     */
    private fun onSwitchAllStatusResult(key: String, resp: BaseRespRows<Any>?) {
        commonResultFlow.tryEmit(key to (resp?.code == ResponseCodes.code200))
    }

    /**
     * Rebuilds deviceList for roomName. The room's cached list supplies the real devices and their
     * earlier order, groupSwitchList supplies fresh group cards, and the two are merged and
     * renumbered. Group cards come first unless the room is all-house. Real devices follow unless
     * the room is the home tab, whose list holds group cards only.
     */
    @Synchronized
    fun loadDeviceList(context: Context) {
        launchUI({ code, msg ->
            onDeviceListError(code, msg)
        }) {
            deviceList.clear()

            // houseType picks the same map that saveDeviceSortOrder writes, so the order saved
            // there is the order read back here.
            val cachedMap = if (houseType == 2) HomeDataCache.instance.deviceGroupMapSecondary else HomeDataCache.instance.deviceGroupMap
            if (!cachedMap[roomName].isNullOrEmpty()) {
                deviceList.addAll(cachedMap[roomName]!!)
            }

            val deviceGroupLogoutList = mutableListOf<Device>()
            val deviceGroupLocalAllList = mutableListOf<Device>()
            val deviceGroupLocalAll = arrayListOf<GroupSwitchBeanItem>().apply {
                addAll(HomeDataCache.instance.groupSwitchList)
            }
            deviceGroupLocalAll.forEach { groupSwitchBeanItem ->
                //灯
                if (!groupSwitchBeanItem.groupCode.isNullOrEmpty() && groupSwitchBeanItem.groupCode == CardTypes.lightCard) {
                    Device().apply {
                        deviceId = "lighting" //设备组使用
                        thirdRealId = "lighting"
                        name = getResString(R.string.device_group_name_light)
                        if (!groupSwitchBeanItem.groupName.isNullOrEmpty()) {
                            name = groupSwitchBeanItem.groupName
                        }
                        if (!groupSwitchBeanItem.groupIconUrl.isNullOrEmpty()) {
                            groupImgUrl = groupSwitchBeanItem.groupIconUrl
                        }
                        describe = when {
                            groupSwitchBeanItem.deviceCount <= 0 -> {
                                getResString(R.string.room_fg_zero_device)
                            }
                            groupSwitchBeanItem.openCount <= 0 -> {
                                getResString(R.string.room_fg_all_close)
                            }
                            groupSwitchBeanItem.openCount == groupSwitchBeanItem.deviceCount -> {
                                getResString(R.string.room_fg_all_open)
                            }
                            else -> {
                                val openNum = groupSwitchBeanItem.openCount
                                String.format(getResString(R.string.room_fg_open_num), openNum)
                            }
                        }
                        sort = groupSwitchBeanItem.sort
                    }.also { deviceGroupLocalAllList.add(it) }
                }
                //窗帘
                else if (!groupSwitchBeanItem.groupCode.isNullOrEmpty() && groupSwitchBeanItem.groupCode == CardTypes.curtainCard) {
                    Device().apply {
                        deviceId = "curtain" //设备组使用
                        thirdRealId = "curtain"
                        name = getResString(R.string.device_group_name_curtain)
                        if (!groupSwitchBeanItem.groupName.isNullOrEmpty()) {
                            name = groupSwitchBeanItem.groupName
                        }
                        if (!groupSwitchBeanItem.groupIconUrl.isNullOrEmpty()) {
                            groupImgUrl = groupSwitchBeanItem.groupIconUrl
                        }
                        describe = when {
                            groupSwitchBeanItem.deviceCount <= 0 -> {
                                getResString(R.string.room_fg_zero_device)
                            }
                            groupSwitchBeanItem.openCount <= 0 -> {
                                getResString(R.string.room_fg_all_close)
                            }
                            groupSwitchBeanItem.openCount == groupSwitchBeanItem.deviceCount -> {
                                getResString(R.string.room_fg_all_open)
                            }
                            else -> {
                                val openNum = groupSwitchBeanItem.openCount
                                String.format(getResString(R.string.room_fg_open_num), openNum)
                            }
                        }
                        sort = groupSwitchBeanItem.sort
                    }.also { deviceGroupLocalAllList.add(it) }
                }
                //环境
                else if (!groupSwitchBeanItem.groupCode.isNullOrEmpty() && groupSwitchBeanItem.groupCode == CardTypes.envCard) {
                    Device().apply {
                        deviceId = "environment" //设备组使用
                        thirdRealId = "environment"
                        name = getResString(R.string.device_group_name_env)
                        if (!groupSwitchBeanItem.groupName.isNullOrEmpty()) {
                            name = groupSwitchBeanItem.groupName
                        }
                        if (!groupSwitchBeanItem.groupIconUrl.isNullOrEmpty()) {
                            groupImgUrl = groupSwitchBeanItem.groupIconUrl
                        }
                        describe = String.format(getResString(R.string.family_detail_device_num), groupSwitchBeanItem.deviceCount)
                        sort = groupSwitchBeanItem.sort
                    }.also { deviceGroupLocalAllList.add(it) }
                }
                //传感器
                else if (!groupSwitchBeanItem.groupCode.isNullOrEmpty() && groupSwitchBeanItem.groupCode == CardTypes.sensorCard) {
                    Device().apply {
                        deviceId = "sensor" //设备组使用
                        thirdRealId = "sensor"
                        name = getResString(R.string.device_group_name_sensor)
                        if (!groupSwitchBeanItem.groupName.isNullOrEmpty()) {
                            name = groupSwitchBeanItem.groupName
                        }
                        if (!groupSwitchBeanItem.groupIconUrl.isNullOrEmpty()) {
                            groupImgUrl = groupSwitchBeanItem.groupIconUrl
                        }
                        describe = String.format(getResString(R.string.family_detail_device_num), groupSwitchBeanItem.deviceCount)
                        sort = groupSwitchBeanItem.sort
                    }.also { deviceGroupLocalAllList.add(it) }
                }
                //安防
                else if (!groupSwitchBeanItem.groupCode.isNullOrEmpty() && groupSwitchBeanItem.groupCode == CardTypes.safeCard) {
                    Device().apply {
                        deviceId = "security" //设备组使用
                        thirdRealId = "security"
                        name = getResString(R.string.device_group_name_safe)
                        if (!groupSwitchBeanItem.groupName.isNullOrEmpty()) {
                            name = groupSwitchBeanItem.groupName
                        }
                        if (!groupSwitchBeanItem.groupIconUrl.isNullOrEmpty()) {
                            groupImgUrl = groupSwitchBeanItem.groupIconUrl
                        }
                        describe = String.format(getResString(R.string.family_detail_device_num), groupSwitchBeanItem.deviceCount)
                        sort = groupSwitchBeanItem.sort
                    }.also { deviceGroupLocalAllList.add(it) }
                }
            }

            // The cached real devices are copied out before deviceList is cleared, because the list
            // is rebuilt from scratch below.
            deviceList.forEach { device ->
                if (device.thirdRealId != "lighting" && device.thirdRealId != "curtain" && device.thirdRealId != "environment" && device.thirdRealId != "sensor" && device.thirdRealId != "security") {
                    deviceGroupLogoutList.add(device)
                }
            }

            deviceList.clear()

            // Group cards keep their entry sort order among themselves and go ahead of every real
            // device, whatever sort the real devices had.
            if (roomName != getResString(R.string.common_all_house_text)) {
                deviceGroupLocalAllList.sortBy { it.sort }
                deviceList.addAll(deviceGroupLocalAllList)
            }

            if (roomName != getResString(R.string.tab_home_title)) {

                // Real devices are ordered by the sort saved in the cache, and then every card is
                // renumbered by position. Example: lighting and curtain cards plus cached lampA
                // with sort 3 and lampB with sort 2 give lighting 1, curtain 2, lampB 3, lampA 4.
                // This replaces the sort the group cards took from groupSwitchList.
                deviceGroupLogoutList.sortBy { it.sort }

                deviceList.addAll(deviceGroupLogoutList)
                deviceList.forEachIndexed { index, device ->
                    device.sort = index + 1
                }

                // The values were just set from the index, so this sort leaves the order
                // unchanged.
                deviceList.sortBy { it.sort }

                if (houseType == 1 && roomName == getResString(R.string.common_all_house_text)) {
                    // Only the primary house's all-house list is stored, as JSON under this mmkv
                    // key. Group cards were left out above for this room, so the stored list holds
                    // real devices only.
                    mmkv.encode("LOCAL_ALL_DEVICE_LIST", gson.toJson(deviceList))
                }
            }

            // Also emitted when roomName is the home tab title and the real devices were skipped.
            deviceStatusFlow.tryEmit(BaseRespRows())
        }
    }

    var saveDeviceSortFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)
    var extraResultFlow = MutableSharedFlow<BaseRespRows<Any>>(0, 10, BufferOverflow.SUSPEND)

}
