/*
 * Lists the rooms loaded by FamilyAddressAcViewModel and opens a room's detail screen when one is
 * tapped. Loads start from onResume and from pull-to-refresh, and their results come back through
 * smallRoomsFlow, collected in lifecycleScope. Each emission stops the refresh spinner, then
 * either builds or refreshes the list on code200 or shows the response message. The adapter is
 * handed viewModel.smallRoomItems once, on the first success. Later successes only notify it, so
 * the rows show whatever that same list object holds.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FamilyAddressBinding
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.toPixels
import decoration.SpaceItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.SmallRoomBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.FamilyAddressAcViewModel
import kotlinx.coroutines.launch

class FamilyAddressAc : BaseActivity() {
    val binding by lazy {
        FamilyAddressBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    val viewModel by lazy { ViewModelProvider(this).get(FamilyAddressAcViewModel::class.java) }

    /**
     * Stays null until the first successful load; setupAddressList creates it exactly once.
     */
    private var adapter: BaseQuickAdapter<SmallRoomBeanItem, BaseViewHolder>? = null

    private var scaledSize = 0.0

    override fun initData() {
        scaledSize = 23.toPixels() * (resources.displayMetrics.widthPixels / 375.toPixels().toDouble())
        // Pull-to-refresh is turned on here; its listener is attached in initListener.
        binding.refreshLayout.setEnableRefresh(true)
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.family_manage_page_location_hint)
    }

    override fun initListener() {
        binding.titleBar.ivBack.setOnClickListener {
            finish()
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadSmallRooms()
        }

        // Started once per activity instance; lifecycleScope cancels this collection when the
        // activity is destroyed.
        lifecycleScope.launch {
            viewModel.smallRoomsFlow.collect {
                // Called before the code check so the spinner stops on failures as well as on
                // successes.
                binding.refreshLayout.finishRefresh()

                if (it.code == ResponseCodes.code200) {
                    setupAddressList()
                } else {
                    showFailTip(it.message)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is fetched again each time the screen returns to
        // the foreground, for example after RoomDetailAc closes.
        refreshData()
    }

    fun refreshData() {
        viewModel.loadSmallRooms()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupAddressList() {
        // On the first success this builds the adapter, layout manager and spacing; after that,
        // only a full rebind is done.
        if (adapter == null) {
            adapter = object :
                BaseQuickAdapter<SmallRoomBeanItem, BaseViewHolder>(
                    R.layout.item_address,
                    viewModel.smallRoomItems
                ) {
                @SuppressLint("SetTextI18n", "SuspiciousIndentation")
                override fun convert(holder: BaseViewHolder, item: SmallRoomBeanItem) {
                    holder.getView<TextView>(R.id.tv_room_info).text = item.roomName
                    // The tapped room is saved to the shared cache first, and RoomDetailAc is then
                    // started with no extras, so here the cache is the only thing carrying which
                    // room was tapped.
                    holder.itemView.clickWithTrigger {
                        HomeDataCache.instance.saveCurrentRoom(item)
                        RoomDetailAc.start(this@FamilyAddressAc)
                    }
                }
            }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this@FamilyAddressAc)
            // Guards against stacking a second 10-pixel spacing decoration if the list already has
            // one.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
            }
        } else {
            // Rebinds every row, since there is no per-item change information here.
            adapter?.notifyDataSetChanged()
        }
    }

    companion object
}
