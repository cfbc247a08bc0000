/*
 * Shows the add-device screen: a vertical list of product categories, each holding a two-column
 * grid of products, with data loaded through DeviceTypeFgViewModel. initData asks the view model
 * for all product types. setListeners collects its productTypeFlow with a ProductRowsCollector,
 * which calls back into setupDeviceList on a successful response. Pull-to-refresh repeats the same
 * load, so each successful reload rebuilds the outer adapter from the view model's productList.
 */
package com.elrenix.customer.ui.family.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import decoration.GridSpacingItemDecoration
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import app.view.toPixels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.ProductListBeanItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.customer.R
import app.binding2.AddDeviceTypeBinding as FragmentAddDeviceTypeBinding
import com.elrenix.customer.ui.family.activity.DeviceSearchAc
import com.elrenix.customer.ui.family.fragment.model.DeviceTypeFgViewModel
import kotlinx.coroutines.launch

class DeviceTypeFragment : BaseFragment(R.layout.fragment_add_device_type) {
    /**
     * Public so ProductRowsCollector can finish the refresh layout on each response.
     */
    val binding by FragmentBindingDelegate(FragmentAddDeviceTypeBinding::class.java)

    companion object {
        fun newInstance(): DeviceTypeFragment {
            val args = Bundle()
            val fragment = DeviceTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same instance serves
     * initData, the refresh listener and setupDeviceList.
     */
    private val viewModel: DeviceTypeFgViewModel by lazy {
        ViewModelProvider(this).get(DeviceTypeFgViewModel::class.java)
    }

    private var deviceItemHeight = 0f

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.add_device_btn_title)
        binding.titleBar.ivRight.setImageResource(R.drawable.icon_top_search)
    }

    override fun initData() {
        // Item height derived from the screen width, with more room on tablets
        if (CommonUtils.isTablet(requireActivity())) {
            deviceItemHeight = (
                    (resources.displayMetrics.widthPixels - (toPixels(15) + toPixels(10)) * 2) * 0.68 / 3 * (5f / 7) + toPixels(
                        47
                    )
                    ).toFloat()
        } else {
            deviceItemHeight = (
                    (resources.displayMetrics.widthPixels - (toPixels(15) + toPixels(10)) * 2) * 0.68 / 3 * (5f / 7) + toPixels(
                        37
                    )
                    ).toFloat()
        }

        // Results come back through productTypeFlow, collected in setListeners, not as a return
        // value here.
        viewModel.loadAllProductTypes()
    }

    override fun setListeners() {

        binding.titleBar.ivBack.clickWithTrigger {
            requireActivity().onBackPressed()
        }
        binding.titleBar.ivRight.clickWithTrigger {
            DeviceSearchAc.start(requireActivity())
        }

        // A pull reloads through the same flow, so the list is rebuilt by setupDeviceList rather
        // than updated here.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadAllProductTypes()
        }

        // The collection runs in the fragment's lifecycleScope and is cancelled with it. Each
        // emitted response goes to ProductRowsCollector, which may call setupDeviceList.
        lifecycleScope.launch {

            viewModel.productTypeFlow.collect(ProductRowsCollector(this@DeviceTypeFragment))
        }
    }

    /**
     * Replaced by a new instance on every successful load and kept here, so the previous instance
     * is the one notified at the start of setupDeviceList.
     */
    private var adapter: BaseQuickAdapter<ProductListBeanItem, BaseViewHolder>? = null

    private var layoutManager: LinearLayoutManager? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setupDeviceList() {
        adapter?.notifyDataSetChanged()

        // Reads the view model's current productList, where each entry becomes one category row.
        val productList = viewModel.productList
        adapter = object : BaseQuickAdapter<ProductListBeanItem, BaseViewHolder>(
            R.layout.item_add_device_type_right, productList
        ) {
            override fun convert(holder: BaseViewHolder, item: ProductListBeanItem) {
                holder.getView<TextView>(R.id.tv_product_name).text = item.name
                // Each bind creates a fresh inner adapter over a copy of the category's products
                // made with toMutableList, so the grid does not hold the category's own list.
                holder.getView<RecyclerView>(R.id.recyclerView).adapter =
                    DeviceItemAdapter(item, this@DeviceTypeFragment, item.list.toMutableList())
                holder.getView<RecyclerView>(R.id.recyclerView).layoutManager =
                    GridLayoutManager(requireActivity(), 2)

                // Recycled row views keep their item decorations, so the toPixels(10) spacing is
                // added only once. Without this check, every rebind would stack another spacing
                // and widen the gaps.
                if (holder.getView<RecyclerView>(R.id.recyclerView).itemDecorationCount == 0) {
                    holder.getView<RecyclerView>(R.id.recyclerView)
                        .addItemDecoration(GridSpacingItemDecoration(2, toPixels(10), false))
                }
            }
        }

        binding.rightRecyclerView.adapter = adapter

        // A new vertical LinearLayoutManager is assigned with each new adapter and kept in
        // layoutManager.
        layoutManager = LinearLayoutManager(requireActivity())
        binding.rightRecyclerView.layoutManager = layoutManager
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
