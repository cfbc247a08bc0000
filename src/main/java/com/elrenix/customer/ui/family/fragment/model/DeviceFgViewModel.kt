/*
 * Loads and caches a household's data for the device page: authorizations, houses, devices,
 * linkage groups, rooms, scenes, wallpapers and regions. Most loaders hand a request to
 * launchUIWithResult. On success, a private on...Result handler writes into the shared
 * HomeDataCache singleton or into mmkv, then emits the response on a matching MutableSharedFlow.
 * Each error callback emits a response carrying only the code and message on that same flow.
 * loadDeviceAndRoom instead runs three requests concurrently in a caller-supplied scope, filters
 * and sorts devices, rebuilds room tabs through updateRoomTabs, persists tab and group data, and
 * reports "success" or "fail" on statusFlow. Room tabs depend on devices being loaded first,
 * because in viewMode 2 a room is kept only when a loaded device shares its name.
 */
package com.elrenix.customer.ui.family.fragment.model

import android.content.Context
import base.BaseFragment
import callback.RequestCallback
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.AuthBean
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.GroupSwitchBean
import com.elrenix.commonmodule.bean.GroupSwitchBeanItem
import com.elrenix.commonmodule.bean.HouseDeviceBean
import com.elrenix.commonmodule.bean.HouseListBean
import com.elrenix.commonmodule.bean.HouseListBeanItem
import com.elrenix.commonmodule.bean.RegionBean
import com.elrenix.commonmodule.bean.RoomBean
import com.elrenix.commonmodule.bean.SceneBean
import com.elrenix.commonmodule.bean.WeatherInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.home.keys.CardTypes
import app.home.keys.ResponseCodes
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import network.ApiClient

/**
 * Holds page state in plain mutable fields that the loaders both read (viewMode, defaultGroupCode,
 * devices) and overwrite (tabNames, rooms, isAllSelected). Callers should therefore set viewMode
 * and defaultGroupCode before loading devices.
 */
class DeviceFgViewModel: BaseViewModel() {
    var pageIndex = 1
    var isRefreshing = false
    var groupType = 0              //设备分组类型
    /**
     * Only the value 2 changes behavior here. It filters devices by defaultGroupCode and builds
     * tabs into tagList and deviceGroupMapSecondary. Every other value keeps all devices and uses
     * roomNameList, deviceGroupMap and permissionList.
     */
    var viewMode: Int = 1       //设备列表展示模式
    /**
     * In viewMode 2 this is compared against each device's rewritten deviceGroupCode, both when
     * filtering devices and when choosing which rooms become tabs.
     */
    var defaultGroupCode: String = CardTypes.lightCard            //设备类型编码，按需操作
    var showAll = true
    var tabsVisible = true          //Tab列表标志
    /**
     * Set to false when the rebuilt tab names equal the cached ones. Set to true whenever the
     * caches are cleared and rebuilt, or when the room request fails.
     */
    var isAllSelected = true
    var deviceListEmpty = true

    var selectedIndex: Int = -1                            //设备分类下标
    /**
     * Cleared on every room load. After a successful room response, its first entry is the
     * all-house string, followed by the chosen room names in server order.
     */
    var tabNames = mutableListOf<String>()                //页签名称列表
    var extraItems = mutableListOf<BaseFragment>()
    var houseItems = mutableListOf<HouseListBeanItem>()   //房屋列表
    /**
     * Filled only by loadDeviceAndRoom. updateRoomTabs and onSmallRoomsResult match rooms against
     * this list, so with an empty list every room group comes out empty.
     */
    var devices = mutableListOf<Device>()                 //设备列表
    var rooms = RoomBean()                            //房间列表

