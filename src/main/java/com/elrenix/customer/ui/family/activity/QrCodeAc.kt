/*
 * Hosts the QR-code device scanner fragment under a title passed in by the caller, and records an
 * analytics event when it opens. The fragment is placed into the rlQrcode container on resume, and
 * only when HomeDataCache reports AI as enabled. Activity results are forwarded to that fragment.
 * Closing the screen sets the QR-closed flag in the same cache.
 */
package com.elrenix.customer.ui.family.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.binding2.QrCodeBinding
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.QrCodeAcViewModel
import com.elrenix.customer.ui.family.fragment.QrCodeDeviceFragment
import app.view.clickWithTrigger

/**
 * 二维码识别界面
 */
class QrCodeAc : BaseActivity() {
    val binding: QrCodeBinding by lazy(QrCodeBindingInflater(this))
    val viewModel: QrCodeAcViewModel by lazy { ViewModelProvider(this)[QrCodeAcViewModel::class.java] }

    override fun initData() {
        val event_name = getString(R.string.event_name_MessagesClick)
        val msgScan = getString(R.string.scanlg)
        trackEvent(event_name, msgScan, "")
    }

    override fun initView() {
        // When no title extra is given, a default string resource is used.
        val title = intent.extras?.getString("title", getString(R.string.device_guide_page_next_qr_code))!!
        binding.titleBar.tvTitle.text = title
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            finish()
        }
    }

    //--将结果转交给二维码设备 Fragment
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the container holds no fragment, or a fragment of another type, the safe cast gives
        // null and the result is not forwarded.
        val qrCodeDevice = supportFragmentManager.findFragmentById(binding.rlQrcode.id) as? QrCodeDeviceFragment
        qrCodeDevice?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The flag is written before super.onDestroy so the cache records the close as the
        // activity is torn down.
        HomeDataCache.getInstance().setQrCodeClosed(true)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (HomeDataCache.getInstance().isAiEnabled()) {
            val isLogin = intent.extras?.getBoolean("isLogin", false)
            // A fresh fragment replaces the old one on every resume, so the scanner restarts after
            // each return to this screen. commitAllowingStateLoss lets the commit go through even
            // after the state has been saved.
            supportFragmentManager.beginTransaction().replace(binding.rlQrcode.id, QrCodeDeviceFragment.newInstance(isLogin!!)).commitAllowingStateLoss()
        }
    }

    companion object {
        fun start(
            context: Context,
            title: String,
            isLogin: Boolean,
        ) {
            // The keys "title" and "isLogin" must match the ones read in initView and onResume.
            val intent = Intent(context, QrCodeAc::class.java).apply {
                putExtra("title", title)
                putExtra("isLogin", isLogin)
            }
            context.startActivity(intent)
        }
    }
}
