/*
 * Keeps the app's home state in memory in one process-wide object: account, current house, rooms,
 * devices, scenes, cards, notifications, AI and speech choices, and multi-control selections. A
 * few values (account, current house, region, lock password) are also written to the default MMKV
 * store as JSON or plain strings, and init(), loadCachedAccountAndHouse() and
 * getCurrentHouseInfo() read them back. getStorageKey() builds most MMKV keys from the loaded
 * account id and the current house, so the account must be in memory before any house-scoped key
 * is read or written. clearUserData() wipes the store and most lists, while clearHomeLists()
 * resets only per-house data. The getter and setter aliases near the end read and write the same
 * fields under other names.
 */
package com.elrenix.commonmodule.utils

import app.home.keys.NotifyTypes
import app.home.keys.ViewModes
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.elrenix.baselibrary.base.bean.CalendarEventBean
import com.elrenix.baselibrary.util.DailyTaskScheduler
import com.elrenix.baselibrary.util.NightModeManager
import com.elrenix.commonmodule.bean.AccountIdBean
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.AiBean
import com.elrenix.commonmodule.bean.AiEnumBean
import com.elrenix.commonmodule.bean.AiModelBean
import com.elrenix.commonmodule.bean.AuthBean
import com.elrenix.commonmodule.bean.BindScanResult
import com.elrenix.commonmodule.bean.BundingBean
import com.elrenix.commonmodule.bean.CardItemBean
import com.elrenix.commonmodule.bean.CardListBean
import com.elrenix.commonmodule.bean.CardTesterBean
import com.elrenix.commonmodule.bean.CheckDeviceBeanItem
import com.elrenix.commonmodule.bean.CommuteBean
import com.elrenix.commonmodule.bean.CommuteDetailInfoBean
import com.elrenix.commonmodule.bean.CommutingBean
import com.elrenix.commonmodule.bean.DailySmsBean
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.DeviceCategoryBeanItem
import com.elrenix.commonmodule.bean.DeviceTplBeanItem
import com.elrenix.commonmodule.bean.EnvDataBean
import com.elrenix.commonmodule.bean.EnvRoomDeviceBean
import com.elrenix.commonmodule.bean.EzAccessTokenBean
import com.elrenix.commonmodule.bean.EzScanBean
import com.elrenix.commonmodule.bean.FamilyWallPaperTypeBean
import com.elrenix.commonmodule.bean.FeedbackItemBean
import com.elrenix.commonmodule.bean.GroupSwitchBeanItem
import com.elrenix.commonmodule.bean.HealthDeviceBeanItem
import com.elrenix.commonmodule.bean.HealthFrequencyBean
import com.elrenix.commonmodule.bean.HouseListBean
import com.elrenix.commonmodule.bean.HouseListBeanItem
import com.elrenix.commonmodule.bean.IconBean
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.bean.LightBean
import com.elrenix.commonmodule.bean.MinePersonInfoBean
import com.elrenix.commonmodule.bean.MultiControlDeviceItemBean
import com.elrenix.commonmodule.bean.MultiControlDeviceSwitchBean
import com.elrenix.commonmodule.bean.MultiControlItemBean
import com.elrenix.commonmodule.bean.NotificationExtras
import com.elrenix.commonmodule.bean.PersonMemberBeanItem
import com.elrenix.commonmodule.bean.PersonalScheduleBean
import com.elrenix.commonmodule.bean.ProductBean
import com.elrenix.commonmodule.bean.ProductDeviceBeanItem
import com.elrenix.commonmodule.bean.ProductListBeanItem
import com.elrenix.commonmodule.bean.ProjectBeanItem
import com.elrenix.commonmodule.bean.QuickQuestionBeanItem
import com.elrenix.commonmodule.bean.RealNameInfoBean
import com.elrenix.commonmodule.bean.RecomSceneBean
import com.elrenix.commonmodule.bean.RegionBeanItem
import com.elrenix.commonmodule.bean.RepairOrderBeanItem
import com.elrenix.commonmodule.bean.ResidentReviewBeanItem
import com.elrenix.commonmodule.bean.RoomBean
import com.elrenix.commonmodule.bean.RoomBeanItem
import com.elrenix.commonmodule.bean.RoomIconBean
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.bean.ScheduleTimeBean
import com.elrenix.commonmodule.bean.ScheduleTimeSelectEnum
import com.elrenix.commonmodule.bean.SkillBeanItem
import com.elrenix.commonmodule.bean.SkillDeviceBeanItem
import com.elrenix.commonmodule.bean.SmallRoomBeanItem
import com.elrenix.commonmodule.bean.SpeakerActionBean
import com.elrenix.commonmodule.bean.WeatherInfoBean
import com.tencent.mmkv.MMKV

/**
 * The companion exposes one shared instance. Only the creation of that instance is synchronized.
 * Every field is a plain public property, and no locking is done when it is read or written.
 */
class HomeDataCache {

    /**
     * Restored by init() from the "REGION_INFO" entry and replaced by saveRegion(), which also
     * persists it.
     */
    var region: RegionBeanItem ?= null
    var ezAccessToken: EzAccessTokenBean? = null
    var ezScan: EzScanBean = EzScanBean()
    var authorized: Boolean = false
    var accountInfo: AccountIdBean? = null
    var weatherInfo: WeatherInfoBean? = null
    var healthFrequencyList = mutableListOf<HealthFrequencyBean>()
    var currentHouse: HouseListBeanItem? = null
    /**
     * Per-house int values keyed by string, such as lightOnKey and lightOffKey. clearHomeLists()
     * empties it, but clearUserData() leaves it as it is.
     */
    var integerMap = mutableMapOf<String, Int>()

    var houseList = mutableListOf<HouseListBeanItem>()

    var roomList = mutableListOf<RoomBeanItem>()

    /**
     * Device lists keyed by string. setLocalDeviceGroupMap() replaces the whole map, while
     * clearUserData() and clearHomeLists() empty it in place.
     */
    var deviceGroupMap = mutableMapOf<String, MutableList<Device>>()

