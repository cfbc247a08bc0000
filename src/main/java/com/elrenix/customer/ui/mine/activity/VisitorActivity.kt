/*
 * The visitor list screen. Data is requested through `VisitorViewModel`, and its two result flows
 * are collected by `VisitorListCollector` and `DeleteResultCollector`. Those collectors call back
 * into `binding`, `viewModel`, `loadAdapter` and `updateEmptyState`. Pull to refresh resets
 * `pageNum` to 1, and load more increments it. The adapter is created once over the view model's
 * `visitors` list and is refreshed afterwards with `notifyDataSetChanged`. Deleting a row records
 * its position before the request, and the collector removes that row after a successful response.
 * Returning OK from the add screen triggers a refresh.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.VisitorItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.model.VisitorViewModel
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import decoration.SpaceItemDecoration
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

/**
 * 访客列表页面
 */
class VisitorActivity : BaseActivity() {

    /**
     * The first read of `binding` inflates the layout and calls `setContentView`, whichever init
     * method reaches it first.
     */
    val binding by lazy(ViewBindingInitializer(this))
    /**
     * `ViewModelProvider(this)` returns the one `VisitorViewModel` scoped to this activity, so the
     * collectors and this screen share the same `visitors`, `pageNum` and `deletePosition`.
     */
    val viewModel by lazy { ViewModelProvider(this).get(VisitorViewModel::class.java) }

    /**
     * Stays null until the first successful list response reaches `loadAdapter`.
     */
    internal var adapter: BaseQuickAdapter<VisitorItem, BaseViewHolder>? = null

