/*
 * Door lock list screen in which each row carries an unlock action. initData shows loading and
 * requests the list, and pull-to-refresh repeats the request. The doorLockFlow collector hides
 * loading, ends the refresh, switches between the list and the empty view, then refreshes rows on
 * 200 or shows the error message. Tapping unlock on a row shows loading and calls
 * viewModel.unlock; the unlockFlow collector then reports success or failure. The adapter is built
 * on the first successful load over viewModel.doorLockItems, and later loads only notify it.
 */
package com.elrenix.customer.ui.mine.activity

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
import app.view.clickWithTrigger
import app.view.toPixels
import decoration.SpaceItemDecoration
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.commonmodule.bean.DoorLockItem
import com.elrenix.customer.R
import app.binding2.ActivityDoorLockBinding
import com.elrenix.customer.ui.mine.activity.model.DoorLockViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.launch

// 门锁
class DoorLockActivity : BaseActivity() {

    val binding by lazy { ActivityDoorLockBinding.inflate(layoutInflater).apply { setContentView(root) } }
    val viewModel by lazy { ViewModelProvider(this)[DoorLockViewModel::class.java] }
    /**
     * Stays null until the first successful load reaches refreshList.
     */
    private var adapter: BaseQuickAdapter<DoorLockItem, BaseViewHolder>? = null

    override fun initData() {
        showLoading()
        viewModel.loadDoorLockList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.service_door_lock_key)
    }

    override fun initListener() {
        clickWithTrigger(this.binding.titleBar.ivBack, block = ::onBackClick)
        // A pull refresh does not call showLoading; the refresh layout's own indicator covers it
        // until finishRefresh.
        this.binding.refreshLayout.setOnRefreshListener { viewModel.loadDoorLockList() }
        lifecycleScope.launch {
            viewModel.doorLockFlow.collect {
                dismissLoading()
                binding.refreshLayout.finishRefresh()
                // The empty state is set on every response, failures included, from whatever
                // doorLockItems holds at that moment.
                updateEmptyState(viewModel.doorLockItems)
                if (it.code == ResponseCodes.code200) {
                    refreshList()
                } else {
                    showFailTip(it.message)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.unlockFlow.collect {
                dismissLoading()
                if (it.code == ResponseCodes.code200) {
                    showTip(getString(R.string.open_lock_success_text), TipType.SUCCESS)
                } else {
                    showFailTip(it.message)
                }
            }
        }
    }

    private fun onBackClick(view: ImageView) {
        finish()
    }

    fun updateEmptyState(list: List<DoorLockItem>?) {
        val showList = CollectionUtils.isNotEmpty(list)
        binding.recyclerView.visibility = if (showList) View.VISIBLE else View.GONE
        binding.emptyLayout.visibility = if (showList) View.GONE else View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        // Once the adapter exists it keeps the list reference it was built with, so later data
        // only appears through changes to that same list; the return skips rebuilding.
        adapter?.apply {
            notifyDataSetChanged()
            return
        }

        val list = viewModel.doorLockItems

        adapter = object : BaseQuickAdapter<DoorLockItem, BaseViewHolder>(R.layout.item_door_lock, list) {

            override fun convert(holder: BaseViewHolder, item: DoorLockItem) {
                holder.setText(R.id.lock_name, item.deviceName)

                val unlock = holder.getView<TextView>(R.id.unlocking)
                // Each bind captures the deviceId of the item bound to this row, so the tap
                // unlocks that row's device.
                clickWithTrigger(unlock) {
                    showLoading()
                    viewModel.unlock(item.deviceId)
                }
            }

        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The guard keeps spacing from being added more than once, so rows get a single 10-unit
        // gap.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(toPixels(10)))
        }

    }

    companion object {

        /**
         * Opens this screen from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DoorLockActivity::class.java))
        }

    }

}
