/*
 * Shows a paged list of published property items and opens a detail screen for the tapped one. The
 * view model supplies the data: pageNum is set and loadPublishList called on start, on
 * pull-to-refresh and on load-more. Each result arriving on publishFlow closes the refresh
 * layout's pending state and redraws the list from viewModel.publishItems. refreshList builds the
 * adapter and list setup on its first call and afterwards only notifies, and on every call it
 * switches between the list and the empty layout.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.keys.ResponseCodes
import app.binding2.PropertyPublishBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.PublishItem
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.model.PropertyPublishAcViewModel
import com.elrenix.tablet.widgets.RecyclerViewNoBugLinearLayoutManager
import decoration.SpaceItemDecoration
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.launch

class PropertyPublishAc : BaseActivity() {

    /**
     * Starts this screen without extras; the list starts from page 1, as set in initData.
     */
    companion object LAUNCHER {
        fun launch(context: Context) {
            val intent = Intent(context, PropertyPublishAc::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the first access inflates the layout and installs it as the content view.
     */
    val binding by lazy(BindingInflater())
    val viewModel by lazy { createViewModel() }
    /**
     * Null until the first refreshList call; once set, later calls skip rebuilding and only
     * notify.
     */
    private var adapter: BaseQuickAdapter<PublishItem, BaseViewHolder>? = null
    /**
     * Height in pixels given to item images; computed in initData and read by convert.
     */
    var pictureHeight = 0f
        private set

    // Inflates the view binding reflectively and makes its root the content view.
    private inner class BindingInflater : () -> PropertyPublishBinding {
        override fun invoke(): PropertyPublishBinding {
            return (PropertyPublishBinding::class.java.getMethod(
                "inflate", LayoutInflater::class.java
            ).invoke(null, layoutInflater) as PropertyPublishBinding)
                .also { setContentView(it.root) }
        }
    }

    override fun initData() {
        // Screen width minus two pairs of 15-unit margins, scaled by a 180:315 ratio. Example: if
        // 15.toPixels() is 45 and the ratio is 540/945, a 1080-pixel-wide screen gives (1080 - 90
        // - 90) * 0.571 ≈ 514, stored as a float and truncated to 514 when applied.
        pictureHeight =
            ((resources.displayMetrics.widthPixels - 15.toPixels() * 2f - 15.toPixels() * 2f) * (180.toPixels() * 1f / 315.toPixels()))
        binding.refreshLayout.setEnableRefresh(true)
        // Starting at page 1 matches onRefresh, so the first load and a refresh request the same
        // page.
        viewModel.pageNum = 1
        viewModel.loadPublishList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.main_page_property_card_title)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            handleBackClick(it)
        }
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
        // Each emission is the result of one page load, whether it came from start, refresh or
        // load more.
        lifecycleScope.launch {
            viewModel.publishFlow.collect {
                // On failure both indicators are finished so no spinner stays stuck, and
                // finishLoadMore(false) marks the load-more as failed. The list is still redrawn
                // below with whatever items the view model holds.
                if (it.code != ResponseCodes.successCode) {
                    binding.refreshLayout.finishLoadMore(false)
                    binding.refreshLayout.finishRefresh()
                    showFailTip(it.message)
                } else {
                    // When the response marks the last page, both calls put the layout into its
                    // no-more-data state, so further load-more is not offered.
                    if (it.data?.last!!) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.finishRefresh()
                    }
                }
                // Runs after success and failure alike, so the empty layout matches the current
                // items after every response.
                refreshList()
            }
        }
    }

    private fun handleBackClick(it: ImageView) {
        finish()
    }

    private fun onRefresh(it: RefreshLayout) {
        viewModel.pageNum = 1
        viewModel.loadPublishList()
    }

    private fun onLoadMore(it: RefreshLayout) {
        // Load-more asks for the next page, while refresh resets to page 1.
        viewModel.pageNum += 1
        viewModel.loadPublishList()
    }

    private fun createViewModel(): PropertyPublishAcViewModel =
        ViewModelProvider(this).get(PropertyPublishAcViewModel::class.java)

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        // Visibility is switched on every call, before the early return below, so a list that
        // becomes empty after a refresh shows the empty layout.
        if (viewModel.publishItems.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        // After the first build a full notify is enough, because the adapter keeps the
        // publishItems list it was created with. Changes are seen only through that same list
        // instance.
        if (null != adapter) {
            adapter?.notifyDataSetChanged()
            return
        }
        adapter =
            object :
                BaseQuickAdapter<PublishItem, BaseViewHolder>(
                    R.layout.item_property_publish,
                    viewModel.publishItems
                ) {
                override fun convert(
                    holder: BaseViewHolder,
                    item: PublishItem
                ) {
                    // Both branches set maxLines and the image visibility because holders are
                    // recycled and would otherwise keep the previous item's state. Without a
                    // picture the text gets two lines; with one it gets a single line next to the
                    // image.
                    if (item.pictureUrl.isNullOrEmpty()) {
                        holder.getView<TextView>(R.id.tv_content).maxLines = 2
                        holder.setGone(R.id.iv_detail, true)
                    } else {
                        holder.getView<TextView>(R.id.tv_content).maxLines = 1
                        holder.setGone(R.id.iv_detail, false)
                        val layoutParams = holder.getView<ImageView>(R.id.iv_detail).layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        // Every image uses the one height from initData, so pictures keep the same
                        // proportions across rows.
                        layoutParams.height = pictureHeight.toInt()
                        ImageLoader.loadRounded(
                            this@PropertyPublishAc,
                            holder.getView(R.id.iv_detail),
                            item.pictureUrl,
                            5
                        )
                    }
                    holder.setText(R.id.tv_title, item.titleName)
                        .setText(R.id.tv_time, item.publishDate)
                        .setText(R.id.tv_content, item.text)
                    // Tapping a row opens the detail screen for that item's id.
                    holder.itemView.clickWithTrigger {
                        PublishDetailAc.LAUNCHER.launch(this@PropertyPublishAc, item.id)
                    }
                }
            }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        // Adds the spacing only when the list has no decoration yet, so the spacing is never
        // stacked.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                SpaceItemDecoration(10.toPixels())
            )
        }
    }
}
