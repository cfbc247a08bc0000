/*
 * Shows a tab strip over a pager in one of two modes and keeps both in step with shared home data.
 * With pageType 2 it is a single device-group page: the title comes from the group code and the
 * tabs come from HomeDataCache.tagList. Any other pageType gives four fixed tabs. View-model flows
 * are each handed to a collector object built around this fragment, and integer-coded events
 * mostly reset the view model's paging state (pageIndex, showAll, tabsVisible, deviceListEmpty)
 * before reloading the house list. initTabs needs the pager that initView creates, and it reads
 * tabNames, viewMode and the HomeDataCache singleton that every other path here writes.
 */
package com.elrenix.customer.ui.family.fragment

import app.adapter.FamilyPagerAdapter
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.HouseListBeanItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.AddDeviceAc
import com.elrenix.customer.ui.family.activity.FamilyRoomSettingAc
import com.elrenix.customer.ui.family.fragment.model.DeviceFgViewModel
import com.elrenix.customer.ui.home.HomeAc
import com.elrenix.customer.ui.setting.activity.EnvAc
import com.elrenix.customer.widget.NoScrollViewPager2
import app.home.keys.CardTypes
import app.binding2.DeviceBinding as FragmentDeviceBinding
import event.EventMessage
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The layout is passed to BaseFragment. The binding delegate resolves views from the generated
 * DeviceBinding class.
 */
class DeviceFragment : BaseFragment(R.layout.fragment_device) {
    companion object {
        /**
         * The empty Bundle makes initData fall back to its defaults: pageType 1 and groupType
         * lightCard.
         */
        fun newInstance() = DeviceFragment().apply {
            arguments = Bundle()
        }

        /**
         * pageType 2 turns on group mode, and groupType is compared against the CardTypes codes in
         * initData to pick the title.
         */
        fun newInstanceWithArgs(pageType: Int, groupType: String) = DeviceFragment().apply {
            arguments = Bundle().apply {
                putInt("pageType", pageType)
                putString("groupType", groupType)
            }
        }
    }

    /**
     * Built and added to rlVp in initView. onDestroyView drops it only in mode 2; in other modes
     * the reference outlives the view.
     */
    var viewPager: NoScrollViewPager2? = null
    private var pagerAdapter: FamilyPagerAdapter? = null
    /**
     * Gates the reload in onHouseSelected and setUserVisibleHint, so neither fires before the
     * first qualifying onResume.
     */
    private var firstVisit = true
    /**
     * Kept so initTabs can remove the previous listener before adding a new one; without this each
     * rebuild would stack another listener.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Kept for the same reason as tabSelectedListener: each rebuild unregisters the old page
     * callback before registering a new one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Handle of the coded-event observer started in setListener; onDestroyView cancels it.
     */
    var job: Job? = null
    val binding by FragmentBindingDelegate(FragmentDeviceBinding::class.java)
    /**
     * Scoped to this fragment through ViewModelProvider(this), so tabNames, pageIndex and the
     * other fields are shared with the collectors that receive this fragment.
     */
    val viewModel by lazy { ViewModelProvider(this)[DeviceFgViewModel::class.java] }

