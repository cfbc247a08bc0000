/*
 * Hosts a device-group screen: it reads a group id and an optional tab from the launching Intent,
 * writes the id into the shared HomeDataCache singleton, and places either HouseDeviceFragment or
 * DeviceFragment into the container. In multi-select mode, the hosted fragments and this activity
 * share state through HomeDataCache (planList, the secondary scene list, selectedIndex,
 * isLongSelectMode) and through numbered EventMessage posts on the view model. Event 108 makes
 * updateButtonVisibility rebuild the bottom bar. Bottom-bar clicks check the cached selection,
 * then either post an event or start a view-model request after showLoading. Each result-flow
 * collector then dismisses loading and posts follow-up events, and leaving the screen clears the
 * cached selection state.
 */
package com.elrenix.customer.ui.family.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.DeviceGroupDetailBinding as ActivityDeviceGroupDetailBinding
import com.elrenix.customer.ui.family.activity.model.DeviceGroupDetailAcViewModel
import com.elrenix.customer.ui.family.fragment.DeviceFragment
import com.elrenix.customer.ui.family.fragment.HouseDeviceFragment
import com.elrenix.customer.widget.ConfirmDialogPopupWindow
import com.elrenix.customer.widget.EditPopup
import event.EventMessage
import base.BaseFragment
import app.home.keys.CardTypes
import app.home.keys.ResponseCodes
import app.home.keys.ViewModes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.view.clickWithTrigger

class DeviceGroupDetailAc: BaseActivity() {
    companion object{
        //设备和场景分组UI
        fun start(context: Context, groupType: String){
            val startIntent = Intent(context, DeviceGroupDetailAc::class.java)
            startIntent.putExtra("groupType", groupType)
            context.startActivity(startIntent)
        }

        //打开并指定要显示的标签
        fun startWithTab(context: Context, groupType: String, tab: String){
            val startIntent = Intent(context, DeviceGroupDetailAc::class.java)
            startIntent.putExtra("groupType", groupType)
            startIntent.putExtra("tab", tab)
            context.startActivity(startIntent)
        }
    }

