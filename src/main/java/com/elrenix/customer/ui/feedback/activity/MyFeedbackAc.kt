/*
 * Shows the user's submitted feedback as a paged list with pull-to-refresh and load-more, and
 * opens a detail screen when an item is tapped. initData shows a loader and asks the view model
 * for a page. The collector set up in initListener handles every result: it closes the refresh and
 * load-more indicators based on the response code and the last flag, updates the list, and toggles
 * the empty view. The adapter is built on the view model's feedbackItems, so this screen only
 * notifies it of changes. Paging works by setting viewModel.pageNum before each load.
 */
package com.elrenix.customer.ui.feedback.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.keys.ResponseCodes
import app.ui.DividerDecoration
import app.view.clickWithTrigger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.FeedbackItemBean
import com.elrenix.commonmodule.bean.FeedbackListBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.MyFeedbackBinding as ActivityMyFeedbackBinding
import com.elrenix.customer.ui.feedback.activity.model.MyFeedbackAcViewModel
import kotlinx.coroutines.launch

class MyFeedbackAc : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, MyFeedbackAc::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * The first access inflates the layout and calls setContentView, so whichever lifecycle hook
     * touches binding first installs the view.
     */
    private val binding: ActivityMyFeedbackBinding by lazy {
        ActivityMyFeedbackBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance, with its pageNum
     * and items, survives configuration changes.
     */
    private val viewModel: MyFeedbackAcViewModel by lazy { createViewModel(this) }

    /**
     * Stays null until the first successful response, and updateAdapter creates it only once.
     */
    private var feedbackAdapter: BaseQuickAdapter<FeedbackItemBean, BaseViewHolder>? = null

    override fun initData() {
        showLoading()
        // 埋点记录
        trackEvent(getString(R.string.event_name_Feedback),getString(R.string.myfb),"")
        viewModel.loadFeedbackList()
    }

    override fun initView() {
        binding.title.tvTitle.text = getString(R.string.my_feedback)
    }

    override fun initListener() {
        binding.title.ivBack.clickWithTrigger { onBackClick(it) }
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }

        // Runs in lifecycleScope. Every emission, success or failure, dismisses the loader and
        // recomputes the empty state from feedbackItems.
        lifecycleScope.launch {
            viewModel.feedbackFlow.collect {
                dismissLoading()
                // On failure, both indicators finish with false, so whichever gesture was in
                // progress shows as failed. The existing items stay as they were.
                if (it.code != ResponseCodes.code200) {
                    showFailTip(it.message)
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                } else {
                    // The data is cast unchecked to FeedbackListBean. When last is true, load-more
                    // switches to no-more-data, so further pulls up do not fire it.
                    if ((it.data as FeedbackListBean).last) {
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.finishRefresh()
                    }
                    updateAdapter()
                }
                updateEmptyState(viewModel.feedbackItems.isNotEmpty())
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateAdapter() {
        // Later emissions reuse the adapter and only notify it. The list it was given at
        // construction is viewModel.feedbackItems.
        val adapter = feedbackAdapter
        if (adapter != null) {
            adapter.notifyDataSetChanged()
            return
        }

        feedbackAdapter = object : BaseQuickAdapter<FeedbackItemBean, BaseViewHolder>(
            R.layout.item_my_feedback, viewModel.feedbackItems) {
            override fun convert(holder: BaseViewHolder, item: FeedbackItemBean) {
                holder.getView<TextView>(R.id.tv_title).text = item.feedbackType
                holder.getView<TextView>(R.id.tv_content).text = item.feedbackContent
                holder.getView<TextView>(R.id.tv_time).text = item.openTime
                // A status of 0 shows the status label, and any other value hides it.
                holder.getView<TextView>(R.id.tv_status).visibility =
                    if (item.status == 0) View.VISIBLE else View.GONE

                holder.itemView.clickWithTrigger {
                    // 埋点记录
                    trackEvent(getString(R.string.event_name_Feedback),getString(R.string.myfb_unslv),"")
                    
                    // The tapped item reaches the detail screen through the HomeDataCache
                    // singleton rather than the Intent, so it must be set before start.
                    HomeDataCache.getInstance().feedback = item
                    FeedbackDetailAc.start(this@MyFeedbackAc)
                }
            }
        }
        // The layout manager and divider are attached only on first creation. Calling
        // addItemDecoration on every update would stack dividers.
        binding.recyclerView.apply {
            this.adapter = feedbackAdapter

            layoutManager = LinearLayoutManager(this@MyFeedbackAc)
            addItemDecoration(DividerDecoration(this@MyFeedbackAc))
        }
    }

    /**
     * Passing true means there are items, so the list is shown and the empty layout hidden.
     * Passing false does the reverse.
     */
    private fun updateEmptyState(visible: Boolean) {
        binding.recyclerView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.emptyLayout.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun createViewModel(activity: MyFeedbackAc): MyFeedbackAcViewModel {
        return ViewModelProvider(activity).get(MyFeedbackAcViewModel::class.java)
    }

    private fun onBackClick(it: ImageView) {
        onBackPressed()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh goes back to page 1. This screen does not clear feedbackItems itself.
        viewModel.pageNum = 1
        viewModel.loadFeedbackList()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, from page 2 this requests page 3. pageNum is raised before the load and is
        // not lowered again if the request fails.
        viewModel.pageNum = viewModel.pageNum + 1
        viewModel.loadFeedbackList()
    }
}