    companion object {

        /**
         * 启动访客列表页面
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, VisitorActivity::class.java))
        }
    }

    override fun initData() {
        // The loading indicator shown here is dismissed by `VisitorListCollector` on the next list
        // emission.
        showLoading()
        viewModel.getVisitorList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.service_invite)
        binding.titleBar.ivRight.visibility = View.VISIBLE
        binding.titleBar.ivRight.setImageResource(R.drawable.home_icon_add)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger(onClick = ::onBackClick)
        binding.titleBar.ivRight.clickWithTrigger(onClick = ::onAddClick)
        // Both listeners change `pageNum` and then request the list. `VisitorListCollector`
        // finishes the refresh or load-more state when the result arrives.
        binding.refreshLayout.setOnRefreshListener { onRefreshListener() }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreListener() }

        // Each flow is collected in its own coroutine of `lifecycleScope`, so collection stops
        // when the activity is destroyed.
        lifecycleScope.launch { viewModel.visitorListFlow.collect(VisitorListCollector(this@VisitorActivity)) }
        lifecycleScope.launch { viewModel.deleteResultFlow.collect(DeleteResultCollector(this@VisitorActivity)) }
    }

    private fun onBackClick(view: ImageView) {
        finish()
    }

    private fun onAddClick(view: ImageView) {
        // Request code 1001 is the one matched in `onActivityResult` to reload the list.
        AddVisitorActivity.start(this, 1001)
    }

    /**
     * 下拉刷新
     */
    private fun onRefreshListener() {
        // Resets to the first page before requesting.
        viewModel.pageNum = 1
        viewModel.getVisitorList()
    }

    /**
     * 加载更多
     */
    private fun onLoadMoreListener() {
        // The page number is incremented before the request, so the response is for the next page.
        viewModel.pageNum++
        viewModel.getVisitorList()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed add screen returns here without reloading.
        if (resultCode != RESULT_OK) return
        if (requestCode == 1001) {
            // Starts the refresh set up in `initListener`, which requests page 1 again.
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * 检访客列表是否为空
     */
    internal fun updateEmptyState(visitors: List<VisitorItem>) {
        // `isNotEmpty` is false for both an empty list and a null list, so either case shows the
        // empty layout.
        val isNotEmpty = CollectionUtils.isNotEmpty(visitors)
        binding.recyclerView.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        binding.emptyLayout.visibility = if (isNotEmpty) View.GONE else View.VISIBLE
    }

    /**
     * 加载适配器
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun loadAdapter() {
        // The adapter keeps the list reference given at creation. Later updates are therefore
        // shown only if the view model changes that same `visitors` list.
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
            return
        }

        adapter = object : BaseQuickAdapter<VisitorItem, BaseViewHolder>(R.layout.item_visitor, viewModel.visitors) {
            @SuppressLint("SimpleDateFormat")
            override fun convert(holder: BaseViewHolder, item: VisitorItem) {

                val visitorName = holder.getView<TextView>(R.id.visitor_name)
                val visitorStartTIme = holder.getView<TextView>(R.id.visitor_start_time)
                val visitorEndTime = holder.getView<TextView>(R.id.visitor_end_time)
                val visitorState = holder.getView<TextView>(R.id.visitor_state)
                val btnDelete = holder.getView<TextView>(R.id.btn_delete)
                visitorName.text = item.personName
                // 邀请开始时间
                val invitationStartTime = String.format(
                    getString(R.string.visitor_start_time),
                    CommonUtils.formatTime(item.visitTimeStart, SimpleDateFormat("yyyy-MM-dd HH:mm"))
                )
                visitorStartTIme.text = invitationStartTime
                // 邀请过期时间
                val invitationEndTime = String.format(
                    getString(R.string.visitor_end_time),
                    CommonUtils.formatTime(item.visitTimeEnd, SimpleDateFormat("yyyy-MM-dd HH:mm"))
                )
                visitorEndTime.text = invitationEndTime
                // 访问状态
                val state = when {
                    item.valid==0 -> {
                        getString(R.string.expired_text)
                    }
                    item.isVisit ==0 -> {
                        getString(R.string.not_visited_text)
                    }
                    else -> {
                        getString(R.string.visited_text)
                    }
                }
                visitorState.text = state
                // Every branch sets all four text colours and the badge background. Recycled
                // holders therefore never keep the styling of a previous row.
                when (state) {
                    getString(R.string.expired_text) -> {
                        setViewTextColor(visitorName, R.color.c_B7B7B7)
                        setViewTextColor(visitorState, R.color.c_B7B7B7)
                        setViewTextColor(visitorStartTIme, R.color.c_B7B7B7)
                        setViewTextColor(visitorEndTime, R.color.c_B7B7B7)
                        visitorState.setBackgroundResource(R.drawable.sp_bg_e8e8e8_5dp)
                    }
                    getString(R.string.not_visited_text) -> {
                        setViewTextColor(visitorName, R.color.c_222222)
                        setViewTextColor(visitorState, R.color.c_FF851B)
                        setViewTextColor(visitorStartTIme, R.color.c_777777)
                        setViewTextColor(visitorEndTime, R.color.c_777777)
                        visitorState.setBackgroundResource(R.drawable.sp_bg_fff0e4_5dp)
                    }
                    getString(R.string.visited_text) -> {
                        setViewTextColor(visitorName, R.color.c_222222)
                        setViewTextColor(visitorState, R.color.c_34C759)
                        setViewTextColor(visitorStartTIme, R.color.c_777777)
                        setViewTextColor(visitorEndTime, R.color.c_777777)
                        visitorState.setBackgroundResource(R.drawable.sp_bg_1f34c759_5dp)
                    }
                }

                // 删除
                btnDelete.clickWithTrigger {
                    // 记录当前删除的listPos 后台返回成功后，在移除item
                    viewModel.deletePosition = holder.absoluteAdapterPosition
                    // 收起菜单
                    holder.getView<SwipeMenuLayout>(R.id.sml).quickClose()
                    // The result arrives on `deleteResultFlow`, where `DeleteResultCollector`
                    // hides the loading indicator and removes the recorded row.
                    showLoading()
                    viewModel.deleteVisitor(item.personId)
                }
                // 点击跳转到详情页面
                val layout = holder.getView<LinearLayout>(R.id.ll_layout)
                layout.clickWithTrigger {
                    // Expired invitations show a tip instead of opening the detail page. The
                    // `state` checked here is the one computed for this item during binding.
                    if (state == getString(R.string.expired_text)) {
                        showFailTip(getString(R.string.expired_tip_text))
                        return@clickWithTrigger
                    }
                    VisitorDetailsActivity.start(this@VisitorActivity, item.personId)
                }
            }
        }
        // The layout manager and adapter are set only when the adapter is first created.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The guard keeps the spacing decoration from being added more than once to the same
        // `RecyclerView`.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
        }
    }

    /**
     * 设置字体颜色
     */
    private fun setViewTextColor(view: TextView, colorId: Int) {
        // `ContextCompat.getColor` resolves the colour resource to an ARGB int for the current
        // theme.
        view.setTextColor(ContextCompat.getColor(this, colorId))
    }
}
