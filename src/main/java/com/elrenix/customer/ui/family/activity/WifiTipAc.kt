/*
 * Shows a Wi-Fi setup tip screen for the device being bound. It reads a type from the launching
 * intent, sizes the tip image to the screen width, and asks the view model to look up a model and,
 * when the cached storage text is empty or equals a fixed value, to request a new one. Results
 * arrive on two view-model flows collected in initListener: one saves the returned text into
 * HomeDataCache, the other picks the model name shown in the tip text. The Next button copies the
 * current SSID into the cached binding info before opening DeviceBindingAc with the same type.
 */
package com.elrenix.customer.ui.family.activity

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.WifiTipAcViewModel
import com.elrenix.customer.util.WifiScanManager
import app.home.keys.DeviceTypes
import app.home.keys.RequestCodes
import app.home.keys.ResponseCodes
import app.binding2.WifiTipBinding as ActivityWifiTipBinding
import app.view.clickWithTrigger
import app.view.dpToPx
import app.view.toPixels
import kotlinx.coroutines.launch

class WifiTipAc : BaseActivity() {

    /**
     * The first access calls the binding's static inflate method through reflection and sets its
     * root as the content view, so the first use of binding also attaches the layout.
     */
    val binding: ActivityWifiTipBinding by lazy {
        val inflated = ActivityWifiTipBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityWifiTipBinding
        setContentView(inflated.root)
        inflated
    }

    val viewModel by lazy {
        ViewModelProvider(this)[WifiTipAcViewModel::class.java]
    }

    /**
     * 图片等比例适配高度
     */
    var imageHeight = 0F

    companion object Launcher {
        /**
         * Puts the type under the "type" key, which initData reads back.
         */
        fun start(context: Context, type: String) {
            val intent = Intent(context, WifiTipAc::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // The wifi default applies only when the key is missing; if the intent has no extras at
        // all, the safe call yields null and the !! throws.
        viewModel.setType(intent.extras?.getString("type", DeviceTypes.Accessor.wifi)!!)
        // Dots become hyphens, so a model "a.b.c" is stored as "a-b-c"; the !! throws when no
        // cached product item or model exists.
        viewModel.selectedModel = HomeDataCache.getInstance().productDeviceItem?.model!!.replace(".", "-")

        //等比例适配图片高
        val screenWidth = resources.displayMetrics.widthPixels
        //计算图片新高度并设置高度
        imageHeight = (screenWidth.toFloat() - (15.toPixels() * 2)) * (233f.dpToPx().toFloat() / 345f.dpToPx())
        //等比例适配图片
        val imageLayoutParam = binding.ivWifiTip.layoutParams
        imageLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT
        imageLayoutParam.height = imageHeight.toInt()

        viewModel.findMiAp()
        // Only code1 and unlisted connect types request a new value when the cached text is
        // invalid; the five listed codes skip it.
        when (HomeDataCache.getInstance().productDeviceItem?.connectType) {
            RequestCodes.code1 -> {
                if (isSsidInvalid()) {
                    showLoading()
                    viewModel.createMiSpace()
                }
            }

            RequestCodes.code6, RequestCodes.code5, RequestCodes.code17,
            RequestCodes.code11, RequestCodes.code14 -> {
                // 这些连接方式不做处理
            }

            else -> {
                viewModel.findMiAp()
                //如果是无效的无线局域网，需要调用获取无线局域网接口获取
                if (isSsidInvalid()) {
                    showLoading()
                    viewModel.createMiSpace()
                }
            }
        }
    }

    /**
     * True for null, empty, or exactly "1000000000".
     */
    fun isSsidInvalid(): Boolean {
        return HomeDataCache.getInstance().storageText.isNullOrEmpty()
                || HomeDataCache.getInstance().storageText == "1000000000"
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.wifi_tip_page_title)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            finish()
        }

        binding.tvSetWifi.clickWithTrigger {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }

        binding.tvNext.clickWithTrigger {
            val currentSsid = WifiScanManager.getInstance().currentSsid
            // The safe call skips the write when no binding info is cached.
            HomeDataCache.getInstance().bundingInfo?.deviceSSID = currentSsid
            DeviceBindingAc.start(this, viewModel.getType())
            finish()
        }

        lifecycleScope.launch {
            // Loading is dismissed on every emission; a success with empty data leaves the cached
            // text unchanged.
            viewModel.createMiSpaceFlow.collect { refreshResp ->
                dismissLoading()
                if (refreshResp.code == ResponseCodes.accessor.code200) {
                    if (!refreshResp.data.isNullOrEmpty()) {
                        HomeDataCache.getInstance().saveStorageText(refreshResp.data!!)
                    }
                } else {
                    showFailTip(refreshResp.message)
                }
            }
        }

        //连接设备提示
        lifecycleScope.launch {
            // On success, non-empty data replaces the model name; otherwise the cached model is
            // reformatted as in initData. Only code6 gets the fixed tip, and every other type
            // formats the model name into the tip string.
            viewModel.findMiApFlow.collect { connectType ->
                if (connectType.code != ResponseCodes.accessor.code200) {
                    showFailTip(connectType.message)
                } else {
                    if (!connectType.data.isNullOrEmpty()) {
                        viewModel.selectedModel = connectType.data!!
                    } else {
                        viewModel.selectedModel = HomeDataCache.getInstance().productDeviceItem?.model!!.replace(".", "-")
                    }
                    when (HomeDataCache.getInstance().productDeviceItem?.connectType) {
                        RequestCodes.code6 -> {
                            binding.tvTips.text = getString(R.string.ez_device_wifi_tips)
                        }

                        else -> {
                            binding.tvTips.text = String.format(getString(R.string.wifi_connect_tips), viewModel.selectedModel)
                        }
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
