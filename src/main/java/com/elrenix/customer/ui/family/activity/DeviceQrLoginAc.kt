/*
 * Confirms a device login from scanned QR text. start passes the text as an extra, initData copies
 * it into the view model's uuid, and the confirm button asks the view model to log in. A coroutine
 * collects loginResult. On success it keeps any returned data as qrCode, closes any open QrCodeAc,
 * opens ZKPDeviceInfoAc for community_amxscreen codes and finishes; otherwise it shows the
 * message.
 */
package com.elrenix.customer.ui.family.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.ActivityDeviceQrLoginBinding
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.DeviceQrLoginAcViewModel
import kotlinx.coroutines.launch

class DeviceQrLoginAc : BaseActivity() {
    companion object {
        fun start(context: Context, qrData: String) {
            val intent = Intent(context, DeviceQrLoginAc::class.java).apply {
                putExtra("qrData", qrData)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The first access inflates the layout and sets it as the content view, so the first use of
     * binding in initListener is what shows the screen.
     */
    val binding by lazy { ActivityDeviceQrLoginBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    val viewModel by lazy { createViewModel() }
    private fun createViewModel(): DeviceQrLoginAcViewModel =
        ViewModelProvider(this)[DeviceQrLoginAcViewModel::class.java]

    /**
     * Only the loginResult collector sets this to true, after a success code. The close and done
     * buttons read it to decide whether to leave the scanner and open device info.
     */
    var isLoginSuccess = false

    override fun initData() {
        // start always puts this key, so uuid holds the scanned text.
        viewModel.uuid = intent.extras?.getString("qrData", "")!!
    }

    override fun initView() {
    }

    override fun initListener() {
        binding.ivClose.clickWithTrigger {
            if (isLoginSuccess) {
                //登录成功后 关闭扫一扫和登录页面
                if (ActivityStack.getInstance().isActivityExists(QrCodeAc::class.java.name)) {
                    ActivityStack.getInstance().finishActivities(QrCodeAc::class.java)
                }
                // Any uuid containing community_amxscreen opens device info with the uuid and the
                // qrCode from the login response.
                if(viewModel.uuid.contains("community_amxscreen") || viewModel.uuid.contains("community_amxscreen_four_zigbee")) {
                    //智控屏有配置信息 跳设备信息
                    ZKPDeviceInfoAc.start(this, viewModel.uuid, viewModel.qrCode)
                }
            }
            onBackPressed()
        }

        binding.tvConfirm.clickWithTrigger {
            // The button's label picks the action: the login title starts a login, and any other
            // label acts as done.
            if (binding.tvConfirm.text == getString(R.string.device_qrlogin_title)) {
                //立即登录
                showLoading()
                viewModel.loginQr()
            } else {
                //完成
                if (isLoginSuccess) {
                    //登录成功后 关闭扫一扫和登录页面
                    if (ActivityStack.getInstance().isActivityExists(QrCodeAc::class.java.name)) {
                        ActivityStack.getInstance().finishActivities(QrCodeAc::class.java)
                    }
                    if(viewModel.uuid.contains("community_amxscreen") || viewModel.uuid.contains("community_amxscreen_four_zigbee")) {
                        //智控屏有配置信息 跳设备信息
                        ZKPDeviceInfoAc.start(this, viewModel.uuid, viewModel.qrCode)
                    }
                }
                finish()
            }
        }

        // Launched in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.loginResult.collect {
                // Runs for every result, success or failure, so the loading never stays up.
                dismissLoading()
                it.apply {
                    if (this.code == ResponseCodes.SUCCESS) {
                        //登录二维码成功
                        isLoginSuccess = true
                        // Only non-empty data replaces qrCode; null or "" leaves the previous
                        // value.
                        data?.takeIf {it.isNotEmpty()}?.apply {
                            viewModel.qrCode = this
                        }
                        if (isLoginSuccess) {
                            //登录成功后 关闭扫一扫和登录页面
                            if (ActivityStack.getInstance().isActivityExists(QrCodeAc::class.java.name)) {
                                ActivityStack.getInstance().finishActivities(QrCodeAc::class.java)
                            }
                            if(viewModel.uuid.contains("community_amxscreen") || viewModel.uuid.contains("community_amxscreen_four_zigbee")) {
                                //智控屏有配置信息 跳设备信息
                                ZKPDeviceInfoAc.start(this@DeviceQrLoginAc, viewModel.uuid, viewModel.qrCode)
                            }
                        }
                        finish()
                    } else {
                        // On failure the page stays open, so the user can tap login again.
                        showFailTip(message)
                    }
                }
            }
        }
    }
}
