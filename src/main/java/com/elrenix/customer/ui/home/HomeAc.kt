/*
 * Runs the app's main screen: a five-page ViewPager driven by a bottom navigation bar, a
 * start-side drawer listing houses, a multi-select edit bar and a centre button that opens the
 * voice assistant. The setup hooks inherited from BaseActivity build the screen: initView assigns
 * binding, initData either opens the policy page or calls initServices, and initListener wires
 * clicks and collectors. Shared state lives in the HomeDataCache singleton and HomeAcViewModel.
 * The activity collects the view model's result flows into collector objects and handles numbered
 * EventMessage ids from observeFlowEvent. A tab change goes from the nav item to currentTab, then
 * switchTab, the ViewPager and onPageSelected, which writes viewModel.selectedMode and selects the
 * matching nav item.
 */
package com.elrenix.customer.ui.home

import adapter.HomePagerAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import base.BaseFragment
import channel.ChannelManager
import cn.jpush.android.api.JPushInterface
import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.WarnPushBean
import com.elrenix.baselibrary.base.widget.WarningDialog
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.baselibrary.util.NightModeManager
import com.elrenix.baselibrary.util.TouchFeedback
import com.elrenix.commonmodule.bean.HouseListBeanItem
import com.elrenix.commonmodule.bean.RemindPopBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.H5UrlConfig
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import com.elrenix.customer.manager.WXApiManager
import com.elrenix.customer.service.AiDouBaoService
import com.elrenix.customer.ui.family.activity.FamilyManageAc
import com.elrenix.customer.ui.family.fragment.DeviceFragment
import com.elrenix.customer.ui.family.fragment.FamilyFragment
import com.elrenix.customer.ui.function.fragment.FunctionFragment
import com.elrenix.customer.ui.login.LoginAc
import com.elrenix.customer.ui.login.policy.PrivatePolicyAc
import com.elrenix.customer.ui.mine.fragment.MineFragment
import com.elrenix.customer.util.AiTipUtils
import com.elrenix.customer.util.FileSelector
import com.elrenix.customer.widget.CommonSelectImgPopupWindow
import com.elrenix.customer.widget.ConfirmDialogPopupWindow
import com.elrenix.customer.widget.EditPopup
import com.elrenix.customer.widget.ListenDialog
import com.elrenix.customer.widget.PermissionTipsPopupWindow
import com.elrenix.devicebind.utils.TokenUtils
import event.EventMessage
import app.view.clickWithTrigger
import app.view.toPixels
import found.FoundFragment
import app.home.keys.LevelCodes
import app.home.keys.ViewModes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.JVerifyManager
import statistics.StatisticsManager
import app.binding2.HomeBinding

/**
 * The activity is its own LocationListener so that requestLocation can register it directly; only
 * onLocationChanged does any work, and the other listener callbacks are left empty.
 */
class HomeAc : BaseActivity(), LocationListener {
    companion object {
        /**
         * Starts the screen with a bare Intent that carries no extras, so the push-extra check in
         * onResume finds nothing for launches made this way.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, HomeAc::class.java))
        }
    }

    lateinit var binding: HomeBinding
    /**
     * Built on first access through ViewModelProvider with this activity as owner, so the same
     * instance survives the recreate() call in onConfigurationChanged.
     */
    val viewModel: HomeAcViewModel by lazy { createViewModel(this) }
    /**
     * These four fragment fields are filled by initFragments and unwrapped with !! in
     * initViewPager, so initFragments must run before initViewPager or the pager setup throws.
     */
    private var deviceFragment: DeviceFragment? = null
    private var functionFragment: FunctionFragment? = null
    private var assistantFragment: FoundFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Page index picked by the bottom nav listener, from 0 to 4, in the same order as the fragment
     * list built in initViewPager; switchTab then moves the pager to it.
     */
    private var currentTab = 0
    /**
     * Time of the last back press that showed the exit tip. It starts at 0, so the first press
     * always measures far more than 2000 ms and shows the tip.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Assigned only in showDeviceNameDialog, before the popup is shown, so the popup's own
     * onResult can dismiss it through this field.
     */
    lateinit var popEdit: EditPopup
    /**
     * Assigned in showDeviceDeleteTips before the dialog is shown, so the confirm listener can
     * dismiss it.
     */
    private lateinit var tipDialog: ConfirmDialogPopupWindow
    /**
     * Set by showTipsPopup and dismissed once the record-audio permission result arrives; it stays
     * null if no popup was ever created.
     */
    private var tipPopup: PermissionTipsPopupWindow? = null
    /**
     * Kept so that onLocationChanged can unregister this listener after the first fix.
     */
    private var locationManager: LocationManager? = null
    /**
     * Created once by refreshFamilyList. Later calls swap in the new house list instead of
     * building another adapter.
     */
    private var familyAdapter: BaseQuickAdapter<HouseListBeanItem, BaseViewHolder>? = null
    private var listenDialog: ListenDialog? = null
    /**
     * Other classes can read it, but only showWarningPush replaces it; event 144 dismisses it.
     */
    var warningDialog: WarningDialog? = null
        private set
    /**
     * Built as a field initializer and passed to every ListenDialog; each picked image path is
     * posted as event 134 with the path as its data.
     */
    private val listenCallback = CommonSelectImgPopupWindow(this,
        object : CommonSelectImgPopupWindow.OnImagePickedListener {
            override fun onImagePicked(path: String) {
                viewModel.postEvent(
                    EventMessage(
                        134,
                        path
                    )
                )
            }
        })
    private val fileSelector = FileSelector(this)

    /**
     * Scopes the view model to the given store owner, which is this activity for the viewModel
     * property.
     */
    private fun createViewModel(owner: ViewModelStoreOwner): HomeAcViewModel {
        return ViewModelProvider(owner)[HomeAcViewModel::class.java]
    }

    /**
     * Does nothing when no popup was created.
     */
    fun dismissTipPopup() {
        tipPopup?.dismiss()
    }

    /**
     * In multi-select mode, back is forwarded as event 111. Otherwise two presses within
     * 2000 ms exit the app. For example, a press at t=10000 shows the tip, a press at 11500 (1500
     * ms later) exits, and a press at 12500 would show the tip again and reset the timer.
     */
    fun handleBackPress() {
        if (HomeDataCache.instance.isLongSelectMode) {
            viewModel.postEvent(EventMessage(111, ""))
        } else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showFailTip(getString(R.string.home_exit_app_tip))
            // The stamp is taken after the tip is shown, so the next press is measured from this
            // one.
            lastBackPressTime = System.currentTimeMillis()
        } else {
            ActivityStack.getInstance().exit(this)
        }
    }

