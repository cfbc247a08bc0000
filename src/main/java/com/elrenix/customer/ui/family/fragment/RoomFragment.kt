/*
 * Shows one tab of the family page: a two-column device grid for the whole house, a single room,
 * the group list or a device group, plus scene, sensor-log, environment, camera and group-switch
 * cards. initData reads the tab arguments into RoomFgViewModel and fills its deviceList from
 * HomeDataCache, a locally stored JSON copy or a load call. setListener wires the clicks and
 * collects the view model's flows and the numbered EventMessage stream, and each emission calls a
 * refresh method. Each refresh method builds its adapter once over a list owned by the view model
 * or HomeDataCache and afterwards only notifies it, which is why those lists are edited with clear
 * and addAll. Multi-select state lives in HomeDataCache and is shared with the other tabs:
 * isLongSelectMode, currentSpaceId, selectedIndex, planList and sceneListSecondary.
 */
package com.elrenix.customer.ui.family.fragment

import java.text.SimpleDateFormat
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.DeviceStatus
import com.elrenix.commonmodule.bean.NotificationExtras
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.bean.SceneLogItem
import com.elrenix.commonmodule.bean.WeatherInfoBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.AddDeviceAc
import com.elrenix.customer.ui.family.activity.DeviceGroupDetailAc
import com.elrenix.customer.ui.family.activity.DeviceInfoAc
import com.elrenix.customer.ui.family.activity.H5DetailAc
import com.elrenix.customer.ui.family.fragment.model.RoomFgViewModel
import com.elrenix.customer.ui.setting.activity.EnvAc
import com.elrenix.customer.ui.setting.activity.SensorAc
import com.elrenix.customer.ui.setting.activity.SetupAc
import com.elrenix.customer.widget.DeviceDragCallback
import com.elrenix.customer.widget.FamilySelectPopup2
import com.elrenix.customer.widget.PermissionTipsPopupWindow
import com.elrenix.tablet.widgets.RecyclerViewNoBugGridLayoutManager
import com.elrenix.tablet.widgets.RecyclerViewNoBugLinearLayoutManager
import base.BaseFragment
import app.home.keys.CardTypes
import app.binding2.RoomBinding as FragmentRoomBinding
import event.EventMessage
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

/**
 * Fragment on the fragment_room layout. The tab, type and groupType arguments come from the
 * companion factories and are read only in initData.
 */
class RoomFragment : BaseFragment(R.layout.fragment_room) {

    val binding: FragmentRoomBinding by FragmentBindingDelegate(FragmentRoomBinding::class.java)

    /**
     * Created by the first refreshDeviceList call over viewModel.deviceList; later calls only
     * notify it. setupAdapters needs it to be non-null before it builds the device drag helper.
     */
    private var deviceAdapter: BaseQuickAdapter<Device, BaseViewHolder>? = null
    /**
     * Built by refreshSensorLogs over viewModel.sceneLogList and only notified after that.
     */
    private var sceneLogAdapter: BaseQuickAdapter<SceneLogItem, BaseViewHolder>? =
        null

    /**
     * Built by refreshSceneList over HomeDataCache.instance.sceneList. setupAdapters attaches
     * scene dragging only once this exists.
     */
    private var sceneAdapter: BaseQuickAdapter<SceneBeanItem, BaseViewHolder>? =
        null

    private var spanWidth = 0f

    private var deviceItemHeight = 0f
    private var headerHeight = 0f

    /**
     * Device sort helper, replaced in setupAdapters. deviceSortFlow attaches it to rvDevice or
     * detaches it, and event 112 moves it to rvEditDevice. A RecyclerView keeps handling touches
     * for whichever helper is still attached, so the old helper is always detached before a new
     * one is stored.
     */
    private var deviceItemTouchHelper: ItemTouchHelper? = null
    private var sceneItemTouchHelper: ItemTouchHelper? = null

    /**
     * Job returned by the numbered event observer started in setListener. It is kept so that
     * onDestroyView can cancel it, because it is not tied to the view's lifecycleScope.
     */
    private var pollingJob: Job? = null
    /**
     * On the JVM this property's getter would be named getViewModel and would clash with the
     * public getViewModel() function below, so it is renamed. Because the property is lazy, the
     * view model is created on first access from either path.
     */
    @get:JvmName("lazyViewModel") private val viewModel: RoomFgViewModel by lazy { createViewModel() }
    /**
     * The most recent permission tips popup, kept so that dismissPopup can close it when the
     * storage permission request answers. Each showPermissionPopup call overwrites the reference.
     */
    private var popupWindow: PermissionTipsPopupWindow? = null

    private var pointAdapter: BaseQuickAdapter<NotificationExtras, BaseViewHolder>? = null
    /**
     * Dot indicator adapter for the notification pager, built by initPointAdapter. The dot whose
     * position equals viewModel.currentIndex gets the darker circle drawable.
     */
    private var debugPointAdapter: BaseQuickAdapter<NotificationExtras, BaseViewHolder>? = null

    // 选择设备的弹窗
    @SuppressLint("SetTextI18n")
    lateinit var family_pop: FamilySelectPopup2

