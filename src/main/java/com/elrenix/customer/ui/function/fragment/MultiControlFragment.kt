/*
 * Shows the multi-control items held by MultiControlViewModel, loads them on start and on
 * pull-to-refresh, and lets the user delete, rename, toggle or open each row. Each row action
 * records its row in viewModel.selectedIndex, shows loading and calls a view model request. The
 * matching flow collector in setListener dismisses loading, applies the change to
 * viewModel.multiControlList at that index, resets the index to -1 and refreshes the adapter. The
 * adapter is given the view model's list as its data. Event codes 204 and 700 from
 * observeFlowEvent trigger a full reload.
 */
package com.elrenix.customer.ui.function.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.MultiControlItemBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.MultiControlBinding as FragmentMultiControlBinding
import com.elrenix.customer.ui.function.activity.MultiControlEditAc
import com.elrenix.customer.ui.function.activity.SelectGatewayAc
import com.elrenix.customer.ui.function.fragment.model.MultiControlViewModel
import com.elrenix.customer.widget.InputNamePopupWindow
import com.elrenix.customer.widget.SwitchButtonView
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import decoration.SpaceItemDecoration
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.keys.ResponseCode

class MultiControlFragment : BaseFragment(R.layout.fragment_multi_control) {
    val binding by FragmentBindingDelegate(FragmentMultiControlBinding::class.java)
    val viewModel by lazy { ViewModelProvider(this)[MultiControlViewModel::class.java] }
    /**
     * Stays null until the first successful list result reaches setupAdapter.
     */
    private var adapter: BaseQuickAdapter<MultiControlItemBean, BaseViewHolder>? = null
    /**
     * Kept as a field so the confirm listener can dismiss the popup that opened it.
     */
    private var popup: InputNamePopupWindow? = null

