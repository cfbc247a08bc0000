/*
 * Shows the list of resident identity review records that ResidentReviewViewModel loads. initData
 * shows a loading indicator and requests the data. The resultFlow collector set up in initListener
 * then hides the loading indicator, ends pull-to-refresh, switches between the list and the empty
 * view based on viewModel.items, and either shows a failure tip or displays the list. The adapter
 * is built once over viewModel.items, so later loads only redraw it. Tapping a row puts that item
 * in HomeDataCache and opens ResidentDetailsActivity, and a flow event with code 307 reloads the
 * list.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import decoration.SpaceItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.ResidentReviewBeanItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.ResidentReviewBinding as ActivityResidentReviewBinding
import com.elrenix.customer.enums.ResidentIdentityEnum
import com.elrenix.customer.enums.ResidentStatusEnum
import com.elrenix.customer.ui.mine.activity.model.ResidentReviewViewModel
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.view.clickWithTrigger
import app.view.toPixels
import app.home.keys.ResponseCodes

/**
 * Desc: 居民身份审核状态列表
 */
class ResidentReviewActivity : BaseActivity() {
    /**
     * Starts the screen with no extras, because the list comes from the view model rather than the
     * Intent.
     */
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ResidentReviewActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Inflating lazily means setContentView runs on the first access to binding, not at a fixed
     * point in onCreate.
     */
    val binding by lazy {
        ActivityResidentReviewBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * The view model is scoped to this activity, so one instance is shared by initData, the
     * refresh listener and both collectors.
     */
    val viewModel: ResidentReviewViewModel by lazy { ViewModelProvider(this)[ResidentReviewViewModel::class.java] }

    /**
     * Stays null until the first successful result, then is reused for every later load.
     */
    private var adapter: BaseQuickAdapter<ResidentReviewBeanItem, BaseViewHolder>? = null

    /**
     * The loading indicator shown here is dismissed only inside the resultFlow collector, so each
     * request needs a result to clear it.
     */
    override fun initData() {
        showLoading()/*加载提示*/
        viewModel.getResidentReviewData()
    }

    override fun initView() {
        binding.rlTitle.tvTitle.text = getString(R.string.service_user_check)
    }

    override fun initListener() {
        binding.rlTitle.ivBack.clickWithTrigger {
            finish()
        }
        // Pull-to-refresh reloads without the loading indicator, and the collector's finishRefresh
        // call ends the refresh animation.
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout -> viewModel.getResidentReviewData() }
        // Every result, success or failure, first clears the loading indicator and the refresh
        // state, then branches on the response code.
        lifecycleScope.launch {
            viewModel.resultFlow.collect { result ->
                dismissLoading()/*关闭提示*/
                binding.refreshLayout.finishRefresh()
                // The empty state is decided from viewModel.items before the code is checked, so
                // it is also updated when a load fails.
                updateEmptyState(viewModel.items)
                if (result.code != ResponseCodes.successCode) {
                    showFailTip(result.message)
                } else {
                    showReviewList()
                }
            }
        }
        /*事件码为 307 时重新加载列表*/
        lifecycleScope.launch {
            // Events are handled on the main thread, and only code 307 triggers a reload, which
            // shows the loading indicator again.
            viewModel.observeFlowEvent(false, Dispatchers.Main) {
                if (it.code == 307) {
                    showLoading()/*加载提示*/
                    viewModel.getResidentReviewData()
                }
            }
        }
    }

    /**
     * Exactly one of recyclerView and emptyLayout is visible, and an empty items list shows
     * emptyLayout.
     */
    private fun updateEmptyState(items: MutableList<ResidentReviewBeanItem>) {
        val bol = CollectionUtils.isNotEmpty(items)
        binding.recyclerView.visibility = if (bol) View.VISIBLE else View.GONE
        binding.emptyLayout.visibility = if (!bol) View.VISIBLE else View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showReviewList() {
        // Once the adapter exists, the whole list is redrawn from the list it was built with.
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
            return
        } else {
            adapter = object : BaseQuickAdapter<ResidentReviewBeanItem, BaseViewHolder>(
                R.layout.resident_review_item_layout,
                viewModel.items
            ) {
                @SuppressLint("SimpleDateFormat")
                override fun convert(holder: BaseViewHolder, item: ResidentReviewBeanItem) {
                    // The status view is fetched once because it gets both its text and its colour
                    // styling below.
                    val statusView = holder.getView<TextView>(R.id.item_status)
                    /*名字*/
                    holder.setText(R.id.item_name, item.credentialName)
                    /*类型*/
                    holder.setText(
                        R.id.item_type,
                        getString(R.string.apply_type_text)
                            .format(ResidentIdentityEnum.getNameByType(item.identityType))
                    )
                    /*申请地址*/
                    holder.setText(
                        R.id.item_address,
                        getString(R.string.apply_address)
                            .format(item.spaceName)
                    )
                    /*申请时间*/
                    holder.setText(
                        R.id.item_time,
                        getString(R.string.apply_time)
                            .format(
                                CommonUtils.formatTime(
                                    item.createTime,
                                    SimpleDateFormat("yyyy-MM-dd")
                                )
                            )
                    )
                    /*审核状态*/
                    statusView.text = ResidentStatusEnum.getNameByType(item.checkType)
                    // Only these three check types restyle the label, so any other value leaves
                    // its text colour and background as they were.
                    when (item.checkType) {
                        ResidentStatusEnum.APPROVED.type ->/*审核通过*/ applyStatusStyle(
                            statusView,
                            R.color.c_FF851B,
                            R.drawable.sp_bg_1fff851b_5dp
                        )

                        ResidentStatusEnum.AUDIT.type ->/*审核中*/ applyStatusStyle(
                            statusView,
                            R.color.c_34C759, R.drawable.sp_bg_1f34c759_5dp
                        )

                        ResidentStatusEnum.REFUSE.type ->/*审核拒绝*/ applyStatusStyle(
                            statusView,
                            R.color.c_FB3747,
                            R.drawable.sp_bg_1ffb3747_5dp
                        )
                    }
                    // The selected item is handed over through HomeDataCache because
                    // ResidentDetailsActivity.start adds no extras to its Intent.
                    holder.itemView.clickWithTrigger {
                        HomeDataCache.getInstance().setResidentReviewItem(item)
                        ResidentDetailsActivity.start(this@ResidentReviewActivity)
                    }
                }
            }
            // The layout manager and adapter are attached only when the adapter is first created.
            binding.recyclerView.layoutManager = LinearLayoutManager(this@ResidentReviewActivity)
            binding.recyclerView.adapter = adapter
            // This check ensures the 10-unit spacing, converted by toPixels, is added at most
            // once.
            if (binding.recyclerView.itemDecorationCount == 0)
                binding.recyclerView.addItemDecoration(
                    SpaceItemDecoration(10.toPixels())
                )
        }
    }

    /**
     * Both arguments are resource IDs, and the colour ID is resolved through ContextCompat before
     * it is applied.
     */
    private fun applyStatusStyle(statusView: TextView, textColor: Int, background: Int) {
        statusView.setBackgroundResource(background)
        statusView.setTextColor(ContextCompat.getColor(this@ResidentReviewActivity, textColor))
    }
}
