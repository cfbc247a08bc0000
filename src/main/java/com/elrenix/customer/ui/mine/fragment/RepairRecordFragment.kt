/*
 * Shows a paged list of repair orders, filtered by the order status passed in its arguments, with
 * pull to refresh and load more. RepairRecordViewModel holds the paging state and the loaded
 * items. The fragment only sets the page and calls fetchRepairOrders, then reacts to each emission
 * of orderListFlow. Each emission stops the refresh and load-more indicators and toggles the empty
 * view from the view model's item list. It then either shows the error message or refreshes the
 * adapter. The adapter is built on the first successful response and reused afterwards. It binds
 * each order's text and a status colour style, and opens the detail screen on click.
 */
package com.elrenix.customer.ui.mine.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.keys.ResponseCodes
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import base.BaseFragment
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.RepairOrderBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.RepairRecordBinding2 as FragmentRepairRecordBinding
import com.elrenix.customer.enums.RepairEnum
import com.elrenix.customer.ui.mine.activity.RepairDetailsActivity
import com.elrenix.customer.ui.mine.activity.model.RepairRecordViewModel
import kotlinx.coroutines.launch

class RepairRecordFragment : BaseFragment(R.layout.fragment_repair_record) {

    val binding by FragmentBindingDelegate(FragmentRepairRecordBinding::class.java)

    val viewModel: RepairRecordViewModel by lazy {
        ViewModelProvider(this)[RepairRecordViewModel::class.java]
    }

    private var adapter: BaseQuickAdapter<RepairOrderBeanItem, BaseViewHolder>? =
        null

    companion object {
        /**
         * parseArguments reads the status back into the view model.
         */
        fun newInstance(orderStatus:Int): RepairRecordFragment {
            val fragment = RepairRecordFragment()
            val args = Bundle().apply {
                putInt("ORDER_STATUS", orderStatus)
            }
            fragment.arguments = args
            return fragment
        }

    }

    override fun parseArguments() {
        arguments?.let {
            // Falls back to -1 when the key is absent; with no arguments at all, orderStatus keeps
            // whatever value the view model gives it.
            viewModel.orderStatus = it.getInt("ORDER_STATUS", -1)
        }
    }

    override fun initData() {
        // The first load uses the page already held by the view model; only refresh and reloadData
        // set it back to 1.
        showLoading()
        viewModel.fetchRepairOrders()
    }


    override fun setListener() {
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            viewModel.page = 1
            viewModel.fetchRepairOrders()
        }
        // Each load more advances page by one before fetching, so two load-mores after a refresh
        // move it from 1 to 3.
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            viewModel.page++
            viewModel.fetchRepairOrders()
        }

        // The collector lives for the fragment's lifecycle, so results from refresh, load more and
        // reloadData all arrive here.
        lifecycleScope.launch {
            viewModel.orderListFlow.collect { pair ->
                dismissLoading()
                // When the response marks the last page, further load more is disabled; otherwise
                // both indicators simply stop.
                if (pair.data?.last == true) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
                // Checks the view model's list rather than the emitted response, so the empty view
                // reflects what the adapter shows.
                updateEmptyState(viewModel.orderItems) // 更新空状态显示
                if (pair.code != ResponseCodes.code200) {
                    showFailTip(pair.message)
                } else {
                    // The adapter is created or refreshed only on a 200 code; on failure the list
                    // keeps what it showed before.
                    setupAdapter()
                }
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun setupAdapter() {
        if (adapter != null) {
            // notifyDataSetChanged only redraws the list instance given at creation, so new data
            // appears only if viewModel.orderItems is changed in place rather than replaced.
            adapter?.notifyDataSetChanged()
        } else{
            adapter = object : BaseQuickAdapter<RepairOrderBeanItem, BaseViewHolder>(
                R.layout.repair_order_item_layout,
                viewModel.orderItems
            ) {
                override fun convert(holder: BaseViewHolder, item: RepairOrderBeanItem) {
                    val textStatus: TextView = holder.getView(R.id.item_status)
                    // The title joins project name and address with a hyphen, for example Tower
                    // A-Room 3.
                    holder.setText(R.id.item_name, "${item.projectName}-${item.repairAddress}")
                    holder.setText(
                        R.id.item_type,
                        String.format(getString(R.string.repair_order_type_text), item.repairType)
                    )
                    holder.setText(
                        R.id.item_content,
                        String.format(
                            getString(R.string.repair_order_content_text),
                            item.repairContent
                        )
                    )
                    holder.setText(R.id.item_time, item.repairTime)
                    // The status text comes from RepairEnum.fromCode; the styles below cover four
                    // codes, and any other code leaves the view's current colour and background as
                    // they were.
                    val repairStatus = RepairEnum.fromCode(item.orderStatus)
                    textStatus.setText(repairStatus)
                    when (item.orderStatus) {
                        RepairEnum.SUBMITTED.code -> {
                            setStatusStyle(
                                textStatus,
                                R.color.c_34C759,
                                R.drawable.sp_bg_1f34c759_5dp
                            )
                        }

                        RepairEnum.ACCEPTING.code -> {
                            setStatusStyle(
                                textStatus,
                                R.color.c_5882F5,
                                R.drawable.sp_bg_eff3ff_5dp
                            )
                        }

                        RepairEnum.COMPLETED.code -> {
                            setStatusStyle(
                                textStatus,
                                R.color.c_FF851B,
                                R.drawable.sp_bg_1fff851b_5dp
                            )
                        }

                        RepairEnum.CANCELED.code -> {
                            setStatusStyle(
                                textStatus,
                                R.color.c_B7B7B7,
                                R.drawable.sp_bg_e8e8e8_5dp
                            )
                        }
                    }

                    holder.itemView.clickWithTrigger {
                        // The tapped order reaches the detail screen through the shared
                        // HomeDataCache, so it is stored before the activity starts.
                        HomeDataCache.getInstance().repairOrder = item
                        RepairDetailsActivity.start(requireActivity())
                    }
                }
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            binding.recyclerView.adapter = adapter
        }
    }

    fun reloadData() {
        // Resets to the first page and reloads with the loading indicator, for callers outside
        // this fragment.
        showLoading()
        viewModel.page = 1
        viewModel.fetchRepairOrders()
    }

    /**
     * 更新空状态显示
     */
    private fun updateEmptyState(list: List<RepairOrderBeanItem>) {
        // Exactly one of the list and the empty layout is visible; an empty list shows only the
        // empty layout.
        val isNotEmpty = CollectionUtils.isNotEmpty(list)
        binding.recyclerView.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        binding.emptyLayout.visibility = if (isNotEmpty) View.GONE else View.VISIBLE
    }

    private fun setStatusStyle(textView: TextView, textColorRes: Int, backgroundRes: Int) {
        textView.setBackgroundResource(backgroundRes)
        textView.setTextColor(ContextCompat.getColor(requireContext(), textColorRes))
    }
}