    var deviceGroupMapSecondary = mutableMapOf<String, MutableList<Device>>()

    var lightList = mutableListOf<LightBean>()

    var roomNameList = mutableListOf<String>()

    var textList = mutableListOf<String>()

    var textListSecondary = mutableListOf<String>()

    var wallPaperTypeMap = mutableMapOf<String, MutableList<FamilyWallPaperTypeBean>>()

    var deviceId = ""


    /**
     * Filled together with multiControlDeviceItems by setMultiControlItems(). It is a val, so
     * callers holding a reference always see the current contents.
     */
    val multiControlItems = mutableListOf<MultiControlItemBean>()

    /**
     * Flat list of every relationDeviceList entry from the items in multiControlItems, in item
     * order.
     */
    val multiControlDeviceItems = mutableListOf<MultiControlDeviceItemBean>()

    var multiControlItem: MultiControlItemBean? = null

    /**
     * Returns the in-memory house when one is set. Otherwise it decodes the JSON saved under
     * getStorageKey(2) and caches it. That key embeds accountInfo?.accountId: with account "A1"
     * the key is "A1CURRENT_HOUSE", but with no account loaded it becomes "nullCURRENT_HOUSE". If
     * nothing is stored, it still returns null.
     */
    fun getCurrentHouseInfo(): HouseListBeanItem? {
        if (currentHouse != null) {
            return currentHouse
        }
        val currentHouseValue = mmkvStore.decodeString(getStorageKey(2), "")
        if (!currentHouseValue.isNullOrEmpty()) {
            currentHouse = gson.fromJson(currentHouseValue, HouseListBeanItem::class.java)
        }
        return currentHouse
    }


    /**
     * Makes the first house in houseList whose spaceId matches the current house and persists it.
     * The return inside forEach exits the whole method, so later matches are ignored. When the
     * list is empty or no house matches, the current house stays unchanged.
     */
    fun selectHouseBySpaceId(spaceId: String) {
        if (houseList.isNullOrEmpty()) {
            return
        }
        houseList.forEach {
            if (it.spaceId == spaceId) {
                saveCurrentHouse(it)
                return
            }
        }
    }

    /**
     * Refreshes the current house with the matching object from a freshly fetched list. For
     * example, if the current spaceId is "s2" and the list is [s1, s2], the list's s2 is saved.
     * With no match, it falls back to houseList[0] rather than arrayList[0], so callers should
     * update houseList first. If houseList is also empty, nothing changes.
     */
    fun selectHouseFromList(arrayList: List<HouseListBeanItem>?) {
        if (arrayList.isNullOrEmpty()) {
            return
        }
        arrayList.forEach {
            if (it.spaceId == currentHouse?.spaceId) {
                saveCurrentHouse(it)
                return
            }
        }
        if (!houseList.isNullOrEmpty()) {
            saveCurrentHouse(houseList[0])
        }
    }

    /**
     * Replaces the contents in place instead of assigning a new list, so references to houseList
     * held elsewhere see the new houses.
     */
    fun setHouseList(it: HouseListBean) {
        if (!houseList.isNullOrEmpty()) {
            houseList.clear()
        }
        houseList.addAll(it)
    }

    /**
     * Rebuilds both multi-control lists from scratch. Each item is appended, and its non-empty
     * relationDeviceList is added to the flat device list. Devices that appear under several items
     * are kept once per item.
     */
    fun setMultiControlItems(data: List<MultiControlItemBean>) {
        multiControlItems.clear()
        multiControlDeviceItems.clear()
        data.forEach {
            if (CollectionUtils.isNotEmpty(it.relationDeviceList)) {
                multiControlDeviceItems.addAll(it.relationDeviceList)
            }
            multiControlItems.add(it)
        }
    }

    var sceneList = mutableListOf<SceneBeanItem>()

    var groupSwitchList = mutableListOf<GroupSwitchBeanItem>()

    var personMemberList = mutableListOf<PersonMemberBeanItem>()

    var personMember: PersonMemberBeanItem? = null
    var room: RoomBeanItem? = null
    var cardTesterList = mutableListOf<CardTesterBean>()

    var envDataList = mutableListOf<EnvDataBean>()

    var envRoomDevice: EnvRoomDeviceBean? = null
    /**
     * Starts with one preset entry rather than empty. clearUserData() does not touch this list.
     */
    var envRoomDeviceList = mutableListOf<EnvRoomDeviceBean>().apply {
        add(EnvRoomDeviceBean("主卧", "03080246"))
    }



    var calendarEventList = mutableListOf<CalendarEventBean>()


    var personalScheduleList = mutableListOf<PersonalScheduleBean>()

    var currentPerson: PersonMemberBeanItem? = null

    var currentScene: SceneBeanItem? = null

    var feedback:FeedbackItemBean?=null

    var commuteDetail: CommuteDetailInfoBean? = null

    var scheduleTime: ScheduleTimeBean? = null

    var lightAllOpenKey = "lightAllOpen"
    var lightAllCloseKey = "lightAllClose"

    var notificationList = mutableListOf<NotificationExtras>()

    var dailySmsList = mutableListOf<DailySmsBean>()

    var commuteList = mutableListOf<CommuteBean>()

    var commutingList = mutableListOf<CommutingBean>()

    var scheduleTimeSelectList = mutableListOf<ScheduleTimeSelectEnum>()

    var aiEnum: AiEnumBean? = null

    var cardList: CardListBean? = null

    var cardItemList = mutableListOf<CardItemBean>()

    var cardItemListSecondary = mutableListOf<CardItemBean>()

    var currentText = ""

    var bundingInfo: BundingBean? = null

    var quickQuestionList = mutableListOf<QuickQuestionBeanItem>()


    var notificationListSecondary = mutableListOf<NotificationExtras>()

    var skill: SkillBeanItem = SkillBeanItem()

    //设备
    var device: Device? = null

    var lastDevice: Device? = null

