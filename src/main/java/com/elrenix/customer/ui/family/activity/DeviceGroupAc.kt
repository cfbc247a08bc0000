/*
 * Screen that lists device groups, each with an on/off switch. initData starts loading the list.
 * Each list reply reaches GroupSwitchCollector, which ends any pull-to-refresh and calls
 * setupAdapter. A tap on a switch shows a loading state and hands the item to the view model. The
 * toggle reply reaches ResultCollector, which dismisses the loading state and calls setupAdapter
 * again. The adapter is built once over viewModel.groupItems, and later calls only notify it.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.GroupSwitchBeanItem
import com.elrenix.customer.R
import app.binding2.ActivityDeviceGroupBinding
import com.elrenix.customer.ui.family.activity.model.DeviceGroupAcViewModel
import com.elrenix.customer.widget.SwitchButtonView
import decoration.SpaceItemDecoration
import app.view.clickWithTrigger
import app.view.toPixels
import app.home.keys.CardTypes
import kotlinx.coroutines.launch

class DeviceGroupAc : BaseActivity() {
    /**
     * The first access inflates the layout through DeviceGroupBindingInflater and sets it as the
     * content view.
     */
    private val binding: ActivityDeviceGroupBinding by lazy(DeviceGroupBindingInflater(this))
    private val viewModel: DeviceGroupAcViewModel by lazy { ViewModelProvider(this).get(DeviceGroupAcViewModel::class.java) }

    /**
     * Stays null until the first successful list reply; setupAdapter uses this to choose between
     * building and notifying.
     */
    private var adapter: BaseQuickAdapter<GroupSwitchBeanItem, BaseViewHolder>? = null

    companion object {}

    override fun initData() {
        trackEvent(getString(R.string.event_name_HomeDevgrp), getString(R.string.devgrp), "")
        requestData()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.family_page_group_device_name)
    }

    override fun initListener() {
        binding.titleBar.ivBack.setOnClickListener {
            onBackPressed()
        }

        // collect suspends while its flow is active, so each flow gets its own coroutine in
        // lifecycleScope so that both are collected at the same time.
        lifecycleScope.launch {
            viewModel.groupListFlow.collect(GroupSwitchCollector(this@DeviceGroupAc))
        }

        lifecycleScope.launch {
            viewModel.switchResultFlow.collect(ResultCollector(this@DeviceGroupAc))
        }

        // A pull reloads the list; GroupSwitchCollector then ends the refresh animation whether
        // the reply succeeded or not.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadDeviceGroupList()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupAdapter() {
        // Once the adapter exists, this only calls notifyDataSetChanged and returns, skipping the
        // build and RecyclerView setup below.
        if (adapter?.let { it.notifyDataSetChanged(); true } ?: false) return
        adapter = object : BaseQuickAdapter<GroupSwitchBeanItem, BaseViewHolder>(R.layout.item_device_group_info, viewModel.groupItems) {
            @SuppressLint("CheckResult")
            override fun convert(holder: BaseViewHolder, item: GroupSwitchBeanItem) {

                // The light icon is the fallback, and it is kept when groupCode matches none of
                // the card types below.
                var defaultIcon = R.mipmap.icon_group_light
                when (item.groupCode) {
                    CardTypes.lightCard -> {
                        defaultIcon = R.mipmap.icon_group_light
                    }

                    CardTypes.curtainCard -> {
                        defaultIcon = R.mipmap.icon_group_curtain
                    }
                    CardTypes.envCard -> {
                        defaultIcon = R.mipmap.icon_group_env
                    }

                    CardTypes.sensorCard -> {
                        defaultIcon = R.mipmap.icon_group_sensor
                    }
                    CardTypes.safeCard -> {
                        defaultIcon = R.mipmap.icon_group_safe
                    }

                }

                // A non-empty groupIconUrl is loaded with Glide and takes priority; a null or
                // empty URL uses the icon chosen above.
                if (!item.groupIconUrl.isNullOrEmpty()) {
                    Glide.with(this@DeviceGroupAc).load(item.groupIconUrl).into(holder.getView<ImageView>(R.id.iv_icon))
                } else {
                    holder.setImageResource(R.id.iv_icon, defaultIcon)
                }
                holder.setText(R.id.tv_name, item.groupName)
                    .setText(R.id.tv_tips, item.groupDesc)
                holder.getView<SwitchButtonView>(R.id.switch_enable).switchStatus = item.isEnabled

                // The event is tracked only when the item is currently disabled. The loading state
                // shown here is dismissed by ResultCollector when the toggle reply arrives.
                holder.getView<SwitchButtonView>(R.id.switch_enable).clickWithTrigger {
                    showLoading()
                    if (!item.isEnabled) {
                        trackEvent(getString(R.string.event_name_HomeDevgrp), getString(R.string.devgrp_mrgtn), "")
                    }
                    viewModel.toggleDeviceGroup(item)
                }

            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Adds the toPixels(10) row spacing only when the list has no decoration yet.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(toPixels(10)))
        }
    }

    fun requestData() {
        viewModel.loadDeviceGroupList()
    }


    /**
     * Called by GroupSwitchCollector on every list reply, so the refresh indicator stops after
     * both success and failure.
     */
    fun stopRefresh() {
        binding.refreshLayout.finishRefresh()
    }

}
