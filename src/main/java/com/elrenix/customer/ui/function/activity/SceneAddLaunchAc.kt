/*
 * Shows the first step of building a linkage scene: a time entry, an environment entry and a
 * filtered device list whose items open a device template screen. initData asks the view model for
 * device categories. When that flow reports code 200, the device list is requested, and each
 * device-list result hides any loading and redraws the list. The room and category chosen in the
 * popup are stored on the view model before the list is reloaded, so later reloads and popups
 * reuse that filter. Going back clears the cached launch device list in HomeDataCache.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SceneAddLaunchBinding as ActivitySceneAddLaunchBinding
import com.elrenix.customer.ui.function.activity.model.SceneAddLaunchAcViewModel
import com.elrenix.customer.widget.LaunchDeviceSelectPopup
import app.view.clickWithTrigger
import app.view.toPixels
import decoration.SpaceItemDecoration
import app.home.keys.ResponseCodes
import kotlinx.coroutines.launch

/**
 * 新建场景，设置某些条件下产生联动
 */
class SceneAddLaunchAc : BaseActivity() {

    /**
     * The layout is installed inside the lazy initializer, so the first read of binding also calls
     * setContentView, whichever lifecycle hook reads it first.
     */
    val binding: ActivitySceneAddLaunchBinding by lazy { ActivitySceneAddLaunchBinding.inflate(layoutInflater).apply {
        setContentView(root)
    } }

    /**
     * Assigned only in showPopup. The selection callback reads it, which works because the
     * callback can only fire after the popup has been built and assigned here.
     */
    lateinit var pop: LaunchDeviceSelectPopup

    val viewModel by lazy { ViewModelProvider(this)[SceneAddLaunchAcViewModel::class.java] }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, SceneAddLaunchAc::class.java))
        }

    }

    override fun initData() {
        viewModel.loadDeviceCategoryList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.function_auto_create_page_launch_tips_left)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackPressed() }
        // 时间
        binding.rlTime.clickWithTrigger {
            trackEvent(getString(R.string.event_name_AutMeetwith), getString(R.string.meetwith_click_ft),"")
            SceneLaunchTimeTaskAc.start(this, -1)
        }
        // 环境
        binding.rlEnv.clickWithTrigger {
            trackEvent(getString(R.string.event_name_AutMeetwith), getString(R.string.meetwith_click_odermt),"")
            SceneEnvAc.start(this)
        }
        // 设备，房间，种类筛选
        binding.llDeviceSelect.clickWithTrigger {
            trackEvent(getString(R.string.event_name_AutMeetwith), getString(R.string.meetwith_click_flt),"")
            showPopup()
        }
        // Every emission dismisses loading, whether it succeeded or failed. This ends the spinner
        // that a filter change starts. On code 200 the list is redrawn from viewModel.devices.
        lifecycleScope.launch { viewModel.deviceListFlow.collect {
            dismissLoading()
            if (it.code != ResponseCodes.code200) {
                showFailTip(it?.message)
            } else {
                refreshDeviceList()
            }
        } }
        // Categories come first and the device list is requested only after they succeed, so a
        // failed category load shows the error and never loads devices. No loading indicator is
        // shown for this first load.
        lifecycleScope.launch { viewModel.deviceCategoryFlow.collect {
            if (it.code != ResponseCodes.code200) {
                showFailTip(it?.message)
            } else {
                viewModel.loadDeviceList()
            }
        } }
    }

    fun showPopup() {
        // The current room and category are passed in, so the popup opens on the previous choice.
        pop = LaunchDeviceSelectPopup(this, viewModel.selectedRoom, viewModel.selectedCategoryId, object : LaunchDeviceSelectPopup.OnLaunchSelectListener {
            override fun onSelected(room: String, productId: String) {
                pop.dismiss()
                viewModel.selectedRoom = room
                viewModel.selectedCategoryId = productId
                // This loading is dismissed by the deviceListFlow collector when the reload
                // returns.
                showLoading().apply { viewModel.loadDeviceList() }
            }
        })
        // Restores full alpha on any dismissal, including the pop.dismiss in onSelected. This
        // pairs with the 0.5 dimming applied just before showing.
        pop.setOnDismissListener { viewModel.setBackgroundAlpha(1.0f, this) }
        viewModel.setBackgroundAlpha(0.5f, this)
        pop.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    override fun onBackPressed() {
        // Empties the shared launch device list before the activity is left.
        HomeDataCache.instance.setLaunchDeviceList(ArrayList())
        super.onBackPressed()
    }

    /**
     * Stays null until the first successful device-list result, then is reused.
     */
    private var adapter: BaseQuickAdapter<Device, BaseViewHolder>? = null
    @SuppressLint("NotifyDataSetChanged")
    fun refreshDeviceList() {
        // A null or empty list shows the empty view in place of the RecyclerView.
        if (viewModel.devices.isNullOrEmpty()) {
            binding.recyclerViewDevice.visibility = View.GONE
            binding.llEmpty.visibility = View.VISIBLE
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.recyclerViewDevice.visibility = View.VISIBLE
        }
        // Later results only notify the adapter that was created with viewModel.devices. The
        // adapter, layout manager and decoration are set up just once, on the first result.
        adapter?.notifyDataSetChanged() ?: let {
            adapter = object : BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_scene_launch_device, viewModel.devices) {
                override fun convert(holder: BaseViewHolder, item: Device) {
                    // 图片
                    if (!item.pictureUrlApp.isNullOrEmpty()) {
                        // A null or empty URL falls back to the bundled default device icon.
                        CommonUtils.loadImage(holder.getView<SimpleDraweeView>(R.id.iv_device), item.pictureUrlApp)
                    } else {
                        CommonUtils.loadResImage(holder.getView<SimpleDraweeView>(R.id.iv_device), R.mipmap.icon_default_device)
                    }
                    // 名称
                    holder.setText(R.id.tv_name, item.name)
                        // 房间
                        .setText(R.id.tv_room, item.roomName)
                    holder.itemView.clickWithTrigger {
                        trackEvent(getString(R.string.event_name_AutMeetwith), getString(R.string.meetwith_click_dev),"")
                        // Stores the tapped device in HomeDataCache, then opens SceneDeviceTplAc
                        // with "1" and -1.
                        HomeDataCache.instance.setActionDeviceInfo(item)
                        SceneDeviceTplAc.start(this@SceneAddLaunchAc, "1", -1)
                    }
                }
            }
            binding.recyclerViewDevice.adapter = adapter
            binding.recyclerViewDevice.layoutManager = LinearLayoutManager(this)
            // This guard keeps spacing from stacking if the setup branch ever runs again on the
            // same RecyclerView.
            if (binding.recyclerViewDevice.itemDecorationCount == 0) binding.recyclerViewDevice.addItemDecoration(SpaceItemDecoration(10.toPixels()))
        }
    }

}