    //产品
    var product: ProductBean? = null

    var productDeviceItem: ProductDeviceBeanItem? = null

    var productListItem: ProductListBeanItem? = null

    var smallRoom: SmallRoomBeanItem? = null

    var launch: Launch? = null


    var selectedHouse: HouseListBeanItem? = null

    var selectedHouseSecondary: HouseListBeanItem? = null

    //场景
    var sceneListSecondary = mutableListOf<SceneBeanItem>()

    //设备
    var deviceListSecondary = mutableListOf<Device>()

    var deviceList = mutableListOf<Device>()

    /**
     * Starts as an empty SceneBeanItem, not null. editingScene, setEditScene(), setSceneDetail()
     * and setEditData() all write this same field.
     */
    var sceneCurrent: SceneBeanItem? = SceneBeanItem()
    var editingScene: SceneBeanItem?
        get() = sceneCurrent
        set(value) { sceneCurrent = value }
    fun setEditScene(item: SceneBeanItem) { sceneCurrent = item }
    /**
     * Alias that reads and writes aiType, which defaults to "3".
     */
    var aiTypeValue: String
        get() = aiType
        set(value) { aiType = value }
    fun addLaunch(item: Launch) { launch = item }
    val isMember: Boolean @JvmName("isMemberValue") get() = isCurrentHouseMember()
    fun isMember() = isCurrentHouseMember()

    //设备类别
    var categoryList = mutableListOf<DeviceCategoryBeanItem>()

    //房间图标集合
    var roomIconList = mutableListOf<RoomIconBean>()

    var bindScanResults = mutableListOf<BindScanResult>()

    var iconList = mutableListOf<IconBean>()

    /**
     * A different Device type, from the device-bind package. It is set by selectDevice().
     */
    var bindDevice: com.elrenix.devicebind.bean.Device? = null


    /**
     * Starts true. It is exposed through isDeviceCheckPending() and the isDeviceCheckPending
     * property.
     */
    var deviceCheckPending = true

    var checkDeviceList = mutableListOf<CheckDeviceBeanItem>()
    var bindScanResult: BindScanResult? = null
    var selectedHouseId = ""
    var lastHouseId = ""
    /**
     * -1 means no position is selected.
     */
    var selectedPosition = -1

    var minePersonInfo: MinePersonInfoBean? = null
    var currentRoomName = ""
    var currentSpaceId = ""
    var aiType = "3"
    var aiTypeSecondary = ""
    var auth: AuthBean? = null

    var authList = mutableListOf<AuthBean>()

    var recomScene: RecomSceneBean? = null

    var speechType = "1"
    val multiControlDeviceSwitches = mutableListOf<MultiControlDeviceSwitchBean>()

    var displayMode = 2

    var storageText = "1000000000"
    var storageTextSecondary = ""
    var healthDevice: HealthDeviceBeanItem? = null
    var lastHouseKey: String? = ""
    var lastSceneKey = ""
    var project: ProjectBeanItem? = null
    var repairOrder: RepairOrderBeanItem? = null
    var residentReview: ResidentReviewBeanItem? = null
    var action: Action? = null
    var realNameInfo: RealNameInfoBean? = null
    var currentKey: String = ""
    var speakerAction: SpeakerActionBean? = null
    var speakerFinished = false
    // integerMap keys of the lighting card's all-on and all-off switches
    val lightOnKey = "ai_switch_on"
    val lightOffKey = "ai_switch_off"
    var aiEnabled = true
    var secondaryEnabled = true
    var aiModel: AiModelBean = AiModelBean()
    /**
     * Private, and reached only through isLongSelectMode and setLongSelectMode().
     */
    private var longSelectMode: Boolean = false
    var extraMode: Boolean = false


    var skillDevice: SkillDeviceBeanItem? = null

    /**
     * The second value of each entry is the key used in aiModelMap. aiIndex points into this list
     * and defaults to 1, the second entry. "TYPE_WXYY" has no aiModelMap entry, so a lookup for it
     * returns null and callers must handle that.
     */
    val aiList: MutableList<AiBean> = mutableListOf<AiBean>().apply {
        add(AiBean("轻舟智问", "TYPE_QZZW"))
        add(AiBean("讯飞星火", "TYPE_XFXH"))
        add(AiBean("字节豆包", "TYPE_DOUBAO"))
        add(AiBean("文心一言", "TYPE_WXYY"))
    }

    /**
     * Candidate models per AI type. "TYPE_QZZW" holds a single default AiModelBean. The others
     * list explicit models with their identifiers, and "TYPE_XFXH" entries also carry an endpoint.
     */
    val aiModelMap = mutableMapOf<String, MutableList<AiModelBean>>().apply {
        put("TYPE_QZZW", mutableListOf<AiModelBean>().apply {
            add(AiModelBean())
        })

        put("TYPE_XFXH", mutableListOf<AiModelBean>().apply {
            add(AiModelBean("Spark Max", "generalv3.5", "wss://spark-api.xf-yun.com/v3.5/chat"))
            add(AiModelBean("Spark Pro-128K", "pro-128k", "wss://spark-api.xf-yun.com/chat/pro-128k"))
            add(AiModelBean("Spark4.0 Ultra", "4.0Ultra", "wss://spark-api.xf-yun.com/v4.0/chat"))
        })

        put("TYPE_DOUBAO", mutableListOf<AiModelBean>().apply {
            add(AiModelBean("Doubao-pro-128k-240628", "YOUR_DOUBAO_ENDPOINT_ID"))
        })
    }

    /**
     * Index into aiList, written by setAiPosition().
     */
    var aiIndex = 1
    var deviceSecondary: Device? = null

    /**
     * Speech engine choices. speechIndex, which defaults to 1, points into this list.
     */
    val speechList: MutableList<AiBean> = mutableListOf<AiBean>().apply {
        add(AiBean("思必驰语音", "TYPE_SPEECH"))
        add(AiBean("字节豆包语音", "TYPE_DOUBAO"))
        add(AiBean("科大讯飞语音", "TYPE_XUNFEI"))
    }

