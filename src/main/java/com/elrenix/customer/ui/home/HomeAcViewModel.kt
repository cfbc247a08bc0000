/*
 * Runs the home screen's server calls and local data loading, and publishes each outcome on its
 * own shared flow. Every request method follows one pattern: build a body, read the account's
 * aiotToken from HomeDataCache, call ApiClient's service, then emit either the server response or,
 * on error, a BaseRespRows holding only code and message. Several methods also rewrite
 * HomeDataCache directly: scene order and visibility, enum-derived lists, and local tab, device
 * and group data restored from MMKV. Push-notification extras are parsed, stored under storage
 * keys chosen by message type and posted as an event. Two update hooks chain requests: commute
 * details lead to schedule time, and schedule time leads to a calendar refresh.
 */
package com.elrenix.customer.ui.home

import android.Manifest
import android.content.Context
import android.util.Log
import network.ApiClient
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.gson.reflect.TypeToken
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.AiEnumBean
import com.elrenix.commonmodule.bean.CommuteDetailInfoBean
import com.elrenix.commonmodule.bean.CommutingBean
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.GeoBean
import com.elrenix.commonmodule.bean.GroupSwitchBeanItem
import com.elrenix.commonmodule.bean.MainSceneHideBean
import com.elrenix.commonmodule.bean.MainSceneSortBean
import com.elrenix.commonmodule.bean.NotificationExtras
import com.elrenix.commonmodule.bean.PatchBean
import com.elrenix.commonmodule.bean.QuickQuestionBean
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.bean.SceneHideBean
import com.elrenix.commonmodule.bean.ScheduleTimeBean
import com.elrenix.commonmodule.bean.Sort
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.util.CalendarSync
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import callback.RequestCallback
import event.EventMessage
import app.home.keys.NotifyTypes
import app.home.keys.ResponseCodes
import java.util.ArrayList
import java.util.LinkedHashMap

class HomeAcViewModel : BaseViewModel() {

    var pageNumber: Int = 0

    var selectedMode: Int = 0

    /**
     * Starts true and becomes false only when a calendar fetch runs its block through to the emit;
     * a failed fetch leaves it unchanged.
     */
    var isFirstLoad = true

    var searchKeyword: String = ""

    var currentLocation: String = ""

    /**
     * Each result flow has replay 0, so a value emitted while nobody collects is lost, and
     * collectors must subscribe before the request starts. With a collector present, up to 10
     * values are buffered. Once the buffer is full, tryEmit returns false under SUSPEND, and the
     * value is dropped because no caller checks that return.
     */
    val renameResult = MutableSharedFlow<BaseRespRows<Any>>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    val deleteResult = MutableSharedFlow<BaseRespRows<Any>>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    val hideSceneResult = MutableSharedFlow<BaseRespRows<Any>>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    val moveSceneResult = MutableSharedFlow<BaseRespRows<Any>>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    val deviceListResult = MutableSharedFlow<BaseRespRows<Any>>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    val geoResult = MutableSharedFlow<BaseRespRows<GeoBean>>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    val patchResult = MutableSharedFlow<BaseRespRows<PatchBean>>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    val localInfoStatus = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    val remindResult = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    val aiEnumResult = MutableSharedFlow<BaseRespRows<AiEnumBean>>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    val commuteDetailResult = MutableSharedFlow<BaseRespRows<CommuteDetailInfoBean>>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    val scheduleTimeResult = MutableSharedFlow<BaseRespRows<ScheduleTimeBean>>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    val quickQuestionResult = MutableSharedFlow<BaseRespRows<QuickQuestionBean>>(replay = 0, extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.SUSPEND)

    /**
     * These TypeToken subclasses keep the generic list and map types at runtime, so Gson can build
     * typed collections despite erasure.
     */
    private class StringListType : TypeToken<List<String?>?>()

    private class DeviceGroupMapType : TypeToken<MutableMap<String?, List<Device>?>?>()