    companion object {
        /**
         * Passes an empty argument Bundle, so the fragment reads nothing from its arguments.
         */
        fun newInstance(): MultiControlFragment {
            val args = Bundle()
            val fragment = MultiControlFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        // Requests the list without a loading indicator, and the result arrives through the
        // multiControlListFlow collector.
        fetchData(false)
    }

    override fun initView() {
    }

    override fun setListener() {
        binding.tvAddMultiControl.clickWithTrigger {
            SelectGatewayAc.start(requireActivity())
        }
        binding.refreshLayout.setOnRefreshListener {
            fetchData(false)
        }
        // These collectors run on the view lifecycle scope, so they stop when the fragment's view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Every result dismisses loading, updates the empty state and ends a pull-to-refresh,
            // even on failure; only a success code rebuilds or refreshes the adapter.
            viewModel.multiControlListFlow.collect { result ->
                dismissLoading()
                updateEmptyState(viewModel.multiControlList)
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh()
                }
                if (result.code == ResponseCode.successCode()) {
                    setupAdapter()
                } else {
                    showToast(result.message)
                }
            }
        }
        // 删除多控监听
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deleteFlow.collect { result ->
                dismissLoading()
                if (result.code == ResponseCode.successCode()) {
                    showTip(getString(R.string.common_delete_success), TipType.SUCCESS)
                    // A value of -1 means no row was recorded, so the list is left as it is. For
                    // example, deleting row 2 of 5 removes index 2, leaves 4 items and stores the
                    // shorter list in HomeDataCache.
                    if (viewModel.selectedIndex != -1) {
                        viewModel.multiControlList.removeAt(viewModel.selectedIndex)
                        viewModel.selectedIndex = -1
                        setupAdapter()
                        HomeDataCache.getInstance().saveMultiControlList(viewModel.multiControlList)
                    }
                    updateEmptyState(viewModel.multiControlList)
                } else {
                    showToast(result.message)
                }
            }
        }
        // 修改多控监听：名称修改
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateFlow.collect { result ->
                dismissLoading()
                if (result.code == ResponseCode.successCode()) {
                    showTip(getString(R.string.common_update_success), TipType.SUCCESS)
                    if (viewModel.selectedIndex != -1) {
                        // selectedMutualId holds the new name set in showRenameDialog, so it is
                        // copied into the item's name field.
                        viewModel.multiControlList[viewModel.selectedIndex].name = viewModel.selectedMutualId
                        viewModel.selectedIndex = -1
                        setupAdapter()
                    }
                } else {
                    showToast(result.message)
                }
            }
        }
        // 修改多控开关监听
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.switchFlow.collect { result ->
                dismissLoading()
                // On success the switch view already shows the new state from the click handler,
                // so only the item's status is updated and no rebind is made.
                if (result.code == ResponseCode.successCode()) {
                    if (viewModel.selectedIndex != -1) {
                        viewModel.multiControlList[viewModel.selectedIndex].status = viewModel.switchState
                        viewModel.selectedIndex = -1
                    }
                } else {
                    showToast(result.message)
                    // Rebinding from the unchanged item status puts the switch back to where it
                    // was before the failed click.
                    setupAdapter()
                }
            }
        }
        // 监听事件
        lifecycleScope.launch {
            // Runs on the fragment's lifecycleScope, not the view's, and any code other than 204
            // or 700 is ignored.
            viewModel.observeFlowEvent(true, Dispatchers.Main) {
                when (it.code) {
                    204, 700 -> {
                        fetchData(false)
                    }
                }
            }
        }
    }

    // 删除&编辑&点击 多控开关
    @SuppressLint("NotifyDataSetChanged")
    private fun setupAdapter() {
        // The adapter is built over viewModel.multiControlList; later calls only refresh it while it
        // is still attached to the current RecyclerView.
        if (adapter != null && binding.recyclerView.adapter === adapter) {
            // Rebinds every row, because deletes and edits change viewModel.multiControlList
            // without tracking which position changed.
            adapter!!.notifyDataSetChanged()
            return
        }
        // A new adapter is built when none exists yet or the RecyclerView holds a different one,
        // as after the view is recreated.
        adapter = object : BaseQuickAdapter<MultiControlItemBean, BaseViewHolder>(R.layout.item_multi_control, viewModel.multiControlList) {
            override fun convert(holder: BaseViewHolder, item: MultiControlItemBean) {
                val switchButtonView = holder.getView<SwitchButtonView>(R.id.switch_auto)
                holder.setText(R.id.tv_name, item.name)
                // Only status 1 shows as on, and any other value shows as off.
                switchButtonView.switchStatus = item.status == 1
                val deviceList = item.relationDeviceList
                // Loads at most the first two device images. With a single device only iv_first is
                // loaded.
                if (CollectionUtils.isNotEmpty(deviceList)) {
                    ImageLoader.loadUrlWithPlaceholder(
                        requireActivity(), holder.getView(R.id.iv_first),
                        deviceList[0].imgUrl, R.mipmap.icon_default_device
                    )
                    if (deviceList.size > 1) {
                        ImageLoader.loadUrlWithPlaceholder(
                            requireActivity(), holder.getView(R.id.iv_second),
                            deviceList[1].imgUrl, R.mipmap.icon_default_device
                        )
                    }
                }
                // 删除
                holder.getView<Button>(R.id.btnDelete).clickWithTrigger {
                    // When isCurrentHouseMember() returns true the action is refused with a
                    // no-permission toast and no request is sent.
                    if (HomeDataCache.getInstance().isCurrentHouseMember()) {
                        showToast(getString(R.string.member_no_permission))
                        return@clickWithTrigger
                    }
                    (holder.itemView as SwipeMenuLayout).quickClose()
                    showLoading()
                    // The position is taken at click time and read later by the deleteFlow
                    // collector to remove that row.
                    viewModel.selectedIndex = holder.absoluteAdapterPosition
                    viewModel.deleteMultiControl(item.mutualId)
                }
                // 编辑名称
                holder.getView<Button>(R.id.btnRename).clickWithTrigger {
                    if (HomeDataCache.getInstance().isCurrentHouseMember()) {
                        showToast(getString(R.string.member_no_permission))
                        return@clickWithTrigger
                    }
                    (holder.itemView as SwipeMenuLayout).quickClose()
                    showRenameDialog(holder.absoluteAdapterPosition, item)
                }
                // 点击 开关多控
                switchButtonView.clickWithTrigger {
                    // The switch flips before the request, and the flipped state is the value sent
                    // to the view model.
                    switchButtonView.switchStatus = !switchButtonView.switchStatus
                    showLoading()
                    viewModel.selectedIndex = holder.absoluteAdapterPosition
                    viewModel.updateMultiControlSwitch(item.mutualId, switchButtonView.switchStatus)
                }
                // 编辑多控
                holder.getView<RelativeLayout>(R.id.rl_item).clickWithTrigger {
                    // Stores the item in HomeDataCache for MultiControlEditAc to read, since no
                    // item is passed to start.
                    HomeDataCache.getInstance().setCurrentMultiControl(item)
                    MultiControlEditAc.start(requireActivity())
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
        // Adds the spacing only once, so building the adapter again does not stack extra gaps
        // between rows.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
        }
    }

    /**
     * isShow only controls whether loading is shown, and the list collector dismisses it either
     * way.
     */
    fun fetchData(isShow: Boolean) {
        if (isShow) {
            showLoading()
        }
        viewModel.loadMultiControlList()
    }

    private fun updateEmptyState(list: MutableList<MultiControlItemBean>?) {
        // A null or empty list shows the empty layout and hides the list layout.
        val hasData = CollectionUtils.isNotEmpty(list)
        binding.llListLayout.visibility = if (hasData) View.VISIBLE else View.GONE
        binding.llEmptyLayout.visibility = if (!hasData) View.VISIBLE else View.GONE
    }

    /**
     * index is the row position at click time, and it is written to selectedIndex only after a
     * valid name is confirmed.
     */
    fun showRenameDialog(index: Int, item: MultiControlItemBean) {
        val listener: InputNamePopupWindow.OnConfirmListener = object : InputNamePopupWindow.OnConfirmListener {
            override fun onConfirm(newName: String, position: Int) {
                // An empty name is refused with a toast and the popup stays open, so the user can
                // type again.
                if (newName.isEmpty()) {
                    showToast(getString(R.string.function_create_page_input_name_title_tips))
                    return
                }
                popup?.dismiss()
                showLoading()
                viewModel.selectedIndex = index
                viewModel.selectedMutualId = newName
                viewModel.updateMultiControl(newName, item)
            }
        }
        // A new popup is built for each rename and replaces the reference held in popup.
        popup = InputNamePopupWindow(
            requireActivity(),
            getString(R.string.multi_control_name),
            listener
        )
        // The popup is anchored to the fragment's root view and starts with the item's current
        // name.
        popup?.showWithName(binding.root, item.name)
    }
}