    var notificationListThird = mutableListOf<NotificationExtras>()

    var notificationListFourth = mutableListOf<NotificationExtras>()

    var notificationListFifth = mutableListOf<NotificationExtras>()

    /**
     * Reads DISPLAY_MODE first because clearAll() erases the whole default store, including
     * ACCOUNT_INFO, REGION_INFO and LOCK_ADMIN_PWD, and then writes the display mode back. Not
     * every field is reset: region, integerMap, aiType, deviceGroupMapSecondary and the device
     * fields, among others, keep their values.
     */
    fun clearUserData() {
        val displayModeTemp = mmkvStore.decodeInt("DISPLAY_MODE", NightModeManager.DisplayMode.getModeSystem())
        mmkvStore.apply {
            clearAll()
            // getStorageKey(9) is a fixed key that is not scoped to the account, so writing it
            // after clearAll() keeps its value across logout.
            encode(getStorageKey(9), true)
            encode(getStorageKey(10), 1)

            encode("DISPLAY_MODE", displayModeTemp)
        }


        // Stops the daily scheduler before the in-memory lists are emptied.
        DailyTaskScheduler.shutdown()
        calendarEventList.clear()
        // Nulling accountInfo and currentHouse means later getStorageKey() calls build keys with
        // "null" in place of the ids until an account is loaded again.
        accountInfo = null
        currentHouse = null
        envRoomDevice = null
        houseList.clear()
        roomList.clear()
        deviceGroupMap.clear()
        roomNameList.clear()
        sceneList.clear()
        groupSwitchList.clear()
        personMemberList.clear()
        personMember = null
        room = null
        commuteDetail = null
        scheduleTime = null
        cardTesterList.clear()

        notificationList.clear()

        dailySmsList.clear()

        commuteList.clear()

        commutingList.clear()

        scheduleTimeSelectList.clear()

        cardItemList.clear()

        cardItemListSecondary.clear()

        notificationListSecondary.clear()
        healthFrequencyList.clear()

        notificationListThird.clear()
        notificationListFourth.clear()
        notificationListFifth.clear()

        // lastSceneKey is reset here but not in clearHomeLists().
        lastSceneKey = ""
    }


    /**
     * Writes JSON even for a null bean. Gson encodes null as "null", which is non-empty, so
     * loading it back makes fromJson return null. Save the account before saveCurrentHouse(),
     * because the house key depends on it.
     */
    fun saveAccountInfo(bean: AccountIdBean?) {
        accountInfo = bean
        mmkvStore.encode("ACCOUNT_INFO", gson.toJson(bean))
    }

    /**
     * Keeps the house in memory and persists it under the key of whichever account is loaded at
     * this moment.
     */
    fun saveCurrentHouse(bean: HouseListBeanItem) {
        currentHouse = bean
        mmkvStore.encode(getStorageKey(2), gson.toJson(bean))
    }

    /**
     * A null or empty RoomBean empties roomList. Otherwise the contents are replaced in place, so
     * existing references to roomList stay valid.
     */
    fun setRooms(it: RoomBean?) {
        if (it.isNullOrEmpty()) {
            roomList.clear()
            return
        }
        try {
            if (!roomList.isNullOrEmpty()) {
                roomList.clear()
            }
        } catch (e: Exception) {

        }


        roomList.addAll(it)
    }

    /**
     * 启动时读入缓存的账号和当前房屋
     */
    fun init() {
        // Loads the account before the house, because the house key is built from the account id.
        loadCachedAccountAndHouse()
        // Restores the region only when a non-empty JSON string is stored. Otherwise region keeps
        // its current value.
        mmkvStore.decodeString("REGION_INFO", "").takeUnless { it.isNullOrEmpty() }
            ?.let { region = gson.fromJson(it, RegionBeanItem::class.java) }
    }

    /**
     * 存储中的账号（未保存过时为 null）
     */
    fun getCacheAccountInfo(): AccountIdBean? =
        mmkvStore.decodeString("ACCOUNT_INFO", "").takeUnless { it.isNullOrEmpty() }
            ?.let { gson.fromJson(it, AccountIdBean::class.java) }

    /**
     * The order is required: the account must be decoded first so that getStorageKey(2) contains
     * its id. When nothing is stored, existing in-memory values are not cleared.
     */
    fun loadCachedAccountAndHouse() {
        val accountInfoValue = mmkvStore.decodeString("ACCOUNT_INFO", "")
        if (!accountInfoValue.isNullOrEmpty()) {
            accountInfo = gson.fromJson(accountInfoValue, AccountIdBean::class.java)
        }
        val currentHouseValue = mmkvStore.decodeString(getStorageKey(2), "")
        if (!currentHouseValue.isNullOrEmpty()) {
            currentHouse = gson.fromJson(currentHouseValue, HouseListBeanItem::class.java)
        }
    }

    /**
     * Resets data that belongs to one house, as when switching houses. houseList, currentHouse,
     * accountInfo, the notification lists and deviceGroupMapSecondary are kept.
     */
    fun clearHomeLists() {
        roomList.clear()
        deviceGroupMap.clear()
        roomNameList.clear()
        sceneList.clear()
        groupSwitchList.clear()
        personMemberList.clear()
        integerMap.clear()
        cardItemList.clear()
        cardItemListSecondary.clear()
        personMember = null
        room = null
    }

    /**
     * Uses only the in-memory house, without the MMKV fallback of getCurrentHouseInfo(). It is
     * true only when identityType equals ViewModes.viewTwo.
     */
    fun isCurrentHouseMember(): Boolean =
        currentHouse != null && currentHouse?.identityType == ViewModes.viewTwo

