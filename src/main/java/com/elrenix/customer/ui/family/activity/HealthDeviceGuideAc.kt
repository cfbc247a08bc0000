/*
 * Guides the user through binding a health device. The screen shows the cached device's icon, name
 * and tip. The next button starts a scan in BleDeviceViewModel while a countdown runs. Two
 * coroutines collect the view model's tick and connection flows. A tick at zero or a false
 * connection goes to onBindFail, which restores the next button and opens a retry popup that calls
 * startCountdown again. A true connection stores the bind state, posts an event and finishes.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import app.binding2.HealthDeviceGuideBinding as ActivityHealthDeviceGuideBinding
import com.elrenix.customer.ui.family.activity.model.BleDeviceViewModel
import com.elrenix.customer.widget.BindFailTipPopup
import event.EventMessage
import kotlinx.coroutines.launch

/**
 * 健康卡绑定
 */

class HealthDeviceGuideAc : BaseActivity() {
    /**
     * The first access inflates the layout and sets it as content, so any use of binding also
     * installs the view.
     */
    private val binding: ActivityHealthDeviceGuideBinding by lazy {
        ActivityHealthDeviceGuideBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel: BleDeviceViewModel by lazy {
        createViewModel()
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, HealthDeviceGuideAc::class.java)
            context.startActivity(starter)
        }
    }

    private fun createViewModel(): BleDeviceViewModel {
        return ViewModelProvider(this)[BleDeviceViewModel::class.java]
    }

    override fun initData() {
        // Each of the three values is forced with !!, so a missing cached device, or a null icon,
        // name or tip, throws here.
        binding.ivDeviceImg.run {
            ImageLoader.loadResource(
                this@HealthDeviceGuideAc,
                this,
                HomeDataCache.get().getHealthDevice()?.deviceIcon!!
            )
        }
        binding.titleText.run {
            text = HomeDataCache.get().getHealthDevice()?.deviceName!!
        }
        binding.tipsText.run {
            text = HomeDataCache.get().getHealthDevice()?.deviceTip!!
        }
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.device_guide_page_title)
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        binding.titleBar.ivBack.setOnClickListener {
            finish()
        }

        binding.nextText.clickWithTrigger {
            startCountdown()
        }

        // 监听倒计时
        lifecycleScope.launch {
            // A positive value is shown as seconds, e.g. 7 becomes "7s"; 0 or below means time ran
            // out and is handled as a failed bind.
            viewModel.tickFlow.collect { remaining ->
                if (remaining > 0) {
                    binding.timeText.text = "${remaining}s"
                } else {
                    onBindFail()
                }
            }
        }
        // 连接成功
        lifecycleScope.launch {
            // True marks the card as bound under "card_bind_state", posts event 701 and closes the
            // screen; false takes the same failure path as a timeout.
            viewModel.connectedFlow.collect { connected ->
                if (connected) {
                    // 绑定成功
                    showFailTip(getString(R.string.device_bind_bind_success_tips))
                    mmkv.encode("card_bind_state", true)
                    viewModel.postEvent(EventMessage(701, ""))
                    finish()
                } else {
                    onBindFail()
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops polling and the device connection before teardown; the lifecycleScope collectors
        // are cancelled along with the activity.
        viewModel.cancelPolling()
        viewModel.disconnect()
        super.onDestroy()
    }

    private var bindFailPopup: BindFailTipPopup? = null
    private fun showBindFailPopup() {
        // Dismissing an earlier popup keeps only one on screen. Its dismiss listener restores
        // alpha to 1 before the new popup dims it to 0.5, and the listener set below undoes the
        // dimming however the popup closes.
        bindFailPopup?.dismiss()
        bindFailPopup = BindFailTipPopup(
            this,
            ValidatorUtils.getStringRes(R.string.card_device_bind_fail_tip_title),
            ValidatorUtils.getStringRes(R.string.card_device_bind_fail_tip_content),
            object : BindFailTipPopup.OnTipClickListener {
                override fun onClick() {
                    bindFailPopup?.dismiss()
                    startCountdown()
                }
            })
        // 设置背景变暗
        viewModel.setBackgroundAlpha(0.5f, this)
        bindFailPopup?.showAtLocation(
            binding.root,
            Gravity.BOTTOM, 0, 0
        )
        bindFailPopup?.setOnDismissListener {
            onPopupDismiss()
        }
    }

    private fun onPopupDismiss() {
        viewModel.setBackgroundAlpha(1f, this)
    }

    private fun onBindFail() {
        // 绑定失败
        showFailTip(getString(R.string.device_bind_bind_fail_tips))
        // Returns the view to its pre-scan state, so a retry can come from either the popup or the
        // next button.
        binding.nextText.visibility = View.VISIBLE
        binding.countTimeLayout.visibility = View.GONE
        viewModel.release()
        showBindFailPopup()
    }

    private fun startCountdown(){
        // Swaps the next button for the countdown and shows 20 right away, before the first tick
        // arrives.
        binding.nextText.visibility = View.GONE
        binding.countTimeLayout.visibility = View.VISIBLE

        // 立即显示
        binding.timeText.text = "20"
        viewModel.startScan(this)
    }
}