    private class GroupSwitchListType : TypeToken<List<GroupSwitchBeanItem?>?>()

    private class NotificationExtrasType : TypeToken<NotificationExtras?>()

    /**
     * Orders scenes by ascending order; compareValues also accepts nullable values.
     */
    private class SceneOrderComparator : Comparator<SceneBeanItem> {
        override fun compare(o1: SceneBeanItem, o2: SceneBeanItem): Int {
            return compareValues(o1.order, o2.order)
        }
    }

    /**
     * An empty id string returns before any request, so deleteResult receives nothing at all for
     * that call.
     */
    fun deleteDevices(deviceIds: String) {
        if (deviceIds.isEmpty()) {
            return
        }
        launchUIWithResult(
            {
                // 请求体
                val body = mutableMapOf<String, String>().apply {
                    put("deviceIds", deviceIds)
                }
                // Requires a cached account with a non-null aiotToken; otherwise the !! throws
                // inside the request block. The other request methods in this class share this
                // requirement.
                val accountId = HomeDataCache.instance().getAccountInfo()?.aiotToken!!
                ApiClient.instance.service.deleteDevicesBatch(accountId, body)
            },
            object : RequestCallback {
                // The error result carries only the code and message, with no data. Collectors can
                // tell it apart from a server reply only by those fields.
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    deleteResult.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            { response ->
                @Suppress("UNCHECKED_CAST") onDeleteResponse(response as BaseRespRows<Any>)
            }
        )
    }

    /**
     * The response handler rebuilds the commuting, schedule-time and health-frequency lists in
     * HomeDataCache before it emits.
     */
    fun fetchAiEnumData(type: String) {
        launchUIWithResult(
            {
                // 请求体
                val body = mutableMapOf<String, String>().apply {
                    put("type", type)
                }
                val accountId = HomeDataCache.instance().getAccountInfo()?.aiotToken!!
                ApiClient.instance.service.getAiEnums(accountId, body)
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    aiEnumResult.tryEmit(BaseRespRows<AiEnumBean>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            { response ->
                onAiEnumResponse(response)
            }
        )
    }

    /**
     * The lock is held only while this call runs on this instance, which covers handing the block
     * to launchUI.
     */
    @Synchronized
    fun fetchCalendarList(context: Context) {
        launchUI(
            { code, msg -> onCalendarError(code, msg) },
            {
                CalendarSync.sync(context)
                // Cached calendar events are emptied after CalendarSync.sync. They are refilled
                // only when the permission check below passes, so without READ_CALENDAR the cache
                // stays empty.
                HomeDataCache.instance().setCalendarEvents(ArrayList())
                val helper = CommonUtils.helper
                val noPermission = helper.isAnyPermissionDenied(
                    context,
                    arrayOf(Manifest.permission.READ_CALENDAR)
                )
                // isAnyPermissionDenied returns true when READ_CALENDAR is denied, so events are
                // synced only when the permission is granted.
                if (!noPermission) {
                    helper.syncCalendarEvents(context)
                }
                isFirstLoad = false
                // "success" is emitted even when the permission was denied and no events were
                // synced. Failures in the block go to onCalendarError, which emits "error".
                remindResult.tryEmit("success")
            }
        )
    }

    fun fetchCommuteDetailInfo() {
        launchUIWithResult(
            {
                // 请求体
                val body = mutableMapOf<String, String>().apply {
                    // Both accountId and aiotToken come from the same cached account; if either is
                    // null, the !! throws.
                    put("accountId", HomeDataCache.instance().getAccountInfo()?.accountId!!)
                }
                val accountId = HomeDataCache.instance().getAccountInfo()?.aiotToken!!
                ApiClient.instance.service.getCommuteDetail(accountId, body)
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    commuteDetailResult.tryEmit(BaseRespRows<CommuteDetailInfoBean>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            { response ->
                @Suppress("UNCHECKED_CAST") onCommuteDetailResponse(response as BaseRespRows<CommuteDetailInfoBean>)
            }
        )
    }

    fun fetchQuickQuestionList() {
        launchUIWithResult(
            {
                // 请求体
                val body = mutableMapOf<String, String>().apply {
                }
                val accountId = HomeDataCache.instance().getAccountInfo()?.aiotToken!!
                ApiClient.instance.service.getShortcutList(accountId, body)
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    quickQuestionResult.tryEmit(BaseRespRows<QuickQuestionBean>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            { response ->
                @Suppress("UNCHECKED_CAST") onQuickQuestionResponse(response as BaseRespRows<QuickQuestionBean>)
            }
        )
    }

    /**
     * After commute details change, schedule-time details are fetched again, and their result
     * arrives on scheduleTimeResult.
     */
    fun onCommuteDetailUpdated() = fetchScheduleTimeDetail()

    /**
     * After schedule time changes, the calendar is re-read through fetchCalendarList.
     */
    fun onScheduleTimeUpdated(context: Context) = fetchCalendarList(context)

    fun fetchScheduleTimeDetail() {
        launchUIWithResult(
            {
                // 请求体
                val body = mutableMapOf<String, String>().apply {
                    put("accountId", HomeDataCache.instance().getAccountInfo()?.accountId!!)
                }
                val accountId = HomeDataCache.instance().getAccountInfo()?.aiotToken!!
                ApiClient.instance.service.getScheduleTimeDetail(accountId, body)
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    scheduleTimeResult.tryEmit(BaseRespRows<ScheduleTimeBean>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            { response ->
                onScheduleTimeResponse(response)
            }
        )
    }

    /**
     * The request body is built from getSceneListSecondary(). While it is built, each of those
     * scenes is taken out of the cached main list, and this change happens before the request is
     * sent. A failed request therefore still leaves the main list changed.
     */
    fun hideScene() {
        launchUIWithResult(
            {
                // Drops the hidden scenes from the main scene list and marks them disabled
                val bean = MainSceneHideBean().apply {
                    this.spaceId = HomeDataCache.instance().getCurrentHouse()?.spaceId!!
                    this.sceneList = mutableListOf<SceneHideBean>().apply {
                        HomeDataCache.instance().getSceneListSecondary().forEach { scene ->
                            val list = HomeDataCache.instance().getSceneList()
                            // The loop scans from the end and stops at the first match. If the
                            // main list holds the same sceneId twice, only the later copy is
                            // removed. A secondary scene that is not in the main list removes
                            // nothing but is still sent.
                            for (i in list.size - 1 downTo 0) {
                                if (list[i].sceneId == scene.sceneId) {
                                    list.removeAt(i)
                                    break
                                }
                            }
                            // Every sent scene carries enable = 0.
                            val item = SceneHideBean().apply {
                                sceneId = scene.sceneId
                                enable = 0
                            }
                            add(item)
                        }
                    }
                }
                val accountId = HomeDataCache.instance().getAccountInfo()?.aiotToken!!
                // The bean is serialized with Gson and sent as a JSON body, unlike the form-style
                // map bodies used by the other requests.
                ApiClient.instance.service.addScenesToIndexBatch(accountId, createJsonRequestBody(
                    gson.toJson(bean)
                ))
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    hideSceneResult.tryEmit(
                        BaseRespRows<Any>().apply {
                            this.code = code
                            this.message = error
                        }
                    )
                }
            },
            { response ->
                onHideSceneResponse(response)
            }
        )
    }

    /**
     * Restores three values from MMKV in a fixed order: the tab list, the device-by-tab map and
     * the group switch list. A missing or empty string skips parsing for that value. A parse that
     * yields an empty collection leaves the cached value as it was, because nothing here clears
     * the cache.
     */
    fun initLocalInfo() {
        launchUI(
            { codeId, msg -> onLocalInfoError(codeId, msg) },
            {
                val tabJson = mmkv.decodeString("LOCAL_TAB_LIST", "")
                // The parsed list is copied into a new ArrayList before it is cached, so the cache
                // gets its own mutable list.
                val localTabList = if (tabJson.isNullOrEmpty()) null else gson.fromJson<List<String>>(tabJson, StringListType().type)
                if (!localTabList.isNullOrEmpty()) {
                    HomeDataCache.instance().setLocalTabList(ArrayList(localTabList))
                }
                val mapJson = mmkv.decodeString("LOCAL_DEVICE_AND_TAB_LIST", "")
                val deviceAndTabGroup = if (mapJson.isNullOrEmpty()) null else gson.fromJson<Map<String, List<Device>>>(mapJson, DeviceGroupMapType().type)
                if (!deviceAndTabGroup.isNullOrEmpty()) {
                    // The map goes into a LinkedHashMap, which keeps the key order produced by the
                    // parse.
                    HomeDataCache.instance().setLocalDeviceGroupMap(LinkedHashMap(deviceAndTabGroup))
                }
                val groupJson = mmkv.decodeString("LOCAL_GROUP_LIST", "")
                val localGroupList = if (groupJson.isNullOrEmpty()) null else gson.fromJson<List<GroupSwitchBeanItem>>(groupJson, GroupSwitchListType().type)
                if (!localGroupList.isNullOrEmpty()) {
                    HomeDataCache.instance().setLocalGroupSwitchList(ArrayList(localGroupList))
                }
                // "success" is emitted only after all three values are handled. A parse exception
                // goes to onLocalInfoError, which emits "error" instead.
                localInfoStatus.tryEmit("success")
            }
        )
    }

    /**
     * Loads the cached account and house, initializes Fresco with BaseApp.appContext, then loads
     * the cache again. Errors are handed to onSdkInitResult, which takes no action.
     */
    fun initSdk(context: Context) {
        launchUI(
            { code, msg -> onSdkInitResult(code, msg) },
            {
                HomeDataCache.instance().loadCachedAccountAndHouse()
                Fresco.initialize(BaseApp.appContext)
                HomeDataCache.instance().loadCachedAccountAndHouse()
            }
        )
    }

    /**
     * Example: main list [A, B, C, D] with secondary [C, A]. Removal gives [B, D], and inserting
     * the secondary list at index 0 gives [C, A, B, D]. Renumbering then sets orders 0 to 3, and
     * the request sends each sceneId with that order. As in hideScene, the cache is rewritten
     * before the request is made.
     */
    fun moveScene() {
        launchUIWithResult(
            { 
                // Moves the selected scenes to the front of the main scene list and renumbers it
                HomeDataCache.instance().getSceneListSecondary().forEach { scene ->
                    val list = HomeDataCache.instance().getSceneList()
                    for (i in list.size - 1 downTo 0) {
                        if (list[i].sceneId == scene.sceneId) {
                            list.removeAt(i)
                            break
                        }
                    }
                }
                // The secondary list is inserted in its own order, so that order decides the new
                // front of the main list.
                HomeDataCache.instance().getSceneList().addAll(0, HomeDataCache.instance().getSceneListSecondary())
                HomeDataCache.instance().getSceneList().forEachIndexed { index, scene -> 
                    scene.order = index
                }
                val list = HomeDataCache.instance().getSceneList()
                // Sorting runs only when there are at least two scenes. After renumbering, each
                // order already equals its position.
                if (list.size > 1) {
                    list.sortWith(SceneOrderComparator())
                }
                // The sort request lists every scene in the main list, not just the moved ones, so
                // the server receives the full order.
                val bean = MainSceneSortBean().apply {
                    this.spaceId = HomeDataCache.instance().getCurrentHouse()?.spaceId!!
                    this.sortList = mutableListOf<Sort>().apply {
                        HomeDataCache.instance().getSceneList().forEach { scene ->
                            val item = Sort().apply {
                                sceneId = scene.sceneId
                                sort = scene.order
                            }
                            add(item)
                        }
                    }
                }
                val accountId = HomeDataCache.instance().getAccountInfo()?.aiotToken!!
                ApiClient.instance.service.sortSceneIndexBatch(accountId, createJsonRequestBody(
                    gson.toJson(bean)
                ))
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    moveSceneResult.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            { response -> onMoveSceneResponse(response) }
        )
    }

    /**
     * The location string is sent unchanged under "location"; the GeoBean reply, or the error
     * result, arrives on geoResult.
     */
    fun reverseGeocode(location: String) {
        launchUIWithResult(
            { 
                val body = mutableMapOf<String, Any>().apply {
                    put("location", location)
                }
                val accountId = HomeDataCache.instance().getAccountInfo()?.aiotToken!!
                ApiClient.instance.service.getRegeo(accountId, body)
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    geoResult.tryEmit(BaseRespRows<GeoBean>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            { response ->
                onRegeoResponse(response)
            }
        )
    }

    /**
     * Sends deviceId and the new name; the reply is emitted on renameResult unchanged, with no
     * change to the cache.
     */
    fun renameDevice(deviceId: String, name: String) {
        launchUIWithResult(
            {
                // 请求体
                val body = mutableMapOf<String, String>().apply {
                    put("deviceId", deviceId)
                    put("name", name)
                }
                val accountId = HomeDataCache.instance().getAccountInfo()?.aiotToken!!
                ApiClient.instance.service.renameDevice(accountId, body)
            },
            object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    renameResult.tryEmit(BaseRespRows<Any>().apply {
                        this.code = code
                        this.message = error
                    })
                }
            },
            { response ->
                @Suppress("UNCHECKED_CAST") onRenameResponse(response as BaseRespRows<Any>)
            }
        )
    }

    /**
     * Returns at once on an empty payload. The payload is logged before anything else is checked.
     */
    fun saveNotification(notificationExtras: String) {
        Log.e("PushMessageService", "saveNotification = $notificationExtras")
        if (notificationExtras.isEmpty()) {
            return
        }
        var extras: NotificationExtras? = null
        try {
            // Unwraps a "from" object that arrives as an escaped JSON string
            val s = notificationExtras
                .replace("{\"from\":\"{", "{\"from\":{")
                .replace("\"}\"}", "\"}}")
                .replace("\\", "")
            // Example: {"from":"{\"a\":\"b\"}"} becomes {"from":{\"a\":\"b\"}}, and removing every
            // backslash then gives {"from":{"a":"b"}}. Because every backslash is removed, escaped
            // characters inside values lose their escapes as well.
            extras = gson.fromJson(s, NotificationExtrasType().type)
        } catch (e: Exception) {
            // A payload that cannot be parsed ends the method silently, so nothing is stored and
            // no event is posted.
            return
        }
        try {
            val from = extras?.from
            // The whole extras object, re-serialized, is stored under one of three storage keys,
            // picked by the message type. Any other type is not stored. Exceptions while storing
            // are swallowed, so the event below is still posted.
            if (from != null) {
                val type = from.message.type
                if (type == NotifyTypes.accessor.inviterType) {
                    mmkv.encode(HomeDataCache.instance().getStorageKey(7), gson.toJson(extras))
                } else if (type == NotifyTypes.accessor.noticeType) {
                    mmkv.encode(HomeDataCache.instance().getStorageKey(8), gson.toJson(extras))
                } else if (type == NotifyTypes.accessor.debugType) {
                    mmkv.encode(HomeDataCache.instance().getStorageKey(11), gson.toJson(extras))
                }
            }
        } catch (e: Exception) {}
        // The event is posted for every successfully parsed payload, whether it was stored or not.
        if (extras != null) {
            postEvent(EventMessage(119, extras))
        }
    }

    /**
     * Passes the server response through unchanged. This handler and the other one-line handlers
     * below expect a non-null response; a null one makes the !! throw before anything is emitted.
     */
    private fun onDeleteResponse(response: BaseRespRows<Any>?) {
        deleteResult.tryEmit(response!!)
    }

    /**
     * The three cached lists are cleared before the response code is checked. A non-200 reply, or
     * missing enum data, therefore leaves them empty.
     */
    private fun onAiEnumResponse(response: BaseRespRows<AiEnumBean>?) {
        HomeDataCache.instance().setAiEnumData(response?.data)
        HomeDataCache.instance().getCommutingList().clear()
        HomeDataCache.instance().getScheduleTimeSelect().clear()
        HomeDataCache.instance().getHealthFrequencyList().clear()
        // Lists are refilled only when the code equals code200. An empty or missing enum keeps its
        // list empty.
        if (response?.code != null && response.code == ResponseCodes.accessor.code200) {
            if (response.data?.commuteModeEnum?.isNotEmpty() == true) {
                response.data?.commuteModeEnum?.forEach { scene ->
                    val item = CommutingBean().apply {
                        this.name = scene.name
                        // Null unit, type and index become empty strings. The type field is stored
                        // as the commuting item's id.
                        this.unit = scene.unit ?: ""
                        this.id = scene.type ?: ""
                        this.index = scene.index ?: ""
                    }
                    HomeDataCache.instance().getCommutingList().add(item)
                }
            }
            if (response.data?.scheduleTimeSelectEnum?.isNotEmpty() == true) {
                // Schedule-time and health-frequency enums are copied into new ArrayLists before
                // they are cached.
                HomeDataCache.instance().setScheduleTimeSelectList(ArrayList(response.data?.scheduleTimeSelectEnum!!))
            }
            if (response.data?.healthFrequencyEnum?.isNotEmpty() == true) {
                HomeDataCache.instance().setHealthFrequencyList(ArrayList(response.data?.healthFrequencyEnum!!))
            }
        }
        // The response is emitted after the cache is updated, so collectors that read
        // HomeDataCache see the refreshed lists. The emit happens on every non-null response,
        // whatever its code.
        aiEnumResult.tryEmit(response!!)
    }

    /**
     * The code and message are dropped; collectors receive only the string "error".
     */
    private fun onCalendarError(code: Int?, msg: String?) {
        remindResult.tryEmit("error")
    }

    private fun onCommuteDetailResponse(response: BaseRespRows<CommuteDetailInfoBean>?) {
        commuteDetailResult.tryEmit(response!!)
    }

    private fun onQuickQuestionResponse(response: BaseRespRows<QuickQuestionBean>?) {
        quickQuestionResult.tryEmit(response!!)
    }

    private fun onScheduleTimeResponse(response: BaseRespRows<ScheduleTimeBean>?) {
        scheduleTimeResult.tryEmit(response!!)
    }

    private fun onHideSceneResponse(response: BaseRespRows<Any>?) {
        hideSceneResult.tryEmit(response!!)
    }

    /**
     * Only "error" reaches localInfoStatus. Any values restored before the failure stay in the
     * cache.
     */
    private fun onLocalInfoError(code: Int?, msg: String?) {
        localInfoStatus.tryEmit("error")
    }

    /**
     * SDK initialization reports nothing, so no flow signals success or failure.
     */
    private fun onSdkInitResult(code: Int?, msg: String?) {}

    /**
     * The reply to the sort request is emitted as is. Cache changes made in moveScene are not
     * reverted on any response.
     */
    private fun onMoveSceneResponse(response: BaseRespRows<Any>?) {
        moveSceneResult.tryEmit(response!!)
    }

    private fun onRegeoResponse(response: BaseRespRows<GeoBean>?) {
        geoResult.tryEmit(response!!)
    }

    private fun onRenameResponse(response: BaseRespRows<Any>?) {
        renameResult.tryEmit(response!!)
    }
}
