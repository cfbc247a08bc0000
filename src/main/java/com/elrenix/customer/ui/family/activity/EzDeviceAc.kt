/*
 * Shows the picture of the product device cached in HomeDataCache and, when the user taps next,
 * sends them to either the wired binding screen or the Wi-Fi device manager. The route is chosen
 * from the cached item's connectType at click time. For code17 a dialog asks the user first, and
 * the answer is written back into that shared cached item before navigating, so other screens
 * reading the cache see the chosen type.
 */
package com.elrenix.customer.ui.family.activity

import androidx.lifecycle.ViewModelProvider
import app.binding2.EzDeviceBinding
import app.home.keys.DeviceTypes
import app.home.keys.RequestCodes
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.StubSettingViewModel
import androidx.appcompat.app.AlertDialog

class EzDeviceAc : BaseActivity() {
    /**
     * Lazy: the first access inflates the layout and sets it as the content view, and every later
     * access reuses that same binding.
     */
    val binding by lazy {
        EzDeviceBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel by lazy { ViewModelProvider(this).get(StubSettingViewModel::class.java) }

    override fun initData() {
        // The image URL is read from the shared cached product item; when that item is null, the
        // safe call passes null as the URL.
        CommonUtils.loadImage(binding.ivDevice, HomeDataCache.instance.productDeviceItem?.pictureUrlApp)
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.ez_device_title)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            finish()
        }

        // The cache is read only when the button is tapped, so it reflects whatever other screens
        // stored before the tap.
        binding.tvNext.clickWithTrigger {
            handleConnectAction()
        }
    }

    /**
     * Three routes: code17 asks the user and records the answer as code6 or code5 before
     * navigating, code5 goes straight to wired binding, and every other value goes to the Wi-Fi
     * manager.
     */
    fun handleConnectAction() {
        val deviceBean = HomeDataCache.instance.productDeviceItem
        when (deviceBean?.connectType) {
            RequestCodes.code17 -> {// 判断连接
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.family_manage_page_delete_tips))
                    .setMessage(getString(R.string.ez_device_tips))
                    .setNegativeButton(getString(R.string.common_text_cancel)) { dialog, _ ->
                        dialog.dismiss()
                        // Cancel stores code6 into the shared cached item, so subsequent reads of
                        // connectType see it, then opens the Wi-Fi manager.
                        HomeDataCache.instance.productDeviceItem?.apply {
                            connectType = RequestCodes.code6
                        }
                        WifiDeviceManagerAc.start(this@EzDeviceAc, false)
                    }
                    .setPositiveButton(getString(R.string.login_page_register_ok_btn)) { dialog, _ ->
                        dialog.dismiss()
                        HomeDataCache.instance.productDeviceItem?.apply {
                            // Confirm stores code5, the value this when checks for the direct
                            // wired route, then starts binding with DeviceTypes.ezWired.
                            connectType = RequestCodes.code5
                        }
                        DeviceBindingAc.start(this@EzDeviceAc, DeviceTypes.ezWired)
                    }
                    .create()
                    .show()
            }

            RequestCodes.code5 -> {
                DeviceBindingAc.start(this@EzDeviceAc, DeviceTypes.ezWired)
            }

            else -> {
                WifiDeviceManagerAc.start(this@EzDeviceAc, false)
            }
        }
    }

    companion object
}
