/*
 * Shows a pull-to-refresh list of scene log entries held by SceneLogViewModel. Loads start through
 * viewModel.reload() on every resume and on each pull. Results arrive through logFlow, which a
 * coroutine tied to the activity's lifecycle feeds into SceneLogCollector. The collector ends the
 * refresh animation first. It then either shows the response message as a failure tip or calls
 * refreshAdapter, which builds the adapter once over viewModel.logItems and afterwards only
 * redraws it.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.SceneLogBean
import com.elrenix.commonmodule.bean.SceneLogItem
import com.elrenix.customer.R
import app.binding2.SceneLogBinding as ActivitySceneLogBinding
import com.elrenix.customer.ui.function.activity.model.SceneLogViewModel
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SceneLogAc : BaseActivity() {
    // Inflates the layout and sets it as the content view on first access
    val binding by lazy {
        ActivitySceneLogBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    val viewModel by lazy { ViewModelProvider(this)[SceneLogViewModel::class.java] }

    companion object {
    }

    /**
     * Null until the first successful response; refreshAdapter creates it then and reuses it
     * afterwards.
     */
    var adapter: BaseQuickAdapter<SceneLogItem, BaseViewHolder>? = null

    override fun initData() {
        binding.refreshLayout.setEnableRefresh(true)
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.scene_log_page_title)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            finish()
        }
        lifecycleScope.launch {
            // Collection is cancelled with lifecycleScope when the activity is destroyed; while it
            // runs, every emission of logFlow, including those from later reloads, goes through
            // this one collector.
            viewModel.logFlow.collect(SceneLogCollector(this@SceneLogAc))
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.reload()
        }
    }

    class SceneLogCollector(private val activity: SceneLogAc) :
        FlowCollector<BaseRespRows<SceneLogBean>> {
        override suspend fun emit(value: BaseRespRows<SceneLogBean>) {
            handleResult(value)
        }

        private suspend fun handleResult(resultData: BaseRespRows<SceneLogBean>) {
            // Stops the spinner before the code check, so a failed response does not leave the
            // pull-to-refresh stuck.
            activity.finishRefresh()
            if (resultData.code != ResponseCodes.code200) {
                activity.showFailTip(resultData.message)
                return
            }
            activity.refreshAdapter()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the foreground, not only on first start.
        loadData()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        val adapterVal = adapter
        if (adapterVal != null) {
            // Redraws from the list passed at construction, so new rows appear only if they were
            // put into that same list.
            adapterVal.notifyDataSetChanged()
        } else {
            adapter = object :
                BaseQuickAdapter<SceneLogItem, BaseViewHolder>(
                    R.layout.item_scene_log,
                    viewModel.logItems
                ) {
                override fun convert(holder: BaseViewHolder, item: SceneLogItem) {
                    // The first row shows rl_title, and if it is also the last (a single entry) it
                    // gets the rounded white background. Middle rows show rl_title. A last row
                    // that is not also first leaves rl_title as the layout or a recycled view had
                    // it. With three entries, positions 0 and 1 set the title visible and position
                    // 2 does not touch it.
                    if (holder.absoluteAdapterPosition == 0) {
                        holder.getView<RelativeLayout>(R.id.rl_title).visibility =
                            View.VISIBLE
                        if (holder.absoluteAdapterPosition == viewModel.logItems.size - 1) {
                            holder.setBackgroundResource(
                                R.id.rl_content,
                                R.drawable.sp_bg_white_15dp
                            )
                        }
                    } else if (holder.absoluteAdapterPosition == viewModel.logItems.size - 1) {
                        // Last row: title visibility is left unchanged
                    } else {
                        holder.getView<RelativeLayout>(R.id.rl_title).visibility =
                            View.VISIBLE
                    }
                }
            }
            binding.recyclerView.adapter = adapter
            // Set only once, together with the adapter, on the first successful load.
            binding.recyclerView.layoutManager =
                LinearLayoutManager(this@SceneLogAc)
        }
    }

    fun loadData() {
        viewModel.reload()
    }

    fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }
}
