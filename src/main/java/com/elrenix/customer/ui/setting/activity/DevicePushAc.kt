/*
 * Screen for turning device push notices on and off for one house at a time. Startup asks the view
 * model for the house list, HouseListCollector then requests the device list, and
 * DeviceNoticeCollector rebuilds the rows and the master switch from viewModel.noticeItems. The
 * master switch and each row switch flip their look at once, show loading and call
 * switchDeviceNotice. SwitchStateCollector receives that result, dismisses loading and undoes or
 * syncs the switches.
 */
package com.elrenix.customer.ui.setting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.DeviceNoticeItemBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.DevicePushBinding as ActivityDevicePushBinding
import com.elrenix.customer.ui.setting.activity.model.DevicePushAcViewModel
import com.elrenix.customer.widget.SwitchButtonView
import com.elrenix.customer.widget.ListPopup
import app.view.clickWithTrigger
import kotlinx.coroutines.launch

/**
 * 设备推送页面
 */
class DevicePushAc: BaseActivity() {
    /**
     * Inflated by reflection through the generated static inflate(LayoutInflater) method. The
     * first read also calls setContentView, so the layout is installed when binding is first used,
     * not when the activity is built.
     */
    val binding: ActivityDevicePushBinding by lazy {
        // 通过反射调用生成的 inflate 方法创建绑定，并设置为内容视图
        val viewBinding = ActivityDevicePushBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDevicePushBinding
        setContentView(viewBinding.root)
        viewBinding
    }
    val viewModel: DevicePushAcViewModel by lazy {
        ViewModelProvider(this)[DevicePushAcViewModel::class.java]
    }
    var spacePopup: ListPopup? = null
    private var deviceAdapter: BaseQuickAdapter<DeviceNoticeItemBean, BaseViewHolder>? = null

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.run {
            titleBar.tvTitle.text = getText(R.string.push_device)
            // The !! operators require a current house with spaceId, projectId and spaceName. If
            // any of them is null, a NullPointerException is thrown here.
            viewModel.spaceId = HomeDataCache.getInstance().currentHouse?.spaceId!!
            viewModel.projectId = HomeDataCache.getInstance().currentHouse?.projectId!!
            tvFamilyName.text = HomeDataCache.getInstance().currentHouse?.spaceName!!
            // The master switch stays hidden and unclickable until DeviceNoticeCollector finds at
            // least one device.
            switchAuto.isVisible = false
            switchAuto.isClickable = false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // DeviceNoticeCollector dismisses this once the device list arrives.
        showLoading()
        trackEvent(getString(R.string.event_name_SettingsPush),getString(R.string.devpush),"")
        viewModel.fetchCheckedAndDefaultHouseList()
    }

