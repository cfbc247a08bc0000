/*
 * Screen for creating a multi-control group from one gateway's switches. The gateway id from the
 * intent goes to the view model, which loads the rooms; their fragments and names become the tabs.
 * Switches picked on those pages collect in HomeDataCache.multiControlDeviceSwitches, which is
 * cleared on entry and on destroy so that picks do not carry over between visits. Confirm asks for
 * a name and submits a copy of that set. Success posts event 700 and closes the gateway picker and
 * then this page.
 */
package com.elrenix.customer.ui.function.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapter.TabFragmentPagerAdapter
import app.binding2.CreateMultiControlBinding
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.CreateMultiControlViewModel
import com.elrenix.customer.widget.InputNamePopupWindow
import event.EventMessage
import kotlinx.coroutines.launch

/**
 * 创建多控：按房间分页选择网关下的开关（MultiControlDeviceFragment 记入
 * HomeDataCache.multiControlDeviceSwitches），输入名称后提交 insertMutualControl。
 */
class CreateMultiControlAc : BaseActivity() {

    /**
     * Calls the binding class's static inflate method through reflection and sets the content view
     * on first use.
     */
    private val binding by lazy {
        (CreateMultiControlBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as CreateMultiControlBinding).also { setContentView(it.root) }
    }
    private val viewModel by lazy { ViewModelProvider(this)[CreateMultiControlViewModel::class.java] }
    private var namePopup: InputNamePopupWindow? = null

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.multi_control_device)
        // 网关 thirdRealId，房间页按它查询可选开关
        viewModel.collectionId = intent.getStringExtra("collectionId") ?: ""
        // Cleared before any room page exists, so that selections from an earlier visit are not
        // submitted.
        HomeDataCache.getInstance().multiControlDeviceSwitches.clear()
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { finish() }
        binding.btnConfirm.clickWithTrigger { showNamePopup() }
        lifecycleScope.launch {
            viewModel.smallRoomsFlow.collect {
                dismissLoading()
                // The pager is rebuilt on each emission from the view model's current lists; an
                // offscreenPageLimit equal to the page count keeps every room page loaded, so each
                // page keeps its selection state while tabs change.
                binding.viewPager.adapter = TabFragmentPagerAdapter(supportFragmentManager, viewModel.deviceFragments, viewModel.roomNames)
                binding.viewPager.offscreenPageLimit = viewModel.deviceFragments.size
                binding.tabLayout.setupWithViewPager(binding.viewPager)
            }
        }
        lifecycleScope.launch {
            viewModel.addResultFlow.collect {
                dismissLoading()
                if (it.code != ResponseCodes.code200) {
                    showFailTip(it.message)
                } else {
                    showTip(getString(R.string.common_create_success), TipType.SUCCESS)
                    viewModel.postEvent(EventMessage(700, ""))
                    ActivityStack.getInstance().finishActivities(SelectGatewayAc::class.java) // back to the group list, as the tree's pickers close
                    finish()
                }
            }
        }
    }

    override fun initData() {
        showLoading()
        viewModel.loadSmallRooms()
    }

    private fun showNamePopup() {
        namePopup = InputNamePopupWindow(this, getString(R.string.multi_control_name), object : InputNamePopupWindow.OnConfirmListener {
            override fun onConfirm(pName: String, selectPos: Int) {
                // An empty name leaves the popup open and submits nothing.
                if (pName.isEmpty()) return
                namePopup?.dismiss()
                showLoading()
                // toList passes a snapshot, so clearing the set in onDestroy does not change the
                // list already handed over.
                viewModel.addMultiControl(pName, HomeDataCache.getInstance().multiControlDeviceSwitches.toList())
            }
        })
        namePopup!!.showWithName(binding.root, "")
    }

    override fun onDestroy() {
        // Clears the set before the superclass teardown, so the next screen that uses it starts
        // empty.
        HomeDataCache.getInstance().multiControlDeviceSwitches.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * initView reads collectionId from the intent; when the extra is missing it becomes an
         * empty string.
         */
        fun start(activity: Activity, collectionId: String) {
            activity.startActivity(Intent(activity, CreateMultiControlAc::class.java).putExtra("collectionId", collectionId))
        }
    }
}