    /**
     * Reassigned on each showDeleteDialog call, and the confirm listener reads this field, so it
     * always refers to the most recently created dialog.
     */
    private lateinit var tipDialog: ConfirmDialogPopupWindow
    /**
     * Assigned in showRenameDialog; its listener and dismiss handling read this field rather than
     * a local.
     */
    lateinit var popEdit: EditPopup
    /**
     * The first access inflates the layout and calls setContentView as a side effect, so whichever
     * code touches binding first installs the content view; switchFragment takes its container id
     * from here.
     */
    val binding by lazy {
        ActivityDeviceGroupDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Obtained through ViewModelProvider, so the activity gets the same instance back across
     * configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this)[DeviceGroupDetailAcViewModel::class.java] }
    private var tab = ""
    private val TAG = "TAGGG"

    /**
     * With no fromFragment, it only adds toFragment, and a null toFragment does nothing. Otherwise
     * toFragment must be non-null: fromFragment is hidden, and toFragment is added on first use or
     * shown again, so fragment instances keep their state between switches. Every fragment is
     * added under the same TAG.
     */
    fun switchFragment(fromFragment: BaseFragment?, toFragment: BaseFragment?){
        val supportFM = supportFragmentManager
        val transaction = supportFM.beginTransaction()
        if (fromFragment == null){
            if (toFragment != null){
                transaction.add(binding.deviceGroupDetail.id, toFragment, TAG)
                transaction.commit()
            }
        }else{
            if (!toFragment!!.isAdded){
                transaction.hide(fromFragment).add(binding.deviceGroupDetail.id, toFragment, TAG).commit()
            }else{
                transaction.hide(fromFragment).show(toFragment).commit()
            }
        }
    }


    override fun initData() {
        trackEvent(getString(R.string.event_name_HomeDevgrpmrg), getString(R.string.devgrpmrg), "")
        // When extras exist but lack groupType, the id defaults to CardTypes.accessor.lightCard.
        // The id is written as both the current and the selected space id, which onBackPressed and
        // onDestroy later reset.
        viewModel.deviceGroupId = intent.extras?.getString("groupType", CardTypes.accessor.lightCard)!!
        tab = intent.extras?.getString("tab", "")!!
        HomeDataCache.instance.setCurrentSpaceId(viewModel.deviceGroupId)
        HomeDataCache.instance.setSelectedSpaceId(viewModel.deviceGroupId)
        // The value "-3333" selects HouseDeviceFragment with the requested tab; any other id opens
        // a DeviceFragment built from 2 and that id.
        if (viewModel.deviceGroupId == "-3333") {
            switchFragment(null, HouseDeviceFragment.newInstance(tab))
        } else {
            switchFragment(null, DeviceFragment.newInstanceWithArgs(2, viewModel.deviceGroupId))
        }

    }

    override fun initView() {

    }


    override fun initListener() {
        binding.deviceRenameLayout.clickWithTrigger { onRenameDeviceClick(it) }
        binding.deviceMoveLayout.clickWithTrigger { onMoveDevicesClick(it) }
        binding.deviceDeleteLayout.clickWithTrigger { onDeleteDevicesClick(it) }
        binding.sceneHideLayout.clickWithTrigger { onDeleteScenesClick(it) }
        binding.sceneMoveLayout.clickWithTrigger { onMoveScenesClick(it) }
        // Each collector below runs in the activity's lifecycle scope, dismisses the loading
        // started by the matching click or dialog, and turns a non-200 code into a fail tip. On
        // success this one posts event 116, the same event that onMoveDevicesClick posts directly.
        lifecycleScope.launch {
            viewModel.listResult.collect{
                dismissLoading()
                if (it.code != ResponseCodes.accessor.code200) {
                    showFailTip(getString(R.string.long_mode_device_move_fail))
                } else {
                    viewModel.postEvent(EventMessage(116, ""))
                }
            }
        }
        lifecycleScope.launch {
            // Event 123 is posted whether or not the delete succeeded.
            viewModel.deleteResult.collect{
                dismissLoading()
                if (it.code != ResponseCodes.accessor.code200) {
                    showFailTip(it.message)
                } else {
                    viewModel.postEvent(EventMessage(101, ""))
                }
                viewModel.postEvent(EventMessage(123, ""))
            }
        }
        // Mirrors the delete collector: event 101 is posted only on success, and event 123 after
        // every result.
        lifecycleScope.launch {
            viewModel.renameResult.collect{
                dismissLoading()
                if (it.code != ResponseCodes.accessor.code200) {
                    showFailTip(it.message)
                } else {
                    viewModel.postEvent(EventMessage(101, ""))
                }
                viewModel.postEvent(EventMessage(123, ""))
            }
        }
        // The scene move and hide collectors post 107 on success and, unlike rename and delete,
        // never post 123.
        lifecycleScope.launch {
            viewModel.moveResult.collect{
                dismissLoading()
                if (it.code != ResponseCodes.accessor.code200) {
                    showFailTip(getString(R.string.long_mode_scene_move_fail))
                } else {
                    viewModel.postEvent(EventMessage(107, ""))
                }
            }
        }
        lifecycleScope.launch {
            viewModel.hideResult.collect{
                dismissLoading()
                if (it.code != ResponseCodes.accessor.code200) {
                    showFailTip(getString(R.string.long_mode_scene_delete_fail))
                } else {
                    viewModel.postEvent(EventMessage(107, ""))
                }
            }
        }
        lifecycleScope.launch {
            // Only event code 108 is acted on. The bar is recomputed from HomeDataCache each time,
            // so it follows whatever selection the fragments have cached.
            viewModel.observeFlowEvent(false, Dispatchers.Main) {
                if (it.code == 108) {
                    updateButtonVisibility()
                }
            }
        }
    }

    /**
     * Clears the cached tag list, the secondary group map and the current space id before
     * finishing; the selected space id is reset separately in onDestroy.
     */
    override fun onBackPressed() {
        HomeDataCache.instance.tagList.clear()
        HomeDataCache.instance.deviceGroupMapSecondary.clear()
        HomeDataCache.instance.setCurrentSpaceId("")
        super.onBackPressed()
    }

    /**
     * The fragment container is emptied before super.onDestroy runs.
     */
    override fun onDestroy() {
        if (binding != null) {
            binding.deviceGroupDetail.removeAllViews()
        }
        HomeDataCache.instance.setSelectedSpaceId("")
        super.onDestroy()
    }

    /**
     * In multi-select mode, back posts event 123 rather than calling onBackPressed, so the cache is not
     * cleared on this path. super is never called, and false is returned for every key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (HomeDataCache.instance.isLongSelectMode) {
                viewModel.postEvent(EventMessage(123, ""))
            } else {
                onBackPressed()
            }
        }
        return false
    }
    //设备重命名
    private fun onRenameDeviceClick(it: LinearLayout) {
        // Rename returns early with the no-permission tip whenever isCurrentHouseMember is true.
        if (HomeDataCache.instance.isCurrentHouseMember) {
            showFailTip(getString(R.string.member_no_permission))
            return
        }
        // Renaming targets planList[0] and prefills its name; updateButtonVisibility hides this
        // button whenever planList holds more than one entry.
        if (!HomeDataCache.instance.planList.isNullOrEmpty()) {
            showRenameDialog(HomeDataCache.instance.planList[0].name)
        } else {
            showFailTip(getString(R.string.long_mode_device_delete_empty))
        }
    }
    //移动设备
    private fun onMoveDevicesClick(it: LinearLayout) {
        // Unlike rename and delete, moving has no member check here; it only posts event 116 when
        // planList holds at least one device.
        if (!HomeDataCache.instance.planList.isNullOrEmpty()) {
            viewModel.postEvent(EventMessage(116, ""))
        } else {
            showFailTip(getString(R.string.long_mode_device_delete_empty))
        }
    }
    //删除多个设备
    private fun onDeleteDevicesClick(it: LinearLayout) {
        // This is the same member check as rename; delete then asks for confirmation before any
        // request is sent.
        if (HomeDataCache.instance.isCurrentHouseMember){
            showFailTip(getString(R.string.member_no_permission))
            return
        }
        if (!HomeDataCache.instance.planList.isNullOrEmpty()) {
            showDeleteDialog()
        } else {
            showFailTip(getString(R.string.long_mode_device_delete_empty))
        }
    }
    //删除多个场景
    private fun onDeleteScenesClick(it: LinearLayout) {
        // With scenes selected, selectedIndex picks the path: 1 and 3 call hideScene behind a
        // loading indicator, 2 posts event 207 instead, and any other value does nothing.
        when(HomeDataCache.instance.getSceneListSecondary().isNullOrEmpty()){
            true -> showFailTip(getString(R.string.long_mode_scene_delete_empty))
            else -> {
                when (HomeDataCache.instance.selectedIndex) {
                    1 -> {
                        showLoading()
                        viewModel.hideScene()
                    }
                    2-> {
                        viewModel.postEvent(EventMessage(207, ""))
                    }
                    3 -> {
                        showLoading()
                        viewModel.hideScene()
                    }
                }
            }
        }
    }

    //移动多个场景
    private fun onMoveScenesClick(it: LinearLayout) {
        // This uses the same dispatch as scene hide: 1 and 3 call moveScene, 2 posts event 208,
        // and other indexes are ignored.
        when(HomeDataCache.instance.getSceneListSecondary().isNullOrEmpty()){
            true -> showFailTip(getString(R.string.long_mode_scene_delete_empty))
            else -> {
                when (HomeDataCache.instance.selectedIndex) {
                    1 -> {
                        showLoading()
                        viewModel.moveScene()
                    }
                    2 -> {
                        viewModel.postEvent(EventMessage(208, ""))
                    }
                    3 -> {
                        showLoading()
                        viewModel.moveScene()
                    }
                }
            }
        }
    }


    //重命名
    fun showRenameDialog(name: String) {
        // The listener reads popEdit, which this statement assigns before the popup can deliver a
        // result. An empty result only closes the popup. Otherwise the first cached device is
        // renamed, using an empty id if planList emptied meanwhile, and renameResult reports the
        // outcome.
        popEdit = EditPopup(this, getString(R.string.bottom_pop_title_device_name), name, object : EditPopup.Listener {
            override fun onResult(result: String) {
                popEdit.dismiss()
                if (result.isNotEmpty()) {
                    //show loading...
                    showLoading()
                    viewModel.renameDevice(
                        if (!HomeDataCache.instance.planList.isNullOrEmpty()) HomeDataCache.instance.planList[0].deviceId else "",
                        result
                    )
                }
            }
        })
        // The window is dimmed to 0.5 before showing and restored to 1 by this dismiss listener,
        // however the popup closes.
        popEdit.setOnDismissListener { restoreWindowAlpha() }
        viewModel.setBackgroundAlpha(0.5f, this)
        popEdit.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    fun showDeleteDialog() {
        tipDialog = ConfirmDialogPopupWindow(this
            , getString(R.string.device_delete_tips)
            , getString(R.string.login_page_register_ok_btn)
            , object : ConfirmDialogPopupWindow.ConfirmListener {
                override fun onConfirm() {
                    tipDialog.dismiss()
                    showLoading()
                    // All cached device ids go in one request as a comma-separated string; ids A1
                    // and B2 become "A1,B2". deleteResult handles the outcome.
                    viewModel.deleteDeviceBatch(HomeDataCache.instance.planList.map { it.deviceId }.joinToString(","))
                }

            })
        tipDialog.showAtBottom(binding.root)
    }


    private fun restoreWindowAlpha() {
        viewModel.setBackgroundAlpha(1f, this)
    }


    /**
     * The bottom bar shows only in multi-select mode and at least one of the scene list or planList is
     * empty; with both non-empty it is hidden. With both empty, the device tab is shown with
     * rename and delete.
     */
    fun updateButtonVisibility() {
        // Example: multi-select is on, there are no scenes, planList holds two devices with one
        // whose isVirtualDevice is "1", and identityType is not viewTwo. The bottom bar and device
        // tab show, delete is hidden because a virtual device is present, and rename is hidden
        // because the size is 2.
        if (HomeDataCache.instance.isLongSelectMode){
            if (HomeDataCache.instance.getSceneListSecondary()
                    .isNullOrEmpty() || HomeDataCache.instance.planList.isNullOrEmpty()
            ) {
                binding.bottomTabLayout.visibility = View.VISIBLE
                if (!HomeDataCache.instance.planList.isNullOrEmpty()) {
                    binding.sceneTabLayout.visibility = View.GONE
                    binding.deviceTabLayout.visibility = View.VISIBLE
                    // identityType equal to ViewModes.accessor.viewTwo hides both delete and
                    // rename, leaving deviceMoveLayout as the layout defines it.
                    if (HomeDataCache.instance.currentHouse?.identityType == ViewModes.accessor.viewTwo){
                        binding.deviceDeleteLayout.visibility = View.GONE
                        binding.deviceRenameLayout.visibility = View.GONE
                    } else {
                        // Delete stays visible only when no cached device has isVirtualDevice
                        // equal to "1"; null or any other value counts as non-virtual.
                        when(!HomeDataCache.instance.planList.any {
                            !it.isVirtualDevice.isNullOrEmpty() && it.isVirtualDevice == "1"
                        }){
                            true -> binding.deviceDeleteLayout.visibility = View.VISIBLE
                            else -> binding.deviceDeleteLayout.visibility = View.GONE
                        }
                        if (HomeDataCache.instance.planList.size > 1) {
                            binding.deviceRenameLayout.visibility = View.GONE
                        } else {
                            binding.deviceRenameLayout.visibility = View.VISIBLE
                        }
                    }
                } else {
                    if (!HomeDataCache.instance.getSceneListSecondary().isNullOrEmpty()){
                        binding.deviceTabLayout.visibility = View.GONE
                        binding.sceneTabLayout.visibility = View.VISIBLE
                    } else {
                        binding.sceneTabLayout.visibility = View.GONE
                        binding.deviceTabLayout.visibility = View.VISIBLE
                        binding.deviceRenameLayout.visibility = View.VISIBLE
                        binding.deviceDeleteLayout.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.bottomTabLayout.visibility = View.GONE
            }
        } else {
            binding.bottomTabLayout.visibility = View.GONE
        }
    }

}
