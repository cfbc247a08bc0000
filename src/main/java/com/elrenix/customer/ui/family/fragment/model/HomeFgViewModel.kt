/*
 * Loads the home page's card, member, lighting, group-switch and authorization data, stores it in
 * HomeDataCache and tells the page what changed. Each loader sends a request through the base view
 * model's coroutine helpers, compares the result with the cached value, writes it to the cache and
 * emits a size or position on a buffered shared flow; the page then reads the cache itself.
 * loadVerifyPersons continues into loadMainScreen, loadCardData can continue into loadCardEnvData,
 * and a successful group switch reloads the main screen. Notification items come from storage,
 * from pushes or from the 10-second authorization poll, and all go out on notificationFlow;
 * handled invites and stopped debug authorizations are pruned from the notifications list kept
 * here.
 */
package com.elrenix.customer.ui.family.fragment.model

import androidx.lifecycle.viewModelScope
import app.home.keys.CardTypes
import app.home.keys.NotifyTypes
import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.CardListBean
import com.elrenix.commonmodule.bean.DeviceStatus
import com.elrenix.commonmodule.bean.NotificationExtras
import com.elrenix.commonmodule.bean.NotificationFrom
import com.elrenix.commonmodule.bean.NotificationMessage
import com.elrenix.commonmodule.utils.HomeDataCache
import event.EventMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import network.ApiClient
import app.home.keys.ResponseCodes

/**
 * 首页卡片：卡片排序、环境、健康、中控屏（灯光）、成员、通知栏（邀请/授权）、群控开关
 * 各 *ResultState 只在缓存数据变化时发出（中控屏每次成功都发出，新的 HomeFragment 由此建出卡片列表），HomeFragment 收到后重建卡片列表
 */
class HomeFgViewModel : BaseViewModel() {

    /**
     * Every flow below has replay 0 and an extra buffer of 10 and is fed with tryEmit, so emitting
     * never suspends; a value sent while nobody collects is lost, and tryEmit returns false only
     * when a slow collector's 10 buffered values are still pending.
     */
    val notificationFlow = MutableSharedFlow<NotificationExtras>(extraBufferCapacity = 10)
    val inviteHouseResultState = MutableSharedFlow<BaseRespRows<Any?>>(extraBufferCapacity = 10)
    val verifyPersonList = MutableSharedFlow<Int>(extraBufferCapacity = 10)
    val homeDeviceGroupResultState = MutableSharedFlow<Int>(extraBufferCapacity = 10)
    val cardListResultState = MutableSharedFlow<Int>(extraBufferCapacity = 10)
    val stopDebugResultState = MutableSharedFlow<BaseRespRows<Any>>(extraBufferCapacity = 10)
    val envDataResultState = MutableSharedFlow<Int>(extraBufferCapacity = 10)
    val cardEnvResultState = MutableSharedFlow<Int>(extraBufferCapacity = 10)
    val cardHealthResultState = MutableSharedFlow<Int>(extraBufferCapacity = 10)
    val mainScreenResultState = MutableSharedFlow<Int>(extraBufferCapacity = 10)
    val deviceStatusResultState = MutableSharedFlow<String>(extraBufferCapacity = 10)
    val refreshState = MutableSharedFlow<Boolean>(extraBufferCapacity = 10)

    /** 卡片排序的最近一次结果（失败时由 ExceptionHandler 写入 500） */
    val cardListFlow = MutableStateFlow<BaseRespRows<out CardListBean?>?>(null)
    /** 群控开关结束（成功或失败）的 key */
    val deviceStatusFlow get() = deviceStatusResultState

    /**
     * Notification cards shown by the page; setNotifications stores the caller's list reference,
     * so the removeAll calls in requestAgreeOrRefuseInvite and stopDebug change the page's own
     * list.
     */
    private var notifications: MutableList<NotificationExtras> = arrayListOf()
    private var selectedIndex = 0
    private var inviteAgreed = false
    /**
     * Guard that lets only one member request run at a time; it is cleared on success, on error,
     * or from outside through setVerifyLoading or onMemberResult.
     */
    private var verifyLoading = false
    /**
     * Coroutine of the authorization poll; null when no poll has been started or after
     * stopAuthCheck.
     */
    private var authJob: Job? = null

