/*
 * Shows a house's rooms in a two-column grid, or an empty placeholder when there are none.
 * loadData asks the view model for the room list, and setListener collects roomListFlow. On a
 * success code, refreshList either builds the adapter or rebinds it to viewModel.rooms. A second
 * subscription reloads the list on event code 106. Each room's device count is read from the
 * shared HomeDataCache device group map, keyed by room name.
 */
package com.elrenix.customer.ui.family.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.RoomBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.DeviceGroupDetailAc
import com.elrenix.customer.ui.family.fragment.model.HouseRoomFgViewModel
import com.elrenix.tablet.widgets.RecyclerViewNoBugGridLayoutManager
import decoration.GridSpacingItemDecoration
import app.binding2.FragmentHouseRoomBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import base.BaseFragment
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import app.view.toPixels
import app.home.keys.ResponseCodes

class HouseRoomFragment :
    BaseFragment(R.layout.fragment_house_room) {

    companion object {
        fun newInstance() = HouseRoomFragment().apply {
            arguments = Bundle()
        }
    }

    private val binding: FragmentHouseRoomBinding by FragmentBindingDelegate(FragmentHouseRoomBinding::class.java)
    private val viewModel: HouseRoomFgViewModel by lazy {
        ViewModelProvider(this).get(HouseRoomFgViewModel::class.java)
    }
    /**
     * Built on the first successful result and reused after that; it is nulled in onDestroyView so
     * a recreated view gets a fresh adapter attached to its new RecyclerView.
     */
    private var adapter: BaseQuickAdapter<RoomBeanItem, BaseViewHolder>? = null
    /**
     * Holds the event subscription so onDestroyView can cancel it.
     */
    private var job: Job? = null


    override fun loadData() {
        viewModel.getRoomList()
    }

    override fun initView() {}

    override fun setListener() {
        // Runs in the view lifecycle scope, so collection stops with the view; loading is
        // dismissed for every result, success or failure.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.roomListFlow.collect { result ->
                dismissLoading()
                if (result.code == ResponseCodes.successCode) {
                    refreshList()
                } else
                    showFailTip(result.message)
            }
        }
        // This launch uses the fragment's own lifecycleScope, which outlasts the view, so the
        // returned job is cancelled explicitly in onDestroyView.
        lifecycleScope.launch {
            job = viewModel.observeFlowEventWithJob(isSticky = false, dispatcher = Dispatchers.Main) { eventMessage ->
                // event code 106 triggers a reload of the room list
                when (eventMessage.code) {
                    106 -> loadData()
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops event-driven reloads from touching a destroyed view's binding.
        job?.cancel()
        adapter = null

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshList() {

        // CollectionUtils.isEmpty treats a null list as empty too, so a null room list also shows
        // the placeholder.
        if (CollectionUtils.isEmpty(viewModel.rooms)) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyLayout.ivEmptyDevice.visibility = View.VISIBLE
            binding.emptyLayout.tvAdd.visibility = View.VISIBLE
        } else {
            binding.emptyLayout.ivEmptyDevice.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        if (adapter != null) {
            // Rebinding swaps in the current viewModel.rooms list, and the full notify then
            // redraws every row.
            adapter!!.setNewInstance(viewModel.rooms)
            adapter!!.notifyDataSetChanged()
        } else {
            adapter = object : BaseQuickAdapter<RoomBeanItem, BaseViewHolder>(
                R.layout.item_house_room, viewModel.rooms
            ) {
                @SuppressLint("SetTextI18n", "CheckResult", "StringFormatMatches")
                override fun convert(holder: BaseViewHolder, item: RoomBeanItem) {
                    holder.getView<TextView>(R.id.tv_room_name).text = item.roomName
                    ImageLoader.loadUrlWithPlaceholder(requireContext(),
                        holder.getView(R.id.iv_device),
                        item.backgroundUrl,
                        R.mipmap.icon_room_normal)
                    val deviceGroupMap = HomeDataCache.getInstance().deviceGroupMap
                    val devices = deviceGroupMap[item.roomName]
                    // The count text needs the key present and a non-empty list; for example,
                    // three devices formats family_detail_device_num with 3, while a missing, null
                    // or empty entry shows device_list_empty.
                    val deviceCount = if (deviceGroupMap.containsKey(item.roomName) && devices != null && devices.isNotEmpty()) {
                        String.format(getString(R.string.family_detail_device_num), devices.size)
                    } else getString(R.string.device_list_empty)

                    holder.setText(R.id.tv_device_count, deviceCount)
                    // Tapping a room opens the group detail screen for that room name.
                    holder.itemView.clickWithTrigger(0) {
                        // "-3333" is passed as the group id together with the room name
                        DeviceGroupDetailAc.startWithTab(requireActivity(), "-3333", item.roomName)
                    }
                }

            }

            binding.recyclerView.adapter = adapter
            // A zero change duration makes item change animations instant during the full refresh.
            binding.recyclerView.itemAnimator?.changeDuration = 0
            binding.recyclerView.layoutManager = RecyclerViewNoBugGridLayoutManager(requireActivity(), 2)
            // The guard keeps the spacing decoration from being added a second time, which would
            // double the gaps when the grid is set up again on the same RecyclerView.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 10.toPixels(), true))
            }
        }


    }


}