    /**
     * Loads R.anim.img_xz anew on every call and sets a linear interpolator. Each button entering
     * state 1 therefore runs its own Animation object, and clearing one button's animation leaves
     * the other buttons' animations running. The listener callbacks are all empty.
     */
    private fun createLoadingAnimation(): Animation {
        return AnimationUtils.loadAnimation(
            requireActivity(),
            R.anim.img_xz
        ).apply {
            interpolator = LinearInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }
    companion object {
        /**
         * Sets only the tab name. initData then defaults houseType to 1 and deviceType to the
         * light card.
         */
        fun newInstance(tab: String): RoomFragment {
            val args = Bundle()
            val fragment = RoomFragment()
            args.putString("tab", tab)
            fragment.arguments = args
            return fragment
        }

        /**
         * type becomes viewModel.houseType and groupType becomes viewModel.deviceType. A houseType
         * of 2 selects deviceGroupMapSecondary and turns on the group cards drawn by
         * refreshStatusByGroup.
         */
        fun newInstanceWithType(tab: String, type: Int, groupType: String): RoomFragment {
            val args = Bundle()
            val fragment = RoomFragment()
            args.putString("tab", tab)
            args.putInt("type", type)
            args.putString("groupType", groupType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so deviceList and pendingStatus survive a view rebuild but are
     * dropped together with the fragment.
     */
    private fun createViewModel(): RoomFgViewModel {
        return ViewModelProvider(this)[RoomFgViewModel::class.java]
    }

    /**
     * Picks the device source by comparing the tab name with string resources, in this order: the
     * whole house, the home title (group list), scenes (nothing is loaded) and otherwise a room
     * name looked up in HomeDataCache. Every path ends with refreshStatusByGroup, which does
     * nothing unless houseType is 2.
     */
    override fun initData() {
        viewModel.roomName = requireArguments().getString("tab", "")
        viewModel.houseType = requireArguments().getInt("type", 1)
        viewModel.deviceType = requireArguments().getString(
                "groupType",
                CardTypes.accessor.lightCard
            )!!

        val itemWidth = (resources.displayMetrics.widthPixels - 15.toPixels() - 10.toPixels() * 2) / 2
        deviceItemHeight = itemWidth * 0.638806f

        headerHeight = 45.toPixels() * (resources.displayMetrics.widthPixels.toFloat() / 375.toPixels())

        val screenWidth = resources.displayMetrics.widthPixels
        val marginHorizontal = 15.toPixels()
        val gap = 10.toPixels()
        spanWidth =
            ((screenWidth - marginHorizontal * 2 - gap * 3) / 4 / 79.toPixels() * 69.5f.toPixels()).toFloat()

        // Whole-house tab. For houseType 2 the header is hidden and the list comes from the
        // secondary cache. For any other type the header is shown and the list is either restored
        // from local storage once or loaded.
        if (viewModel.roomName == BaseApp.instance.getString(R.string.common_all_house_text)) {
            if (viewModel.houseType == 2) {
                // clear and addAll keep the same list instance. An adapter built earlier over
                // deviceList sees the new items on its next notify.
                viewModel.deviceList.clear()
                if (viewModel.houseType == 2) {
                    if (!HomeDataCache.instance.deviceGroupMapSecondary[viewModel.roomName].isNullOrEmpty()) {
                        viewModel.deviceList.addAll((HomeDataCache.instance.deviceGroupMapSecondary[viewModel.roomName]!!))
                    }
                } else {
                    if (!HomeDataCache.instance.deviceGroupMap[viewModel.roomName].isNullOrEmpty()) {
                        viewModel.deviceList.addAll((HomeDataCache.instance.deviceGroupMap[viewModel.roomName]!!))
                    }
                }
                binding.layoutHeader.visibility = View.GONE
                refreshDeviceList()
            } else {
                binding.layoutHeader.visibility = View.VISIBLE
                // APP_LAUNCH defaults to true and is written false before the stored list is read.
                // While the stored flag stays false, this branch is skipped and every call goes
                // straight to loadDeviceList.
                if (viewModel.mmkv.decodeBool("APP_LAUNCH", true)) {
                    Log.d("launch==tab开始", "加载tab开始 roomfg")
                    viewModel.mmkv.encode("APP_LAUNCH", false)
                    // 首次启动先展示本地缓存的设备列表
                    val legacyStr = viewModel.mmkv.decodeString("LOCAL_ALL_DEVICE_LIST", "")
                    if (!legacyStr.isNullOrEmpty()) {
                        // The stored value is a JSON array of Device. A JSON null or an empty
                        // array gives a null or empty result, and both fall through to
                        // loadDeviceList.
                        val legacyList: List<Device>? =
                            viewModel.gson.fromJson<List<Device>>(legacyStr, object : TypeToken<List<Device>>() {}.type)
                        if (!legacyList.isNullOrEmpty()) {
                            // The list object itself is replaced here, unlike the clear and addAll
                            // used elsewhere. refreshDeviceList then builds the adapter over
                            // whatever list deviceList holds at that moment if no adapter exists
                            // yet.
                            viewModel.deviceList = legacyList.toMutableList()
                            refreshDeviceList()
                            Log.d("launch==tab结束", "加载tab结束 roomfg")
                        } else {
                            viewModel.loadDeviceList(requireActivity())
                        }
                    } else {
                        viewModel.loadDeviceList(requireActivity())
                    }
                } else {
                    viewModel.loadDeviceList(requireActivity())
                }
            }
        } else if (viewModel.roomName == getString(R.string.tab_home_title)) {
            // Home-title tab: the header is hidden and the group list is requested through
            // loadDeviceGroupList instead of being read from the cache.
            binding.layoutHeader.visibility = View.GONE
            viewModel.loadDeviceGroupList()
        } else if (viewModel.roomName == getString(R.string.common_str_scene)) {
            // 场景
        } else {
            // Any other tab name is treated as a room. Its devices are copied from the cache map
            // for this houseType under the room name. A missing or empty entry leaves the list
            // empty, and whether the empty view appears is then decided in refreshDeviceList from
            // the whole-house entry.
            viewModel.deviceList.clear()
            if (viewModel.houseType == 2) {
                if (!HomeDataCache.instance.deviceGroupMapSecondary[viewModel.roomName].isNullOrEmpty()) {
                    viewModel.deviceList.addAll((HomeDataCache.instance.deviceGroupMapSecondary[viewModel.roomName]!!))
                }
            } else {
                if (!HomeDataCache.instance.deviceGroupMap[viewModel.roomName].isNullOrEmpty()) {
                    viewModel.deviceList.addAll((HomeDataCache.instance.deviceGroupMap[viewModel.roomName]!!))
                }
            }
            binding.layoutHeader.visibility = View.GONE
            refreshDeviceList()
        }
        refreshStatusByGroup()
    }

    override fun initView() {
    }

    override fun onResume() {
        super.onResume()
    }

    @SuppressLint("NewApi")
    override fun setListener() {
        binding.includeEnv.llEnv.clickWithTrigger {
            EnvAc.start(requireActivity())
        }

        binding.includeSensor.llSensor.clickWithTrigger {
            logEvent(getString(R.string.event_name_HomeSensor), getString(R.string.hmsnsrifo_click), "")
            SensorAc.launch(requireActivity())
        }

        // The empty-state link opens the same sensor page as the card, but without logging the
        // analytics event.
        binding.includeSensor.llSensorEmpty.clickWithTrigger {
            SensorAc.launch(requireActivity())
        }

        binding.includeHouse.llNotice.clickWithTrigger {
            binding.includeHouse.llNotice.visibility = View.GONE
            // Writes an empty string under the key returned by buildCardKey(8) in
            // HomeDataCache.mmkv.
            HomeDataCache.mmkv.encode(HomeDataCache.instance.buildCardKey(8), "")
        }

        binding.includeHealth.llDeviceSelect.clickWithTrigger {
            showRoomPopup()
        }

        binding.includeHealth.ivCamera.clickWithTrigger {
            // The camera icon always passes an empty url, so this tap only shows the no-camera
            // toast. A real url only arrives through streamUrlFlow.
            checkCameraUrl("")
        }
        binding.includeSetup.llSetup.clickWithTrigger {
            SetupAc.start(requireActivity())
        }
        binding.includeLight.rlOpen.clickWithTrigger {
            // 执行中或已成功时不重复处理
            if (viewModel.pendingStatus.containsKey(viewModel.lightAllOpenKey)
                && (viewModel.pendingStatus[viewModel.lightAllOpenKey] == 1 || viewModel.pendingStatus[viewModel.lightAllOpenKey] == 2)
            ) {
                return@clickWithTrigger
            }

            logEvent(
                getString(R.string.event_name_HomeDevgrpmrg),
                getString(R.string.devgrpmrg_click_splttn),
                ""
            )
            // State 1 is stored before switchGroupOn is called. The result handlers in
            // onCommonResult and in the failFlow collector act only on keys at 0 or 1, so they
            // find this key and move it to 2.
            viewModel.pendingStatus[viewModel.lightAllOpenKey] = 1
            updateManualStatus(viewModel.lightAllOpenKey)
            // 分组开关接口
            viewModel.switchGroupOn(CardTypes.accessor.lightCard, viewModel.lightAllOpenKey)
        }

        // Same pending-state protocol as the light open button, using lightAllCloseKey and
        // switchGroupOff.
        binding.includeLight.rlClose.clickWithTrigger {
            if (viewModel.pendingStatus.containsKey(viewModel.lightAllCloseKey)
                && (viewModel.pendingStatus[viewModel.lightAllCloseKey] == 1
                        || viewModel.pendingStatus[viewModel.lightAllCloseKey] == 2)
            ) {
                return@clickWithTrigger
            }

            logEvent(
                getString(R.string.event_name_HomeDevgrpmrg),
                getString(R.string.devgrpmrg_click_splttf),
                ""
            )
            viewModel.pendingStatus[viewModel.lightAllCloseKey] = 1
            updateManualStatus(viewModel.lightAllCloseKey)
            // 分组开关接口
            viewModel.switchGroupOff(CardTypes.accessor.lightCard, viewModel.lightAllCloseKey)
        }

        binding.includeCurtain.rlOpen.clickWithTrigger {
            // Same protocol for the curtain open button, using curtainAllOpenKey and the curtain
            // card type.
            if (viewModel.pendingStatus.containsKey(viewModel.curtainAllOpenKey)
                && (viewModel.pendingStatus[viewModel.curtainAllOpenKey] == 1 || viewModel.pendingStatus[viewModel.curtainAllOpenKey] == 2)
            ) {
                return@clickWithTrigger
            }

            logEvent(
                getString(R.string.event_name_HomeDevgrpmrg),
                getString(R.string.devgrpmrg_pv_spcttn),
                ""
            )
            viewModel.pendingStatus[viewModel.curtainAllOpenKey] = 1
            updateManualStatus(viewModel.curtainAllOpenKey)
            // 分组开关接口
            viewModel.switchGroupOn(CardTypes.accessor.curtainCard, viewModel.curtainAllOpenKey)
        }

        binding.includeCurtain.rlClose.clickWithTrigger {
            // Same protocol for the curtain close button, using curtainAllCloseKey and
            // switchGroupOff.
            if (viewModel.pendingStatus.containsKey(viewModel.curtainAllCloseKey)
                && (viewModel.pendingStatus[viewModel.curtainAllCloseKey] == 1
                        || viewModel.pendingStatus[viewModel.curtainAllCloseKey] == 2)
            ) {
                return@clickWithTrigger
            }

            logEvent(
                getString(R.string.event_name_HomeDevgrpmrg),
                getString(R.string.devgrpmrg_pv_spcttf),
                ""
            )
            viewModel.pendingStatus[viewModel.curtainAllCloseKey] = 1
            updateManualStatus(viewModel.curtainAllCloseKey)
            // 分组开关接口
            viewModel.switchGroupOff(CardTypes.accessor.curtainCard, viewModel.curtainAllCloseKey)
        }
        binding.includeEmpty.tvAdd.clickWithTrigger {
            // While multi-select is active, adding a device is refused with the no-permission
            // toast.
            if (HomeDataCache.instance.isLongSelectMode) {
                showToast(getString(R.string.member_no_permission))
                return@clickWithTrigger
            }
            AddDeviceAc.start(requireActivity())
        }

        // These collectors run in the view's lifecycleScope. They stop when the view is destroyed
        // and start again when setListener runs for a new view.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        lifecycleScope.launch {
            // Reply to loadStreamUrl from showRoomPopup. A null data or url becomes an empty
            // string, which shows the no-camera toast.
            viewModel.streamUrlFlow.collect { url -> checkCameraUrl(url.data?.url ?: "") }
        }

        lifecycleScope.launch {
            // commonResultFlow has two collectors. This one redraws the group cards and requests
            // group info again; the one further down advances the pending button state through
            // onCommonResult.
            viewModel.commonResultFlow.collect {
                refreshStatusByGroup()
            }
        }

        lifecycleScope.launch {
            // Each device status emission rebuilds the drag helpers and redraws both grids through
            // setupAdapters.
            viewModel.deviceStatusFlow.collect {
                setupAdapters()
            }
        }

        lifecycleScope.launch {
            viewModel.groupInfoFlow.collect {
                refreshStatusByGroup(false)
            }
        }

        lifecycleScope.launch {
            viewModel.statusKeyFlow.collect { key ->
                updateManualStatus(key)
            }
        }

        // 开关结果
        lifecycleScope.launch {
            (viewModel.switchResultFlow).collect {
                // A switch result redraws the group cards with load true, which for a light or
                // curtain tab also requests the group info again.
                refreshStatusByGroup()
            }
        }

        lifecycleScope.launch {
            // Failure for a key that is pending at 0 or 1: the key is set to 2 and drawn, then
            // after one second it is removed, so the label shows again. houseType 2 tabs also
            // redraw the device list at that point. Keys that are absent or already at 2 are
            // ignored, so a duplicate failure starts no second timer.
            viewModel.failFlow.collect { key ->
                if (viewModel.pendingStatus.containsKey(key) && (viewModel.pendingStatus[key] == 0 ||
                            viewModel.pendingStatus[key] == 1)
                ) {
                    viewModel.pendingStatus[key] = 2
                    updateManualStatus(key)
                    // onFinish fires once after 1000 ms, and onTick is empty. CountDownTimer posts
                    // its callbacks on the Looper of the thread that created it, which here is the
                    // main thread running this collector.
                    object : CountDownTimer(1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            viewModel.pendingStatus.remove(key)
                            updateManualStatus(key)
                            if (viewModel.houseType == 2) {
                                refreshDeviceList()
                            }
                        }
                    }.start()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.commonResultFlow.collect { pair -> onCommonResult(pair) }
        }

        lifecycleScope.launch {
            viewModel.notificationFlow.collect { }
        }

        lifecycleScope.launch {
            (viewModel.sceneSortFlow).collect { sceneItemTouchHelper?.attachToRecyclerView(null) }
        }

        lifecycleScope.launch {
            viewModel.sceneEditFlow.collect { key -> if (key) sceneItemTouchHelper?.attachToRecyclerView(binding.rvScene) }
        }

        lifecycleScope.launch {
            // true attaches the device drag helper to rvDevice and false detaches it. Nothing
            // happens while the helper is still null.
            viewModel.deviceSortFlow.collect { key ->
                if (key) {
                    deviceItemTouchHelper?.attachToRecyclerView(binding.rvDevice)
                } else {
                    deviceItemTouchHelper?.attachToRecyclerView(null)
                }
            }
        }

        lifecycleScope.launch {
            // The emitted value is passed as the type to PermissionTipsPopupWindow.
            viewModel.uiFlow.collect { type -> showPermissionPopup(type) }
        }

        lifecycleScope.launch {
            viewModel.errorFlow.collect {
                // On an error the loading indicator is shown and data is reloaded: the whole-house
                // tab reloads only its scene list, and every other tab reloads the home data.
                showLoading()
                if (viewModel.roomName == getString(R.string.common_all_house_text)) {
                    viewModel.loadSceneList()
                } else {
                    viewModel.loadHomeData()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.sceneLogFlow.collect {
                refreshSensorLogs()
            }
        }

        lifecycleScope.launch {
            viewModel.executeFlow.collect {
                refreshSceneList()
            }
        }

        lifecycleScope.launch {
            // Observes numbered EventMessage events with Dispatchers.Main passed in. The returned
            // Job goes to pollingJob and is cancelled in onDestroyView. Most branches first check
            // whether the event concerns this tab, through houseType, currentSpaceId,
            // selectedIndex or isHidden, and return early if it does not.
            setPollingJob(viewModel.observeFlowEventWithJob(false, Dispatchers.Main) {
                when (it.code) {
                    106 -> {
                        // Event 106 carries a houseType in data. A different value leaves this tab
                        // untouched, and a value that is not a number makes Integer.parseInt throw
                        // NumberFormatException.
                        if (viewModel.houseType != Integer.parseInt("${it.data}")) {
                            return@observeFlowEventWithJob
                        }
                        // Locks on the RoomFragment class object, which every instance shares,
                        // while deviceList is rebuilt.
                        synchronized(RoomFragment::class.java) {
                            if (viewModel.houseType == 2) {
                                // A houseType 2 tab reloads only when
                                // HomeDataCache.currentCardType equals its own deviceType, so the
                                // other group tabs keep their lists.
                                if (HomeDataCache.instance.currentCardType == viewModel.deviceType) {
                                    viewModel.deviceList.clear()
                                    if (!HomeDataCache.instance.deviceGroupMapSecondary[viewModel.roomName].isNullOrEmpty()) {
                                        viewModel.deviceList.addAll((HomeDataCache.instance.deviceGroupMapSecondary[viewModel.roomName]!!))
                                    }
                                    refreshDeviceList()
                                    refreshStatusByGroup()
                                }
                            } else if (viewModel.roomName == getString(R.string.common_all_house_text)) {
                                // The whole-house tab asks the view model for a fresh list. Room
                                // tabs copy the cache again, the home-title tab reloads groups,
                                // and the scene tab does nothing.
                                viewModel.loadDeviceList(requireActivity())
                            } else if (viewModel.roomName != getString(R.string.common_str_scene)) {
                                if (viewModel.roomName == getString(R.string.tab_home_title)) {
                                    viewModel.loadDeviceGroupList()
                                } else {
                                    viewModel.deviceList.clear()
                                    if (!HomeDataCache.instance.deviceGroupMap[viewModel.roomName].isNullOrEmpty()) {
                                        viewModel.deviceList.addAll((HomeDataCache.instance.deviceGroupMap[viewModel.roomName]!!))
                                    }
                                    refreshDeviceList()
                                }
                            }
                        }
                    }

                    107 -> {
                        // Event 107 moves the scene drag helper onto rvEditScene, only on the
                        // whole-house tab and only if a helper has already been built.
                        if (viewModel.roomName == getString(R.string.common_all_house_text) && (sceneItemTouchHelper != null)) {
                            sceneItemTouchHelper?.attachToRecyclerView(binding.rvEditScene)
                        }
                    }

                    111 -> {
                        // Event 111 ends a selection made from selectedIndex 1. Only the tab whose
                        // roomName equals currentSpaceId clears the shared selection in
                        // HomeDataCache and then posts 108, 112, 107 and 101 for the other
                        // listeners, including this fragment.
                        if (HomeDataCache.instance.selectedIndex != 1) {
                            return@observeFlowEventWithJob
                        }

                        if (viewModel.roomName == HomeDataCache.instance.currentSpaceId) {
                            HomeDataCache.instance.apply {
                                selectedIndex = -1
                                currentSpaceId = ""
                                isLongSelectMode = false
                                planList.clear()
                                sceneListSecondary.clear()
                            }

                            viewModel.postEvent(EventMessage(108, ""))
                            viewModel.postEvent(EventMessage(112, ""))
                            viewModel.postEvent(EventMessage(107, ""))
                            viewModel.postEvent(EventMessage(101, ""))
                        }
                    }

                    112 -> {
                        // Event 112 moves the device drag helper onto rvEditDevice if one exists
                        // and marks the view model as editing. If viewModel.ready is false it also
                        // reloads the list by the same per-tab rules as event 106, without that
                        // event's houseType and card-type checks.
                        if (deviceItemTouchHelper != null) {
                            deviceItemTouchHelper?.attachToRecyclerView(binding.rvEditDevice)
                        }
                        viewModel.editing = true

                        if (!viewModel.ready) {
                            if (viewModel.houseType == 2) {
                                viewModel.deviceList.clear()
                                if (!HomeDataCache.instance.deviceGroupMapSecondary[viewModel.roomName].isNullOrEmpty()) {
                                    viewModel.deviceList.addAll((HomeDataCache.instance.deviceGroupMapSecondary[viewModel.roomName]!!))
                                }
                                refreshDeviceList()
                                refreshStatusByGroup()
                            } else if (viewModel.roomName == getString(R.string.common_all_house_text)) {
                                viewModel.loadDeviceList(requireActivity())
                            } else if (viewModel.roomName != getString(R.string.common_str_scene)) {
                                if (viewModel.roomName == getString(R.string.tab_home_title)) {
                                    viewModel.loadDeviceGroupList()
                                } else {
                                    viewModel.deviceList.clear()
                                    if (!HomeDataCache.instance.deviceGroupMap[viewModel.roomName].isNullOrEmpty()) {
                                        viewModel.deviceList.addAll((HomeDataCache.instance.deviceGroupMap[viewModel.roomName]!!))
                                    }
                                    refreshDeviceList()
                                }
                            }
                        }
                    }

                    113 -> {
                        // Event 113 is skipped while this fragment is hidden or when the selection
                        // is not on index 1. Otherwise the owning tab shows loading and reloads;
                        // the whole-house tab reloads only scenes when the scene cache has entries
                        // and all home data when it does not.
                        if (isHidden) return@observeFlowEventWithJob
                        if (HomeDataCache.instance.selectedIndex != 1) return@observeFlowEventWithJob
                        if (viewModel.roomName == HomeDataCache.instance.currentSpaceId) {
                            showLoading()
                            if (viewModel.roomName == getString(R.string.common_all_house_text)) {
                                if (!HomeDataCache.instance.sceneList.isNullOrEmpty()) {
                                    viewModel.loadSceneList()
                                } else {
                                    viewModel.loadHomeData()
                                }
                            } else {
                                viewModel.loadHomeData()
                            }
                        }
                    }

                    116 -> {
                        // Moves the selected devices (planList) to just after the leading group
                        // cards. Example: deviceList [G, A, B, C] where G's thirdRealId is in
                        // groupNames, and planList [C, A]. C and then A are removed, giving
                        // selectedArr [C, A] and list [G, B]. startIndex is 1, so the result is
                        // [G, C, A, B]. The reverse scan breaks on its first match, so each
                        // planList entry moves at most one device.
                        if (viewModel.roomName != HomeDataCache.instance.currentSpaceId) return@observeFlowEventWithJob
                        // 先取出已选中的设备
                        val selectedArr = ArrayList<Device>()
                        HomeDataCache.instance.planList.forEach { selected ->
                            for (i in viewModel.deviceList.size - 1 downTo 0) {
                                if (viewModel.deviceList[i].deviceId == selected.deviceId) {
                                    selectedArr.add(viewModel.deviceList[i])
                                    viewModel.deviceList.removeAt(i)
                                    break
                                }
                            }
                        }
                        // 插到分组卡片之后
                        val startIndex =
                            if (viewModel.deviceList.isNotEmpty()) (viewModel.deviceList.indices.find { !viewModel.groupNames
                                .contains(viewModel.deviceList[it].thirdRealId) }
                                ?: 0) else 0
                        // find returns the first index whose thirdRealId is not in groupNames. If
                        // every entry is a group card, or the list is empty, 0 is used and the
                        // selected devices go to the front.
                        viewModel.deviceList.addAll(startIndex, selectedArr)

                        // 重新赋值Sort
                        viewModel.deviceList.forEachIndexed { index, device ->
                            device.sort = index + 1
                        }

                        // sort was just rewritten to 1..n in list order, so this sortWith keeps
                        // the order built above. The adapter is then notified over the same list.
                        if (viewModel.deviceList.size > 1) {
                            viewModel.deviceList.sortWith(compareBy { device -> device.sort })
                        }

                        refreshDeviceList()
                    }

                    117 -> {
                        refreshDeviceList()
                    }

                    118 -> {
                        // Event 118 on a houseType 2 light or curtain tab reloads home data after
                        // 1000 ms. java.util.Timer runs the task on its own background thread, not
                        // the main thread, and every event creates a new Timer.
                        if (viewModel.houseType == 2 &&
                            (viewModel.deviceType == CardTypes.accessor.lightCard
                                    || viewModel.deviceType == CardTypes.accessor.curtainCard)
                        ) {
                            Timer().schedule(object : TimerTask() {
                                override fun run() {
                                    viewModel.loadHomeData()
                                }
                            }, 1000L)
                        }
                    }

                    123 -> {
                        // Event 123 mirrors event 111 for selectedIndex 3, which is the value a
                        // houseType 2 tab records on a long press. It posts 108, 112 and 101,
                        // without 107.
                        if (HomeDataCache.instance.selectedIndex != 3) {
                            return@observeFlowEventWithJob
                        }
                        if (viewModel.roomName == HomeDataCache.instance.currentSpaceId) {
                            HomeDataCache.instance.apply {
                                selectedIndex = -1
                                currentSpaceId = ""
                                isLongSelectMode = false
                                planList.clear()
                                sceneListSecondary.clear()
                            }

                            viewModel.postEvent(EventMessage(108, ""))
                            viewModel.postEvent(EventMessage(112, ""))
                            viewModel.postEvent(EventMessage(101, ""))
                        }
                    }

                    124 -> {
                        // Event 124 reloads only a visible houseType 2 tab that owns the current
                        // selection on index 3.
                        if (isHidden) return@observeFlowEventWithJob

                        if (HomeDataCache.instance.selectedIndex != 3) return@observeFlowEventWithJob
                        if (viewModel.houseType != 2) return@observeFlowEventWithJob
                        if (viewModel.roomName == HomeDataCache.instance.currentSpaceId) {
                            showLoading()
                            viewModel.loadHomeData()
                        }
                    }

                    125 -> {
                        viewModel.roomName == getString(R.string.common_all_house_text)
                    }
                }
            })
        }
    }

    /**
     * Handles a switch result given as (key, success). Only keys at 0 or 1 advance, so a repeated
     * result for a key already at 2 starts no extra timer. Example: tapping light open stores 1;
     * the reply (lightAllOpenKey, true) sets 2 and shows the success icon; one second later the
     * state becomes 0 and the label shows again. A false reply removes the key instead.
     */
    private fun onCommonResult(pair: Pair<String, Boolean>) {
        if (viewModel.pendingStatus.containsKey(pair.first)
            && (viewModel.pendingStatus[pair.first] == 0
                    || viewModel.pendingStatus[pair.first] == 1)
        ) {
            viewModel.pendingStatus[pair.first] = 2
            updateManualStatus(pair.first)
            object : CountDownTimer(1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    if (pair.second) {
                        viewModel.pendingStatus[pair.first] = 0
                    } else {
                        viewModel.pendingStatus.remove(pair.first)
                    }
                    updateManualStatus(pair.first)
                }
            }.start()
        }
    }

    /**
     * Restores the full background alpha that showRoomPopup lowered to 0.5.
     */
    private fun onPopupDismiss() {
        viewModel.setBackgroundAlpha(1f, requireActivity())
    }

    /**
     * Closes only the popup stored most recently. It is called from the storage permission reply
     * in the device click handler.
     */
    fun dismissPopup() {
        popupWindow?.dismiss()
    }

    @SuppressLint("NewApi")
    fun resetSelection() {
        HomeDataCache.instance.apply {
            selectedIndex = -1
            currentSpaceId = ""
            isLongSelectMode = false
            planList.clear()
            sceneListSecondary.clear()
        }

        viewModel.postEvent(EventMessage(108, ""))
        viewModel.postEvent(EventMessage(112, ""))
        viewModel.postEvent(EventMessage(107, ""))
        viewModel.postEvent(EventMessage(121, ""))

        refreshDeviceList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshNotificationList() {
        // The dot row is hidden when there is exactly one notification and shown when there are
        // more, while layoutNotification is hidden in every case. Any exception thrown in here is
        // caught and printed, so a failure leaves the views as they were.
        try {
            if (!viewModel.notificationList.isNullOrEmpty()) {
                if (viewModel.notificationList.size == 1) {
                    binding.rvPoint.visibility = View.GONE
                } else {
                    binding.rvPoint.visibility = View.VISIBLE
                }
                binding.layoutNotification.visibility = View.GONE
            } else {
                binding.layoutNotification.visibility = View.GONE
            }

            // When pointAdapter exists its data is replaced with a copy and currentIndex is
            // clamped into range before scrolling. For example, an index of 5 with 3 items becomes
            // 2. The clamp is skipped when the adapter is empty.
            if (pointAdapter != null) {
                val newList = ArrayList<NotificationExtras>()
                newList.addAll(viewModel.notificationList)
                pointAdapter?.setList(newList)

                if (!pointAdapter?.data.isNullOrEmpty()) {
                    if (viewModel.currentIndex >= pointAdapter?.data!!.size) {
                        viewModel.currentIndex = pointAdapter?.data!!.size - 1
                    }
                    binding.rvNotification.smoothScrollToPosition(viewModel.currentIndex)
                }
                pointAdapter?.notifyDataSetChanged()
                return
            }

            binding.rvNotification.adapter = pointAdapter
            val manager: LinearLayoutManager = RecyclerViewNoBugLinearLayoutManager(requireActivity())
            manager.orientation = RecyclerView.HORIZONTAL
            binding.rvNotification.layoutManager = manager
            // PagerSnapHelper makes each fling settle on exactly one notification. The scroll
            // listener below then reads that page once scrolling stops.
            androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.rvNotification)
            binding.rvNotification.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // 停止滑动后记录当前位置并刷新指示点
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.childCount > 0) {
                        try {
                            // Once snapping has settled, the first attached child is taken as the
                            // current page. Its adapter position becomes currentIndex and the dots
                            // are redrawn. Any exception here, such as an unexpected layout params
                            // type, is swallowed.
                            val currentPosition =
                                (recyclerView.getChildAt(0).layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
                            Log.d("=====currentPosition", "" + currentPosition)
                            viewModel.currentIndex = currentPosition
                            initPointAdapter()
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initPointAdapter() {
        if (debugPointAdapter != null) {
            val newList = ArrayList<NotificationExtras>()
            newList.addAll(viewModel.notificationList)
            debugPointAdapter?.setList(newList)
            debugPointAdapter?.notifyDataSetChanged()
            return
        }

        val pointList = ArrayList<NotificationExtras>()
        pointList.addAll(viewModel.notificationList)
        debugPointAdapter = object : BaseQuickAdapter<NotificationExtras, BaseViewHolder>(
            R.layout.item_debug_point,
            pointList
        ) {
            override fun convert(holder: BaseViewHolder, item: NotificationExtras) {

                // The highlight is chosen at bind time, so it changes only when the adapter is
                // rebound after currentIndex changes.
                if (viewModel.currentIndex == holder.absoluteAdapterPosition) {
                    holder.setImageResource(R.id.iv_point, R.drawable.sp_bg_circle_d8d8d8)
                } else {
                    holder.setImageResource(R.id.iv_point, R.drawable.sp_bg_circle_f3f3f3)
                }
            }
        }

        binding.rvPoint.adapter = debugPointAdapter
        val layoutManager = object : LinearLayoutManager(requireActivity()) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding.rvPoint.layoutManager = layoutManager
    }


    /**
     * Draws one of the four group buttons from pendingStatus; the key picks light or curtain and
     * open or close. A missing key or 0 shows the label and clears the icon animation, 1 hides the
     * label and starts a new loading animation, and 2 shows the success image with its animation
     * cleared. A key matching none of the four, or a stored state other than 0, 1 or 2, changes
     * nothing.
     */
    fun updateManualStatus(key: String) {
        when (key) {
            viewModel.lightAllOpenKey -> {
                if (viewModel.pendingStatus.containsKey(key)) {
                    when (viewModel.pendingStatus[key]) {
                        0 -> {
                            binding.includeLight.ivOpenStatus.visibility = View.GONE
                            binding.includeLight.ivOpenStatus.clearAnimation()
                            binding.includeLight.tvOpen.visibility = View.VISIBLE
                        }
                        1 -> {
                            binding.includeLight.tvOpen.visibility = View.GONE
                            binding.includeLight.ivOpenStatus.visibility = View.VISIBLE
                            binding.includeLight.ivOpenStatus.setImageResource(R.mipmap.icon_manual_loading)
                            binding.includeLight.ivOpenStatus.startAnimation(createLoadingAnimation())
                        }
                        2 -> {
                            binding.includeLight.tvOpen.visibility = View.GONE
                            binding.includeLight.ivOpenStatus.visibility = View.VISIBLE
                            binding.includeLight.ivOpenStatus.clearAnimation()
                            binding.includeLight.ivOpenStatus.setImageResource(R.mipmap.icon_manual_success)
                        }
                    }
                } else {
                    binding.includeLight.ivOpenStatus.visibility = View.GONE
                    binding.includeLight.ivOpenStatus.clearAnimation()
                    binding.includeLight.tvOpen.visibility = View.VISIBLE
                }
            }

            viewModel.lightAllCloseKey -> {
                if (viewModel.pendingStatus.containsKey(key)) {
                    when (viewModel.pendingStatus[key]) {
                        0 -> {
                            binding.includeLight.ivCloseStatus.visibility = View.GONE
                            binding.includeLight.ivCloseStatus.clearAnimation()
                            binding.includeLight.tvClose.visibility = View.VISIBLE
                        }
                        1 -> {
                            binding.includeLight.tvClose.visibility = View.GONE
                            binding.includeLight.ivCloseStatus.visibility = View.VISIBLE
                            binding.includeLight.ivCloseStatus.setImageResource(R.mipmap.icon_manual_loading)
                            binding.includeLight.ivCloseStatus.startAnimation(createLoadingAnimation())
                        }
                        2 -> {
                            binding.includeLight.tvClose.visibility = View.GONE
                            binding.includeLight.ivCloseStatus.visibility = View.VISIBLE
                            binding.includeLight.ivCloseStatus.clearAnimation()
                            binding.includeLight.ivCloseStatus.setImageResource(R.mipmap.icon_manual_success)
                        }
                    }
                } else {
                    binding.includeLight.ivCloseStatus.visibility = View.GONE
                    binding.includeLight.ivCloseStatus.clearAnimation()
                    binding.includeLight.tvClose.visibility = View.VISIBLE
                }
            }

            viewModel.curtainAllOpenKey -> {
                if (viewModel.pendingStatus.containsKey(key)) {
                    when (viewModel.pendingStatus[key]) {
                        0 -> {
                            binding.includeCurtain.ivOpenStatus.visibility = View.GONE
                            binding.includeCurtain.ivOpenStatus.clearAnimation()
                            binding.includeCurtain.tvOpen.visibility = View.VISIBLE
                        }
                        1 -> {
                            binding.includeCurtain.tvOpen.visibility = View.GONE
                            binding.includeCurtain.ivOpenStatus.visibility = View.VISIBLE
                            binding.includeCurtain.ivOpenStatus.setImageResource(R.mipmap.icon_manual_loading)
                            binding.includeCurtain.ivOpenStatus.startAnimation(createLoadingAnimation())
                        }
                        2 -> {
                            binding.includeCurtain.tvOpen.visibility = View.GONE
                            binding.includeCurtain.ivOpenStatus.visibility = View.VISIBLE
                            binding.includeCurtain.ivOpenStatus.clearAnimation()
                            binding.includeCurtain.ivOpenStatus.setImageResource(R.mipmap.icon_manual_success)
                        }
                    }
                } else {
                    binding.includeCurtain.ivOpenStatus.visibility = View.GONE
                    binding.includeCurtain.ivOpenStatus.clearAnimation()
                    binding.includeCurtain.tvOpen.visibility = View.VISIBLE
                }
            }

            viewModel.curtainAllCloseKey -> {
                if (viewModel.pendingStatus.containsKey(key)) {
                    when (viewModel.pendingStatus[key]) {
                        0 -> {
                            binding.includeCurtain.ivCloseStatus.visibility = View.GONE
                            binding.includeCurtain.ivCloseStatus.clearAnimation()
                            binding.includeCurtain.tvClose.visibility = View.VISIBLE
                        }
                        1 -> {
                            binding.includeCurtain.tvClose.visibility = View.GONE
                            binding.includeCurtain.ivCloseStatus.visibility = View.VISIBLE
                            binding.includeCurtain.ivCloseStatus.setImageResource(R.mipmap.icon_manual_loading)
                            binding.includeCurtain.ivCloseStatus.startAnimation(createLoadingAnimation())
                        }
                        2 -> {
                            binding.includeCurtain.tvClose.visibility = View.GONE
                            binding.includeCurtain.ivCloseStatus.visibility = View.VISIBLE
                            binding.includeCurtain.ivCloseStatus.clearAnimation()
                            binding.includeCurtain.ivCloseStatus.setImageResource(R.mipmap.icon_manual_success)
                        }
                    }
                } else {
                    binding.includeCurtain.ivCloseStatus.visibility = View.GONE
                    binding.includeCurtain.ivCloseStatus.clearAnimation()
                    binding.includeCurtain.tvClose.visibility = View.VISIBLE
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshDeviceList() {
        // The empty state is decided from the whole-house entry of the cache map for this
        // houseType, not from this tab's deviceList. A room tab with no devices therefore still
        // shows rvDevice when the house has any. Both paths set both views, because refreshes
        // alternate between the two states.
        if (viewModel.houseType == 2) {
            val sceneList = HomeDataCache.instance.deviceGroupMapSecondary[getString(R.string.common_all_house_text)]
            if (sceneList.isNullOrEmpty()) {
                binding.rvDevice.visibility = View.GONE

                binding.includeEmpty.rootContainer.visibility = View.VISIBLE
                binding.includeEmpty.tvAdd.visibility = View.VISIBLE
            } else {
                binding.includeEmpty.rootContainer.visibility = View.GONE

                binding.rvDevice.visibility = View.VISIBLE
            }
        } else {
            val sceneList = HomeDataCache.instance.deviceGroupMap[getString(R.string.common_all_house_text)]
            if (sceneList.isNullOrEmpty()) {
                binding.rvDevice.visibility = View.GONE

                binding.includeEmpty.rootContainer.visibility = View.VISIBLE
                binding.includeEmpty.tvAdd.visibility = View.VISIBLE
            } else {
                binding.includeEmpty.rootContainer.visibility = View.GONE

                binding.rvDevice.visibility = View.VISIBLE
            }
        }

        // The adapter is created once over viewModel.deviceList, with a two-column grid and no
        // item animator. Every later call only notifies it, so list changes have to be made in
        // that same list object.
        if (deviceAdapter != null) {
            deviceAdapter?.notifyDataSetChanged()
            return
        }

        deviceAdapter = object :
            BaseQuickAdapter<Device, BaseViewHolder>(
                R.layout.item_home_family_device,
                viewModel.deviceList
            ) {

            @SuppressLint("NotifyDataSetChanged")
            private fun onItemClick(item: Device) {
                val cache = HomeDataCache.instance
                if (cache.isLongSelectMode) {
                    logEvent(getString(R.string.event_name_HomeModify), getString(R.string.mpdev), "")
                    when (item.thirdRealId) {
                        "sensor", "environment", "security", "lighting", "curtain" -> {
                        }
                        else -> {
                            if (item.longSelected) {
                                item.longSelected = false
                                val selected = cache.planList.firstOrNull { it.deviceId == item.deviceId }
                                if (selected != null) {
                                    HomeDataCache.instance.planList.remove(selected)
                                }
                            } else {
                                item.longSelected = true
                                cache.planList.add(item)
                            }
                            viewModel.postEvent(EventMessage(108, ""))
                            viewModel.postEvent(EventMessage(110, ""))
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    when (item.thirdRealId) {
                        "sensor" -> DeviceGroupDetailAc.start(requireActivity(), CardTypes.accessor.sensorCard)
                        "environment" -> DeviceGroupDetailAc.start(requireActivity(), CardTypes.accessor.envCard)
                        "security" -> DeviceGroupDetailAc.start(requireActivity(), CardTypes.accessor.healthCard)
                        "lighting" -> {
                            logEvent(
                                getString(R.string.event_name_HomeDevgrpmrg),
                                getString(R.string.devgrpmrg_click_splt),
                                ""
                            )
                            DeviceGroupDetailAc.start(requireActivity(), CardTypes.accessor.lightCard)
                        }
                        "curtain" -> DeviceGroupDetailAc.start(requireActivity(), CardTypes.accessor.curtainCard)
                        else -> {
                            // A device that has a room opens its detail page only when toBDetail
                            // is "1"; otherwise a toast says it cannot be opened. Below API 30,
                            // WRITE_EXTERNAL_STORAGE is requested first, and the tips popup is
                            // shown when CommonUtils.isPermissionDenied reports the permission
                            // denied. The popup is dismissed on any answer, and the page opens
                            // only when the permission is granted.
                            if (!item.roomName.isNullOrEmpty()) {
                                if (!item.toBDetail.isNullOrEmpty() && item.toBDetail == "1") {
                                    if (Build.VERSION.SDK_INT >= 30) {
                                        openDeviceDetail(item)
                                    } else {
                                        if (CommonUtils.isPermissionDenied(
                                                requireActivity(),
                                                "android.permission.WRITE_EXTERNAL_STORAGE"
                                            )
                                        ) {
                                            showPermissionPopup(3)
                                        }
                                        permission.RxPermissionRequester(requireActivity())
                                            .request("android.permission.WRITE_EXTERNAL_STORAGE")
                                            .subscribe { granted ->
                                                dismissPopup()
                                                if (granted) {
                                                    openDeviceDetail(item)
                                                }
                                            }
                                    }
                                } else {
                                    showToast(getString(R.string.can_not_go_to_device_detail))
                                }
                            } else {
                                // A device without a room goes to DeviceInfoAc through
                                // HomeDataCache.selectedDevice. That is a new Device carrying only
                                // the name, the picture (null becomes an empty string) and the
                                // deviceId.
                                val device = Device()
                                device.name = item.name
                                device.pictureUrlApp = item.pictureUrlApp ?: ""
                                device.deviceId = item.deviceId
                                HomeDataCache.instance.selectedDevice = device
                                DeviceInfoAc.start(requireActivity())
                            }
                        }
                    }
                }
            }

            // Requests the opposite of the current switch state. switchOn "1" sends 0; null, an
            // empty value, "0" or any other value sends 1. The new state is shown after
            // deviceStatusFlow triggers setupAdapters.
            private fun onSwitchClick(item: Device) {
                viewModel.switchDeviceStatus(arrayListOf(DeviceStatus(item.deviceId,
                    if (!item.switchOn.isNullOrEmpty() && "1" == item.switchOn) 0 else 1
                )))
            }

            @SuppressLint("SetTextI18n", "CheckResult")
            override fun convert(holder: BaseViewHolder, item: Device) {

                // Only the last row shows the trailing space view. The check uses the adapter
                // position against deviceList.size, so it is correct only while the adapter shows
                // that same list.
                if (holder.absoluteAdapterPosition == viewModel.deviceList.size - 1) {
                    holder.setGone(R.id.space, false)
                } else {
                    holder.setGone(R.id.space, true)
                }
                holder.getView<TextView>(R.id.tv_device_name).text =
                    item.name

                holder.setGone(R.id.iv_device_online, false)
                // A null or empty thirdRealId is written back as an empty string, so the row falls
                // into the ordinary device branch of the when below.
                if (item.thirdRealId.isNullOrEmpty()) {
                    item.thirdRealId = ""
                }
                when (item.thirdRealId) {
                    "sensor", "environment", "security", "lighting", "curtain" -> {
                        // Group cards hide the switch icon and the info line and show an arrow.
                        // The environment card's text comes from buildEnvSummary, which also
                        // refreshes the environment card views as a side effect.
                        holder.setBackgroundResource(R.id.rl_content, R.drawable.sp_bg_white_15dp)
                            .setTextColor(R.id.tv_device_name, ContextCompat.getColor(requireActivity(), R.color.c_313338))
                            .setTextColor(R.id.tv_device_room, ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                        holder.setGone(R.id.iv_device_online, true)
                            .setGone(R.id.iv_right, false)
                            .setGone(R.id.tv_device_room_env_info, true)

                        ImageLoader.loadUrl(
                            requireContext(),
                            holder.getView<ImageView>(R.id.iv_device),
                            item.groupImgUrl
                        )
                        if (item.deviceId == "environment") {
                            holder.setText(R.id.tv_device_room, buildEnvSummary())
                        } else {
                            holder.setText(R.id.tv_device_room, item.describe)
                        }
                    }
                    else -> {
                        holder.setGone(R.id.iv_right, true)
                            .setGone(R.id.tv_device_room_env_info, false)

                        ImageLoader.loadUrlWithPlaceholder(
                            requireContext(),
                            holder.getView<ImageView>(R.id.iv_device),
                            item.pictureUrlApp,
                            R.mipmap.icon_default_device
                        )
                        // The info line is the formatted temperature followed by the humidity plus
                        // "%", and then the state text. With no temperature and humidity "40", it
                        // starts as "40%".
                        var homeContent = ""
                        if (!item.temperature.isNullOrEmpty()) {
                            homeContent = String.format(getString(R.string.room_temperature_text), item.temperature)
                        }
                        if (!item.humidity.isNullOrEmpty()) {
                            homeContent += item.humidity + "%"
                        }

                        var stateContent = ""
                        if (!item.stateDesc.isNullOrEmpty()) {
                            // stateDesc is a JSON array of strings. Each non-empty entry is put in
                            // front of the text so far, so ["Open","Low"] becomes "Low Open " with
                            // a trailing space. Invalid JSON makes Gson throw, and a JSON null
                            // makes the !! throw.
                            val stateDescs: List<String?> = viewModel.gson.fromJson<List<String?>>(
                                item.stateDesc.toString(),
                                object : TypeToken<List<String?>>() {}.type
                            )!!
                            stateDescs.forEach { desc ->
                                if (!desc.isNullOrEmpty()) {
                                    stateContent = "$desc $stateContent"
                                }
                            }
                        }
                        // When both parts exist, two spaces separate them; when there is only
                        // state text, it is used alone.
                        if (homeContent.isNotEmpty()) {
                            homeContent +=
                                if (stateContent.isNotEmpty()) "  $stateContent" else ""
                        } else {
                            homeContent = stateContent
                        }

                        // 设备在线
                        if ("1" == item.online) {
                            // Only online equal to "1" counts as online. Any other value takes the
                            // offline branch. A missing room is shown as the device_no_room text.
                            var currentRoomName = item.roomName

                            if (item.roomName.isNullOrEmpty()) {
                                currentRoomName = getString(R.string.device_no_room)
                            }

                            // 可开关的设备
                            if (!item.switchParam.isNullOrEmpty()) {
                                // For a switchable device, the room name is cut to 6 characters
                                // plus "..." and followed by "｜" only when the info line has some
                                // non-space text. Example: "Living Room" has 11 characters, so it
                                // becomes "Living..." and then "Living...｜".
                                if (homeContent.replace(" ", "").isNotEmpty()) {
                                    // 房间名超过6个字符时截取并加省略号
                                    if (currentRoomName.length > 6) {
                                        currentRoomName = currentRoomName.substring(0, 6)
                                        currentRoomName += "..."
                                    }
                                    currentRoomName += "｜"
                                }

                                // The switch area is shown, and its icon reflects switchOn, where
                                // only "1" counts as on. Both cases set the same background and
                                // colors so that a recycled row loses any earlier styling.
                                holder.setGone(R.id.rl_device_online, false)
                                holder.getView<ImageView>(R.id.iv_device_online).visibility = View.VISIBLE
                                if (!item.switchOn.isNullOrEmpty() && "1" == item.switchOn) {
                                    holder.setImageResource(R.id.iv_device_online, R.mipmap.device_open)
                                    holder.setBackgroundResource(R.id.rl_content, R.drawable.sp_bg_white_15dp)
                                        .setTextColor(R.id.tv_device_name, ContextCompat.getColor(requireActivity(), R.color.c_313338))
                                        .setTextColor(R.id.tv_device_room, ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                                } else {
                                    holder.setImageResource(R.id.iv_device_online, R.mipmap.device_close)
                                    holder.setBackgroundResource(R.id.rl_content, R.drawable.sp_bg_white_15dp)
                                        .setTextColor(R.id.tv_device_name, ContextCompat.getColor(requireActivity(), R.color.c_313338))
                                        .setTextColor(R.id.tv_device_room, ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                                }

                                holder.getView<TextView>(R.id.tv_device_room).apply {
                                    text = currentRoomName
                                    setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                                }

                                holder.getView<TextView>(R.id.tv_device_room_env_info).apply {
                                    text = homeContent
                                    setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                                }

                                // The switch area's click is set again on each bind, so it acts on
                                // the item currently bound to the row.
                                holder.getView<RelativeLayout>(R.id.rl_device_online).clickWithTrigger {
                                    onSwitchClick(item)
                                }
                            } else {
                                // 有子设备
                                if (!item.subDeviceNum.isNullOrEmpty()) {
                                    // When a sub-device count is present, it replaces the whole
                                    // info line, including any temperature or state text.
                                    homeContent = String.format(getString(R.string.room_child_device), "${item.subDeviceNum}")
                                }

                                if (homeContent.replace(" ", "").isNotEmpty()) {
                                    // 房间名超过6个字符时截取并加省略号
                                    if (currentRoomName.length > 6) {
                                        currentRoomName = currentRoomName.substring(0, 6)
                                        currentRoomName += "..."
                                    }
                                    currentRoomName += "｜"
                                }

                                holder.getView<TextView>(R.id.tv_device_room).apply {
                                    text = currentRoomName
                                    setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                                }

                                holder.getView<TextView>(R.id.tv_device_room_env_info).apply {
                                    text = homeContent
                                    setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                                }

                                holder.getView<ImageView>(R.id.iv_device_online).visibility = View.GONE
                                holder.setBackgroundResource(R.id.rl_content, R.drawable.sp_bg_white_15dp)
                                    .setTextColor(R.id.tv_device_name, ContextCompat.getColor(requireActivity(), R.color.c_313338))
                                    .setTextColor(R.id.tv_device_room, ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                            }
                        } else {
                            // Offline rows: a named room is cut to 6 characters and followed by
                            // "｜", and a missing room shows device_no_room followed by a spaced "
                            // | ". The info line always shows the offline text in c_FFAB26.
                            var currentRoomName = item.roomName
                            if (item.roomName.isNullOrEmpty()) {
                                currentRoomName = getString(R.string.device_no_room)
                            }

                            if (!item.roomName.isNullOrEmpty()) {
                                holder.getView<TextView>(R.id.tv_device_room).apply {
                                    if (currentRoomName.length > 6) {
                                        currentRoomName = currentRoomName.substring(0, 6)
                                        currentRoomName += "..."
                                    }
                                    text = currentRoomName + "｜"
                                    setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                                }
                            } else {
                                holder.getView<TextView>(R.id.tv_device_room).apply {
                                    text = currentRoomName + " | "
                                    setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                                }
                            }

                            holder.setBackgroundResource(R.id.rl_content, R.drawable.sp_bg_white_15dp)
                                .setImageResource(R.id.iv_device_online, R.mipmap.icon_device_unonline)
                                .setTextColor(R.id.tv_device_name, ContextCompat.getColor(requireActivity(), R.color.c_313338))
                                .setTextColor(R.id.tv_device_room, ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                            holder.getView<TextView>(R.id.tv_device_room_env_info).apply {
                                text = getString(R.string.family_page_device_room_unonline)
                                setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_FFAB26))
                            }
                        }
                    }
                }

                // In select mode, long press is removed. Group cards hide the checkbox, while
                // devices hide the switch area and show a checkbox drawn from longSelected.
                if (HomeDataCache.instance.isLongSelectMode) {
                    holder.itemView.setOnLongClickListener(null)
                    when (item.thirdRealId) {
                        "sensor", "environment", "security", "lighting", "curtain" -> {
                            holder.setGone(R.id.iv_choose, true)
                        }
                        else -> {
                            holder.setGone(R.id.rl_device_online, true)
                                .setGone(R.id.iv_choose, false)
                        }
                    }

                    if (item.longSelected) holder.setImageResource(
                        R.id.iv_choose,
                        R.mipmap.icon_word_choose
                    ) else holder.setImageResource(R.id.iv_choose, R.mipmap.icon_unselected)

                    holder.setBackgroundResource(R.id.rl_content, R.drawable.sp_bg_white_15dp)
                        .setTextColor(R.id.tv_device_name, ContextCompat.getColor(requireActivity(), R.color.c_313338))
                        .setTextColor(R.id.tv_device_room, ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                        .setTextColor(R.id.tv_device_room_env_info, ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))

                    // The whole row was just recolored c_B7B7B7. The offline text written earlier
                    // in this bind is recognized by its string and painted c_FFAB26 again.
                    val infoStr = holder.getView<TextView>(R.id.tv_device_room_env_info).text.toString()
                    if (infoStr.isNotEmpty() && infoStr == getString(R.string.family_page_device_room_unonline)) {
                        holder.setTextColor(
                            R.id.tv_device_room_env_info,
                            ContextCompat.getColor(requireActivity(), R.color.c_FFAB26)
                        )
                    } else {
                        holder.setTextColor(
                            R.id.tv_device_room_env_info,
                            ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7)
                        )
                    }
                } else {
                    // Outside select mode, a long press enters select mode, records this tab's
                    // room as currentSpaceId and the selecting page as selectedIndex (1, or 3 for
                    // houseType 2, as the 111 to 124 handlers read it), and selects the pressed device.
                    holder.setGone(R.id.iv_choose, true)
                        .setGone(R.id.rl_device_online, false)

                    // 长按进入多选模式
                    holder.itemView.setOnLongClickListener {
                        HomeDataCache.instance.isLongSelectMode = true
                        HomeDataCache.instance.currentSpaceId = viewModel.roomName
                        HomeDataCache.instance.selectedIndex = if (viewModel.houseType == 2) 3 else 1
                        item.longSelected = true
                        HomeDataCache.instance.planList.add(item)
                        viewModel.postEvent(EventMessage(108, ""))
                        true
                    }
                }
                // onItemClick reads isLongSelectMode at tap time, so a row bound before select
                // mode began still toggles selection once the mode is on.
                holder.itemView.clickWithTrigger(0L) {
                    onItemClick(item)
                }
            }
        }
        binding.rvDevice.adapter = deviceAdapter
        binding.rvDevice.itemAnimator = null
        binding.rvDevice.layoutManager = RecyclerViewNoBugGridLayoutManager(requireActivity(), 2)
    }

    /**
     * Called with an empty string from the camera icon and with the stream url from streamUrlFlow.
     * Only an empty value has a visible effect, the no-camera toast.
     */
    fun checkCameraUrl(url: String) {
        if (url.isEmpty()) {
            showToast(getString(R.string.device_not_camera))
        }
    }

    @SuppressLint("NewApi")
    fun setupAdapters() {
        if (!HomeDataCache.instance.sceneList.isNullOrEmpty() && sceneAdapter != null) {
            // The previous scene helper is detached first, so only the new one handles rvScene.
            sceneItemTouchHelper?.attachToRecyclerView(null)
            val sceneHelper = ItemTouchHelper(DeviceDragCallback(
                sceneAdapter!!,
                HomeDataCache.instance.sceneList,
                1
            ) { viewModel.saveSceneSortOrder() })
            sceneItemTouchHelper = sceneHelper
            sceneHelper.attachToRecyclerView(binding.rvScene)
        }

        if (!viewModel.deviceList.isNullOrEmpty() && deviceAdapter != null) {
            deviceItemTouchHelper?.attachToRecyclerView(null)
            val deviceHelper = ItemTouchHelper(DeviceDragCallback(
                deviceAdapter!!,
                viewModel.deviceList,
                0
            ) { viewModel.saveDeviceSortOrder() })
            deviceItemTouchHelper = deviceHelper
            deviceHelper.attachToRecyclerView(binding.rvDevice)
        }

        refreshDeviceList()
        refreshSceneList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshSceneList() {
        if (HomeDataCache.instance.sceneList.isEmpty()) {
            binding.rvScene.visibility = View.GONE
        } else {
            binding.rvScene.visibility = View.VISIBLE
        }

        if (sceneAdapter != null) {
            sceneAdapter?.notifyDataSetChanged()
            return
        }

        sceneAdapter = object : BaseQuickAdapter<SceneBeanItem, BaseViewHolder>(
            R.layout.item_main_screen_scene,
            HomeDataCache.instance.sceneList
        ) {

            @SuppressLint("NotifyDataSetChanged")
            private fun toggleSceneSelection(item: SceneBeanItem) {
                val cache = HomeDataCache.instance
                if (cache.isLongSelectMode) {
                    if (item.longSelected) {
                        item.longSelected = false
                        val selected = cache.sceneListSecondary.firstOrNull { it.sceneId == item.sceneId }
                        if (selected != null) {
                            HomeDataCache.instance.sceneListSecondary.remove(selected)
                        }
                    } else {
                        item.longSelected = true
                        cache.sceneListSecondary.add(item)
                    }

                    viewModel.postEvent(EventMessage(108, ""))
                    viewModel.postEvent(EventMessage(110, ""))
                    notifyDataSetChanged()
                } else {
                    // 执行场景
                    viewModel.executeScene(item.sceneId)
                }
            }

            override fun convert(holder: BaseViewHolder, item: SceneBeanItem) {
                holder.setText(R.id.tv_name, item.name)

                if (item.photo.isNullOrEmpty()) {
                    holder.setImageResource(R.id.iv_icon, R.mipmap.icon_scene_normal)
                } else {
                    Glide.with(requireActivity())
                        .load(item.photo)
                        .into(holder.getView<ImageView>(R.id.iv_icon))
                }

                // The selected mark follows longSelected only while select mode is on. Otherwise
                // it is hidden and a long press starts selection with this scene, recording the
                // room and page index the same way as the device grid.
                if (HomeDataCache.instance.isLongSelectMode) {
                    if (item.longSelected) holder.setGone(R.id.iv_selected, false)
                    else holder.setGone(R.id.iv_selected, true)
                } else {
                    holder.setGone(R.id.iv_selected, true)

                    // 长按进入多选模式
                    holder.itemView.setOnLongClickListener {
                        HomeDataCache.instance.isLongSelectMode = true
                        HomeDataCache.instance.currentSpaceId = viewModel.roomName
                        HomeDataCache.instance.selectedIndex = if (viewModel.houseType == 2) 3 else 1
                        item.longSelected = true
                        HomeDataCache.instance.sceneListSecondary.add(item)
                        viewModel.postEvent(EventMessage(108, ""))
                        true
                    }
                }

                holder.itemView.clickWithTrigger {
                    toggleSceneSelection(item)
                }
            }
        }
        binding.rvScene.apply {
            adapter = sceneAdapter
            layoutManager = RecyclerViewNoBugGridLayoutManager(requireActivity(), 2)
            isNestedScrollingEnabled = false
        }
    }

    /**
     * pointAdapter is only read in this fragment, through this getter and in
     * refreshNotificationList.
     */
    fun getPointAdapter(): BaseQuickAdapter<NotificationExtras, BaseViewHolder>? {
        return pointAdapter
    }

    fun getDebugPointAdapter(): BaseQuickAdapter<NotificationExtras, BaseViewHolder>? {
        return debugPointAdapter
    }

    fun getSceneItemTouchHelper(): ItemTouchHelper? {
        return sceneItemTouchHelper
    }

    fun getDeviceItemTouchHelper(): ItemTouchHelper? {
        return deviceItemTouchHelper
    }

    /**
     * Exposes the lazily created view model. Calling this from outside creates it if nothing here
     * has done so yet.
     */
    fun getViewModel(): RoomFgViewModel {
        return viewModel
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshSensorLogs() {
        if (!viewModel.sceneLogList.isNullOrEmpty()) {
            logEvent(getString(R.string.event_name_HomeSensor), getString(R.string.hmsnsrinfo), "")
            binding.includeSensor.rvSensorLog.visibility = View.VISIBLE
            binding.includeSensor.llSensorEmpty.visibility = View.GONE
        } else {
            logEvent(getString(R.string.event_name_HomeSensor), getString(R.string.unhmsnsrinfo), "")
            binding.includeSensor.rvSensorLog.visibility = View.GONE
            binding.includeSensor.llSensorEmpty.visibility = View.VISIBLE
        }

        if (sceneLogAdapter != null) {
            sceneLogAdapter?.notifyDataSetChanged()
            return
        }

        sceneLogAdapter = object : BaseQuickAdapter<SceneLogItem, BaseViewHolder>(
            R.layout.item_sensor_group,
            viewModel.sceneLogList
        ) {

            @SuppressLint("SimpleDateFormat")
            override fun convert(holder: BaseViewHolder, item: SceneLogItem) {

                // Labels fall back when fields are blank: the device is offline unless online is
                // "1", and an empty name or room shows the all-sensors or all-rooms text.
                var onlineStatus = getString(R.string.device_offline)
                if (item.spaceDevice.online == "1") {
                    onlineStatus = getString(R.string.device_online)
                }

                var deviceName = getString(R.string.all_sensors)
                if (!item.spaceDevice.name.isNullOrEmpty()) {
                    deviceName = item.spaceDevice.name
                }

                var roomName = getString(R.string.all_rooms)
                if (!item.spaceDevice.roomName.isNullOrEmpty()) {
                    roomName = item.spaceDevice.roomName
                }

                val iconImg = holder.getView<ImageView>(R.id.iv_icon)
                if (!item.spaceDevice.pictureUrlApp.isNullOrEmpty()) {
                    ImageLoader.loadUrl(
                        requireActivity(),
                        iconImg,
                        item.spaceDevice.pictureUrlApp
                    )
                }
                // item.time is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as yyyy-MM-dd
                // HH:mm, so the seconds are dropped.
                holder.setText(R.id.tv_time, CommonUtils.formatTime(CommonUtils.parseDateToMillis(item.time, "yyyy-MM-dd HH:mm:ss"), SimpleDateFormat("yyyy-MM-dd HH:mm")))
                    .setText(R.id.tv_name, deviceName)
                    .setText(R.id.tv_room, roomName)
                    .setText(R.id.tv_status, onlineStatus)

                holder.itemView.clickWithTrigger {
                    SensorAc.launch(requireActivity())
                }
            }
        }

        binding.includeSensor.rvSensorLog.apply {
            adapter = sceneLogAdapter
            layoutManager = LinearLayoutManager(requireActivity())
        }
    }

    /**
     * Nothing is done unless houseType is 2. deviceType selects which card is updated. [load] false
     * (the group-info reply) only redraws, so a reply doesn't request the group info again.
     */
    fun refreshStatusByGroup(load: Boolean = true) {
        if (viewModel.houseType == 2) {
            // The group card container is shown for every houseType 2 tab. Only the sensor branch
            // may hide it again when the whole house has no devices.
            binding.layoutGroupCard.visibility = View.VISIBLE

            when (viewModel.deviceType) {

                CardTypes.accessor.lightCard -> {
                    binding.includeLight.layoutCard.visibility = View.VISIBLE
                    binding.includeLight.tvTitle.text = viewModel.roomName + getString(R.string.device_group_name_light)

                    // The card is shown only while this tab's deviceList has items, which
                    // overrides the VISIBLE set just above.
                    val sceneList =
                        viewModel.deviceList
                    if (!sceneList.isNullOrEmpty()) {
                        binding.includeLight.layoutCard.visibility = View.VISIBLE
                    } else {
                        binding.includeLight.layoutCard.visibility = View.GONE
                    }

                    // The whole-house tab requests light info with an empty room code. A room tab
                    // uses the roomCode of the first roomList entry whose roomName matches, and
                    // sends no request when nothing matches.
                    if (viewModel.roomName == getString(R.string.common_all_house_text)) {
                        if (load) viewModel.loadGroupDeviceInfo(CardTypes.accessor.lightCard, "")
                    } else {
                        val houseList = HomeDataCache.instance.roomList
                        val filtered = houseList.filter { viewModel.roomName == it.roomName }
                        if (filtered.isNotEmpty()) {
                            if (load) viewModel.loadGroupDeviceInfo(viewModel.deviceType, filtered[0].roomCode)
                        }
                    }
                }
                CardTypes.accessor.curtainCard -> {
                    binding.includeCurtain.layoutCard.visibility = View.VISIBLE
                    binding.includeCurtain.tvTitle.text = viewModel.roomName + getString(R.string.device_group_name_curtain)

                    val sceneList = viewModel.deviceList
                    if (!sceneList.isNullOrEmpty()) {
                        binding.includeCurtain.layoutCard.visibility = View.VISIBLE
                    } else {
                        binding.includeCurtain.layoutCard.visibility = View.GONE
                    }

                    // The curtain card uses the same room code lookup as the light card, with the
                    // curtain card type.
                    if (viewModel.roomName == getString(R.string.common_all_house_text)) {
                        if (load) viewModel.loadGroupDeviceInfo(CardTypes.accessor.curtainCard, "")
                    } else {
                        val houseList = HomeDataCache.instance.roomList
                        val filtered = houseList.filter { viewModel.roomName == it.roomName }
                        if (filtered.isNotEmpty()) {
                            if (load) viewModel.loadGroupDeviceInfo(viewModel.deviceType, filtered[0].roomCode)
                        }
                    }
                }
                CardTypes.accessor.envCard -> {
                    // The environment card appears only on the whole-house tab with devices, and
                    // it always redraws from the cached weather.
                    binding.includeEnv.llEnv.visibility =
                        if (viewModel.roomName == getString(R.string.common_all_house_text) && !viewModel.deviceList.isNullOrEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    showEnvInfo(HomeDataCache.instance.weatherInfo)
                }
                CardTypes.accessor.sensorCard -> {
                    binding.includeSensor.llSensor.visibility =
                        if (viewModel.roomName == getString(R.string.common_all_house_text) && !viewModel.deviceList.isNullOrEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    // Only the whole-house tab loads sensor logs. The result arrives on
                    // sceneLogFlow and is drawn by refreshSensorLogs.
                    if (viewModel.roomName == getString(R.string.common_all_house_text)) {
                        viewModel.loadSensorLogs()
                        if (!viewModel.deviceList.isNullOrEmpty()) {
                            binding.layoutGroupCard.visibility = View.VISIBLE
                        } else {
                            binding.layoutGroupCard.visibility = View.GONE
                        }
                    }
                }
                CardTypes.accessor.healthCard -> {
                    // The health card shows the no-device layout and hides both the device picker
                    // and the camera icon.
                    binding.includeHealth.layoutCard.visibility =
                        if (viewModel.roomName == getString(R.string.common_all_house_text) && !viewModel.deviceList.isNullOrEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    binding.includeHealth.llNoDevice.visibility = View.VISIBLE
                    binding.includeHealth.llDeviceSelect.visibility = View.GONE
                    binding.includeHealth.ivCamera.visibility = View.GONE
                }
                CardTypes.accessor.houseCard -> {
                    viewModel.roomName == getString(R.string.common_all_house_text)
                    binding.includeHouse.llNotice.visibility = View.GONE
                }
                CardTypes.accessor.invitationCard -> {
                    // The invitation card redraws the notification pager and then the dot
                    // indicator, so both read the same notificationList.
                    binding.layoutNotification.visibility = View.GONE
                    refreshNotificationList()
                    initPointAdapter()
                }
                CardTypes.accessor.setupCard -> {
                    binding.includeSetup.llSetup.visibility =
                        if (viewModel.roomName != getString(R.string.common_all_house_text)) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Replaces the stored job. Only the stored one is cancelled in onDestroyView.
     */
    fun setPollingJob(job: Job?) {
        pollingJob = job
    }

    /**
     * A null bean, or an empty or "0" field, shows env_default and hides that field's unit. Other
     * values are shown as given, decimals included. PM2.5 has no unit view.
     */
    fun showEnvInfo(weatherInfoBean: WeatherInfoBean?) {
        if (weatherInfoBean?.temperature.isNullOrEmpty() || weatherInfoBean?.temperature == "0") {
            binding.includeEnv.tvTemperature.text = getString(R.string.env_default)
            binding.includeEnv.tvTemperatureUnit.visibility = View.GONE
        } else {
            binding.includeEnv.tvTemperature.text = weatherInfoBean?.temperature.toString()
            binding.includeEnv.tvTemperatureUnit.visibility = View.VISIBLE
        }

        if (weatherInfoBean?.humidity.isNullOrEmpty() || weatherInfoBean?.humidity == "0") {
            binding.includeEnv.tvHumidity.text = getString(R.string.env_default)
            binding.includeEnv.tvHumidityUnit.visibility = View.GONE
        } else {
            binding.includeEnv.tvHumidity.text = weatherInfoBean?.humidity.toString()
            binding.includeEnv.tvHumidityUnit.visibility = View.VISIBLE
        }

        if (weatherInfoBean?.pm25.isNullOrEmpty() || weatherInfoBean?.pm25 == "0") {
            binding.includeEnv.tvPm25.text = getString(R.string.env_default)
        } else {
            binding.includeEnv.tvPm25.text = weatherInfoBean?.pm25.toString()
        }
    }

    /**
     * Builds the environment card's one-line summary from the cached weather. Each value is cut at
     * its first dot and empty or "0" fields are skipped. Example: temperature "23.6", humidity
     * "45.2" and pm25 "12.0" give "23℃ | 45% | 12". If the temperature is missing, the text starts
     * with " | ". When nothing is left, or there is no weather, the default env text is returned.
     */
    fun buildEnvSummary(): String {
        if (HomeDataCache.instance.weatherInfo == null) {
            return getString(R.string.house_default_env_info)
        } else {
            val weatherInfoBean = HomeDataCache.instance.weatherInfo
            var sumStr = ""

            if (weatherInfoBean?.temperature.isNullOrEmpty() || weatherInfoBean?.temperature == "0") {
            } else {
                // 去掉小数点
                sumStr += weatherInfoBean?.temperature!!.split(".")[0] + "℃"
            }

            if (weatherInfoBean?.humidity.isNullOrEmpty() || weatherInfoBean?.humidity == "0") {
            } else {
                // 去掉小数点
                sumStr += " | " + weatherInfoBean?.humidity!!.split(".")[0] + "%"
            }

            if (weatherInfoBean?.pm25.isNullOrEmpty() || weatherInfoBean?.pm25 == "0") {
            } else {
                // 去掉小数点
                sumStr += " | " + weatherInfoBean?.pm25!!.split(".")[0]
            }

            showEnvInfo(weatherInfoBean)
            return if (sumStr.isEmpty()) getString(R.string.house_default_env_info) else sumStr
        }
    }

    /**
     * Logs the hardware click, plus model and category events when those are present. It then
     * stores the device in HomeDataCache.currentDevice for H5DetailAc to open.
     */
    fun openDeviceDetail(item: Device) {
        logEvent(
            getString(R.string.event_name_HomeDetails),
            getString(R.string.click_hardware),
            ""
        )
        if (!item.model.isNullOrEmpty()) {
            logEvent(
                getString(R.string.event_name_EquipmentClick),
                getString(R.string.click_devnm) + item.model,
                ""
            )
        }

        if (!item.category.isNullOrEmpty()) {
            logEvent(
                getString(R.string.event_name_EquipmentClick),
                getString(R.string.click_devtyp) + item.category,
                ""
            )
        }
        HomeDataCache.instance.currentDevice = item
        H5DetailAc.start(requireActivity())
    }

    /**
     * Does nothing when deviceList is empty. Picking a device shows its name and requests its
     * stream url, which comes back through streamUrlFlow. The background is dimmed to 0.5 while
     * the popup is open and restored in onPopupDismiss.
     */
    fun showRoomPopup() {
        if (!viewModel.deviceList.isNullOrEmpty()) {
            family_pop = FamilySelectPopup2(
                requireActivity(),
                viewModel.deviceList,
                object : FamilySelectPopup2.OnDeviceSelectedListener {
                    override fun onDeviceSelected(device: Device) {
                        logEvent(
                            getString(R.string.event_name_HomeEnvironment),
                            getString(R.string.hmsecurity_click_cmr),
                            ""
                        )
                        binding.includeHealth.tvDeviceName.text = device.name
                        viewModel.loadStreamUrl(device.deviceId)
                    }
                })

            viewModel.setBackgroundAlpha(0.5f, requireActivity())
            // Measuring with unspecified size specs gives the content view its size before it is
            // shown as a drop-down.
            family_pop.contentView.measure(0, 0)

            var layoutMarginStart = 0
            val rlLayoutTypeParams = binding.includeHealth.tvDeviceName.layoutParams
            if (rlLayoutTypeParams is ViewGroup.MarginLayoutParams) {
                layoutMarginStart = rlLayoutTypeParams.marginStart
            }

            // The x offset of -marginStart lines the popup up with the start edge of
            // tvDeviceName's parent. The y offset of 20 is raw pixels and is not converted.
            PopupWindowCompat.showAsDropDown(
                family_pop,
                binding.includeHealth.tvDeviceName,
                -layoutMarginStart,
                20,
                Gravity.START
            )

            family_pop.setOnDismissListener { onPopupDismiss() }
        }
    }

    fun showPermissionPopup(type: Int) {
        // Shown 40.toPixels() below the top of the fragment's root. The reference is stored so
        // that dismissPopup can close it later.
        val popup = PermissionTipsPopupWindow(requireActivity(), type)
        popupWindow = popup
        popup.showAtLocation(
            binding.root,
            Gravity.TOP,
            0,
            40.toPixels()
        )
    }

    override fun onDestroyView() {
        // Only the event handler job is cancelled here. The other collectors stop with the view's
        // lifecycleScope.
        pollingJob?.cancel()
        super.onDestroyView()
    }
}