    //-------------------------------------------处理耗时任务Flow模块-------------------------------------------
    val houseListFlow = MutableSharedFlow<BaseRespRows<HouseListBean>>(extraBufferCapacity = 10)
    /**
     * These flows have no replay and a buffer of 10, so tryEmit never suspends. An emission with
     * no active collector is dropped. Once 10 values wait for a slow collector, tryEmit returns
     * false and the value is lost.
     */
    val houseItemsFlow = MutableSharedFlow<List<HouseListBeanItem>>(extraBufferCapacity = 10)
    val updateFlow = MutableSharedFlow<BaseRespRows<Any>>(extraBufferCapacity = 10)
    val smallRoomsFlow = MutableSharedFlow<BaseRespRows<RoomBean>>(extraBufferCapacity = 10)
    val messageFlow = MutableSharedFlow<String>(extraBufferCapacity = 10)
    val weatherFlow = MutableSharedFlow<BaseRespRows<WeatherInfoBean>>(extraBufferCapacity = 10)
    val houseDeviceFlow = MutableSharedFlow<BaseRespRows<HouseDeviceBean>>(extraBufferCapacity = 10)
    val resultFlow = MutableSharedFlow<String>(extraBufferCapacity = 10)
    val regionFlow = MutableSharedFlow<BaseRespRows<RegionBean>>(extraBufferCapacity = 10)
    val wallpaperFlow = MutableSharedFlow<BaseRespRows<MutableMap<String, String>>>(extraBufferCapacity = 10)
    val sceneFlow = MutableSharedFlow<BaseRespRows<SceneBean>>(extraBufferCapacity = 10)
    val groupSwitchFlow = MutableSharedFlow<BaseRespRows<GroupSwitchBean>>(extraBufferCapacity = 10)
    /**
     * Receives "success" after loadDeviceAndRoom finishes parsing and persisting, or "fail" from
     * ExceptionHandler. It is the only completion signal for that load.
     */
    val statusFlow = MutableSharedFlow<String>(extraBufferCapacity = 10)
    val authFlow = MutableSharedFlow<BaseRespRows<List<AuthBean>>>(extraBufferCapacity = 10)
    //-------------------------------------------处理耗时任务Flow模块-------------------------------------------

    /** 清空已加载的设备与房间 */
    fun initData() {
        // Only devices and rooms are reset; tabNames and HomeDataCache keep their contents. rooms
        // is replaced with a new RoomBean rather than cleared, so a list a caller took from it
        // earlier is left untouched.
        devices.clear()
        rooms = RoomBean()
    }

    /** 授权变更（事件130）后重新拉取授权与房屋列表 */
    fun reloadPageData() {
        // Both requests start independently. The empty spaceId is treated by onHouseListResult
        // like null, so the current house is kept or re-selected rather than chosen by id.
        loadAuthList()
        loadHouseList("")
    }