    /**
     * Inserts or updates by deviceId. An existing entry is removed and the new one is appended, so
     * the latest update moves to the end. As long as items are added only here, each deviceId
     * appears at most once.
     */
    fun addMultiControlDeviceSwitch(item: MultiControlDeviceSwitchBean) {
        val index = multiControlDeviceSwitches.indexOfFirst { it.deviceId == item.deviceId }
        if (index != -1) {
            multiControlDeviceSwitches.removeAt(index)
        }
        multiControlDeviceSwitches.add(item)
    }

    /**
     * Removes only the first entry whose deviceId matches. If none matches, nothing happens.
     */
    fun removeMultiControlDeviceSwitch(item: MultiControlDeviceSwitchBean) {
        val index = multiControlDeviceSwitches.indexOfFirst { it.deviceId == item.deviceId }
        if (index != -1) {
            multiControlDeviceSwitches.removeAt(index)
        }
    }

    /**
     * Builds the MMKV key for the given storage type; most keys are scoped to the
     * current account and house.
     */
    fun getStorageKey(type: Int): String {
        // Example with accountId "A", projectId "P" and spaceId "S": type 1 gives
        // "APSMAIN_SCENE_LIST", type 2 gives "ACURRENT_HOUSE", type 12 gives
        // "A-P-S-CARD_MEASURE_DATA" and type 17 gives "A-S-TYPE_FALL_ALARM". Null ids appear as
        // "null". Any type not listed returns the empty string.
        return when (type) {
            1 -> "${accountInfo?.accountId}${currentHouse?.projectId}${currentHouse?.spaceId}MAIN_SCENE_LIST"
            2 -> "${accountInfo?.accountId}CURRENT_HOUSE"
            3 -> "${accountInfo?.accountId}${currentHouse?.projectId}${currentHouse?.spaceId}DEVICE_GROUP_INFO"
            4 -> "${accountInfo?.accountId}FIRST_EDIT_ACCOUNT_INFO"
            5 -> "${accountInfo?.accountId}${currentHouse?.projectId}${currentHouse?.spaceId}DEVICE_ORDER_LIST"
            6 -> "${accountInfo?.accountId}${currentHouse?.projectId}${currentHouse?.spaceId}FAMILY_BG"
            // Types 7, 8 and 11 come from NotifyTypes constants and do not change with the account
            // or house.
            7 -> NotifyTypes.storageKeySeven
            8 -> NotifyTypes.storageKeyEight
            9 -> "/h5-guide/pages/contract/zhiju/private-policy2"
            11 -> NotifyTypes.storageKeyEleven
            12 -> "${accountInfo?.accountId}-${currentHouse?.projectId}-${currentHouse?.spaceId}-CARD_MEASURE_DATA"
            17 -> "${accountInfo?.accountId}-${currentHouse?.spaceId}-TYPE_FALL_ALARM"
            18 -> "${accountInfo?.accountId}-${currentHouse?.spaceId}-TYPE_DOOR_ALARM"
            19 -> "${accountInfo?.accountId}-${currentHouse?.spaceId}-TYPE_GAS_ALARM"
            20 -> "${accountInfo?.accountId}-${currentHouse?.spaceId}-TYPE_FLOODING_ALARM"
            // Types 21 to 25 are fixed keys shared by every account and house.
            21 -> "DAILY_EVENT_REMIND"
            22 -> "AI_NOTICE_PUSH"
            23 -> "HEALTH_FREQUENCY"
            24 -> "CALENDAR_NOTICE"
            25 -> "MAP_NOTICE"
            else -> ""
        }
    }