    /**
     * Uses PASSIVE_PROVIDER with 0 ms and 0 m thresholds. That provider does not start a fix of
     * its own; it only passes on fixes made for other requests, so onLocationChanged may come late
     * or not at all. The fine-location check is done by the caller in initServices.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        locationManager?.requestLocationUpdates(
            LocationManager.PASSIVE_PROVIDER,
            0L,
            0F,
            this
        )
    }

    /**
     * Brings the nav selection in line with the pager. The nav item is reselected only when
     * selectedMode differs from currentItem; for example, pager on 3 with selectedMode 0 sets
     * selectedMode to 3 and selects meemu_bill. Called from onPageSelected, the mode was already
     * set there, so only the background step runs.
     */
    fun updateBottomNavSelection() {
        Log.d("vp==", binding.viewPager.currentItem.toString())
        if (viewModel.selectedMode != binding.viewPager.currentItem) {
            viewModel.selectedMode = binding.viewPager.currentItem
            when (viewModel.selectedMode) {
                0 -> binding.bnvMenu.selectedItemId = com.elrenix.customer.R.id.meemu_device
                1 -> binding.bnvMenu.selectedItemId = com.elrenix.customer.R.id.meemu_function
                2 -> binding.bnvMenu.selectedItemId = com.elrenix.customer.R.id.nav_placeholder
                3 -> binding.bnvMenu.selectedItemId = com.elrenix.customer.R.id.meemu_bill
                4 -> binding.bnvMenu.selectedItemId = com.elrenix.customer.R.id.meemu_me
            }
        }
        // All three branches apply c_F6F5FA, so the content background is the same on every page.
        when (viewModel.selectedMode) {
            0 -> binding.contentLayout.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.c_F6F5FA
                )
            )

