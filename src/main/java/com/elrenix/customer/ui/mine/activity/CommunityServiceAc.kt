/*
 * Shows the selected community's latest announcement, a grid of services, a horizontal list of
 * activities and an elevator-call option. Each onResume asks the view model for the project list.
 * The projectFlow collector refills projectItems, keeps or picks the current project and caches it
 * in HomeDataCache. It then requests the announcement, service, activity and elevator lists, whose
 * own collectors update the views, end the pull-to-refresh and hide the loading indicator. Picking
 * another project in the family popup sets viewModel.project and reloads the project list, so the
 * same chain runs again; onDestroy clears the cached project.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import decoration.GridSpacingItemDecoration
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.ActivityItem
import com.elrenix.commonmodule.bean.ServiceBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.ActivityCommunityServiceBinding
import com.elrenix.customer.ui.mine.activity.model.CommunityServiceAcViewModel
import com.elrenix.customer.widget.ConfirmDialogPopupWindow
import com.elrenix.customer.widget.FamilySelectPopup
import com.elrenix.customer.widget.ListPopup
import com.elrenix.tablet.widgets.RecyclerViewNoBugGridLayoutManager
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.toPixels
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.launch

class CommunityServiceAc : BaseActivity() {
    /**
     * Pixel height of the top banner, set once in initData from the screen width.
     */
    private var bannerHeight = 0f
    private var serviceAdapter: BaseQuickAdapter<ServiceBean, BaseViewHolder>? = null
    private var activityAdapter: BaseQuickAdapter<ActivityItem, BaseViewHolder>? = null
    /**
     * Replaced by a new popup on every showFamilyPopup call.
     */
    private lateinit var family_pop: FamilySelectPopup
    /**
     * Rebuilt on every showLadderPopup call and kept here so the item click listener can dismiss
     * it.
     */
    private var ladderPopup: ListPopup? = null
    /**
     * Created on first use in showLadderTip and reused after that, so its styling is applied only
     * once.
     */
    private var ladderTipDialog: ConfirmDialogPopupWindow? = null
    // 通过反射调用 inflate，并将根布局设为内容视图
    private val binding by lazy {
        // Because this runs inside lazy, the layout becomes the content view on the first access
        // of binding, wherever that happens, and only once.
        val inflated = ActivityCommunityServiceBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityCommunityServiceBinding
        setContentView(inflated.root)
        inflated
    }
    /**
     * Scoped to this activity, so the lists and the selected project held in the view model
     * survive a configuration change.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(CommunityServiceAcViewModel::class.java) }
    @SuppressLint("NotifyDataSetChanged", "CheckResult")
    override fun initData() {
        // Keeps a 346:78 aspect ratio over the screen width minus two 14.5 margins; for a usable
        // width of 1000 px the ratio is about 0.2254, giving a banner of about 225 px.
        bannerHeight =
            (resources.displayMetrics.widthPixels.toFloat() - toPixels(14.5f) * 2) * (toPixels(78F).toFloat() / toPixels(346F))
        binding.ivTop.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.ivTop.layoutParams.height = bannerHeight.toInt()
        binding.refreshLayout.setEnableRefresh(true)

        // Hidden again by the flow collectors once responses arrive; the first load itself is
        // started from onResume.
        showLoading()

    }

    override fun initView() = binding.run {
        titleBar.tvTitle.text = getString(R.string.mine_page_community_service_title)
    }

    /**
     * The collectors below run in lifecycleScope and stay active until the activity is destroyed,
     * so each later emission updates the views.
     */
    override fun initListener(): Unit = binding.run {
        titleBar.ivBack.clickWithTrigger { finish() }
        rlSelect.clickWithTrigger {
            showFamilyPopup()
        }
        refreshLayout.setOnRefreshListener {
            // Pull-to-refresh restarts the whole chain from the project list; the current
            // selection is kept because project is already set.
            viewModel.getProjectList()
        }
        rlPublish.clickWithTrigger {
            PropertyPublishAc.launch(this@CommunityServiceAc)
        }
        lifecycleScope.launch {
            viewModel.projectFlow.collect {
                // The list is cleared before it is refilled, so repeated loads do not duplicate
                // projects.
                if (!viewModel.projectItems.isNullOrEmpty()) {
                    viewModel.projectItems.clear()
                }

                // On failure the chain stops here: no sub-lists are requested, so refresh and
                // loading must be ended in this branch.
                if (it.code != ResponseCodes.code200) {
                    binding.refreshLayout.finishRefresh()
                    dismissLoading()
                    showTip(it.message, TipType.FAIL)

                } else {
                    if (!it.data.isNullOrEmpty()) {
                        viewModel.projectItems.addAll(it.data!!)
                        // Keeps the user's choice across reloads and only defaults to the first
                        // project on the first successful load.
                        if (viewModel.project == null) {
                            viewModel.project = it.data!![0]
                        }
                        // Publishes the current project to the shared cache; onDestroy resets it
                        // to null.
                        HomeDataCache.cache().setSelectProjectBean(viewModel.project);
                        binding.rlEmpty.isVisible = false
                        binding.nsMain.isVisible = true
                        binding.tvCommunityName.text = viewModel.project?.projectName.toString()
                        //加载物业公告数据
                        viewModel.getPublishList()
                        //加载物业服务数据
                        viewModel.getServiceList()
                        //加载社区活动数据
                        viewModel.getActivityList()
                        //加载呼叫电梯列表
                        viewModel.getCallLadderList()

                    } else {
                        // An empty project list hides the main content and shows the empty layout
                        // instead.
                        binding.refreshLayout.finishRefresh()
                        dismissLoading()
                        binding.nsMain.isVisible = false
                        binding.rlEmpty.isVisible = true
                    }
                }

            }
        }

        lifecycleScope.launch {
            viewModel.activityFlow.collect { it ->
                dismissLoading()
                binding.refreshLayout.finishRefresh()
                // Cleared on every response, so a failed request leaves the list empty and shows
                // the activity empty state.
                viewModel.activityItems.clear()
                if (it.code != ResponseCodes.code200) {
                    showTip(it.message, TipType.FAIL)
                } else {

                    val activities = it.data?.itemList
                    if (!activities.isNullOrEmpty()) {
                        viewModel.activityItems.addAll(activities!!)
                    }
                }
                // Runs for both success and failure so the empty-state views always match
                // activityItems.
                refreshActivityList()
            }
        }
        lifecycleScope.launch {
            viewModel.serviceFlow.collect { it ->
                dismissLoading()
                binding.refreshLayout.finishRefresh()

                // A failure only shows a tip; the grid is still redrawn with what the adapter
                // already holds.
                if (it.code != ResponseCodes.code200) {
                    showTip(it.message, TipType.FAIL)
                }
                refreshServiceList()
            }
        }
        lifecycleScope.launch {
            viewModel.publishFlow.collect {
                binding.refreshLayout.finishRefresh()

                if (it.code != ResponseCodes.code200) {
                    dismissLoading()
                    // Clearing the item on failure makes the block below blank both text fields.
                    viewModel.publishItem = null
                } else {
                    dismissLoading()
                    if (!it.data?.itemList.isNullOrEmpty()) {
                        // Only the first announcement in the returned list is shown.
                        viewModel.publishItem = it.data?.itemList!![0]
                        binding.tvPublishEmpty.isVisible = false
                        binding.ivRight.isVisible = true
                        binding.llPublishContent.isVisible = true
                    } else {
                        viewModel.publishItem = null
                        binding.llPublishContent.isVisible = false
                        binding.ivRight.isVisible = false
                        binding.tvPublishEmpty.isVisible = true
                    }
                }

                // Runs after both branches, so a failure and an empty list both end with blank
                // message and time.
                if (viewModel.publishItem != null) {
                    binding.tvPublishMessage.text = viewModel.publishItem?.titleName.toString()
                    binding.tvPublishTime.text = viewModel.publishItem?.publishDate.toString()
                } else {
                    binding.tvPublishMessage.text = ""
                    binding.tvPublishTime.text = ""
                }
            }
        }
        // 呼叫电梯接口回调
        lifecycleScope.launch {
            // Answers the request sent from the elevator popup, whose showLoading call is ended
            // here.
            viewModel.callLadderResultFlow.collect {
                dismissLoading()
                if (it.code == ResponseCodes.code200) {
                    showTip(getString(R.string.call_ladder_success_tip), TipType.SUCCESS)
                } else {
                    showTip(it.message, TipType.FAIL)
                }
            }
        }
    }

    override fun onDestroy() {
        // Clears the shared selection before the activity is torn down.
        HomeDataCache.cache().setSelectProjectBean(null)
        super.onDestroy()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Every return to this screen reloads the project list, which in turn reloads every
        // section.
        viewModel.getProjectList()
        // On the first resume this builds the service grid; on later ones it only redraws it.
        refreshServiceList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshActivityList() {
        if (!viewModel.activityItems.isNullOrEmpty()) {
            binding.rlActivityEmpty.visibility = View.GONE
            binding.recyclerViewActivity.visibility = View.VISIBLE
        } else {
            binding.recyclerViewActivity.visibility = View.GONE
            binding.rlActivityEmpty.visibility = View.VISIBLE
        }
        if (activityAdapter != null) {
            // The early return means the adapter and the layout manager are set up only on the
            // first call.
            activityAdapter?.notifyDataSetChanged()
            return
        } else {
            activityAdapter = object :
                BaseQuickAdapter<ActivityItem, BaseViewHolder>(R.layout.item_community_acitivty,
                    viewModel.activityItems) {
                override fun convert(helper: BaseViewHolder, item: ActivityItem) {

                    if (!item.picUrl.isNullOrEmpty()) {
                        ImageLoader.loadRounded(
                            this@CommunityServiceAc,
                            helper.getView(R.id.iv_icon),
                            item.picUrl,
                            5
                        )
                    }
                }

            }
            binding.recyclerViewActivity.adapter = activityAdapter

            val layoutManager = LinearLayoutManager(this@CommunityServiceAc)
            // Activities scroll sideways in a single row.
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            binding.recyclerViewActivity.layoutManager = layoutManager
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshServiceList() {
        if (serviceAdapter != null) {
            serviceAdapter?.notifyDataSetChanged()
            return
        } else {
            serviceAdapter = object :
                BaseQuickAdapter<ServiceBean, BaseViewHolder>(R.layout.item_commercial_service,
                    viewModel.services.toMutableList()) {
                override fun convert(helper: BaseViewHolder, item: ServiceBean) {
                    helper.setText(R.id.tv_name, item.name)
                        .setImageResource(R.id.iv_icon, item.icon)
                    // The click listener is set again on each bind, so a recycled row always acts
                    // for the item it now shows.
                    helper.itemView.clickWithTrigger {
                        // Dispatch compares the service's display name with localized strings, so
                        // a name matching none of them makes the tap do nothing.
                        when (item.name) {
                            getString(R.string.service_door_lock_key) -> {
                                DoorLockActivity.start(this@CommunityServiceAc)
                            }
                            getString(R.string.service_invite) -> {
                                VisitorActivity.start(this@CommunityServiceAc)
                            }
                            getString(R.string.service_report_repair) -> {
                                RepairActivity.start(this@CommunityServiceAc)
                            }
                            getString(R.string.service_phones) -> {
                                PhoneListAc.start(this@CommunityServiceAc)
                            }
                            getString(R.string.service_house_manager) -> {
                                HouseManagerAc.start(this@CommunityServiceAc)
                            }
                            getString(R.string.service_user_check) -> {
                                ResidentReviewActivity.start(this@CommunityServiceAc)
                            }
                            getString(R.string.service_call_elevator) -> {
                                // The elevator entry opens a popup on this screen instead of
                                // starting another activity.
                                showLadderPopup()
                            }
                            getString(R.string.service_car_manager) -> {
                                CarManagerActivity.start(this@CommunityServiceAc)
                            }
                            getString(R.string.service_auth) -> {
                                IdentityAuthActivity.start(this@CommunityServiceAc)
                            }
                        }
                    }
                }
            }
            binding.recyclerView.adapter = serviceAdapter
            binding.recyclerView.layoutManager = RecyclerViewNoBugGridLayoutManager(this, 4)
            // The check stops a second spacing decoration being stacked on the same RecyclerView.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(
                    GridSpacingItemDecoration(4,
                        toPixels(15F),
                        false)
                )
            }
        }
    }

    private fun showLadderPopup() {
        // With no elevators loaded, a tip dialog is shown in place of the picker.
        if (CollectionUtils.isEmpty(viewModel.callLadderItems)) {
            showLadderTip()
            return
        }
        // The popup and its labels are built on each call, from a copy of callLadderItems at that
        // moment. A tap indexes that copy by position.
        val items = viewModel.callLadderItems!!.toList()
        val stringList = ArrayList<String>()
        for (ladderItems in items) {
            stringList.add(ladderItems.spaceName)
        }
        ladderPopup = ListPopup(this@CommunityServiceAc, true, null, stringList,
            object : ListPopup.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    ladderPopup?.dismiss()
                    // This loading indicator is hidden by the callLadderResultFlow collector.
                    showLoading()
                    // Because the id comes from the snapshot, reloading callLadderItems while the
                    // popup is open cannot change which spaceId a given row sends.
                    viewModel.callLadder(items[position].spaceId)
                }
            })
        ladderPopup?.show(binding.root)
    }

    private fun showLadderTip() {
        if (ladderTipDialog == null) {
            ladderTipDialog = ConfirmDialogPopupWindow(this,
                getString(R.string.call_ladder_tip),
                getString(R.string.common_text_know),
                object : ConfirmDialogPopupWindow.ConfirmListener {
                    // Confirming has no action of its own.
                    override fun onConfirm() {
                    }
                })
            ladderTipDialog?.setBottomVisible(false)
            ladderTipDialog?.setConfirmTextColor(R.color.c_313338)
            ladderTipDialog?.setButtonBackground(R.drawable.sp_bg_f6f6f6_12dp)
        }
        ladderTipDialog?.showAtBottom(binding.root)
    }

    private fun showFamilyPopup() {
        // The !! needs a selected project, which exists only after a non-empty project list has
        // loaded.
        family_pop = FamilySelectPopup(this@CommunityServiceAc,
            viewModel.projectItems,
            viewModel.project!!.projectId,
            object : FamilySelectPopup.OnProjectSelectedListener {
                @SuppressLint("CheckResult")
                override fun onProjectSelected(projectId: String) {
                    showLoading()
                    // Matches the picked id against the loaded projects; if none match, the
                    // current project stays unchanged.
                    for (item in viewModel.projectItems) {
                        if (projectId == item.projectId) {
                            viewModel.project = item
                            break
                        }
                    }
                    // Reloading lets the projectFlow collector cache the new project and fetch its
                    // sections.
                    viewModel.getProjectList()
                }
            })
        //弹窗显示时调暗背景
        viewModel.setBackgroundAlpha(0.8f, this@CommunityServiceAc)
        family_pop.contentView.measure(View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED)
        // The offsets shift the popup left by the anchor's width plus 10 and up by its height plus
        // 15, so it opens over the selector instead of below it.
        PopupWindowCompat.showAsDropDown(family_pop,
            binding.rlSelect,
            -binding.rlSelect.measuredWidth + toPixels(10),
            -binding.rlSelect.measuredHeight - toPixels(15),
            Gravity.START)

        //弹窗消失时恢复背景透明度
        family_pop.setOnDismissListener {
            // Undoes the 0.8 dimming applied when the popup was shown.
            viewModel.setBackgroundAlpha(1.0f, this@CommunityServiceAc)
        }
    }

    companion object {
        /**
         * Starts this screen from any Context.
         */
        fun start(context: Context) {
            var intent = android.content.Intent(context,
                com.elrenix.customer.ui.mine.activity.CommunityServiceAc::class.java)
            context.startActivity(intent)
        }
    }
}