    // 调用处的其它名字：calendarEvents 即 calendarEventList，selectedDevice 即 device
    var calendarEvents: MutableList<CalendarEventBean>
        get() = calendarEventList
        set(value) { calendarEventList = value }
    /**
     * Alias for device, the same field as getDevice().
     */
    var selectedDevice: Device?
        get() = device
        set(value) { device = value }
    @JvmName("selectedDeviceSet") fun setSelectedDevice(value: Device?) { device = value }
    /** 绑定流程中收集的地址提示，离开绑定页时清空 */
    var mAddressTips: MutableList<String> = mutableListOf()
    /** 门锁管理员密码（LockPwdAc 输入，绑定门锁时使用） */
    fun saveLockPwd(pwd: String) { mmkvStore.encode("LOCK_ADMIN_PWD", pwd) }
    /**
     * Returns "" when no password has been stored, because a null from decodeString is mapped to
     * "".
     */
    fun getLockPwd(): String = mmkvStore.decodeString("LOCK_ADMIN_PWD", "") ?: ""
    /** 二维码页是否已关闭 */
    var qrCodeClosed = false
    /**
     * Renamed on the JVM because the var qrCodeClosed already compiles to setQrCodeClosed().
     */
    @JvmName("qrCodeClosedSet") fun setQrCodeClosed(closed: Boolean) { qrCodeClosed = closed }
    @JvmName("accountInfoOf") fun getAccountInfo() = accountInfo
    @JvmName("aiEnumOf") fun getAiEnum() = aiEnum
    @JvmName("authListOf") fun getAuthList() = authList
    @JvmName("bindDeviceOf") fun getBindDevice() = bindDevice
    @JvmName("calendarEventListOf") fun getCalendarEventList() = calendarEventList
    @JvmName("cardItemListOf") fun getCardItemList() = cardItemList
    @JvmName("cardListOf") fun getCardList() = cardList
    @JvmName("categoryListOf") fun getCategoryList() = categoryList
    @JvmName("commuteDetailOf") fun getCommuteDetail() = commuteDetail
    @JvmName("commutingListOf") fun getCommutingList() = commutingList
    @JvmName("currentHouseOf") fun getCurrentHouse() = currentHouse
    @JvmName("currentPersonOf") fun getCurrentPerson() = currentPerson
    @JvmName("deviceOf") fun getDevice() = device
    @JvmName("deviceSecondaryOf") fun getDeviceSecondary() = deviceSecondary
    @JvmName("healthDeviceOf") fun getHealthDevice() = healthDevice
    @JvmName("healthFrequencyListOf") fun getHealthFrequencyList() = healthFrequencyList
    @JvmName("houseListOf") fun getHouseList() = houseList
    @JvmName("iconListOf") fun getIconList() = iconList
    @JvmName("integerMapOf") fun getIntegerMap() = integerMap
    @JvmName("lastHouseKeyOf") fun getLastHouseKey() = lastHouseKey
    @JvmName("launchOf") fun getLaunch() = launch
    @JvmName("lightListOf") fun getLightList() = lightList
    @JvmName("minePersonInfoOf") fun getMinePersonInfo() = minePersonInfo
    @JvmName("personMemberOf") fun getPersonMember() = personMember
    @JvmName("personMemberListOf") fun getPersonMemberList() = personMemberList
    @JvmName("personalScheduleListOf") fun getPersonalScheduleList() = personalScheduleList
    @JvmName("productDeviceItemOf") fun getProductDeviceItem() = productDeviceItem
    @JvmName("projectOf") fun getProject() = project
    @JvmName("recomSceneOf") fun getRecomScene() = recomScene
    @JvmName("repairOrderOf") fun getRepairOrder() = repairOrder
    @JvmName("residentReviewOf") fun getResidentReview() = residentReview
    @JvmName("roomOf") fun getRoom() = room
    @JvmName("roomIconListOf") fun getRoomIconList() = roomIconList
    @JvmName("roomListOf") fun getRoomList() = roomList
    @JvmName("roomNameListOf") fun getRoomNameList() = roomNameList
    @JvmName("sceneCurrentOf") fun getSceneCurrent() = sceneCurrent
    @JvmName("sceneListOf") fun getSceneList() = sceneList
    @JvmName("sceneListSecondaryOf") fun getSceneListSecondary() = sceneListSecondary
    @JvmName("scheduleTimeOf") fun getScheduleTime() = scheduleTime
    @JvmName("selectedHouseOf") fun getSelectedHouse() = selectedHouse
    @JvmName("storageTextOf") fun getStorageText() = storageText
    fun isAiEnabled() = aiEnabled
    fun isDeviceCheckPending() = deviceCheckPending
    /**
     * The "Put" JVM names keep these functions apart from the setters generated for the matching
     * var properties.
     */
    @JvmName("aiModelPut") fun setAiModel(value: AiModelBean) { aiModel = value }
    @JvmName("productDeviceItemPut") fun setProductDeviceItem(value: ProductDeviceBeanItem?) { productDeviceItem = value }
    @JvmName("recomScenePut") fun setRecomScene(value: RecomSceneBean?) { recomScene = value }
    @JvmName("repairOrderPut") fun setRepairOrder(value: RepairOrderBeanItem?) { repairOrder = value }
    @JvmName("scheduleTimePut") fun setScheduleTime(value: ScheduleTimeBean?) { scheduleTime = value }
    @JvmName("selectedHousePut") fun setSelectedHouse(value: HouseListBeanItem?) { selectedHouse = value }
    @JvmName("aiTypePut") fun setAiType(value: String) { aiTypeSecondary = value }
    /**
     * Setters like this one store the caller's list object itself, not a copy, so later changes
     * made by the caller show up in the cache.
     */
    @JvmName("checkDeviceListPut") fun setCheckDeviceList(value: MutableList<CheckDeviceBeanItem>) { checkDeviceList = value }
    @JvmName("currentSpaceIdPut") fun setCurrentSpaceId(value: String) { currentSpaceId = value }
    @JvmName("healthFrequencyListPut") fun setHealthFrequencyList(value: MutableList<HealthFrequencyBean>) { healthFrequencyList = value }
    @JvmName("scheduleTimeSelectListPut") fun setScheduleTimeSelectList(value: MutableList<ScheduleTimeSelectEnum>) { scheduleTimeSelectList = value }