            4 -> binding.contentLayout.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.c_F6F5FA
                )
            )

            else -> binding.contentLayout.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.c_F6F5FA
                )
            )
        }
    }

    /**
     * Called for event 108 to decide which bottom controls show. Outside multi-select, the edit
     * bar hides and the nav bar and centre button show.
     */
    fun updateHomeVisibility() {
        if (HomeDataCache.instance.isLongSelectMode) {
            // In multi-select mode with both lists non-empty, the menu, centre button
            // and edit bar are all hidden. Otherwise the edit bar shows device or scene actions
            // depending on which list has items.
            if (!HomeDataCache.instance.sceneListSecondary.isNullOrEmpty() &&
                !HomeDataCache.instance.planList.isNullOrEmpty()
            ) {
                binding.bnvMenu.visibility = View.GONE
                binding.fabCenter.visibility = View.GONE
                binding.llEditBar.visibility = View.GONE
                return
            } else {
                binding.bnvMenu.visibility = View.GONE
                binding.fabCenter.visibility = View.GONE
                binding.llEditBar.visibility = View.VISIBLE
                if (!HomeDataCache.instance.planList.isNullOrEmpty()) {
                    binding.llSceneEdit.visibility = View.GONE
                    binding.llDeviceEdit.visibility = View.VISIBLE
                    val currentHouse = HomeDataCache.instance.currentHouse
                    // A current house whose identityType equals ViewModes.accessor.viewTwo gets
                    // neither the delete nor the rename action.
                    if (currentHouse?.identityType == ViewModes.accessor.viewTwo) {
                        binding.llDeleteDevice.visibility = View.GONE
                        binding.llRenameDevice.visibility = View.GONE
                    } else {
                        // Any selected device with isVirtualDevice equal to "1" hides delete and
                        // sets isVirtual, so the check after the loop does not show it again.
                        // return@forEach only skips to the next item, so every device is still
                        // visited.
                        var isVirtual = false
                        HomeDataCache.instance.planList.forEach {
                            if (!it.isVirtualDevice.isNullOrEmpty() && it.isVirtualDevice == "1") {
                                binding.llDeleteDevice.visibility = View.GONE
                                isVirtual = true
                                return@forEach
                            }
                        }
                        if (!isVirtual) {
                            binding.llDeleteDevice.visibility = View.VISIBLE
                        }
                        // Rename acts on a single device. planList is non-empty here, so rename
                        // shows only for exactly one selected device and hides for two or more.
                        if (HomeDataCache.instance.planList.size > 1) {
                            binding.llRenameDevice.visibility = View.GONE
                        } else {
                            binding.llRenameDevice.visibility = View.VISIBLE
                        }
                    }
                } else if (!HomeDataCache.instance.sceneListSecondary.isNullOrEmpty()) {
                    binding.llDeviceEdit.visibility = View.GONE
                    binding.llSceneEdit.visibility = View.VISIBLE
                } else {
                    binding.llSceneEdit.visibility = View.GONE
                    binding.llDeviceEdit.visibility = View.VISIBLE
                    binding.llRenameDevice.visibility = View.VISIBLE
                    binding.llDeleteDevice.visibility = View.VISIBLE
                }
            }
        } else {
            binding.llEditBar.visibility = View.GONE
            binding.bnvMenu.visibility = View.VISIBLE
            binding.fabCenter.visibility = View.VISIBLE
        }
    }

    /**
     * Runs each time the drawer opens. The name is the nickname if one is set, else the masked
     * phone; with no person info at all, the account name is used. The method ends by refreshing
     * the house list.
     */
    fun updateMineInfo() {
        ImageLoader.loadCircleWithPlaceholder(
            this,
            binding.ivHead,
            HomeDataCache.instance.minePersonInfo?.headUrl,
            R.mipmap.icon_default_head
        )
        val name = if (HomeDataCache.instance.minePersonInfo != null) if (HomeDataCache.instance.minePersonInfo?.nickname.isNullOrEmpty()) {
            ValidatorUtils.maskPhone(HomeDataCache.instance.minePersonInfo?.phone)
        } else {
            HomeDataCache.instance.minePersonInfo?.nickname
        } else {
            HomeDataCache.instance.accountInfo?.account
        }
        binding.tvMineName.text =
            String.format(this.getString(R.string.family_manage_page_mine), name)

        // The room and device counts are read from currentHouse, so they follow whichever house is
        // current when the drawer opens.
        binding.tvFamilyInfo.text =
            "${String.format(this.getString(R.string.family_detail_house_num), HomeDataCache.instance.currentHouse?.smallRoomCount)} | " +
                    String.format(
                        this.getString(R.string.family_detail_device_num),
                        HomeDataCache.instance.currentHouse?.deviceCount
                    )
        refreshFamilyList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshFamilyList() {
        if (HomeDataCache.instance.houseList.isNullOrEmpty()) {
            showFailTip(this.getString(R.string.not_family_info_tip))
            LogUtils.log("initFamilyAdapter houseList = null")
            return
        }
        if (familyAdapter != null) {
            familyAdapter?.setList(HomeDataCache.instance.houseList)
            familyAdapter?.notifyDataSetChanged()
            this.scheduleViewLocationUpdate()
            return
        }
        familyAdapter = object : BaseQuickAdapter<HouseListBeanItem, BaseViewHolder>(
            R.layout.home_family_item_layout, HomeDataCache.instance.houseList
        ) {
            // Rows are matched to the current house by spaceId: the current one is drawn in
            // c_ff851b, the others in c_313338, and all use c_313338 when no house is current.
            override fun convert(holder: BaseViewHolder, item: HouseListBeanItem) {
                holder.setText(R.id.tv_name, item.spaceName)
                holder.setTextColor(
                    R.id.tv_name,
                    ContextCompat.getColor(
                        this@HomeAc,
                        if (HomeDataCache.instance.currentHouse != null) {
                            if (item.spaceId == HomeDataCache.instance.currentHouse?.spaceId
                            ) R.color.c_ff851b else R.color.c_313338
                        } else R.color.c_313338
                    )
                )
                // Tapping a row first closes the drawer, which is open while rows are tappable.
                // For the current house it only logs; for any other house it posts event 145 with
                // the tapped item.
                holder.itemView.clickWithTrigger {
                    this@HomeAc.toggleDrawer()
                    if (item.spaceId == HomeDataCache.instance.currentHouse?.spaceId)
                        LogUtils.log("current initFamilyAdapter spaceId == houseListBeanItem spaceId")
                    else this@HomeAc.viewModel.postEvent(
                        EventMessage(
                            145,
                            item
                        )
                    )
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = familyAdapter
        this.scheduleViewLocationUpdate()
    }

    /**
     * Opens the start drawer when closed and closes every drawer when open; the house rows and the
     * manage bar use it to close.
     */
    @SuppressLint("CheckResult")
    fun toggleDrawer() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers()
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Only four of the five pages are created here; FamilyFragment is built inline in
     * initViewPager.
     */
    fun initFragments() {
        deviceFragment = DeviceFragment.newInstance()
        functionFragment = FunctionFragment.newInstance()
        assistantFragment = FoundFragment()
        mineFragment = MineFragment()
    }

    @SuppressLint("CheckResult")
    fun initServices() {
        // Returns at once, starting nothing, until the flag stored under getStorageKey(9) is true.
        // initData calls this method, and event 127 sets the flag and calls it again.
        if (!mmkv.decodeBool(HomeDataCache.instance.getStorageKey(9), false)) return
        JPushInterface.setDebugMode(false)
        JPushInterface.init(this)
        if (!HomeDataCache.instance.accountInfo?.accountId.isNullOrEmpty())
            // The push alias is set only when accountId is present; its callback only logs the
            // result.
            JPushInterface.setAlias(
                this,
                HomeDataCache.instance.accountInfo?.accountId
            ) { j, str, set ->
                Log.e("JPushInterface", "setAlias === $j, $str, $set")
            }
        ChannelManager.getInstance().init(this)
        //初始化神策数据
        CommonUtils.Helper.initSensorsData(this)

        JVerifyManager.getInstance().initSdk(BaseApp.instance, false)

        //注册微信
        WXApiManager.getInstance().registerToWeChat(this)

        // Defaults when nothing is stored: AI_TYPE is TYPE_DOUBAO, AI_POSITION is 2,
        // AI_ASR_POSITION is 1 and Third_APP_AUTHOR is true. The !! relies on the non-null default
        // being returned for a missing key.
        val aiType = mmkv.decodeString(
            "AI_TYPE",
            "TYPE_DOUBAO"
        )
        HomeDataCache.instance.setAiType(aiType!!)
        HomeDataCache.instance.setAiPosition(mmkv.decodeInt("AI_POSITION", 2))
        HomeDataCache.instance.setAiAsrPosition(mmkv.decodeInt("AI_ASR_POSITION", 1))
        HomeDataCache.instance.setThirdAppAuthor(
            mmkv.decodeBool(
                "Third_APP_AUTHOR",
                true
            )
        )
        // For any type other than TYPE_QZZW and TYPE_WXYY, the first entry of
        // aiModelMap[aiTypeSecondary] becomes the model. The map must hold a non-empty list for
        // that type, or the !! or the [0] throws.
        if (HomeDataCache.instance.aiTypeSecondary != "TYPE_QZZW"
            && HomeDataCache.instance.aiTypeSecondary != "TYPE_WXYY"
        ) HomeDataCache.instance.setAiModel(HomeDataCache.instance.aiModelMap[HomeDataCache.instance.aiTypeSecondary]!![0])
        viewModel.fetchAiEnumData("")
        viewModel.fetchQuickQuestionList()
        // The result of the notification request is not read. After it arrives, notification
        // settings open if notifications are off, AiDouBaoService starts if it is not running, and
        // commute data is fetched. 500 ms later, location is requested only if fine location is
        // already granted; location permission is never asked for here.
        permission.RxPermissionRequester(this)
            .request(Manifest.permission.POST_NOTIFICATIONS)
            .subscribe {
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    // 如果没有授予通知权限，跳转到设置页面
                    openNotificationSettings(this)
                }
                if (!CommonUtils.Helper.isServiceRunning(this, AiDouBaoService::class.java)) {
                    startService(Intent(this, AiDouBaoService::class.java))
                }
                viewModel.fetchCommuteDetailInfo()
                binding.viewPager.postDelayed({
                    if (!CommonUtils.Helper.isAnyPermissionDenied(
                            this@HomeAc, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                        )
                    ) {
                        requestLocation()
                    }
                }, 500L)
            }

    }

    /**
     * Empty listener callback; provider changes need no action.
     */
    override fun onProviderEnabled(provider: String) {

    }

    /**
     * Page order is fixed: 0 device, 1 function, 2 FamilyFragment, 3 FoundFragment, 4 mine. The
     * nav id mappings in the item listener, in onPageSelected and in updateBottomNavSelection all
     * assume this order.
     */
    fun initViewPager() {
        LogUtils.log("record launch time HomeAc initViewPager")
        val fragmentManager = this.supportFragmentManager
        val baseFragmentList = ArrayList<BaseFragment>()
        baseFragmentList.add(deviceFragment!!)
        baseFragmentList.add(functionFragment!!)
        baseFragmentList.add(FamilyFragment())
        baseFragmentList.add(assistantFragment!!)
        baseFragmentList.add(mineFragment!!)
        val adapter = HomePagerAdapter(fragmentManager, baseFragmentList)
        binding.viewPager.adapter = adapter
        binding.viewPager.setEnableScroll(false)
        binding.viewPager.setCurrentItem(0, false)
        // 保留其余页面，避免切换时被销毁
        binding.viewPager.offscreenPageLimit = 4
        // 初始化底部导航
        binding.bnvMenu.selectedItemId = com.elrenix.customer.R.id.meemu_device
        // Maps the tapped item to currentTab, logs a TabClick event with the item title, then
        // switches the pager. An id not in the list keeps the previous currentTab. Returning true
        // keeps the item shown as selected.
        binding.bnvMenu.setOnItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                com.elrenix.customer.R.id.meemu_device -> this.currentTab = 0
                com.elrenix.customer.R.id.meemu_function -> this.currentTab = 1
                com.elrenix.customer.R.id.nav_placeholder -> this.currentTab = 2
                com.elrenix.customer.R.id.meemu_bill -> this.currentTab = 3
                com.elrenix.customer.R.id.meemu_me -> this.currentTab = 4
            }
            trackEvent(
                this.getString(R.string.event_name_TabClick),
                this.getString(R.string.tab_name),
                item.title.toString()
            )
            this.switchTab(this.currentTab)
            true
        }

        //界面选择监听器
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // selectedMode is written before updateBottomNavSelection runs, so that call only sets
            // the background. The nav item for the new page is then selected here.
            override fun onPageSelected(mode: Int) {
                viewModel.selectedMode = mode
                this@HomeAc.updateBottomNavSelection()
                when (mode) {
                    0 -> {
                        binding.bnvMenu.selectedItemId = com.elrenix.customer.R.id.meemu_device
                    }
                    1 -> {
                        binding.bnvMenu.selectedItemId = com.elrenix.customer.R.id.meemu_function
                    }
                    2 -> {
                        binding.bnvMenu.selectedItemId = com.elrenix.customer.R.id.nav_placeholder
                    }
                    3 -> {
                        binding.bnvMenu.selectedItemId = com.elrenix.customer.R.id.meemu_bill
                    }
                    4 -> {
                        binding.bnvMenu.selectedItemId = com.elrenix.customer.R.id.meemu_me
                    }
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        LogUtils.log("record launch time HomeAc initData")

        viewModel.initSdk(this)
        binding.bnvMenu.itemIconTintList = null

        //禁用长按
        CommonUtils.Helper.disableNavLongClick(
            binding.bnvMenu,
            listOf(
                com.elrenix.customer.R.id.meemu_device,
                com.elrenix.customer.R.id.meemu_function,
                com.elrenix.customer.R.id.nav_placeholder,
                com.elrenix.customer.R.id.meemu_bill,
                com.elrenix.customer.R.id.meemu_me
            )
        )

        fileSelector.registerFilePicker()
        viewModel.initLocalInfo()

        if (!mmkv.decodeBool(HomeDataCache.instance.getStorageKey(9), false)) {
            PrivatePolicyAc.launch(
                this,
                H5UrlConfig.h5Host + H5UrlConfig.getPrivacyPolicyUrl(this),
                LevelCodes.accessor.levelTwo,
                true
            )
        } else initServices()

        // The token is saved only when accountInfo exists and its aiotToken is non-empty, so the
        // !! cannot meet null here.
        if (HomeDataCache.instance.accountInfo != null && !HomeDataCache.instance.accountInfo?.aiotToken.isNullOrEmpty()) { //存储token
            TokenUtils.getInstance()
                .saveToken(HomeDataCache.instance.accountInfo?.aiotToken!!)
        }

        // The header values passed to StatisticsManager are fixed string constants, including
        // appVersion.
        val header = mutableMapOf<String, String>()
        header["ACCOUNT_TYPE"] = "ksc"
        header["accountSrc"] = "phone"
        header["systemSrc"] = "community_app"
        header["platform"] = "1"
        header["operationSystem"] = "android"
        header["appVersion"] = "1.0"
        StatisticsManager.track(
            header,
            H5UrlConfig.getGatewayHost()
        )
    }

    /**
     * Assigns binding and sets the content view. Any hook that touches binding depends on this
     * having run first.
     */
    override fun initView() {
        LogUtils.log("record launch time HomeAc initView")

        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.c_F6F5FA))
        ImageLoader.loadGif(binding.ivAi, R.drawable.ai_device_recording_anim)
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        // If record-audio permission is missing, the tip popup of type 11 shows at the top while
        // the system prompt is up. The request runs either way; when its result arrives, the tip
        // is dismissed and, if granted, the assistant starts.
        binding.fabCenter.clickWithTrigger {
            TouchFeedback.perform()
            if (CommonUtils.Helper.isAnyPermissionDenied(
                    this@HomeAc, arrayOf(Manifest.permission.RECORD_AUDIO)
                )
            ) {
                this@HomeAc.showTipsPopup(11)
            }
            permission.RxPermissionRequester(this@HomeAc)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe { granted ->
                    this@HomeAc.dismissTipPopup()
                    if (granted) this@HomeAc.startAiService()
                }
        }

        // House members get a no-permission tip and an empty selection gets an empty-list tip.
        // Otherwise the dialog opens prefilled with the first selected device's name, or "" when
        // that name is null or empty.
        binding.llRenameDevice.clickWithTrigger {
            if (HomeDataCache.instance.isCurrentHouseMember()) this@HomeAc.showFailTip(this@HomeAc.getString(R.string.member_no_permission))
            else if (HomeDataCache.instance.planList.isNullOrEmpty()) this@HomeAc.showFailTip(this@HomeAc.getString(R.string.long_mode_device_delete_empty))
            else {
                val str =
                    if (HomeDataCache.instance.planList[0].name.isNullOrEmpty()) "" else HomeDataCache.instance.planList[0].name
                this@HomeAc.showDeviceNameDialog(str.toString())
            }
        }
        // Posts event 116 only when devices are selected; with an empty selection it only shows a
        // tip.
        binding.llDeviceAction.clickWithTrigger {
            if (HomeDataCache.instance.planList.isNullOrEmpty()) this@HomeAc.showFailTip(this@HomeAc.getString(R.string.long_mode_device_delete_empty))
            else this@HomeAc.viewModel.postEvent(
                EventMessage(
                    116, ""
                )
            )
        }

        // With scenes selected, selectedIndex 1 shows loading and hides them through the view
        // model, and 2 posts event 207. Any other index does nothing.
        binding.llHideScene.clickWithTrigger {
            if (HomeDataCache.instance.sceneListSecondary.isNullOrEmpty()) this@HomeAc.showFailTip(this@HomeAc.getString(R.string.long_mode_scene_delete_empty))
            else when (HomeDataCache.instance.selectedIndex) {
                1 -> {
                    this@HomeAc.showLoading()
                    this@HomeAc.viewModel.hideScene()}
                 2 -> {this@HomeAc.viewModel.postEvent(
                     EventMessage(
                         207, ""
                     )
                 )}
            }
        }
        // Same split as the hide action: index 1 moves through the view model with loading shown,
        // index 2 posts event 208, and other values do nothing.
        binding.llMoveScene.clickWithTrigger {
            if (HomeDataCache.instance.sceneListSecondary.isNullOrEmpty()) this@HomeAc.showFailTip(this@HomeAc.getString(R.string.long_mode_scene_delete_empty))
            else when (HomeDataCache.instance.selectedIndex) {
                1 -> {
                    this@HomeAc.showLoading()
                    this@HomeAc.viewModel.moveScene()}
                 2 -> {this@HomeAc.viewModel.postEvent(
                     EventMessage(
                         208, ""
                     )
                 )}
            }
        }
        // The same member and empty-selection checks as rename come before the confirmation
        // dialog.
        binding.llDeleteDevice.clickWithTrigger {
            if (HomeDataCache.instance.isCurrentHouseMember()) this@HomeAc.showFailTip(this@HomeAc.getString(R.string.member_no_permission))
            else if (HomeDataCache.instance.planList.isNullOrEmpty()) this@HomeAc.showFailTip(this@HomeAc.getString(R.string.long_mode_device_delete_empty))
            else this@HomeAc.showDeviceDeleteTips()
        }
        // Logs the click and closes the drawer before opening FamilyManageAc.
        binding.llFamilyManager.clickWithTrigger {
            this@HomeAc.trackEvent(
                this@HomeAc.getString(R.string.event_name_MinePage),
                this@HomeAc.getString(R.string.mine_click_home),
                ""
            )
            this@HomeAc.toggleDrawer()
            FamilyManageAc.start(this@HomeAc)
        }
        // 添加抽屉状态监听
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            // The drawer's content is rebuilt on every open, so house names and counts follow the
            // latest cache.
            override fun onDrawerOpened(drawerView: View) {
                //更新侧边栏数据
                this@HomeAc.updateMineInfo()
            }

            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {}
        })


        // Each result flow is collected in its own coroutine on lifecycleScope, so collection
        // lasts until the activity is destroyed, including while it is stopped. The collectors
        // receive this activity so they can update its views.
        lifecycleScope.launch {
            viewModel.deviceListResult.collect(DeviceMoveResultCollector(this@HomeAc))
        }
        lifecycleScope.launch {
            viewModel.geoResult.collect(GeoAreaCollector(this@HomeAc))
        }

        //移除设备
        lifecycleScope.launch {
            viewModel.deleteResult.collect(ProcessResultCollector(this@HomeAc))
        }
        //重命名设备
        lifecycleScope.launch {
            viewModel.renameResult.collect(StatusEventCollector(this@HomeAc))
        }
        lifecycleScope.launch {
            viewModel.moveSceneResult.collect(SceneMoveResultCollector(this@HomeAc))
        }
        lifecycleScope.launch {
            viewModel.hideSceneResult.collect(SceneDeleteResultCollector(this@HomeAc))
        }
        lifecycleScope.launch {
            viewModel.localInfoStatus.collect(RefreshCollector(this@HomeAc))
        }
        lifecycleScope.launch {
            viewModel.patchResult.collect(PatchCollector)
        }
        lifecycleScope.launch {
            viewModel.aiEnumResult.collect(AiEnumCollector(this@HomeAc))
        }
        lifecycleScope.launch {
            viewModel.commuteDetailResult.collect(CommuteDetailCollector(this@HomeAc))
        }

        lifecycleScope.launch {
            viewModel.scheduleTimeResult.collect(ScheduleTimeCollector(this@HomeAc))
        }
        lifecycleScope.launch {
            viewModel.remindResult.collect(RemindCollector(this@HomeAc))
        }
        lifecycleScope.launch {
            viewModel.quickQuestionResult.collect(QuickQuestionCollector(this@HomeAc))
        }

        // Events are handled on Dispatchers.Main, since most branches touch views or dialogs.
        lifecycleScope.launch {
            viewModel.observeFlowEvent(
                false,
                Dispatchers.Main
            ) { event ->
                when (event.id) {
                    // Only non-empty event data starts a nav sync.
                    115 -> {
                        if (event.data.toString().isNotEmpty()) {
                            this@HomeAc.updateBottomNavSelection()
                        }
                    }

                    108 -> this@HomeAc.updateHomeVisibility()
                    141 -> viewModel.fetchQuickQuestionList()
                    140 -> {
                        // return@observeFlowEvent ends only this event's handling; commute data is
                        // not fetched while isFirstLoad is true.
                        if (viewModel.isFirstLoad) return@observeFlowEvent
                        viewModel.fetchCommuteDetailInfo()
                    }

                    139 -> viewModel.fetchAiEnumData(event.data.toString())
                    209 -> {
                        binding.viewPager.setCurrentItem(0, false)
                    }

                    144 -> {
                        if (warningDialog != null) {
                            warningDialog?.dismiss()
                        }
                    }

                    133 -> {
                        // The event data must be a WarnPushBean serialized as JSON; gson parses
                        // its string form before the dialog is shown.
                        val push = gson.fromJson(
                            event.data.toString(),
                            WarnPushBean::class.java
                        )
                        showWarningPush(push)
                    }

                    136 -> {
                        // The data must be a RemindPopBean or the cast throws. Its duration is
                        // narrowed to Int for the tip's countdown.
                        val pop = event.data as RemindPopBean
                        AiTipUtils.obtain().showTipWithCountDown(
                            this@HomeAc,
                            pop.content,
                            binding.fabCenter,
                            pop.duration.toInt(),
                            lifecycleScope
                        )
                        pop.needTts
                    }

                    // Starts the assistant, then 1000 ms later reposts the event data as event 502
                    // on the application-scoped EventBusCore, so listeners outside this activity's
                    // view model receive it.
                    601 -> {
                        this@HomeAc.startAiService()
                        this@HomeAc.binding.contentLayout.postDelayed({
                            val mEventMessage =
                                EventMessage(502, event.data.toString())

                            // 获取全局EventBus核心实例
                            val core =
                                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)

                            core.postEvent(
                                EventMessage::class.java.name,
                                mEventMessage,
                                0L
                            )

                        }, 1000)
                    }

                    // Clears the cached user data and opens LoginAc, then asks ActivityStack to
                    // finish every activity other than LoginAc.
                    900 -> {
                        HomeDataCache.instance.clearUserData()
                        LoginAc.start(this@HomeAc)
                        ActivityStack.getInstance()
                            .finishOthers(LoginAc::class.java)
                    }

                    // Stores true under getStorageKey(9) before calling initServices, so the early
                    // return in initServices no longer applies.
                    127 -> {
                        this@HomeAc.mmkv.encode(
                            HomeDataCache.instance.getStorageKey(9),
                            true
                        )
                        this@HomeAc.initServices()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.log("record launch time HomeAc onPause")
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        LogUtils.log("record launch time HomeAc onResume")
        intent?.extras?.getString("cn.jpush.android.EXTRA", "")?.let { viewModel.saveNotification(it) }
    }

    /**
     * Undoes the 0.5 alpha dim applied while the rename popup is shown.
     */
    private fun restoreWindowAlpha() {
        viewModel.setBackgroundAlpha(1.0f, this)
    }

    /**
     * Posted so that heights are read after layout. The available height is rlBody minus the
     * manage bar. When the list's scroll range reaches it, the bar is pinned to the bottom and the
     * list fills the space above; otherwise the list wraps and the bar sits right below it.
     * Example: rlBody 1600 and bar 200 leave 1400; a range of 1500 pins the bar, a range of 900
     * places it under the list.
     */
    fun scheduleViewLocationUpdate() {
        binding.recyclerView.post {
            val rlBodyLayoutHeight =
                binding.rlBody.height - binding.llFamilyManager.height
            LogUtils.log("updateViewLocation rlBodyLayoutHeight = $rlBodyLayoutHeight")
            val recyclerViewHeight = binding.recyclerView.computeVerticalScrollRange()
            LogUtils.log("updateViewLocation recyclerViewHeight = $recyclerViewHeight")
            if (rlBodyLayoutHeight <= recyclerViewHeight) {
                binding.llFamilyManager.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                binding.recyclerView.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    addRule(RelativeLayout.ABOVE, R.id.ll_family_manager)
                }
            } else {
                binding.recyclerView.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                binding.llFamilyManager.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { addRule(RelativeLayout.BELOW, R.id.recycler_view) }
            }
        }
    }

    /**
     * Dims the window to 0.5 while the popup is shown, and the dismiss listener restores 1.0.
     * Empty input only closes the popup; otherwise loading shows and the first selected device, or
     * "" with no selection, is renamed to the entered value.
     */
    fun showDeviceNameDialog(roomName: String) {
        val roomNameDialog = EditPopup(
            this,
            getString(R.string.bottom_pop_title_device_name),
            roomName,
            object : EditPopup.Listener {
                override fun onResult(value: String) {
                    popEdit.dismiss()
                    if (value.isNotEmpty()) {
                        this@HomeAc.showLoading()
                        viewModel.renameDevice(
                            if (HomeDataCache.instance.planList.isNullOrEmpty()) "" else HomeDataCache.instance.planList[0].deviceId,
                            value
                        )
                    }
                }
            })
        popEdit = roomNameDialog
        popEdit.setOnDismissListener { restoreWindowAlpha() }
        viewModel.setBackgroundAlpha(0.5f, this)
        popEdit.showAtLocation(
            binding.root,
            Gravity.BOTTOM,
            0, 0
        )
    }

    /**
     * On confirm, pageNumber is reset to 0 and every selected device id is sent in one
     * comma-joined string; for example, ids a and b become "a,b".
     */
    private fun showDeviceDeleteTips() {
        val confirmListener = object : ConfirmDialogPopupWindow.ConfirmListener {
            override fun onConfirm() {
                tipDialog.dismiss()
                this@HomeAc.showLoading()
                viewModel.pageNumber = 0
                val deviceIds = HomeDataCache.instance.planList.map { it.deviceId }.joinToString(",")
                viewModel.deleteDevices(deviceIds)
            }
        }
        tipDialog = ConfirmDialogPopupWindow(
            this,
            getString(R.string.device_delete_tips),
            getString(R.string.login_page_register_ok_btn),
            confirmListener
        )
        tipDialog.showAtBottom(binding.root)
    }

    // 在页面顶部显示权限说明弹窗
    fun showTipsPopup(type: Int) {
        // The popup shows 40 units from the top edge, converted with toPixels. Any exception while
        // creating or showing it is only logged.
        try {
            tipPopup = PermissionTipsPopupWindow(this, type)
            tipPopup!!.showAtLocation(binding.root, Gravity.TOP, 0, toPixels(40))
        } catch (e: Exception) {
            Log.e("showTipsPop===", e.toString())
        }
    }

    /**
     * Any open listen dialog is dismissed and dropped first. The new one is built 50 ms later with
     * listenCallback and fileSelector, so images picked inside it are posted as event 134. Its
     * window gets a transparent background and status bar and fills the screen.
     */
    fun showListenDialog() {
        if (listenDialog != null) {
            listenDialog?.dismiss()
            listenDialog = null
        }
        binding.contentLayout.postDelayed({
            listenDialog = ListenDialog(this,
                R.style.MyDialog,
                listenCallback,
                fileSelector, this@HomeAc.lifecycleScope)
            listenDialog?.show()
            val window = listenDialog?.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(0))
                val colorVal = resources.getColor(R.color.trans)
                window.statusBarColor = colorVal
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }, 50)
    }

    /**
     * Jumps without animation, which then fires onPageSelected.
     */
    fun switchTab(mPosition: Int) {
        binding.viewPager.setCurrentItem(
            mPosition,
            false
        )
    }

    /**
     * First tries the app notification settings screen, passing the package under both extra keys.
     * If starting that throws, it falls back to this package's app details screen.
     */
    fun openNotificationSettings(mActivity: FragmentActivity) {
        try {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)

            mActivity.startActivity(intent)
        } catch (e: Exception) {
            // 如果上面的方式不行，尝试第二种方式
            e.printStackTrace()
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", packageName, null)

            mActivity.startActivity(intent)
        }
    }

    /**
     * TYPE_DOUBAO also makes sure AiDouBaoService is running before the dialog opens; the other
     * two types open the dialog directly.
     */
    fun startAiService() {
        // speechIndex must be a valid index into speechList. Types other than the three listed do
        // nothing.
        when (HomeDataCache.instance.speechList[HomeDataCache.instance.speechIndex].type) {
            "TYPE_DOUBAO" -> {
                if (!CommonUtils.Helper.isServiceRunning(
                        this@HomeAc,
                        AiDouBaoService::class.java
                    )
                ) {
                    startService(
                        Intent(
                            this@HomeAc,
                            AiDouBaoService::class.java
                        )
                    )
                }
                showListenDialog()
            }
            "TYPE_SPEECH", "TYPE_XUNFEI" -> {
                showListenDialog()
            }
        }
    }

    /**
     * Any shown dialog is dismissed at once, and the new one is created 100 ms later, so only the
     * latest push stays on screen. Errors while showing it are logged and the field may keep the
     * new, unshown instance.
     */
    fun showWarningPush(event: WarnPushBean) {
        if (warningDialog != null) {
            warningDialog?.dismiss()
        }
        Handler().postDelayed({
            try {
                warningDialog =
                    WarningDialog(this, R.style.MyDialog, event)
                warningDialog?.show()
                val window = warningDialog?.window
                if (window != null) {
                    window.setBackgroundDrawable(ColorDrawable(0))
                    val colorVal = resources.getColor(R.color.trans)
                    window.statusBarColor = colorVal
                    window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                Log.d("isdiaolog==", "show")
            } catch (e: Exception) {
                LogUtils.log("e = " + e.message)
            }
        }, 100)
    }

    /**
     * Asks ActivityStack to exit with the application context before the default back handling
     * runs.
     */
    override fun onBackPressed() {
        ActivityStack.getInstance().exit(applicationContext)
        super.onBackPressed()
    }

    /**
     * Updates the night mode from the current configuration, then recreates the activity;
     * viewModel survives because it is owned by this activity's ViewModel store.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 通知 NightModeManager 配置已更改
        NightModeManager.getInstance().updateNightMode(resources.configuration)
        recreate()  // 重新创建 Activity
    }

    /**
     * The back key goes to handleBackPress. Every key, back included, returns false, so the event
     * is reported as not handled here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) handleBackPress()
        return false
    }

    /**
     * Takes a single fix, then unregisters. The cache gets "latitude,longitude" while
     * reverseGeocode gets "longitude,latitude"; for latitude 31.2 and longitude 121.5, the cache
     * holds "31.2,121.5" and the request gets "121.5,31.2".
     */
    override fun onLocationChanged(p0: Location) {
        val latitude: Double = p0.latitude
        val longitude: Double = p0.longitude
        locationManager?.removeUpdates(this)
        Log.d("location==", "$longitude,$latitude")
        HomeDataCache.instance.setLocation("$latitude,$longitude")
        viewModel.reverseGeocode("$longitude,$latitude")
    }

    /**
     * Empty listener callback; status changes need no handling.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    /**
     * Empty listener callback; a disabled provider needs no handling.
     */
    override fun onProviderDisabled(provider: String) {
    }

}