    /**
     * Applies selected (z true) or unselected styling: 21 text when selected, 16 when not. In mode
     * 2 the selected tab is bold with a 2.5f.toPixels() bottom margin, and the indicator image
     * stays GONE. In other modes the indicator is VISIBLE when selected and INVISIBLE otherwise,
     * so it keeps its space. The !! on customView means callers must check that a custom view is
     * set, as the listeners here do.
     */
    private fun styleTab(tab: TabLayout.Tab, z: Boolean) {
        val tv = tab.customView!!.findViewById<TextView>(R.id.tv_home_tab_item)
        val iv = tab.customView!!.findViewById<ImageView>(R.id.iv_home_tab_selected)
        if (z) {
            if (viewModel.viewMode == 2) {
                tv.textSize = 21f
                tv.typeface = Typeface.DEFAULT_BOLD
                val params = tv.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = 2.5f.toPixels()
                tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_0c0c0c))
                iv.visibility = View.GONE
            } else {
                tv.textSize = 21f
                tv.typeface = Typeface.DEFAULT
                tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_0c0c0c))
                iv.visibility = View.VISIBLE
            }
        } else {
            if (viewModel.viewMode == 2) {
                tv.textSize = 16f
                tv.typeface = Typeface.DEFAULT
                tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                iv.visibility = View.GONE
                val params = tv.layoutParams as RelativeLayout.LayoutParams
                params.bottomMargin = 0.toPixels()
            } else {
                tv.textSize = 16f
                tv.typeface = Typeface.DEFAULT
                tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
                iv.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Picks the event code from HomeDataCache.selectedIndex: 3 posts 124, any other value posts
     * 113.
     */
    private fun sendEvent() {
        if (HomeDataCache.instance.selectedIndex == 3) {
            viewModel.postEvent(EventMessage(124, ""))
        } else {
            viewModel.postEvent(EventMessage(113, ""))
        }
    }

    /**
     * Runs in lifecycleScope, so the load's coroutines are cancelled along with the fragment's
     * lifecycle.
     */
    fun loadDeviceList() {
        viewModel.loadDeviceAndRoom(lifecycleScope, requireActivity())
    }

    @SuppressLint("MissingInflatedId")
    fun createTabView(position: Int): View {
        val v = LayoutInflater.from(requireActivity()).inflate(R.layout.home_tab_item, null)
        val tv = v.findViewById<TextView>(R.id.tv_home_tab_item)
        val iv = v.findViewById<ImageView>(R.id.iv_home_tab_selected)
        tv.text = viewModel.tabNames[position]
        if (viewModel.viewMode == 2) {
            tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
            iv.visibility = View.GONE
            tv.gravity = Gravity.BOTTOM
        } else {
            tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c_B7B7B7))
            tv.gravity = Gravity.BOTTOM
            iv.visibility = View.INVISIBLE
        }
        return v
    }

    fun restoreCachedSelection() {
        // The value is read under the storage key for index 6. A missing or empty value loads the
        // wallpaper list; any other value is forwarded unchanged as event 115.
        val selectedDevices = viewModel.mmkv.decodeString(HomeDataCache.instance.getStorageKey(6), "")
        if (selectedDevices.isNullOrEmpty()) {
            viewModel.loadFamilyWallpaperList()
        } else {
            viewModel.postEvent(EventMessage(115, selectedDevices))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Synchronized
    fun initTabs() {
        LogUtils.log("record launch time DeviceFragment initTab")
        try {
            binding.rlEmpty.root.visibility = View.GONE
            binding.rlVp.visibility = View.VISIBLE
            // Fast path: the existing pager is kept and only event 106 (with viewMode) is posted.
            // This happens when the list is not flagged empty, tabs exist, mode 2 is not in the
            // all-selected state, and the adapter reports no destroyed fragments. A null
            // pagerAdapter skips the let block and falls through to a full rebuild.
            if (!viewModel.deviceListEmpty && viewModel.tabNames.isNotEmpty()
                && (viewModel.viewMode != 2 || viewModel.viewMode == 2 && !viewModel.isAllSelected)
            ) {
                pagerAdapter?.let {
                    if ((!it.hasDestroyedFragments())) {
                        viewModel.postEvent(EventMessage(106, viewModel.viewMode))
                        return
                    }
                }
            }
            // Reset so the next call can take the fast path; onHouseSelected and several events
            // set it back to true to force a rebuild.
            viewModel.deviceListEmpty = false
            viewModel.extraItems.clear()
            viewModel.tabNames.clear()
            binding.tabLayout.removeAllTabs()
            // Each old child fragment is removed with commitNow, so none remain attached when the
            // new adapter is set below.
            if (CollectionUtils.isNotEmpty(childFragmentManager.fragments)) {
                val oldFragmentList = childFragmentManager.fragments
                for (oldFragment in oldFragmentList) {
                    childFragmentManager.beginTransaction().remove(oldFragment).commitNowAllowingStateLoss()
                }
            }
            val titles = mutableListOf<String>()
            // Mode 2 copies the tags from HomeDataCache; any other mode always builds the same
            // four titles.
            if (viewModel.viewMode == 2) {
                titles.addAll(HomeDataCache.instance.tagList)
            } else {
                titles.add(getString(R.string.tab_home_title))
                titles.add(getString(R.string.common_str_scene))
                titles.add(requireActivity().getString(R.string.common_all_house_text))
                titles.add(requireActivity().getString(R.string.function_launch_create_page_device_tips))
            }
            // Outside mode 2 titles always holds four entries, so the else branch runs only in
            // mode 2 with an empty tagList.
            if (titles.isNotEmpty()) {
                for (index in titles.indices) {
                    viewModel.tabNames.add(titles[index])
                }
                // The index resets to 0 on every rebuild; in mode 2 the saved selectedIndex is
                // applied further down.
                viewModel.pageIndex = 0
                pagerAdapter = FamilyPagerAdapter(this, titles, viewModel.viewMode, viewModel.defaultGroupCode)
                viewPager?.setViewPagerAdapter(pagerAdapter!!)
                LogUtils.log("record launch time DeviceFragment initTab finish")
                // The configuration callback runs once per position when attach() fills the tab
                // strip, so createTabView sees a filled tabNames.
                TabLayoutMediator(binding.tabLayout, viewPager?.getViewPager()!!) { tab, position ->
                    tab.setCustomView(createTabView(position))
                    tab.view.isLongClickable = false//关闭长按文字显示
                    if (viewModel.viewMode == 2) {
                        // Mode 2 adds an end padding of 20.toPixels() on each tab and keeps the
                        // other paddings.
                        tab.view.setPaddingRelative(tab.view.paddingStart, tab.view.paddingTop, 20.toPixels(), tab.view.paddingBottom)
                    }
                    tab.view.tooltipText = null
                }.attach()

                // Threshold is 8 tabs on a tablet, 7 otherwise. For example, 8 tabs on a phone
                // exceed 7 and are centered, while the same 8 on a tablet stay start-aligned.
                val pickerSize = if (CommonUtils.helper.isTablet(requireActivity())) 8 else 7
                if (viewModel.tabNames.size > pickerSize) {
                    binding.tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
                } else {
                    binding.tabLayout.tabGravity = TabLayout.GRAVITY_START
                }
                tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
                tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            if (it.customView != null) {
                                styleTab(it, true)
                            }
                        }
                        // Posted on every selection, including programmatic ones such as the
                        // setCurrentItem call below.
                        viewModel.postEvent(EventMessage(118, ""))
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.let {
                            if (it.customView != null) {
                                styleTab(it, false)
                            }
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                }
                binding.tabLayout.addOnTabSelectedListener(tabSelectedListener!!)

                pageChangeCallback?.let { viewPager?.getViewPager()?.unregisterOnPageChangeCallback(it) }
                pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        viewModel.pageIndex = position
                        // Every page change is tracked, including the programmatic one from
                        // setCurrentItem.
                        trackEvent(getString(R.string.event_name_HomeModify), getString(R.string.hmspace_click), "")
                        if (viewModel.viewMode == 2) {
                            // Only mode 2 remembers the page, so a later rebuild can return to it.
                            viewModel.selectedIndex = position
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        // True while the pager is dragging or settling, false once idle.
                        viewModel.isRefreshing = state != ViewPager2.SCROLL_STATE_IDLE
                    }
                }
                viewPager?.getViewPager()?.registerOnPageChangeCallback(pageChangeCallback!!)
                // attach() already selected tab 0 before this listener was added, so the first tab
                // is styled by hand here.
                if (binding.tabLayout.getTabAt(0) != null) {
                    if (binding.tabLayout.getTabAt(0)?.customView != null) {
                        styleTab(binding.tabLayout.getTabAt(0)!!, true)
                    }
                }
                if (viewModel.viewMode == 2) {
                    // Clamped to the last tab: a saved selectedIndex of 5 with 3 titles becomes 2.
                    if (viewModel.selectedIndex >= titles.size) {
                        viewModel.selectedIndex = titles.size - 1
                    }
                    // -1 leaves the pager on tab 0; any other index jumps without animation, and
                    // the listener restyles both tabs.
                    if (viewModel.selectedIndex != -1) {
                        viewPager?.setCurrentItem(viewModel.selectedIndex, false)
                    }
                }
            } else {
                // Single-tab fallback. tabNames itself is passed to the adapter, not a copy.
                viewModel.tabNames.add(getString(R.string.common_all_house_text))
                pagerAdapter = FamilyPagerAdapter(this, viewModel.tabNames, viewModel.viewMode, viewModel.defaultGroupCode)
                viewPager?.setViewPagerAdapter(pagerAdapter!!)
                TabLayoutMediator(binding.tabLayout, viewPager?.getViewPager()!!) { tab, position ->
                    tab.setCustomView(createTabView(position))
                    tab.view.isLongClickable = false
                    tab.view.tooltipText = null
                }.attach()
                binding.tabLayout.tabGravity = TabLayout.GRAVITY_START
                if (binding.tabLayout.getTabAt(0) != null) {
                    if (binding.tabLayout.getTabAt(0)?.customView != null) {
                        styleTab(binding.tabLayout.getTabAt(0)!!, true)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Both modes hide both the right title icon and the family-name row.
     */
    fun hideAddEntries() {
        if (viewModel.viewMode == 2) {
            binding.rlFamilyName.visibility = View.GONE
            binding.rlTitle.ivRight.visibility = View.GONE
        } else {
            binding.rlTitle.ivRight.visibility = View.GONE
            binding.rlFamilyName.visibility = View.GONE
        }
    }

    /**
     * Mode 2 shows only the right title icon; any other mode shows only the family-name row.
     */
    fun showAddEntries() {
        if (viewModel.viewMode == 2) {
            binding.rlFamilyName.visibility = View.GONE
            binding.rlTitle.ivRight.visibility = View.VISIBLE
        } else {
            binding.rlTitle.ivRight.visibility = View.GONE
            binding.rlFamilyName.visibility = View.VISIBLE
        }
    }

    fun onHouseSelected(item: HouseListBeanItem) {
        // The empty flag forces the next initTabs into a full rebuild.
        viewModel.deviceListEmpty = true
        HomeDataCache.instance.apply {
            clearHomeLists()
            viewModel.pageIndex = 0
            viewModel.showAll = true
            viewModel.tabsVisible = true
            saveCurrentHouse(item)
            // This follows the same rule as setUserVisibleHint: the reload and event 131 happen
            // only when visible, past the first visit and outside multi-select.
            if ((userVisibleHint && !firstVisit && !isLongSelectMode)) {
                clearSpaceSelection()
                viewModel.postEvent(EventMessage(131, ""))
            }
        }
    }

    /** 数据加载结束：关闭加载框 */
    fun clearJob() = dismissLoading()

    fun clearSpaceSelection() {
        // Always asks the view model to load the house list with an empty id.
        viewModel.loadHouseList("")
    }

    /**
     * Dismisses loading first, then rebuilds (or takes the fast path), then ends the
     * pull-to-refresh animation.
     */
    fun refresh() {
        dismissLoading()
        initTabs()
        binding.refreshLayout.finishRefresh()
    }

    override fun initData() {
        LogUtils.log("record launch time DeviceFragment initData")
        // A missing pageType gives 1 and a missing groupType gives lightCard; the !! throws only
        // when arguments is null, and both factories set a Bundle.
        viewModel.viewMode = arguments?.getInt("pageType", 1)!!
        viewModel.defaultGroupCode = arguments?.getString("groupType", CardTypes.accessor.lightCard)!!
        showAddEntries()
        binding.tvFamilyName.text = HomeDataCache.instance.currentHouse?.spaceName
        // Mode 2 shows loading, picks the title from the group code and loads devices right away.
        // A code that matches none of the cards leaves the title as it is.
        if (viewModel.viewMode == 2) {
            showLoading()
            if (viewModel.defaultGroupCode == CardTypes.accessor.lightCard) {
                binding.rlTitle.tvTitle.text = getString(R.string.device_group_name_light)
            } else if (viewModel.defaultGroupCode == CardTypes.accessor.curtainCard) {
                binding.rlTitle.tvTitle.text = getString(R.string.device_group_name_curtain)
            } else if (viewModel.defaultGroupCode == CardTypes.accessor.envCard) {
                binding.rlTitle.tvTitle.text = getString(R.string.device_group_name_env)
            } else if (viewModel.defaultGroupCode == CardTypes.accessor.sensorCard) {
                binding.rlTitle.tvTitle.text = getString(R.string.device_group_name_sensor)
            } else if (viewModel.defaultGroupCode == CardTypes.accessor.safeCard) {
                binding.rlTitle.tvTitle.text = getString(R.string.device_group_name_safe)
            } else if (viewModel.defaultGroupCode == CardTypes.accessor.healthCard) {
                binding.rlTitle.tvTitle.text = getString(R.string.device_group_name_health)
            } else if (viewModel.defaultGroupCode == CardTypes.accessor.entertainmentCard) {
                binding.rlTitle.tvTitle.text = getString(R.string.device_group_name_play)
            } else if (viewModel.defaultGroupCode == CardTypes.accessor.usageCard) {
                binding.rlTitle.tvTitle.text = getString(R.string.device_group_name_energy)
            }
            viewModel.loadDeviceAndRoom(lifecycleScope, requireActivity())
        } else {
            // The region list is fetched only when its cached string is missing or empty.
            if (viewModel.mmkv.decodeString("CITY_AND_AREA_LIST", "").isNullOrEmpty()) {
                viewModel.loadRegionList()
            }
            // APP_LAUNCH defaults to true, so loading is shown only when that flag has been stored
            // as false.
            if (!viewModel.mmkv.decodeBool("APP_LAUNCH", true)) {
                showLoading()
            }
        }
        binding.refreshLayout.setEnableRefresh(true)
    }

    override fun initView() {
        // The pager is built in code with id view_pager and fills rlVp; initTabs uses it, and its
        // !! on getViewPager() throws inside the try if this has not run.
        viewPager = NoScrollViewPager2(requireActivity())
        viewPager?.id = R.id.view_pager
        viewPager?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.rlVp.addView(viewPager)
    }

    @SuppressLint("SetTextI18n")
    override fun setListener() {

        binding.rlTitle.ivBack.clickWithTrigger {
            requireActivity().onBackPressed()
        }

        binding.ivAddDevice.clickWithTrigger {
            // AddDeviceAc opens only when isCurrentHouseMember() returns false. Otherwise the
            // no-permission toast is shown.
            if (HomeDataCache.instance.isCurrentHouseMember()) {
                showToast(getString(R.string.member_no_permission))
                return@clickWithTrigger
            }
            AddDeviceAc.start(requireActivity())
        }

        // The cast needs HomeAc as the host activity and throws for any other host.
        binding.tvFamilyName.clickWithTrigger {
            (requireActivity() as HomeAc).toggleDrawer()
        }

        binding.ivShowSelect.clickWithTrigger {
            // Stores the current house as the last house before opening room settings.
            HomeDataCache.instance.run { setLastHouse(currentHouse) }
            trackEvent(getString(R.string.event_name_HomeClick), getString(R.string.rtcnr_click), getString(R.string.family_manage_page_room_setting))
            FamilyRoomSettingAc.start(requireActivity())
        }

        binding.llEnv.clickWithTrigger {
            EnvAc.start(requireActivity())
        }

        binding.rlEmpty.tvAdd.clickWithTrigger {
            if (HomeDataCache.instance.isCurrentHouseMember()) {
                showToast(getString(R.string.member_no_permission))
                return@clickWithTrigger
            }
            AddDeviceAc.start(requireActivity())
        }

        // Whether 124 or 113 is posted depends on HomeDataCache.selectedIndex at click time.
        binding.ivAddIcon.clickWithTrigger {
            sendEvent()
        }

        // Each flow gets its own coroutine because collect suspends; in one coroutine the first
        // collect would block all the rest.
        lifecycleScope.launch {
            viewModel.houseListFlow.collect(HousesCollector(this@DeviceFragment))
        }
        lifecycleScope.launch {
            viewModel.houseDeviceFlow.collect(HouseDeviceCollector(this@DeviceFragment))
        }
        lifecycleScope.launch {
            viewModel.groupSwitchFlow.collect(GroupSwitchCollector(this@DeviceFragment))
        }
        lifecycleScope.launch {
            viewModel.authFlow.collect(AuthNotifyCollector(this@DeviceFragment))
        }
        lifecycleScope.launch {
            viewModel.smallRoomsFlow.collect(RoomListCollector(this@DeviceFragment))
        }
        lifecycleScope.launch {
            viewModel.statusFlow.collect(AllFlowCollector(this@DeviceFragment))
        }
        lifecycleScope.launch {
            viewModel.sceneFlow.collect(SceneListCollector(this@DeviceFragment))
        }
        lifecycleScope.launch {
            viewModel.resultFlow.collect(SoftOrderSaveCollector(this@DeviceFragment))
        }
        lifecycleScope.launch {
            viewModel.weatherFlow.collect(WeatherCollector(this@DeviceFragment))
        }

        lifecycleScope.launch {
            // The job is assigned from inside the launched coroutine, so it stays null until that
            // coroutine runs.
            job = viewModel.observeFlowEventWithJob(false, Dispatchers.Main) {
                when (it.code) {
                    // Forces a rebuild and shows loading, then reloads the house list using the
                    // event data as a string.
                    100 -> {
                        viewModel.deviceListEmpty = true
                        showLoading()
                        viewModel.pageIndex = 0
                        viewModel.showAll = true
                        viewModel.tabsVisible = true
                        viewModel.loadHouseList(it.data.toString())
                    }
                    101 -> {
                        clearSpaceSelection()
                    }
                    108 -> {
                        val cache = HomeDataCache.instance
                        // Selection mode applies only in multi-select mode with selectedIndex 1 or 3. It
                        // disables refresh, pins the collapsing toolbar, makes tabs unclickable
                        // and stops pager swiping. The else branch restores all four.
                        if (cache.isLongSelectMode && (cache.selectedIndex == 1 || cache.selectedIndex == 3)) {
                            trackEvent(getString(R.string.event_name_HomeModify), getString(R.string.modifyposition), "")
                            hideAddEntries()
                            binding.refreshLayout.isEnabled = false
                            binding.rlSelect.visibility = View.VISIBLE
                            (binding.collToolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
                            for (index in 0 until binding.tabLayout.tabCount) {
                                binding.tabLayout.getTabAt(index)?.view?.isClickable = false
                            }
                            viewPager?.setEnableScroll(false)
                        } else {
                            binding.refreshLayout.isEnabled = true
                            binding.rlSelect.visibility = View.GONE
                            showAddEntries()
                            (binding.collToolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                            for (index in 0 until binding.tabLayout.tabCount) {
                                binding.tabLayout.getTabAt(index)?.view?.isClickable = true
                            }
                            viewPager?.setEnableScroll(true)
                        }
                    }
                    // Ignored unless selectedIndex is 1 or 3. The count is planList size plus
                    // sceneListSecondary size; for example 2 plans and 3 scenes show 5.
                    110 -> {
                        val cache = HomeDataCache.instance
                        if (cache.selectedIndex != 1 && cache.selectedIndex != 3) {
                            return@observeFlowEventWithJob
                        }
                        val selectedNum = cache.planList.size + cache.sceneListSecondary.size
                        binding.tvSelectedNum.text = getString(R.string.device_select_num).format(selectedNum)
                    }
                    114 -> {
                        restoreCachedSelection()
                    }
                    126 -> {
                        // Synchronized on the class object, so this block never runs twice at once
                        // across instances.
                        synchronized(DeviceFragment::class.java) {
                            val spaceId = it.data.toString()
                            if (spaceId.isNotEmpty()) {
                                // When the current house is the one named, the code moves to the
                                // next house in the list, wrapping at the end. With houses A, B, C
                                // and current C, index 2 is at least 2, so the next index is 0 and
                                // A loads. With a single house the same house reloads.
                                if (spaceId == HomeDataCache.instance.currentHouse?.spaceId) {
                                    viewModel.deviceListEmpty = true
                                    val houses = ArrayList<HouseListBeanItem>()
                                    houses.addAll(HomeDataCache.instance.houseList)
                                    // position of the current house, 0 when it is not in the list
                                    var currentIndex = houses.indexOfFirst { house ->
                                        house.spaceId == HomeDataCache.instance.currentHouse?.spaceId
                                    }
                                    if (currentIndex == -1) {
                                        currentIndex = 0
                                    }
                                    val nextIndex = if (currentIndex >= houses.size - 1) 0 else currentIndex + 1
                                    // The cache lists are cleared and paging reset before the new
                                    // house loads; 209 is then posted and every activity other
                                    // than HomeAc is finished.
                                    HomeDataCache.instance.clearHomeLists()
                                    viewModel.pageIndex = 0
                                    viewModel.showAll = true
                                    viewModel.tabsVisible = true
                                    viewModel.loadHouseList(houses[nextIndex].spaceId)
                                    viewModel.postEvent(EventMessage(209, ""))
                                    ActivityStack.getInstance().finishOthers(HomeAc::class.java)
                                } else {
                                    // A different house was named, so only the house list is
                                    // reloaded.
                                    clearSpaceSelection()
                                }
                            } else {
                                // An empty id reloads the house list with an empty id and returns
                                // to HomeAc.
                                viewModel.deviceListEmpty = true
                                HomeDataCache.instance.clearHomeLists()
                                viewModel.pageIndex = 0
                                viewModel.showAll = true
                                viewModel.tabsVisible = true
                                viewModel.loadHouseList("")
                                viewModel.postEvent(EventMessage(209, ""))
                                ActivityStack.getInstance().finishOthers(HomeAc::class.java)
                            }
                        }
                    }
                    130 -> {
                        viewModel.reloadPageData()
                    }
                    145 -> {
                        // Null data is ignored; otherwise the data must be a HouseListBeanItem, or
                        // the cast throws.
                        if (it.data != null) {
                            onHouseSelected(it.data as HouseListBeanItem)
                        }
                    }
                    300 -> {
                        viewModel.deviceListEmpty = true
                        showLoading()
                        HomeDataCache.instance.clearHomeLists()
                        viewModel.pageIndex = 0
                        viewModel.showAll = true
                        viewModel.tabsVisible = true
                        // Saves the current house again after the lists are cleared; the !! needs
                        // currentHouse to be set.
                        HomeDataCache.instance.saveCurrentHouse(HomeDataCache.instance.currentHouse!!)
                        viewModel.postEvent(EventMessage(209, ""))
                    }
                    121 -> {
                        val refreshGroupType = HomeDataCache.instance.refreshGroupType
                        // A page skips the reload only when refreshGroupType is set and names
                        // another group; a null or empty value makes every page reload.
                        if (!refreshGroupType.isNullOrEmpty() && viewModel.defaultGroupCode != HomeDataCache.instance.refreshGroupType) {
                            return@observeFlowEventWithJob
                        }
                        viewModel.loadDeviceAndRoom(lifecycleScope, requireActivity())
                    }
                    // Like 100, it reloads the house list from the event data, but it also clears
                    // the cache lists and posts 209.
                    122 -> {
                        viewModel.deviceListEmpty = true
                        showLoading()
                        HomeDataCache.instance.clearHomeLists()
                        viewModel.pageIndex = 0
                        viewModel.showAll = true
                        viewModel.tabsVisible = true
                        viewModel.loadHouseList(it.data.toString())
                        viewModel.postEvent(EventMessage(209, ""))
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.wallpaperFlow.collect(RoomMapCollector(this@DeviceFragment))
        }

        binding.refreshLayout.setOnRefreshListener {
            // Mode 2 reloads devices and rooms. Any other mode reloads the house list and posts
            // 141 on the application-scope event bus with no delay.
            if (viewModel.viewMode == 2) {
                viewModel.loadDeviceAndRoom(lifecycleScope, requireActivity())
            } else {
                viewModel.loadHouseList("")
                val event = EventMessage(141, "")
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(EventMessage::class.java.name, event, 0L)
            }
        }
    }

    /**
     * Cancels the coded-event observer. Mode 2 also clears its tab data and detaches the pager, so
     * initView and initTabs start fresh on the next view. Other modes keep both.
     */
    override fun onDestroyView() {
        job?.cancel()
        if (viewModel.viewMode == 2) {
            viewModel.extraItems.clear()
            viewModel.tabNames.clear()
            binding.rlVp.removeView(viewPager)
            viewPager = null
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log("record launch time DeviceFragment onResume")
        // firstVisit turns false only here, on a resume outside multi-select.
        if (!HomeDataCache.instance.isLongSelectMode) {
            firstVisit = false
            clearSpaceSelection()
        }
    }

    /**
     * After the first resume outside multi-select, becoming visible while still outside it
     * reloads the house list and posts event 131.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // super runs first, so userVisibleHint already holds the new value when onHouseSelected
        // reads it.
        super.setUserVisibleHint(isVisibleToUser)
        if ((isVisibleToUser && !firstVisit && !HomeDataCache.instance.isLongSelectMode)) {
            clearSpaceSelection()
            viewModel.postEvent(EventMessage(131, ""))
        }
    }
}