    // 调用处的其它名字（同一份数据）
    val accountIdBean get() = accountInfo
    /**
     * All of these names return the same accountInfo field.
     */
    fun getAccountData() = accountInfo
    @JvmName("accountIdBeanOf") fun getAccountIdBean() = accountInfo
    fun getUserInfo() = accountInfo
    fun buildCardKey(type: Int) = getStorageKey(type)
    /**
     * cardItems maps to cardItemListSecondary, not to cardItemList.
     */
    var cardItems: MutableList<CardItemBean>
        get() = cardItemListSecondary
        set(value) { cardItemListSecondary = value }
    var cardTesters: MutableList<CardTesterBean>
        get() = cardTesterList
        set(value) { cardTesterList = value }
    fun getCardInfo() = cardList
    /**
     * Returns cardList, the same value as getCardList() and getCardInfo().
     */
    val showTagList get() = cardList
    /**
     * currentDevice, setActionDeviceInfo() and setSceneDevice() all write deviceSecondary.
     */
    var currentDevice: Device?
        get() = deviceSecondary
        set(value) { deviceSecondary = value }
    @JvmName("currentDevicePut") fun setCurrentDevice(item: Device?) { deviceSecondary = item }
    /**
     * This overload takes a HealthDeviceBeanItem and writes healthDevice, not deviceSecondary.
     */
    fun setCurrentDevice(item: HealthDeviceBeanItem?) { healthDevice = item }
    fun setActionDeviceInfo(item: Device?) { deviceSecondary = item }
    fun setSceneDevice(item: Device?) { deviceSecondary = item }
    /**
     * Goes through getCurrentHouseInfo(), so reading it may decode MMKV and set currentHouse as a
     * side effect.
     */
    val currentHouseInfo: HouseListBeanItem? @JvmName("currentHouseInfoValue") get() = getCurrentHouseInfo()
    var currentHouseSecondary: HouseListBeanItem?
        get() = selectedHouseSecondary
        set(value) { selectedHouseSecondary = value }
    @JvmName("currentHouseSecondaryOf") fun getCurrentHouseSecondary() = selectedHouseSecondary
    fun setPairDetailCache(house: HouseListBeanItem?) { selectedHouseSecondary = house }
    /**
     * The getter builds a new HouseListBean copy on every read, so editing it does not change the
     * cache. The setter goes through setHouseList(), which refills houseList in place.
     */
    var houseListBean: HouseListBean
        get() = HouseListBean().apply { addAll(houseList) }
        set(value) { setHouseList(value) }
    /**
     * Replaces roomNameList with the given list, as setLocalTabList() does.
     */
    fun setHouseNames(names: MutableList<String>) { roomNameList = names }
    /**
     * tagList is an alias for textListSecondary.
     */
    fun setDefaultHouseNames(names: MutableList<String>) { tagList = names }
    @JvmName("weatherInfoPut") fun setWeatherInfo(value: WeatherInfoBean?) { weatherInfo = value }
    /**
     * The four reminder getters map to notificationList, notificationListSecondary,
     * notificationListThird and notificationListFourth. notificationListFifth has no getter here.
     */
    fun getCalendarRemindList() = notificationList
    fun getCommuteRemindList() = notificationListSecondary
    fun getAiNoticeList() = notificationListThird
    fun getHealthRemindList() = notificationListFourth
    fun getSmsList() = dailySmsList
    fun getCurrentEnvRoom() = envRoomDevice
    fun setCurrentEnvRoom(item: EnvRoomDeviceBean?) { envRoomDevice = item }
    /**
     * Returns the list that starts with one preset room entry.
     */
    fun getEnvRoomList() = envRoomDeviceList
    fun getCurrentRoom() = room
    fun setCurrentRoom(item: RoomBeanItem?) { room = item }
    fun saveCurrentRoom(item: SmallRoomBeanItem?) { smallRoom = item }
    var roomItems: MutableList<RoomBeanItem>
        get() = roomList
        set(value) { roomList = value }
    fun setCurrentMember(item: PersonMemberBeanItem?) { personMember = item }
    var selectedMember: PersonMemberBeanItem?
        get() = currentPerson
        set(value) { currentPerson = value }
    var selectedScene: SceneBeanItem?
        get() = currentScene
        set(value) { currentScene = value }
    @JvmName("currentScenePut") fun setCurrentScene(item: SceneBeanItem?) { currentScene = item }
    fun setSceneDetail(item: SceneBeanItem?) { sceneCurrent = item }
    fun setEditData(item: SceneBeanItem?) { sceneCurrent = item }
    @JvmName("lightOnKeyOf") fun getLightOnKey() = lightOnKey
    @JvmName("lightOffKeyOf") fun getLightOffKey() = lightOffKey
    /**
     * The same map as integerMap, where lightOnKey and lightOffKey are stored.
     */
    fun getSwitchStateMap() = integerMap
    /**
     * The same map as deviceGroupMap.
     */
    fun getRoomDeviceMap() = deviceGroupMap
    /** 多选模式下选中的设备 */
    var planList: MutableList<Device>
        get() = deviceListSecondary
        set(value) { deviceListSecondary = value }
    @JvmName("planListOf") fun getPlanList() = deviceListSecondary
    /** 进入多选模式的页面（1、2、3），-1 为未在多选 */
    var selectedIndex = -1
    @JvmName("selectedIndexOf") fun getSelectedIndex() = selectedIndex
    fun setLongSelectIndex(index: Int) { selectedIndex = index }
    fun setLongSelectName(name: String) { currentSpaceId = name }
    /**
     * Public alias for the private longSelectMode. setLongSelectMode() writes the same field.
     */
    var isLongSelectMode: Boolean
        get() = longSelectMode
        set(value) { longSelectMode = value }
    @JvmName("longSelectModePut") fun setLongSelectMode(value: Boolean) { longSelectMode = value }
    val isCurrentHouseMember: Boolean @JvmName("isCurrentHouseMemberValue") get() = isCurrentHouseMember()
    val isDeviceCheckPending: Boolean @JvmName("isDeviceCheckPendingValue") get() = deviceCheckPending
    var permissionList: MutableList<String>
        get() = textList
        set(value) { textList = value }
    var tagList: MutableList<String>
        get() = textListSecondary
        set(value) { textListSecondary = value }
    fun setLocalTabList(names: MutableList<String>) { roomNameList = names }
    /**
     * Copies each value into a new mutable list inside a LinkedHashMap. Later edits to the cache
     * do not touch the caller's lists, and the key order follows the source map's iteration order.
     */
    fun setLocalDeviceGroupMap(map: Map<String, List<Device>>) {
        deviceGroupMap = map.mapValuesTo(LinkedHashMap()) { it.value.toMutableList() }
    }
    fun setLocalGroupSwitchList(list: MutableList<GroupSwitchBeanItem>) { groupSwitchList = list }
    var scheduleTimeSelect: MutableList<ScheduleTimeSelectEnum>
        get() = scheduleTimeSelectList
        set(value) { scheduleTimeSelectList = value }
    @JvmName("scheduleTimeSelectOf") fun getScheduleTimeSelect() = scheduleTimeSelectList
    fun getTempAction() = action
    fun getVoiceAction() = action
    fun setVoiceAction(item: Action?) { action = item }
    var repairOrderItem: RepairOrderBeanItem?
        get() = repairOrder
        set(value) { repairOrder = value }
    fun setResidentReviewItem(item: ResidentReviewBeanItem?) { residentReview = item }
    fun saveCommuteDetail(bean: CommuteDetailInfoBean?) { commuteDetail = bean }
    fun saveScheduleTime(bean: ScheduleTimeBean?) { scheduleTime = bean }
    /**
     * Replaces the contents in place, so existing references to quickQuestionList see the new
     * items.
     */
    fun saveQuickQuestions(list: List<QuickQuestionBeanItem>) {
        quickQuestionList.clear()
        quickQuestionList.addAll(list)
    }
    fun saveRealNameInfo(bean: RealNameInfoBean?) { realNameInfo = bean }
    fun saveStorageText(text: String) { storageText = text }
    /**
     * Delegates to setMultiControlItems(), which also rebuilds multiControlDeviceItems.
     */
    fun saveMultiControlList(list: List<MultiControlItemBean>) = setMultiControlItems(list)
    fun setCurrentMultiControl(item: MultiControlItemBean?) { multiControlItem = item }
    @JvmName("multiControlItemOf") fun getMultiControlItem() = multiControlItem
    @JvmName("multiControlItemPut") fun setMultiControlItem(item: MultiControlItemBean?) { multiControlItem = item }
    fun selectBindScanResult(item: BindScanResult?) { bindScanResult = item }
    fun selectDevice(item: com.elrenix.devicebind.bean.Device?) { bindDevice = item }
    fun setAuthBean(item: AuthBean?) { auth = item }
    fun setCurrentAuth(item: AuthBean?) { auth = item }
    fun setEzAccessTokenBean(item: EzAccessTokenBean?) { ezAccessToken = item }
    fun setEzScanBean(item: EzScanBean) { ezScan = item }
    fun setCurrentSkill(item: SkillBeanItem) { skill = item }
    /**
     * Changes the items of the skill object currently held, so call setCurrentSkill() first if the
     * items belong to a new skill.
     */
    fun setSkillItems(items: MutableList<String>) { skill.items = items }
    fun setSkillDeviceItem(item: SkillDeviceBeanItem?) { skillDevice = item }
    fun setSelectProjectBean(item: ProjectBeanItem?) { project = item }
    fun setProductBean(item: ProductBean?) { product = item }
    fun setProductListBeanItem(item: ProductListBeanItem?) { productListItem = item }
    fun setProductDevice(item: ProductDeviceBeanItem?) { productDeviceItem = item }
    fun setAiEnumData(item: AiEnumBean?) { aiEnum = item }
    @JvmName("calendarEventsPut") fun setCalendarEvents(list: MutableList<CalendarEventBean>) { calendarEventList = list }
    /**
     * setSelectedDevices() and setLaunchDeviceList() both replace deviceList.
     */
    fun setSelectedDevices(list: MutableList<Device>) { deviceList = list }
    fun setLaunchDeviceList(list: MutableList<Device>) { deviceList = list }
    fun setAiPosition(index: Int) { aiIndex = index }
    /** 语音识别类型在 speechList 中的位置 */
    var speechIndex = 1
    /**
     * Index into speechList. It starts at 1.
     */
    fun setAiAsrPosition(index: Int) { speechIndex = index }
    fun setThirdAppAuthor(value: Boolean) { deviceCheckPending = value }
    fun setSelectedSpaceId(id: String) { selectedHouseId = id }
    fun setLastHouse(house: HouseListBeanItem?) { selectedHouse = house }

