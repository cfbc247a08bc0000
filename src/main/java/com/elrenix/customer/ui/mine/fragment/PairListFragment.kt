/*
 * Shows a paged, pull-to-refresh list of orders of one type, with an empty view when there are
 * none. The type comes from the fragment arguments and goes into the view model. Resume, refresh
 * and load-more each set the view model's pageNum and call loadOrderList. Each result the view
 * model emits on orderFlow then closes the refresh or load animation and redraws the list from the
 * view model's orderItems. Each row shows a colored state badge and opens the order detail when
 * tapped.
 */
package com.elrenix.customer.ui.mine.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.OrderBean
import com.elrenix.commonmodule.bean.OrderItem
import com.elrenix.customer.R
import app.binding2.PairListBinding2 as FragmentPairListBinding
import com.elrenix.customer.ui.mine.activity.OrderDetailAc
import com.elrenix.customer.ui.mine.fragment.model.PairListFgViewModel
import com.elrenix.tablet.widgets.RecyclerViewNoBugLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import decoration.SpaceItemDecoration
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.home.keys.ResponseCodes

class PairListFragment : BaseFragment(R.layout.fragment_pair_list) {

    val binding: FragmentPairListBinding by FragmentBindingDelegate(FragmentPairListBinding::class.java)


    val viewModel by lazy { createViewModel() }

    var adapter: BaseQuickAdapter<OrderItem, BaseViewHolder>? = null

    companion object {
        /**
         * The type is stored under "type", the same key initData reads back.
         */
        fun newInstance(type: String): PairListFragment {
            val bundle = Bundle()
            val fragment = PairListFragment()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        binding.refreshLayout.setEnableLoadMore(true)
        // "0" is used when the bundle has no "type" value. The arguments themselves must exist, as
        // newInstance ensures.
        viewModel.orderType = arguments?.getString("type", "0")!!
    }

    override fun initView() {

    }

    override fun setListener() {
        // The collectors below run in the view's lifecycleScope. They stop when the view is
        // destroyed and start again when setListener runs for a new view.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        // Refresh and load-more only change the page number and request data. The list is updated
        // later, when the result arrives on orderFlow.
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }

        // Collection runs in the view's lifecycleScope and is cancelled when the view is destroyed.
        lifecycleScope.launch {
            viewModel.orderFlow.collect(object : FlowCollector<BaseRespRows<OrderBean>> {
                override suspend fun emit(rows: BaseRespRows<OrderBean>) {
                    // On a failed response both animations are closed and the message is shown.
                    // finishLoadMore(false) marks the load as failed, and the list is left as it
                    // was.
                    if (rows.code != ResponseCodes.successCode) {
                        binding.refreshLayout.finishLoadMore(false)
                        binding.refreshLayout.finishRefresh()
                        showToast(rows.message)
                        return
                    }
                    // A successful response must carry data with a non-null last flag. When last
                    // is true, further load-more is turned off until the next refresh.
                    if (rows.data?.last!!) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.finishRefresh()
                    }

                    updateList()
                }
            })
        }

    }

    /**
     * The first page is reloaded each time the fragment resumes, so state changes made elsewhere,
     * such as on the detail screen, are shown on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.pageNum = 1
        viewModel.loadOrderList()
    }

    private fun onRefresh(it: RefreshLayout) {
        viewModel.pageNum = 1
        viewModel.loadOrderList()
    }

    private fun onLoadMore(it: RefreshLayout) {
        // Each load-more asks for the next page, for example going from page 2 to page 3. The
        // refresh path resets the count to 1.
        viewModel.pageNum += 1
        viewModel.loadOrderList()
    }

    /**
     * The view model is scoped to this fragment, so orderType and pageNum outlive view recreation.
     * Each fragment instance keeps its own copy.
     */
    private fun createViewModel(): PairListFgViewModel {
        return ViewModelProvider(this).get(PairListFgViewModel::class.java)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList() {
        // A null list and an empty list both hide the RecyclerView and show the empty layout.
        if (viewModel.orderItems.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        // The adapter is built once per RecyclerView. Every later result just redraws the existing
        // adapter in full.
        adapter?.let {
            if (binding.recyclerView.adapter === it) {
                it.notifyDataSetChanged()
                return
            }
        }

        // This point is reached on the first result, or after the view was recreated and the new
        // RecyclerView has no adapter yet. The adapter is built on the view model's orderItems
        // list.
        adapter = object :
            BaseQuickAdapter<OrderItem, BaseViewHolder>(R.layout.item_pair_list, viewModel.orderItems) {

            override fun convert(holder: BaseViewHolder, item: OrderItem) {
                holder.setText(R.id.tv_title, item.projectName)
                    .setText(R.id.tv_content, item.orderDescription)
                    .setText(R.id.tv_time, item.orderTime)

                // Only orderState values "0" to "3" set the badge text, color and background.
                when (item.orderState) {
                    "0" -> {
                        holder.setText(R.id.tv_state, getString(R.string.common_text_start_author))
                            .setTextColor(
                                R.id.tv_state,
                                ContextCompat.getColor(requireActivity(), R.color.c_1CBB9C)
                            )
                            .setBackgroundResource(R.id.tv_state, R.drawable.sp_bg_eafffb_5dp)
                    }
                    "1" -> {
                        holder.setText(R.id.tv_state, getString(R.string.mine_debugging_text))
                            .setTextColor(
                                R.id.tv_state,
                                ContextCompat.getColor(requireActivity(), R.color.c_5882F5)
                            )
                            .setBackgroundResource(R.id.tv_state, R.drawable.sp_bg_eff3ff_5dp)
                    }
                    "2" -> {
                        holder.setText(
                            R.id.tv_state,
                            getString(R.string.common_text_end_author)
                        )
                            .setTextColor(
                                R.id.tv_state,
                                ContextCompat.getColor(requireActivity(), R.color.c_ff861e)
                            )
                            .setBackgroundResource(R.id.tv_state, R.drawable.sp_bg_fff3e9_5dp)
                    }
                    "3" -> {
                        holder.setText(
                            R.id.tv_state,
                            getString(R.string.common_text_cancel_author)
                        )
                            .setTextColor(
                                R.id.tv_state,
                                ContextCompat.getColor(requireActivity(), R.color.c_959595)
                            )
                            .setBackgroundResource(R.id.tv_state, R.drawable.sp_bg_f2f2f2_5dp)
                    }
                }

                holder.itemView.clickWithTrigger {
                    // Tapping a row opens the detail screen for that row's order id.
                    OrderDetailAc.start(requireActivity(), item.id)
                }
            }
        }
        binding.recyclerView.adapter = adapter
        // The layout manager is attached together with each new adapter, so a recreated
        // RecyclerView gets one as well.
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(requireActivity())
        // This check stops a second spacing decoration from being added if the adapter is built
        // again for the same RecyclerView. The 10 is converted to pixels before use.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                SpaceItemDecoration(
                    10.toPixels()
                )
            )
        }
    }
}