    @Synchronized
    fun loadAuthList() {
        // When the current house's isBterm is "0", this returns without requesting or emitting.
        // authFlow then receives nothing, and cache.authList keeps its previous contents.
        if (HomeDataCache.instance.currentHouse?.isBterm == "0") return
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.querySpaceAuthList( HomeDataCache.instance.accountInfo?.aiotToken!!,
                    LinkedHashMap<String, Any>().apply {
                        // The !! operators throw NullPointerException inside the request block
                        // when there is no token or no current house.
                        put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                    })
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    // Wraps the failure code and message in an otherwise empty response, so
                    // authFlow collectors see failures and successes on one stream. cache.authList
                    // is not cleared on this path.
                    val result = BaseRespRows<List<AuthBean>>().apply {
                        this.code = code
                        this.message = error
                    }
                    authFlow.tryEmit(result)
                }
            },
            successBlock = {
                onAuthListResult(it as BaseRespRows<List<AuthBean>>)
            }
        )
    }

    @Synchronized
    fun loadHouseList(spaceId: String?) {
        // spaceId is not sent with the request. It is only passed through to onHouseListResult,
        // where it decides which house becomes current.
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.getCheckedStructList( HomeDataCache.instance.accountInfo?.aiotToken!!)
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    val result = BaseRespRows<HouseListBean>().apply {
                        this.code = code
                        this.message = error
                    }
                    houseListFlow.tryEmit(result)
                }
            },
            successBlock = {
                onHouseListResult(spaceId, this, it)
            }
        )
    }


    /**
     * 并发操作：获取设备列表、联动列表、房间列表
     */
    @Synchronized
    fun loadDeviceAndRoom(scope: CoroutineScope, context: Context) {
        // A throw in any request or in the parsing below stops this block before the later cache
        // writes and before "success" is emitted. ExceptionHandler is the handler attached here
        // that emits "fail". Because the coroutine is launched in the caller's scope, cancelling
        // that scope also cancels the load.
        scope.launch(Dispatchers.IO + ExceptionHandler(this)) {
            // The three requests start together. awaitAll waits for all of them and throws as soon
            // as any one of them fails.
            val resultDeviceList = async { 
                ApiClient.service.getDeviceToCList( HomeDataCache.instance.accountInfo?.aiotToken!!,
                    LinkedHashMap<String, String>().apply {
                        put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                        put("projectId", HomeDataCache.instance.currentHouse?.projectId!!)
                    }
                )
            }
            val resultGroupList = async {
                ApiClient.service.getGroupSwitchList(HomeDataCache.instance.accountInfo?.aiotToken!!,
                    LinkedHashMap<String, String>().apply {
                        put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                    }
                )
            }
            val resultRooms = async {
                ApiClient.service.getRoomInfoListBySpaceId(HomeDataCache.instance.accountInfo?.aiotToken!!,
                    LinkedHashMap<String, String>().apply {
                        put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                    }
                )
            }

            // Results come back in argument order: index 0 is devices, 1 is linkage groups and 2
            // is rooms. Their element type is a common supertype, which is why each data field is
            // cast below.
            val results = awaitAll(resultDeviceList, resultGroupList, resultRooms)
            val resultDevice = results[0]
            val resultGroupSwitch = results[1]
            val resultROOM = results[2]

            // Cleared before the response code is checked, so a failed or null device response
            // leaves the list empty rather than stale.
            devices.clear()
            //------------------------------------------------解析设备列表-----------------------------------------------
            if ( resultDevice.code == ResponseCodes.SUCCESS && resultDevice.data != null ) {
                //controlUnitId，空间控制器
                val controlUnitId = (resultDevice.data as HouseDeviceBean).controlUnitId
                // A null or empty controlUnitId leaves the previously cached value in place.
                if (!controlUnitId.isNullOrEmpty())  HomeDataCache.instance.controlUnitId = controlUnitId

                //设备列表集合
                val deviceList = (resultDevice.data as HouseDeviceBean).spaceDeviceResVoList

                if (!deviceList.isNullOrEmpty()) {
                    val localDeviceList = mutableListOf<Device>()
                    for (device in deviceList) {
                        // In viewMode 2, server group codes are rewritten in place to card types,
                        // and only devices whose code then equals defaultGroupCode are kept.
                        // "sensor" stays the sensor card's code, so its group page lists the
                        // sensors. Codes outside this table stay unchanged and are kept only if
                        // they already equal defaultGroupCode.
                        if (viewMode == 2) {
                            // For example, with defaultGroupCode = CardTypes.lightCard, a device
                            // returned as "lighting" becomes lightCard and is kept. A "sensor"
                            // device becomes sensorCard and is dropped.
                            when(device.deviceGroupCode) {
                                "health" -> device.deviceGroupCode = CardTypes.healthCard
                                "sensor" -> device.deviceGroupCode = CardTypes.sensorCard
                                "energy" -> device.deviceGroupCode = CardTypes.usageCard
                                "lighting" -> device.deviceGroupCode = CardTypes.lightCard
                                "security" -> device.deviceGroupCode = CardTypes.safeCard
                                "environment" -> device.deviceGroupCode = CardTypes.envCard
                            }
                            if (device.deviceGroupCode == defaultGroupCode) {
                                //筛选出一级分类为 指定的 设备集合
                                localDeviceList.add(device)
                            }
                        } else localDeviceList.add(device)
                    }
                    // Outside viewMode 2, every returned device reaches this point. The sort
                    // compares each device's sort field with compareValues, which orders a null
                    // first. The sort is stable, so devices with equal sort values keep server
                    // order.
                    devices.addAll(localDeviceList)
                    //按设备排序字段sort排序
                    if (devices.size > 1) devices.sortWith { left, right -> compareValues(left.sort, right.sort) }
                } else {
                    if (devices.isNotEmpty()) devices.clear()
                }
            }
            //------------------------------------------------解析设备列表-----------------------------------------------

            //------------------------------------------------解析联动列表-----------------------------------------------
            if ( resultGroupSwitch != null &&
                resultGroupSwitch.code == ResponseCodes.SUCCESS
                && resultGroupSwitch.data != null ) {
                // The cached groupSwitchList is emptied only when the response succeeds with
                // non-null data, then refilled with the enabled items only. On failure or null
                // data, the old groups remain.
                if (HomeDataCache.instance.groupSwitchList.isNotEmpty()) HomeDataCache.instance.groupSwitchList.clear()
                if (!(resultGroupSwitch.data as GroupSwitchBean).isEmpty()) {
                    val list = mutableListOf<GroupSwitchBeanItem>()
                    for (groupInfo in resultGroupSwitch.data as GroupSwitchBean) {
                        if (groupInfo.isEnabled) list.add(groupInfo)
                    }
                    HomeDataCache.instance.groupSwitchList.addAll(list)
                }
            }
            //------------------------------------------------解析联动列表-----------------------------------------------

            //------------------------------------------------创建V2页签数据------------------------------------------------
            if (tabNames.isNotEmpty()) tabNames.clear()
            // tabNames was cleared just above. On a failed room response it therefore stays empty,
            // and only the else branch below sets a cached tab list.
            if ( resultROOM.code == ResponseCodes.SUCCESS
                && resultROOM.data != null) {
                //房间列表
                rooms = RoomBean()
                val roomList = resultROOM.data as RoomBean
                HomeDataCache.instance.roomItems = ArrayList()
                // A room becomes a tab only when the first device with the same roomName also
                // carries defaultGroupCode. Since devices were already filtered to that code
                // above, a room qualifies by holding any loaded device. For example, rooms
                // [Kitchen, Bath] with devices only in Kitchen give tabNames [all-house text,
                // Kitchen].
                if (viewMode == 2) {
                    tabNames.add(context.getString(R.string.common_all_house_text))
                    if (!roomList.isEmpty()) {
                        for (room in roomList) {
                            for (device in devices) {
                                if (room.roomName == device.roomName) {
                                    if (defaultGroupCode == device.deviceGroupCode) {
                                        tabNames.add(room.roomName)
                                        rooms.add(room)
                                    }
                                    break
                                }
                            }
                        }
                    }
                } else {
                    tabNames.add(context.getString(R.string.common_all_house_text))
                    // Every returned room is kept, and its name is appended to tabNames.
                    if (!roomList.isEmpty()) {
                        rooms.addAll(roomList)
                        for (room in rooms) {
                            tabNames.add(room.roomName)
                        }
                    }
                }

                // True only when tabNames equals, in size, order and content, the cached tagList
                // (viewMode 2) or roomNameList (other modes). When true, the cached name lists are
                // kept and only the device groups are refreshed. When false, the caches are
                // cleared and rebuilt from the new names.
                var shouldClear = if (viewMode == 2) {
                    isSameList(HomeDataCache.instance.tagList, tabNames)
                } else isSameList(HomeDataCache.instance.roomNameList, tabNames)
                //两个列表都为空时不视为重复
                if (viewMode == 2) {
                    if (HomeDataCache.instance.tagList.isNullOrEmpty() && tabNames.isNullOrEmpty()) shouldClear = false
                } else {
                    if (HomeDataCache.instance.roomNameList.isNullOrEmpty() && tabNames.isNullOrEmpty()) shouldClear = false
                }

                if (shouldClear) {
                    isAllSelected = false
                    // A separate RoomBean holding the same rooms is passed, so updateRoomTabs
                    // iterates a list distinct from the rooms field.
                    val roomBean = RoomBean().apply {
                        addAll(rooms)
                    }
                    updateRoomTabs(smallRoomBean = roomBean, isAddRoom = false, context = context)
                } else {
                    //清理缓存：Tab标签名称、设备分组、房间列表
                    isAllSelected = true
                    val cache = HomeDataCache.instance
                    if (viewMode == 2) {
                        // permissionList is cleared only outside viewMode 2, matching
                        // updateRoomTabs, which appends to it only in those modes.
                        if (cache.deviceGroupMapSecondary.isNotEmpty()) cache.deviceGroupMapSecondary.clear()
                        if (cache.tagList.isNotEmpty()) cache.tagList.clear()
                    } else {
                        if (cache.deviceGroupMap.isNotEmpty()) cache.deviceGroupMap.clear()
                        if (cache.roomNameList.isNotEmpty()) cache.roomNameList.clear()
                        if (!cache.permissionList.isNullOrEmpty()) cache.permissionList.clear()
                    }
                    val roomBean = RoomBean().apply {
                        addAll(rooms)
                    }
                    // With isAddRoom true, updateRoomTabs appends the all-house text and then each
                    // kept room name to the just-cleared list. The cached list then ends up equal
                    // to tabNames.
                    updateRoomTabs(smallRoomBean = roomBean, isAddRoom = true, context = context)
                }
                // Only modes other than 2 pass the unfiltered room list to the cache's setRooms.
                // In viewMode 2 the filtered rooms stay only in this view model.
                if (viewMode != 2)
                    HomeDataCache.instance.setRooms(roomList)
            } else {
                // Reached on a failed room response or null data. The cached tab list becomes a
                // single all-house entry, while the device group maps keep their previous
                // contents.
                rooms = RoomBean()
                if (viewMode == 2) {
                    HomeDataCache.instance.tagList = arrayListOf(context.getString(R.string.common_all_house_text))
                    isAllSelected = true
                } else {
                    HomeDataCache.instance.roomNameList = arrayListOf(context.getString(R.string.common_all_house_text))
                    isAllSelected = true
                }
            }
            //------------------------------------------------创建V2页签数据------------------------------------------------

            mmkv.encode("LOCAL_TAB_LIST", gson.toJson(HomeDataCache.instance.roomNameList))
            // Only roomNameList, deviceGroupMap and groupSwitchList are serialized to JSON and
            // written under these three keys. tagList and deviceGroupMapSecondary are not
            // persisted by this method.
            mmkv.encode("LOCAL_DEVICE_AND_TAB_LIST", gson.toJson(HomeDataCache.instance.deviceGroupMap))
            mmkv.encode("LOCAL_GROUP_LIST", gson.toJson(HomeDataCache.instance.groupSwitchList))

            // If statusFlow has no collector at this moment, the signal is dropped; nothing
            // replays it later.
            statusFlow.tryEmit("success")       //执行成功标志
        }
    }


    /**
     * 获取群组列表
     */
    fun loadDeviceGroupList() {
        // Refreshes only the linkage groups, through onGroupSwitchResult and groupSwitchFlow
        // rather than statusFlow. It keeps only enabled items, like the parsing inside
        // loadDeviceAndRoom.
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.getGroupSwitchList(HomeDataCache.instance.accountInfo?.aiotToken!!,
                    LinkedHashMap<String, String>().apply {
                        put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                    }
                )
            },
            successBlock = {
                onGroupSwitchResult(this, it as BaseRespRows<GroupSwitchBean>)
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    val result = BaseRespRows<GroupSwitchBean>().apply {
                        this.code = code
                        this.message = error
                    }
                    groupSwitchFlow.tryEmit(result)
                }
            }
        )
    }

    /**
     * 获取壁纸列表
     */
    fun loadFamilyWallpaperList() {
        // The returned map is handled by onWallpaperResult, which stores one value only when no
        // wallpaper is stored yet.
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.getParamMapByType(HomeDataCache.instance.accountInfo?.aiotToken!!,
                    LinkedHashMap<String, String>().apply {
                        put("parmType", "background_type")
                    }
                )
            },
            successBlock = {
                onWallpaperResult(this, it as BaseRespRows<MutableMap<String, String>>)
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    val result = BaseRespRows<MutableMap<String, String>>().apply {
                        this.code = code
                        this.message = error
                    }
                    wallpaperFlow.tryEmit(result)
                }
            }
        )
    }

    /**
     * 获取首页场景列表
     */
    @Synchronized
    fun loadMainSceneList() {
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.getSceneIndexList(HomeDataCache.instance.accountInfo?.aiotToken!!,
                    LinkedHashMap<String, String>().apply {
                        put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                    }
                )
            },
            successBlock = {
                onSceneListResult(this, it as BaseRespRows<SceneBean>)
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    val result = BaseRespRows<SceneBean>().apply {
                        this.code = code
                        this.message = error
                    }
                    sceneFlow.tryEmit(result)
                }
            }
        )
    }

    /**
     * 获取城市数据二级联动列表
     */
    fun loadRegionList() {
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.getRegionTree(HomeDataCache.instance.accountInfo?.aiotToken!!)
            },
            successBlock = {
                onRegionResult(this, it as BaseRespRows<RegionBean>)
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    val result = BaseRespRows<RegionBean>().apply {
                        this.code = code
                        this.message = error
                    }
                    regionFlow.tryEmit(result)
                }
            }
        )
    }

    /**
     * 获取房间列表
     */
    fun loadSmallRoomsList(context: Context) {
        // Rebuilds tabs from rooms alone, using whatever devices the last loadDeviceAndRoom left.
        // In viewMode 2, an empty devices list yields only the all-house tab.
        launchUIWithResult(
            responseBlock = {
                ApiClient.service.getRoomInfoListBySpaceId(HomeDataCache.instance.accountInfo?.aiotToken!!,
                    LinkedHashMap<String, String>().apply {
                        put("spaceId", HomeDataCache.instance.currentHouse?.spaceId!!)
                    }
                )
            },
            successBlock = {
                onSmallRoomsResult(this, context, it)
            },
            errorCall = object : RequestCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    val result = BaseRespRows<RoomBean>().apply {
                        this.code = code
                        this.message = error
                    }
                    smallRoomsFlow.tryEmit(result)
                }
            }
        )
    }

    /**
     * cache.authList is cleared before the result is checked, so a failed response leaves it
     * empty. Only a success with non-empty data refills it, and the response is emitted on
     * authFlow in every case.
     */
    private fun onAuthListResult(result: BaseRespRows<List<AuthBean>>?) {

        val cache = HomeDataCache.instance
        //清理上一客户权限列表
        val authList = cache.authList
        if (!authList.isNullOrEmpty()) authList.clear()
        //存储当前客户权限表
        if ( result != null && result.code == ResponseCodes.SUCCESS ) {
            if (!result.data.isNullOrEmpty()) {
                cache.authList.addAll(result.data!!)
            }
        }
        authFlow.tryEmit(result!!)
    }

    /**
     * Updates the cached house list and the current house, then emits the response on the
     * houseListFlow of the view model passed as context, whether or not the request succeeded.
     */
    private fun onHouseListResult(spaceId: String?, context: DeviceFgViewModel, result: BaseRespRows<HouseListBean>?) {

        val cache = HomeDataCache.instance

        // A non-empty houseList is replaced with a new empty list before the result is checked, so
        // after a failure no houses are cached there. houseListBean is written only on success and
        // otherwise keeps its old value.
        val houseList = cache.houseList
        //更新本地房屋列表
        if (!houseList.isNullOrEmpty()) cache.houseList = ArrayList()

        if ( result != null && result.code == ResponseCodes.SUCCESS ) {
            if (!result.data.isNullOrEmpty()) {
                cache.houseListBean = HouseListBean().apply { addAll(result.data!!) }
                // A non-empty spaceId selects the house with that id. Without one, the first
                // returned house is saved when no current house exists; otherwise the cache
                // chooses from the new list through selectHouseFromList.
                if (!spaceId.isNullOrEmpty()) cache.selectHouseBySpaceId(spaceId)
                else
                    if (cache.currentHouseInfo == null) {
                        //更新当前房屋：默认为查询结果第一项
                        if (!result.data.isNullOrEmpty()) {
                            cache.saveCurrentHouse(
                                result.data!![0]
                            )
                        }
                    } else {
                        cache.selectHouseFromList(result.data)
                    }
            }
        }
        context.houseListFlow.tryEmit(result!!)
    }

    /**
     * Only a successful response clears the cached groups, and it does so even when data is null.
     * The parsing in loadDeviceAndRoom leaves them in place for null data. On failure, the old
     * groups stay.
     */
    private fun onGroupSwitchResult(context: DeviceFgViewModel, result: BaseRespRows<GroupSwitchBean>?) {
        if ( result != null && result.code == ResponseCodes.SUCCESS ) {
            val cache = HomeDataCache.instance
            if (!cache.groupSwitchList.isNullOrEmpty()) cache.groupSwitchList.clear()
            if (!result.data.isNullOrEmpty()) {
                val list = mutableListOf<GroupSwitchBeanItem>()
                result.data?.forEach { groupInfo ->
                    if (groupInfo.isEnabled) list.add(groupInfo)
                }
                HomeDataCache.instance.groupSwitchList.addAll(list)
            }
        }
        context.groupSwitchFlow.tryEmit(result!!)
    }

    /**
     * Walks entries in map order and stores the first non-empty value under getStorageKey(6), but
     * only when nothing non-empty is stored there yet. Otherwise every entry hits continue and the
     * stored value is kept. For example, entries a="", b="x", c="y" with nothing stored save "x".
     */
    private fun onWallpaperResult(context: DeviceFgViewModel, result: BaseRespRows<MutableMap<String, String>>?) {
        if (result != null && result.code == ResponseCodes.SUCCESS && !result.data.isNullOrEmpty()) {
            for (entry in result.data!!.entries) {
                if (!entry.value.isNullOrEmpty()) {
                    //已存有壁纸时继续遍历，否则保存第一个有效值
                    if (!context.mmkv.decodeString(HomeDataCache.instance.getStorageKey(6), "")
                            .isNullOrEmpty()) {
                        continue
                    }
                    context.mmkv.encode(HomeDataCache.instance.getStorageKey(6), entry.value)
                    break
                }
            }
        }
        context.wallpaperFlow.tryEmit(result!!)
    }

    /**
     * Locks on the class object, so scene handling is serialized across all instances of this view
     * model. The cached sceneList is cleared first, so a failed response leaves it empty.
     */
    private fun onSceneListResult(context: DeviceFgViewModel, result: BaseRespRows<SceneBean>?) {
        synchronized(DeviceFgViewModel::class.java) {
            val cache = HomeDataCache.instance
            if (!cache.sceneList.isNullOrEmpty()) cache.sceneList.clear()
            if ( result != null && result.code == ResponseCodes.SUCCESS ) {
                if (!result.data.isNullOrEmpty()) cache.sceneList.addAll(result.data!!)
            }
            context.sceneFlow.tryEmit(result!!)
        }
    }

    /**
     * The region tree is saved as JSON under CITY_AND_AREA_LIST only on a success with non-empty
     * data. Otherwise the previously saved tree remains.
     */
    private fun onRegionResult(context: DeviceFgViewModel, result: BaseRespRows<RegionBean>?) {
        if ( result != null && result.code == ResponseCodes.SUCCESS
            && result.data != null) {
            if (!result.data.isNullOrEmpty()) {
                context.mmkv.encode("CITY_AND_AREA_LIST", context.gson.toJson(result.data))
            }
        }
        context.regionFlow.tryEmit(result!!)
    }

    /**
     * In viewMode 2, a room becomes a tab when any loaded device shares its name, without the
     * defaultGroupCode check used in loadDeviceAndRoom. The rooms field itself, not a copy, is
     * passed to updateRoomTabs. A success with null data still yields tabNames holding only the
     * all-house entry.
     */
    private fun onSmallRoomsResult(context: DeviceFgViewModel, appContext: Context, result: BaseRespRows<RoomBean>?) {
        context.tabNames.clear()
        if ( result != null && result.code == ResponseCodes.SUCCESS ) {
            //房间列表
            context.rooms = RoomBean()
            val roomList = result.data
            if (context.viewMode == 2) {
                context.tabNames.add(appContext.getString(R.string.common_all_house_text))
                if (!roomList.isNullOrEmpty()) {
                    for (room in roomList) {
                        for (device in context.devices) {
                            if (room.roomName == device.roomName) {
                                context.tabNames.add(room.roomName)
                                context.rooms.add(room)
                                break
                            }
                        }
                    }
                }
            } else {
                context.tabNames.add(appContext.getString(R.string.common_all_house_text))
                if (!roomList.isNullOrEmpty()) {
                    context.rooms.addAll(roomList)
                    for (room in context.rooms) {
                        context.tabNames.add(room.roomName)
                    }
                }
            }

            // On this path tabNames always holds at least the all-house entry. shouldClear is
            // therefore true only when the cached list has exactly the same names in the same
            // order.
            val shouldClear = if (context.viewMode == 2) {
                context.isSameList(HomeDataCache.instance.tagList, context.tabNames)
            } else context.isSameList(HomeDataCache.instance.roomNameList, context.tabNames)

            if (shouldClear) {
                context.isAllSelected = false
                context.updateRoomTabs(smallRoomBean = context.rooms, isAddRoom = false, context = appContext)
            } else {
                context.isAllSelected = true
                //清理缓存：Tab标签名称、设备分组、房间列表
                val cache = HomeDataCache.instance
                if (context.viewMode == 2) {
                    if (cache.deviceGroupMapSecondary.isNotEmpty()) cache.deviceGroupMapSecondary.clear()
                    if (cache.tagList.isNotEmpty()) cache.tagList.clear()
                } else {
                    if (cache.deviceGroupMap.isNotEmpty()) cache.deviceGroupMap.clear()
                    if (cache.roomNameList.isNotEmpty()) cache.roomNameList.clear()
                    if (!cache.permissionList.isNullOrEmpty()) cache.permissionList.clear()
                }
                context.updateRoomTabs(smallRoomBean = context.rooms, isAddRoom = true, context = appContext)
            }
            if (context.viewMode != 2)
                HomeDataCache.instance.setRooms(result.data)
        } else {
            //初始化
            context.rooms = RoomBean()
            if (context.viewMode == 2) {
                HomeDataCache.instance.tagList = arrayListOf(appContext.getString(R.string.common_all_house_text))
                context.isAllSelected = true
            } else {
                HomeDataCache.instance.roomNameList = arrayListOf(appContext.getString(R.string.common_all_house_text))
                context.isAllSelected = true
            }
        }
        context.smallRoomsFlow.tryEmit(result!!)
    }

    /**
     * Copies both lists and compares them with List equality, so the result is true only for equal
     * sizes and equal strings at every index. Order matters: [All, Kitchen] against [Kitchen, All]
     * is false, while two empty lists are true.
     */
    fun isSameList(allTabs: List<String>, tabs: List<String>): Boolean {
        val tabListAll = mutableListOf<String>().apply { addAll(allTabs) }
        val tabList = mutableListOf<String>().apply { addAll(tabs) }

        if (tabList != tabListAll) {
            return false
        }
        return true
    }

    /**
     * Writes device groups keyed by name into deviceGroupMapSecondary (viewMode 2) or
     * deviceGroupMap (other modes). The all-house key maps to a copy of every loaded device, and
     * each room name maps to the devices with that roomName. Existing keys are overwritten and
     * other keys are left alone. With isAddRoom, names are also appended to tagList, or to
     * roomNameList and permissionList, so appending into a non-empty list repeats names.
     */
    fun updateRoomTabs(
        smallRoomBean: RoomBean?,
        isAddRoom: Boolean,
        context: Context) {
        //添加【所有房间】细项
        if (viewMode == 2) {
            val deviceList = mutableListOf<Device>().apply { addAll(devices) }
            HomeDataCache.instance.deviceGroupMapSecondary[context.getString(R.string.common_all_house_text)] = deviceList
        } else {
            val deviceList = mutableListOf<Device>().apply { addAll(devices) }
            HomeDataCache.instance.deviceGroupMap[context.getString(R.string.common_all_house_text)] = deviceList
        }
        if (isAddRoom) {
            if (viewMode == 2) {
                HomeDataCache.instance.tagList.add(context.getString(R.string.common_all_house_text))
            } else {
                HomeDataCache.instance.roomNameList.add(context.getString(R.string.common_all_house_text))
            }
        }

        if (!smallRoomBean.isNullOrEmpty()) {
            //按房间分组设备
            for (room in smallRoomBean) {
                // A room with no matching device still gets its key, mapped to an empty list. A
                // duplicated room name writes the same group twice and, with isAddRoom, appends
                // that name twice.
                val tempList = mutableListOf<Device>()

                //查找当前房间下的设备
                for (device in devices) {
                    if (room.roomName == device.roomName ) {
                        tempList.add(device)
                    }
                }
                if (viewMode == 2) {
                    HomeDataCache.instance.deviceGroupMapSecondary[room.roomName] = tempList
                } else {
                    HomeDataCache.instance.deviceGroupMap[room.roomName] = tempList
                }

                //更新房间列表
                if (isAddRoom) {
                    if (viewMode == 2) {
                        HomeDataCache.instance.tagList.add(room.roomName)
                    } else {
                        HomeDataCache.instance.roomNameList.add(room.roomName)
                        HomeDataCache.instance.permissionList.add(room.roomName)
                    }
                }
            }
        }
    }

    /**
     * Serves as the CoroutineExceptionHandler element for the loadDeviceAndRoom coroutine. It
     * prints the stack trace and emits "fail" on the owning view model's statusFlow. The
     * constructor's context is that view model, not the CoroutineContext parameter of
     * handleException.
     */
    class ExceptionHandler(private val context: DeviceFgViewModel): AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            this.context.statusFlow.tryEmit("fail")
        }
    }
}
