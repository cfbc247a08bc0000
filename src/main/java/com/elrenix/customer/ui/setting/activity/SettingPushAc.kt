/*
 * Shows one switch for the account's push-notification setting, plus a row that opens
 * DevicePushAc. The view model is asked for the current value, and its reply on systemNoticeFlow
 * sets the switch. A tap flips the switch at once and sends the new value; the reply on
 * switchResultFlow then either keeps the change or flips the switch back. The switch is
 * unclickable while a request is pending, so only one change is in flight at a time.
 */
package com.elrenix.customer.ui.setting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.customer.R
import app.binding2.SettingPushBinding as ActivitySettingPushBinding
import com.elrenix.customer.ui.setting.activity.model.SettingPushAcViewModel
import app.home.keys.ResponseCodes
import kotlinx.coroutines.launch
import app.view.clickWithTrigger

class SettingPushAc : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingPushAc::class.java))
        }
    }

    // Inflates the binding reflectively and makes its root the content view
    val binding: ActivitySettingPushBinding by lazy {
        // setContentView runs on the first access of binding, so whichever lifecycle method
        // touches binding first installs the layout.
        val inflated = ActivitySettingPushBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySettingPushBinding
        setContentView(inflated.root)
        inflated
    }

    val viewModel: SettingPushAcViewModel by lazy {
        ViewModelProvider(this)[SettingPushAcViewModel::class.java]
    }

    override fun initData() {
        showLoading()
        trackEvent(getString(R.string.event_name_SettingsAcntsect), getString(R.string.push), "")
        viewModel.querySystemNotice()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.mine_setting_push)
        // The switch stays blocked until systemNoticeFlow delivers the stored value, so the user
        // cannot toggle a switch whose real state is not yet known.
        binding.switchAuto.isClickable = false
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackPressed() }
        binding.switchAuto.clickWithTrigger {
            binding.switchAuto.isClickable = false
            // The switch is flipped before the request so the screen already shows the requested
            // state. For example, off becomes on and true is sent; switchResultFlow undoes the
            // flip if the request fails.
            binding.switchAuto.switchStatus = !binding.switchAuto.switchStatus
            showLoading()
            if (binding.switchAuto.switchStatus) {
                trackEvent(getString(R.string.event_name_SettingsPush), getString(R.string.push_tn), "")
            } else {
                trackEvent(getString(R.string.event_name_SettingsPush), getString(R.string.push_tf), "")
            }
            viewModel.switchSystemNotice(binding.switchAuto.switchStatus)
        }
        binding.rlDevicePush.clickWithTrigger {
            trackEvent(getString(R.string.event_name_SettingsPush), getString(R.string.push_devpush), "")
            DevicePushAc.start(this)
        }
        lifecycleScope.launch {
            viewModel.systemNoticeFlow.collect {
                dismissLoading()
                binding.switchAuto.isClickable = true
                if (it.code == ResponseCodes.code200) {
                    // Only the string "1" means enabled, and any other data value shows the switch
                    // as off.
                    binding.switchAuto.switchStatus = (it.data as String) == "1"
                } else {
                    showTip(it.message, TipType.FAIL)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.switchResultFlow.collect {
                dismissLoading()
                binding.switchAuto.isClickable = true
                if (it.code != ResponseCodes.code200) {
                    // On failure this reverts the flip made in the click handler, restoring the
                    // value the switch had before the tap.
                    binding.switchAuto.switchStatus = !binding.switchAuto.switchStatus
                    showTip(it.message, TipType.FAIL)
                }
            }
        }
    }
}