    fun getNotifications(): MutableList<NotificationExtras> = notifications
    fun setNotifications(list: MutableList<NotificationExtras>) { notifications = list }
    fun getSelectedIndex() = selectedIndex
    fun setSelectedIndex(index: Int) { selectedIndex = index }
    /**
     * Records the choice and sends it to the server at once through requestAgreeOrRefuseInvite.
     */
    fun setInviteAgreed(agreed: Boolean) {
        inviteAgreed = agreed
        requestAgreeOrRefuseInvite(agreed)
    }
    fun setVerifyLoading(loading: Boolean) { verifyLoading = loading }

    fun observeEvent(isSticky: Boolean, dispatcher: CoroutineDispatcher, onReceived: (EventMessage) -> Unit): Job =
        observeFlowEventWithJob(isSticky, dispatcher, onReceived)

    /** 验证人员（家庭成员），然后刷新中控屏 */
    fun loadVerifyPersons(from: String) {
        // A call made while a request is pending returns at once and is not queued.
        if (verifyLoading) return
        verifyLoading = true
        launchUIWithResult({ fetchVerifyPersons() }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                verifyLoading = false
            }
        }) {
            verifyLoading = false
            // Only a 200 with a list that differs, by list equality, from the cached one replaces
            // the cache and emits its new size.
            if (it.code == ResponseCodes.code200 && it.data != null && it.data != HomeDataCache.instance.personMemberList) {
                HomeDataCache.instance.personMemberList = it.data!!.toMutableList()
                verifyPersonList.tryEmit(HomeDataCache.instance.personMemberList.size)
            }
            // The main screen is reloaded every time this block runs, whatever the response code
            // and whether or not the members changed.
            loadMainScreen()
        }
    }

    fun onMemberResult() { verifyLoading = false }

    fun loadMainScreen() {
        launchUIWithResult({ fetchMainScreenInfo() }, null) {
            // A response with null data is ignored completely, even when its code is 200.
            val data = it.data ?: return@launchUIWithResult
            if (it.code == ResponseCodes.code200) {
                HomeDataCache.instance.lightList = data.lighting
                // Emits after every successful response, even an unchanged one.
                mainScreenResultState.tryEmit(data.lighting.size)
            }
        }
    }

    fun loadCardData() {
        // Unlike the other loaders, this one launches directly in viewModelScope, so the raw
        // response reaches cardListFlow before any code check.
        viewModelScope.launch(ExceptionHandler(this)) {
            val rows = fetchCardData()
            cardListFlow.value = rows
            val data = rows.data
            if (rows.code == ResponseCodes.code200 && data != null) {
                // 卡片管理列出全部卡片（cardItems），首页只显示打开的（status 1）
                HomeDataCache.instance.cardList = data
                // Builds the full card list from the five fixed card fields: cards with code 0 are
                // dropped and the rest are sorted by index, e.g. env index 2, light index 0 and a
                // health card with code 0 give [light, env].
                HomeDataCache.instance.cardItems = mutableListOf(data.envCard, data.lightCard, data.healthCard, data.safeCard, data.usageCard)
                    .filter { it.code != 0L }.sortedBy { it.index }.toMutableList()
                val shown = HomeDataCache.instance.cardItems.filter { it.status == 1 }.toMutableList()
                // When the shown cards equal the cached ones nothing is emitted, and the
                // environment reload below is skipped too.
                if (shown != HomeDataCache.instance.cardItemList) {
                    HomeDataCache.instance.cardItemList = shown
                    cardListResultState.tryEmit(shown.size)
                    // 新卡片不带环境数据：已选房间时重新加载
                    if (HomeDataCache.instance.room != null && data.envCard in shown) loadCardEnvData(shown.indexOf(data.envCard))
                }
            }
        }
    }

    fun loadGroupData() {
        launchUIWithResult({
            // Both the account token and the current house's spaceId are required; with `!!` a
            // missing one throws inside the request block and no request is sent.
            ApiClient.service.getGroupSwitchList(HomeDataCache.instance.accountInfo?.aiotToken!!,
                mapOf("spaceId" to HomeDataCache.instance.currentHouse?.spaceId!!))
        }, null) {
            val data = it.data
            if (it.code == ResponseCodes.code200 && data != null && data != HomeDataCache.instance.groupSwitchList) {
                HomeDataCache.instance.groupSwitchList = data.toMutableList()
                homeDeviceGroupResultState.tryEmit(data.size)
            }
        }
    }

    /** 环境卡片：position 为卡片位置，结果写入该卡片 */
    fun loadCardEnvData(position: Int) {
        launchUIWithResult({ fetchCardEnvData() }, null) {
            if (it.code == ResponseCodes.code200) {
                // getOrNull ignores a position that no longer exists, e.g. after the card list
                // shrank; the position is emitted either way.
                HomeDataCache.instance.cardItemList.getOrNull(position)?.envData = it.data
                cardEnvResultState.tryEmit(position)
            }
        }
    }

    fun loadCardHealthData(position: Int) {
        launchUIWithResult({ fetchCardHealthData() }, null) {
            if (it.code == ResponseCodes.code200) {
                // As with the environment card, the data goes into the card at position only if
                // that card exists, and the position is emitted either way.
                HomeDataCache.instance.cardItemList.getOrNull(position)?.healthData = it.data
                cardHealthResultState.tryEmit(position)
            }
        }
    }

    /**
     * Sends no request; it only reports the size of the environment list that is already cached.
     */
    fun onEnvDataResult() { envDataResultState.tryEmit(HomeDataCache.instance.envDataList.size) }

    /** 房间是否有环境设备 */
    fun isRoomInEnvDevices(roomName: String?): Boolean =
        HomeDataCache.instance.deviceGroupMap[roomName.orEmpty()].orEmpty().any { it.deviceGroupCode == CardTypes.envCard }

    /** 地图名 → MapNavigator 的地图类型（1 高德，2 腾讯，3 百度，4 Google） */
    fun getMapType(name: String): Int {
        // Compares with the localized map names from resources, so the name must be in the current
        // language; any name that matches none of the three yields 1.
        val ctx = com.elrenix.baselibrary.BaseApp.getContext()
        return when (name) {
            ctx.getString(com.elrenix.customer.R.string.map_tencent) -> 2
            ctx.getString(com.elrenix.customer.R.string.map_baidu) -> 3
            ctx.getString(com.elrenix.customer.R.string.map_google) -> 4
            else -> 1
        }
    }

    /** 读出本地保存的某类通知并交给通知栏 */
    fun parseNotification(type: String) {
        // Only the invite and notice types are read, and any other type returns; both types come
        // from the same stored entry (storage key 7), so that entry is emitted only when its own
        // message type equals the requested type.
        val item = if (type == NotifyTypes.inviterType || type == NotifyTypes.noticeType) {
            val json = mmkv.decodeString(HomeDataCache.instance.getStorageKey(7), "")
            if (json.isNullOrEmpty()) return
            // Stored JSON that fails to parse makes the call return without emitting anything.
            runCatching { gson.fromJson(json, NotificationExtras::class.java) }.getOrNull() ?: return
        } else return
        if (item.from.message.type == type) notificationFlow.tryEmit(item)
    }

    /** 推送 120：设备或 AI 通知的 JSON */
    fun onDeviceStatusChanged(json: String) {
        // JSON that fails to parse, or an item with an empty message type, goes to the else
        // branch, which asks the page for a full refresh instead.
        val item = runCatching { gson.fromJson(json, NotificationExtras::class.java) }.getOrNull()
        if (item != null && item.from.message.type.isNotEmpty()) {
            // a commute reminder is kept in the commute list (storage key 25) that the card list shows and its confirm removes from
            val commutes = HomeDataCache.instance.getCommuteRemindList()
            // The id check keeps a repeated push from adding the same reminder twice; after an
            // add, the whole list is saved again as JSON.
            if (item.from.message.type == NotifyTypes.commuteType && commutes.none { it.from.message.id == item.from.message.id }) {
                commutes.add(item)
                mmkv.encode(HomeDataCache.instance.getStorageKey(25), gson.toJson(commutes))
            }
            // Every parsed item is emitted, including commute reminders and repeated pushes.
            notificationFlow.tryEmit(item)
        } else {
            refreshState.tryEmit(true)
        }
    }

    /** 接受/拒绝家庭邀请 */
    fun requestAgreeOrRefuseInvite(agree: Boolean) {
        // The invite is read again from storage rather than taken from the page; if nothing
        // parseable is stored, the call returns without sending a request.
        val key = HomeDataCache.instance.getStorageKey(7)
        val json = mmkv.decodeString(key, "")
        val invite = runCatching { gson.fromJson(json, NotificationExtras::class.java) }.getOrNull() ?: return
        launchUIWithResult({
            ApiClient.service.handleMessage(HomeDataCache.instance.accountInfo?.aiotToken!!,
                createMapRequestBody(mapOf("messageId" to invite.from.message.id, "flag" to agree)))
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                inviteHouseResultState.tryEmit(BaseRespRows<Any?>().apply { this.code = code; message = error })
            }
        }) {
            if (it.code == ResponseCodes.code200) {
                // On success the stored invite is overwritten with an empty string, which
                // parseNotification then treats as no invite.
                mmkv.encode(key, "")
                // Removes the invite card (itemType 1) with the same message id from the shared
                // notification list.
                notifications.removeAll { n -> n.itemType == 1 && n.from.message.id == invite.from.message.id }
            }
            // The page receives the response whatever its code; request errors arrive through
            // onError as a row built from the error code and message.
            inviteHouseResultState.tryEmit(it)
        }
    }

    /** 授权列表轮询：有授权时每 10 秒刷新 */
    fun startAuthCheck() {
        // Calling again while the poll is running does nothing, so at most one poll runs at a
        // time.
        if (authJob?.isActive == true) return
        authJob = viewModelScope.launch {
            while (isActive) {
                // The first query is made only after the first 10 seconds have passed, not at
                // start.
                delay(10_000)
                // Any exception, including a missing token or house under `!!`, skips only this
                // round.
                val rows = runCatching {
                    ApiClient.service.querySpaceAuthList(HomeDataCache.instance.accountInfo?.aiotToken!!,
                        mapOf("spaceId" to HomeDataCache.instance.currentHouse?.spaceId!!))
                }.getOrNull() ?: continue
                // Null data counts as an empty list, so a cleared authorization list still
                // replaces a non-empty cache.
                val list = rows.data ?: mutableListOf()
                if (rows.code == ResponseCodes.code200 && list != HomeDataCache.instance.authList) {
                    HomeDataCache.instance.authList = list
                    // The emitted item carries nothing but the debug type and serves only as a
                    // signal; the page must read authList from the cache.
                    notificationFlow.tryEmit(NotificationExtras().apply {
                        from = NotificationFrom(NotificationMessage().apply { type = NotifyTypes.debugType })
                    })
                }
            }
        }
    }

    fun stopAuthCheck() {
        // Setting the job to null lets the next startAuthCheck launch a fresh poll.
        authJob?.cancel()
        authJob = null
    }

    /** 终止调试授权 */
    fun stopDebug(item: NotificationExtras) {
        launchUIWithResult({
            // The authorization is identified by the item's applyId and the current account's id,
            // both taken at the moment of the call.
            ApiClient.service.terminatePermission(HomeDataCache.instance.accountInfo?.aiotToken!!,
                createMapRequestBody(mapOf("operateType" to "2", "applyId" to item.authBean.applyId,
                    "accountId" to HomeDataCache.instance.accountInfo?.accountId!!)))
        }, object : RequestCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                stopDebugResultState.tryEmit(BaseRespRows<Any>().apply { this.code = code; message = error })
            }
        }) {
            if (it.code == ResponseCodes.code200) {
                // Also removes it from the cached authList, so when the server list has dropped it
                // too, the next poll sees no change and emits nothing.
                HomeDataCache.instance.authList.removeAll { a -> a.applyId == item.authBean.applyId }
                // 按 applyId 移除：列表每次刷新（服务端每次回答都带新的 currentTime）都会换成新的卡片对象
                notifications.removeAll { n -> n.itemType == 2 && n.authBean.applyId == item.authBean.applyId }
            }
            // Published for any response code; request errors come through onError instead.
            stopDebugResultState.tryEmit(it)
        }
    }

    /** 群控全开/全关；结束后释放 key */
    fun switchAllDeviceStatus(list: List<DeviceStatus>, key: String) {
        launchUIWithResult({
            ApiClient.service.batchSwitchDevice(HomeDataCache.instance.accountInfo?.aiotToken!!,
                createMapRequestBody(mapOf("list" to list)))
        }, RemoveCachedOnFailureCallback(key, this)) {
            // The key is released and emitted whatever the response code.
            HomeDataCache.instance.integerMap.remove(key)
            deviceStatusFlow.tryEmit(key)
            // Only a 200 reloads lighting, and that result then goes out on mainScreenResultState.
            if (it.code == ResponseCodes.code200) loadMainScreen()
        }
    }
}