    // 只由调用处写入、在内存中保存的状态
    var actionList = mutableListOf<Action>()
    /**
     * Stores the caller's list object, not a copy.
     */
    @JvmName("actionListPut") fun setActionList(list: MutableList<Action>) { actionList = list }
    var sceneDeviceTpl: DeviceTplBeanItem? = null
    @JvmName("sceneDeviceTplPut") fun setSceneDeviceTpl(item: DeviceTplBeanItem?) { sceneDeviceTpl = item }
    var controlUnitId = ""
    var currentCardType = ""
    var refreshGroupType: String? = null
    /** 场景探索创建页打开时为 "2"，关闭后为 "1" */
    var pageStatus = "1"
    var location = ""
    @JvmName("locationPut") fun setLocation(value: String) { location = value }
    var fromQrScan = false
    @JvmName("fromQrScanPut") fun setFromQrScan(value: Boolean) { fromQrScan = value }
    var scanQrCode = ""
    @JvmName("scanQrCodePut") fun setScanQrCode(value: String) { scanQrCode = value }
    var bluetooth = false
    @JvmName("bluetoothPut") fun setBluetooth(value: Boolean) { bluetooth = value }
    /** 设备引导页存入设备热点名，Wi-Fi 列表按它匹配产品 */
    @JvmName("deviceNamePut") fun setDeviceName(value: String) { storageTextSecondary = value }
    var airTesterName = ""
    @JvmName("airTesterNamePut") fun setAirTesterName(value: String) { airTesterName = value }
    @JvmName("productIdPut") fun setProductId(value: String?) { lastHouseKey = value }
    /** 选城市页选中的区域，打开选城市页的页面读取后清空 */
    var tempRegion: RegionBeanItem? = null

    /** 选中的区域：内存中保存并写入 MMKV，重启后由 init() 读回 */
    fun saveRegion(bean: RegionBeanItem) {
        // Writes both region and tempRegion. tempRegion is the copy that the page opening the city
        // picker reads and then clears.
        region = bean
        tempRegion = bean
        // The persisted JSON is what init() decodes at the next start. clearUserData() erases it
        // along with everything else in the store.
        mmkvStore.encode("REGION_INFO", gson.toJson(bean))
    }


    /**
     * mmkvStore is taken from MMKV.defaultMMKV() when the companion is first accessed. MMKV must
     * already be initialized by then.
     */
    companion object {

        var mmkvStore: MMKV = MMKV.defaultMMKV()
            private set
        var gson = Gson()
            private set
        /**
         * The SYNCHRONIZED lazy creates exactly one HomeDataCache even when several threads ask
         * for it first. Every alias below returns that same object.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeDataCache() }
        val instance: HomeDataCache get() = instanceLazy.value
        @JvmName("instanceOf") fun getInstance() = instance
        fun instance() = instance
        fun get() = instance
        fun store() = instance
        fun getStore() = instance
        fun getHomeData() = instance
        fun getCache() = instance
        fun cache() = instance
        fun provider() = instance
        /**
         * Every store alias returns the same default MMKV instance.
         */
        val mmkv get() = mmkvStore
        @JvmName("mmkvOf") fun getMmkv() = mmkvStore
        fun kv() = mmkvStore
        fun getStorage() = mmkvStore
        /**
         * Both gson accessors return the shared Gson used for all JSON here.
         */
        @JvmName("gsonOf") fun getGson() = gson
        fun gson() = gson
    }

}
