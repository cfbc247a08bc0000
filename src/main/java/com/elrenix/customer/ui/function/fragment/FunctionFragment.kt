/*
 * Hosts a screen of four tabbed pages of scene lists inside a pager created in code, with an add
 * button that opens a creation popup and a confirm button that posts a refresh event. setupTabs
 * either keeps the existing pages and just posts event 204, or rebuilds the titles, page
 * fragments, adapter and custom tab views, keeping pages, titles and tabIndex in
 * SceneTabViewModel. It runs from initData, from onResume and from setUserVisibleHint, the last
 * two only when a house is cached. The pages are reached only through view model events: this
 * class posts 113 and 204 and listens for 110 to update the selection count. HomeDataCache
 * supplies the current house, the membership check, the selected index and the lists that are
 * counted.
 */
package com.elrenix.customer.ui.function.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.SceneCreateAc
import com.elrenix.customer.ui.function.activity.SelectGatewayAc
import com.elrenix.customer.ui.function.activity.SkillCreateAc
import com.elrenix.customer.ui.function.fragment.model.SceneTabViewModel
import com.elrenix.customer.widget.NoScrollViewPager
import com.elrenix.customer.widget.TabSelectPopup
import app.adapter.TabFragmentPagerAdapter
import app.binding2.FunctionBinding
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import app.view.toPixels
import event.EventMessage
import base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FunctionFragment : BaseFragment(R.layout.fragment_function) {

    /**
     * The delegate is kept in its own field and also backs the binding property below.
     */
    private val bindingDelegate = FragmentBindingDelegate(FunctionBinding::class.java)
    val binding by bindingDelegate
    /**
     * Scoped to this fragment, so the pages, titles and tab index it holds survive setupTabs
     * rebuilds for as long as this fragment's store lives.
     */
    val viewModel by lazy { ViewModelProvider(this).get(SceneTabViewModel::class.java) }

    /**
     * Null until setupTabs first succeeds, and reset to null when setupTabs throws, which forces
     * the next call to rebuild.
     */
    var pagerAdapter: TabFragmentPagerAdapter? = null

    /**
     * Created in initView; until then every viewPager?. call in setupTabs is skipped.
     */
    var viewPager: NoScrollViewPager? = null

    companion object {
        /**
         * Attaches an empty arguments Bundle; nothing is read from it here.
         */
        fun newInstance(): FunctionFragment {
            val args = Bundle()
            val fragment = FunctionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        // Clearing firstLoad here lets later setUserVisibleHint calls rebuild the tabs.
        firstLoad = false
        val currentHouse = HomeDataCache.getInstance().currentHouse
        currentHouse?.identityType
        binding.ivAdd.setImageResource(R.drawable.home_icon_add)
        setupTabs()
    }

    override fun initView() {
        // A view built in code has no id, so one is assigned before the pager is added to the rlVp
        // container.
        viewPager = NoScrollViewPager(requireActivity()).apply {
            id = R.id.view_pager
        }
        viewPager?.layoutParams = ViewGroup.LayoutParams(-1, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.rlVp.addView(viewPager)

    }

    override fun setListener() {

        // Member users get a tip instead of the popup; see onAddClick.
        binding.ivAdd.clickWithTrigger {
            onAddClick(it)
        }

        binding.ivConfirm.clickWithTrigger {
            onRefreshClick(it)
        }

        // Collects view model events on the main dispatcher, so the TextView update below runs on
        // the UI thread.
        lifecycleScope.launch {
            viewModel.observeFlowEvent(
                isSticky = true,
                dispatcher = Dispatchers.Main
            ) {
                when (it.code) {
                    110 -> {
                        val selectedIndex = HomeDataCache.getInstance().getSelectedIndex()
                        // The count is updated only while HomeDataCache reports index 2 as
                        // selected; other indexes leave the text unchanged.
                        if (selectedIndex != 2) return@observeFlowEvent
                        // The total counts secondary scenes plus plans, e.g. 3 secondary scenes
                        // and 2 plans give 5, which is formatted into scene_select_num.
                        val sceneListSecondary = HomeDataCache.getInstance().getSceneListSecondary().size
                        val allList =
                            sceneListSecondary + HomeDataCache.getInstance().getPlanList().size
                        binding.tvSelectedNum.text =
                            String.format(getString(R.string.scene_select_num), allList)

                    }
                }

            }
        }

    }

    override fun onResume() {
        super.onResume()
        val currentHouse = HomeDataCache.getInstance().currentHouse
        if (currentHouse != null) {
            // With a house cached, this either rebuilds the tabs or, if the pages are still
            // intact, only posts event 204.
            setupTabs()
        }
    }

    /**
     * True until initData runs, so visibility changes that arrive before that leave the tabs
     * alone.
     */
    private var firstLoad = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Rebuilds only when the fragment becomes visible after initData has run and a house is
        // cached.
        if (isVisibleToUser && !firstLoad) {
            val currentHouse = HomeDataCache.getInstance().currentHouse
            if (currentHouse != null) {

                val currentHouse = HomeDataCache.getInstance().currentHouse
                currentHouse?.identityType
                binding.ivAdd.setImageResource(R.drawable.home_icon_add)
                setupTabs()
            }
        }
    }

    /**
     * The view argument is not used; the click only posts event 113.
     */
    private fun onRefreshClick(view: ImageView) {
        requestRefresh()
    }

    private fun onAddClick(view: ImageView) {
        // The popup opens only when isCurrentHouseMember is false; otherwise the no-permission tip
        // is shown.
        if (HomeDataCache.getInstance().isCurrentHouseMember()) {
            showTip(getString(com.elrenix.customer.R.string.member_no_permission))
            return
        }
        //显示popupFrame
        showSelectPop()
    }

    /**
     * Posts event 113 through the view model; whatever collects that code does the actual refresh.
     */
    fun requestRefresh() {
        viewModel.postEvent(EventMessage(113, ""))

    }

    /**
     * Assigned in showSelectPop before the popup can be clicked, so the listener's
     * selectPop.dismiss() closes this same instance.
     */
    lateinit var selectPop: TabSelectPopup

    fun showSelectPop() {

        selectPop = TabSelectPopup(requireActivity(), "1",
            object : TabSelectPopup.OnTabSelectListener {
                // Each choice first dismisses the popup and clears the cached edit data with
                // setEditData(null), so the screen it opens starts with no edit data.
                override fun onItemClick(position: Int) {
                    selectPop.dismiss()
                    HomeDataCache.getInstance().setEditData(null)
                    when (position) {
                        0 -> {

                            trackEvent(
                                getString(R.string.event_name_Aut),
                                getString(R.string.aut_click_rtcnr),
                                ""
                            )
                            // Positions map to 0 → startFromDetail with false, 1 → start with "4",
                            // 2 → gateway selection, 3 → skill creation; only 0 and 1 send a
                            // tracking event.
                            SceneCreateAc.startFromDetail(
                                requireActivity(),
                                false
                            )
                        }

                        1 -> {

                            trackEvent(
                                getString(R.string.event_name_ManualControl),
                                getString(R.string.mnl_click_rtcnr),
                                ""
                            )
                            SceneCreateAc.start(requireActivity(), "4", false)
                        }

                        2 -> {
                            SelectGatewayAc.start(requireActivity())
                        }

                        3 -> {
                            SkillCreateAc.start(requireActivity(), true)
                        }

                    }
                }
            })

        // Dims the window to half alpha while the popup shows; onPopupDismiss restores it to 1.
        viewModel.setBackgroundAlpha(0.5f, requireActivity())
        // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the content's natural width,
        // which is needed for the x offset before the popup is shown.
        selectPop.contentView.measure(0, 0)
        val popupWidth = selectPop.contentView.measuredWidth
        // Anchored to ivAdd with END gravity, shifted left by the popup's own width and down by 17
        // converted through toPixels.
        PopupWindowCompat.showAsDropDown(
            selectPop,
            binding.ivAdd,
            -popupWidth,
            17.toPixels(),
            Gravity.END
        )
        selectPop.setOnDismissListener {
            onPopupDismiss()
        }
    }

    private fun onPopupDismiss() {
        viewModel.setBackgroundAlpha(1f, requireActivity())
    }

    @SuppressLint("MissingInflatedId")
    fun createTabView(position: Int): View {
        // Inflated with a null parent because TabLayout attaches the view itself when it becomes
        // the tab's custom view.
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.tab_item, null)
        val text = view.findViewById<TextView>(R.id.tv_tab_item)
        // position must be a valid index into tabTitles, or this throws.
        text.text = viewModel.tabTitles[position]
        text.gravity = Gravity.BOTTOM
        return view
    }

    fun setupTabs() {
        try {
            // Reuse is allowed only when pages exist, an adapter exists and it reports no
            // destroyed fragment; in that case event 204 is posted and nothing is rebuilt.
            if (!viewModel.pageItems.isNullOrEmpty() && pagerAdapter != null && !pagerAdapter?.hasDestroyedFragment()!!) {
                viewModel.postEvent(
                    EventMessage(
                        204,
                        ""
                    )
                )
                return
            }
            // A new list is assigned here, so the adapter built below never shares its page list
            // with the adapter it replaces.
            viewModel.pageItems = mutableListOf()

            viewModel.tabTitles = (
                mutableListOf(

                    getString(com.elrenix.customer.R.string.tab_auto),
                    getString(R.string.tab_manual),
                    getString(R.string.multi_control_text),
                    getString(R.string.scene_xiao_ai_training),
                )
            )
            // The page order must match the title order: auto, manual, multi control, then the AI
            // training page.
            if (!viewModel.tabTitles.isNullOrEmpty()) {

                viewModel.pageItems
                    .add(SceneAutoFragment.newInstance())
                viewModel.pageItems.add(SceneManualFragment.create())
                viewModel.pageItems.add(MultiControlFragment.newInstance())
                viewModel.pageItems.add(SceneAiFragment.newInstance())
                viewModel.tabIndex = 0
                // The old adapter is detached before the new one is attached, so the pager never
                // keeps pages from both.
                viewPager?.adapter = null
                pagerAdapter = TabFragmentPagerAdapter(
                    childFragmentManager,
                    viewModel.pageItems,
                    viewModel.tabTitles
                )
                viewPager?.adapter = pagerAdapter
                // Setting the limit to the title count (4) keeps all pages alive off screen, so
                // switching tabs does not recreate them.
                viewPager?.offscreenPageLimit = viewModel.tabTitles.size
                // setupWithViewPager recreates the tabs from the adapter, so the custom views have
                // to be set afterwards, as the loop below does.
                binding.tabLayout.setupWithViewPager(viewPager)
                viewPager?.setCurrentItem(viewModel.tabIndex, false)
                // 设置tablayout长按没tip
                val tabLength = binding.tabLayout.tabCount
                for (index in 0 until tabLength) {
                    binding.tabLayout.getTabAt(index)!!.apply {
                        customView = createTabView(index)
                        // Turning off long click and clearing the tooltip stops the tab title
                        // popup from showing on long press.
                        view.run {
                            isLongClickable = false
                            tooltipText = null
                        }
                    }
                }
                // Tabs selected or unselected from here on are restyled, but only those that have
                // a custom view.
                binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
                    override fun onTabSelected(tab: Tab?) {
                        tab?.let {
                            if (tab.customView != null) {
                                updateTabStyle(tab, true)
                            }
                        }
                    }

                    override fun onTabUnselected(tab: Tab?) {
                        tab?.let {
                            if (tab.customView != null) {
                                updateTabStyle(tab, false)
                            }
                        }
                    }

                    override fun onTabReselected(tab: Tab?) {}
                })
                viewPager?.addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    // tabIndex is kept in the view model so the current page survives while the
                    // pages are reused; position 3 sends no tracking event.
                    override fun onPageSelected(position: Int) {
                        viewModel.tabIndex = position
                        when (position) {
                            0 -> {
                                trackEvent(
                                    getString(R.string.event_name_SmartClick),
                                    getString(R.string.smart_click_aut),
                                    ""
                                )
                            }

                            1 -> {
                                trackEvent(
                                    getString(R.string.event_name_SmartClick),
                                    getString(R.string.smart_click_mnl),
                                    ""
                                )
                            }

                            2 -> {
                                trackEvent(
                                    getString(R.string.event_name_SmartClick),
                                    getString(R.string.smart_click_exp),
                                    ""
                                )
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                })
            } else {
                pagerAdapter = TabFragmentPagerAdapter(
                    childFragmentManager,
                    viewModel.pageItems,
                    viewModel.tabTitles
                )
                viewPager?.adapter = pagerAdapter
                binding.tabLayout.setupWithViewPager(viewPager)
            }
            // Tab 0 is styled by hand because it was already selected before the listener above
            // was added.
            if (binding.tabLayout.getTabAt(0) != null) {
                if (binding.tabLayout.getTabAt(0)?.customView != null) {
                    updateTabStyle(binding.tabLayout.getTabAt(0)!!, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Dropping the adapter makes the next call skip the reuse check and rebuild from
            // scratch.
            pagerAdapter = null
        }

    }

    private fun updateTabStyle(tab: Tab, selected: Boolean) {
        // Throws if the tab has no custom view; both callers check for one first.
        val textView: TextView = tab.customView!!.findViewById(R.id.tv_tab_item)
        if (selected) {
            // TextView's float textSize setter uses sp, so selected tabs show 21sp text, raised by
            // a 2.5 bottom margin converted through toPixels.
            textView.textSize = 21f
            (textView.layoutParams as FrameLayout.LayoutParams).bottomMargin = 2.5f.toPixels()
            textView.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.c_313338
                )
            )
        } else {
            // Unselected tabs go back to 16sp with no bottom margin; the cast requires the text
            // view's parent in tab_item to be a FrameLayout.
            textView.textSize = 16f
            (textView.layoutParams as FrameLayout.LayoutParams).bottomMargin = 0.toPixels()
            textView.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.c_night_777777
                )
            )
        }
    }

}