    @SuppressLint("SetTextI18n", "UseSwitchCompatOrMaterialCode")
    override fun initListener() {
        binding.run {
            /**
             * 返回
             */
            titleBar.ivBack.clickWithTrigger {
                finish()
            }
            /**
             * 切换家庭
             */
            rlFamily.clickWithTrigger {
                // The switcher opens only when the view model has house names; otherwise a tip
                // says there is no house.
                if (!viewModel.spaceNames.isNullOrEmpty()) {
                    trackEvent(getString(R.string.event_name_SettingsPush),getString(R.string.push_click_home),"")
                    showSpacePopup()
                }else{
                    showFailTip(getString(R.string.device_push_not_family_tip))
                }
            }
            /**
             * 自动推送
             */
            switchAuto.clickWithTrigger {
                // The switch is made unclickable and flipped before the request, so the tap shows
                // at once. SwitchStateCollector makes it clickable again and flips it back if the
                // request fails.
                switchAuto.isClickable = false
                switchAuto.switchStatus = !switchAuto.switchStatus
                showLoading()
                if(switchAuto.switchStatus){
                    trackEvent(getString(R.string.event_name_SettingsPush),getString(R.string.devpush_tn),"")
                }
                // 2 is passed here for the master switch and 1 for a single row;
                // SwitchStateCollector branches on viewModel.pushType with these same two values.
                viewModel.switchDeviceNotice(2, switchAuto.switchStatus)
            }
            /**
             * 家庭列表监听
             */
            lifecycleScope.launch {
                viewModel.houseListFlow.collect(HouseListCollector(this@DevicePushAc))
            }
            /**
             * 设备列表监听
             */
            lifecycleScope.launch {
                viewModel.noticeFlow.collect(DeviceNoticeCollector(this@DevicePushAc))
            }
            /**
             * 推送开关监听
             */
            lifecycleScope.launch {
                viewModel.switchFlow.collect(SwitchStateCollector(this@DevicePushAc))
            }
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun refreshDeviceList() {
        deviceAdapter?.notifyDataSetChanged()
        deviceAdapter = object : BaseQuickAdapter<DeviceNoticeItemBean, BaseViewHolder>(R.layout.item_device_push, viewModel.noticeItems) {
            @SuppressLint("UseSwitchCompatOrMaterialCode", "SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: DeviceNoticeItemBean) {
                val imgDevice = holder.getView<ImageView>(R.id.device_image)
                val tvDeviceName = holder.getView<TextView>(R.id.device_name)
                val tvDeviceDesc = holder.getView<TextView>(R.id.device_desc)
                val localSwitchAuto = holder.getView<SwitchButtonView>(R.id.switch_auto)
                localSwitchAuto.isClickable = true
                // A row switch takes its state from item.isNoticeEnable each time the row binds,
                // so a rebuilt list shows the stored value rather than the last tap.
                localSwitchAuto.switchStatus = item.isNoticeEnable
                tvDeviceName.text = item.productName
                // The subtitle joins the trimmed family name and the room, e.g. "My Home |
                // Kitchen".
                tvDeviceDesc.text = "${binding.tvFamilyName.text.trim()} | ${item.roomName}"
                ImageLoader.loadUrlWithPlaceholder(this@DevicePushAc,imgDevice,item.pictureUrlApp, R.mipmap.icon_default_device)
                /**
                 * 点击推送开关
                 */
                localSwitchAuto.clickWithTrigger {
                    // The tapped row's position goes to the view model before
                    // switchDeviceNotice(1, ...) is called.
                    viewModel.selectedIndex = holder.absoluteAdapterPosition
                    localSwitchAuto.switchStatus = !localSwitchAuto.switchStatus
                    showLoading()
                    viewModel.switchDeviceNotice(1,localSwitchAuto.switchStatus)
                }
            }
        }
        binding.recyclerView.adapter = deviceAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this@DevicePushAc)
    }
    /**
     * 家庭列表弹窗
     */
    private fun showSpacePopup() {
        if (spacePopup == null) {
            // Built only on the first tap and reused afterwards, so its items are
            // viewModel.spaceNames as they were at that moment.
            spacePopup = ListPopup(this, false, null, viewModel.spaceNames, object : ListPopup.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    spacePopup?.dismiss()
                    binding.run {
                        tvFamilyName.text = viewModel.spaceNames[position]
                        // The picked position indexes both spaceNames and HomeDataCache's
                        // houseList, so the two lists must match in order and length.
                        viewModel.spaceId = HomeDataCache.getInstance().houseList[position].spaceId
                        viewModel.projectId = HomeDataCache.getInstance().houseList[position].projectId
                        showLoading()
                        // Only the device list is fetched again; its response comes back through
                        // DeviceNoticeCollector, which dismisses loading.
                        viewModel.fetchDeviceList()
                    }
                }
            })
        }
        spacePopup?.show(binding.rootView)
    }
    /**
     * 导航辅助类
     */
    companion object Navigator {
        /**
         * 启动设备推送页面
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DevicePushAc::class.java))
        }
    }
}
