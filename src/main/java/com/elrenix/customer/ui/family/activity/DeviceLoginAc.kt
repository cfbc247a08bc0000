/*
 * Lets the user pick a scanned Wi-Fi network, enter its password and pass those router credentials
 * to a device binding flow. The cached product item's connectType decides the path. For code1 and
 * code6 the user first sends the credentials while the phone is joined to the device's own network
 * (tvDeviceLogin), and tvLogin replaces that button after a success event. Other types show
 * tvLogin directly. State is shared through the view model (selected scan result, ssid, password,
 * flags) and the HomeDataCache singleton (bindScanResult, bundingInfo, scan list), and results
 * arrive on flows collected in initListener. Scanning runs from onResume to onPause, and
 * routeBinding picks the next screen and action.
 */
package com.elrenix.customer.ui.family.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.DeviceLoginBinding
import app.home.keys.DeviceTypes
import app.home.keys.RequestCodes
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.BindScanResult
import com.elrenix.commonmodule.bean.BundingBean
import com.elrenix.commonmodule.common.CommonString
import com.elrenix.commonmodule.utils.BluetoothHelper
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.DeviceLoginAcViewModel
import com.elrenix.customer.util.ResultCallback
import com.elrenix.customer.util.WifiConnector
import com.elrenix.customer.util.WifiScanManager
import com.elrenix.customer.widget.WifiSelectPopup
import kotlinx.coroutines.launch

class DeviceLoginAc : BaseActivity() {

    /**
     * The first access inflates the layout and calls setContentView, so the screen's content is
     * attached only once something touches binding, as initView does.
     */
    val binding by lazy { DeviceLoginBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    val viewModel: DeviceLoginAcViewModel by lazy {
        ViewModelProvider(this).get<DeviceLoginAcViewModel>(
            DeviceLoginAcViewModel::class.java
        )
    }

    /**
     * A new popup is created on each rlAccount tap; the scan result collector refreshes its
     * adapter if one exists.
     */
    var popupWindow: WifiSelectPopup? = null

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.device_wifi_login_title)

        // A null product item or connectType falls through to the else branch, which shows
        // tvLogin.
        when (HomeDataCache.getInstance().productDeviceItem?.connectType) {
            RequestCodes.code1,
            RequestCodes.code6 -> {
                binding.tvDeviceLogin.visibility = View.VISIBLE
                binding.tvLogin.visibility = View.GONE
            }

            else -> {
                binding.tvDeviceLogin.visibility = View.GONE
                binding.tvLogin.visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            finish()
        }
        binding.ivShowPwd.setOnClickListener {
            // The view model flag named isBinding holds whether the password is currently shown in
            // plain text; each tap flips it and swaps the icon and transformation to match.
            if (viewModel.isBinding()) {
                viewModel.setBinding(false)
                binding.ivShowPwd.setImageResource(R.mipmap.icon_wifi_pwd_invisible)
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                viewModel.setBinding(true)
                binding.ivShowPwd.setImageResource(R.mipmap.icon_wifi_pwd_visible)
                binding.etPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            // 让光标保持在输入的最后位置
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }

        // device connect
        binding.tvDeviceLogin.clickWithTrigger {
            // The checks run in order (network chosen, password given for an encrypted network,
            // phone on the cached network), and each failure shows a tip and returns before
            // loading starts.
            if (binding.etAccount.text.isNullOrEmpty()) {
                showFailTip(getString(R.string.choose_device_wifi_tips))
                return@clickWithTrigger
            }

            // This applies only when a scan result was picked from the popup and its capabilities
            // report encryption; with no selection the password may be empty.
            if (viewModel.getScanResult()?.capabilities?.let { WifiConnector.getInstance().isEncrypted(it) } == true && binding.etPassword.text.isNullOrEmpty()) {
                showFailTip(getString(R.string.choose_device_wifi_with_pwd_tips))
                return@clickWithTrigger
            }

            // 判断当前 wifi 是否是 设备 的 wifi
            val ssid = HomeDataCache.getInstance().bindScanResult?.ssid
            // The phone must currently be joined to the network whose ssid is cached in
            // bindScanResult.
            if (ssid != WifiScanManager.getInstance().currentSsid) {
                showFailTip(getString(R.string.wifi_device_not_connect))
                return@clickWithTrigger
            }
            // Loading stays visible until the login result collector dismisses it.
            showLoading()
            viewModel.setSsid(binding.etAccount.text.toString())
            viewModel.setPassword(binding.etPassword.text.toString())

            // Records the router credentials together with the network the phone is on right now;
            // the tvLogin handler later compares deviceSSID with the current ssid to tell whether
            // the phone has moved off it.
            val bean = BundingBean()
            bean.routeSSID = viewModel.getSsid()
            bean.routePassword = viewModel.getPassword()
            bean.deviceSSID = WifiScanManager.getInstance().currentSsid
            HomeDataCache.getInstance().bundingInfo = bean

            // Only code1 and code6 show this button; for other values nothing is started here.
            when (HomeDataCache.getInstance().productDeviceItem?.connectType) {
                RequestCodes.code1 -> {
                    viewModel.startBindWifi()
                }

                RequestCodes.code6 -> {
                    // 萤石
                    viewModel.startEzWifiBind(this)
                }
            }
        }

        // ondevice done
        binding.tvLogin.clickWithTrigger {
            // With mobile data active, binding starts at once. Otherwise, if Wi-Fi has internet
            // and the phone is no longer on the recorded deviceSSID, it binds; in every other case
            // Android Q and later only shows a tip, while older versions first join the typed
            // network and bind only if that succeeds.
            if (!WifiConnector.getInstance().isMobileNetworkActive()) {
                if (WifiConnector.getInstance().isWifiInternetAvailable()) {
                    // 绑定 wifi 与 输入 wifi 是否一致 以当前连接设备 wifi 为准
                    val deviceSSid = HomeDataCache.getInstance().bundingInfo?.deviceSSID
                    // Example: deviceSSID was recorded as the device network name and the phone
                    // now reports the home router name, so they differ and bindDevice runs. When
                    // bundingInfo was never set, deviceSSID is null and differs from any non-null
                    // current ssid.
                    if (deviceSSid != WifiScanManager.getInstance().currentSsid) {
                        bindDevice()
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            showFailTip(getString(R.string.wifi_not_connect_to_net_tips))
                        } else {
                            showLoading()
                            val accountTxt = binding.etAccount.text.toString()
                            val passwordTxt = binding.etPassword.text.toString()
                            // connectWifi reports through ResultCallback; loading is dismissed
                            // before either outcome is handled.
                            WifiConnector.getInstance()
                                .connectWifi(this, accountTxt, passwordTxt, object : ResultCallback {
                                    override fun onResult(result: Boolean) {
                                        dismissLoading()
                                        if (result) {
                                            bindDevice()
                                        } else {
                                            showFailTip(getString(R.string.wifi_not_connect_to_net_tips))
                                        }
                                    }
                                })
                        }
                    }
                } else {
                    // Same join-then-bind path as above, reached when Wi-Fi has no working
                    // internet.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        showFailTip(getString(R.string.wifi_not_connect_to_net_tips))
                    } else {
                        showLoading()
                        val accountTxt = binding.etAccount.text.toString()
                        val passwordTxt = binding.etPassword.text.toString()
                        WifiConnector.getInstance()
                            .connectWifi(this, accountTxt, passwordTxt, object : ResultCallback {
                                override fun onResult(result: Boolean) {
                                    dismissLoading()
                                    if (result) {
                                        bindDevice()
                                    } else {
                                        showFailTip(getString(R.string.wifi_not_connect_to_net_tips))
                                    }
                                }
                            })
                    }

                }
            } else {
                bindDevice()
            }
        }

        binding.rlAccount.clickWithTrigger {
            // The popup lists the cached scan results, so a null or empty list ends here with a
            // tip.
            if (HomeDataCache.getInstance()
                    .bindScanResults.isNullOrEmpty()
            ) {
                showFailTip(getString(R.string.wifi_scan_empty))
                return@clickWithTrigger
            }
            // 隐藏键盘
            KeyboardUtils.hideSoftInput(binding.etAccount, true)
            // 延迟 300 毫秒显示 Popup
            Handler().postDelayed({
                showWifiPopup()
            }, 300)
        }

        lifecycleScope.launch {
            // "success" marks a finished scan. If the auto-bind flag is set, the account field is
            // filled once from the selected scan result and the flag is cleared. Any other emitted
            // string is shown as the error text.
            viewModel.getWifiResultFlow().collect {
                if (it == "success") {
                    if (viewModel.isAutoBind()) {
                        viewModel.setAutoBind(false)
                        binding.etAccount.setText(viewModel.getScanResult()?.ssid)
                    }
                    popupWindow?.refreshAdapter()
                } else {
                    showFailTip(it)
                }
            }
        }

        lifecycleScope.launch {
            // Every emission releases the network held by WifiConnector. Success is detected by
            // comparing with the localized success string, so the view model must emit that same
            // resource text; success swaps tvDeviceLogin for tvLogin.
            viewModel.getLoginResultFlow().collect {
                dismissLoading()
                WifiConnector.getInstance().releaseNetwork()
                if (it == getString(R.string.device_bind_login_success_tips)) {
                    binding.tvDeviceLogin.visibility = View.GONE
                    binding.tvLogin.visibility = View.VISIBLE
                } else {
                    showFailTip(getString(R.string.device_login_connect_fail_tip))
                }
            }
        }

        // 设备同步结果
        lifecycleScope.launch {
            // This emits after synMiDevice, which bindDevice calls only for code1; a 200 code
            // continues into routeBinding with the ssid and password stored by bindDevice.
            viewModel.getSynResultFlow().collect {
                dismissLoading()
                if (it.code != ResponseCodes.code200) {
                    showFailTip(getString(R.string.device_login_syn_fail_tip))
                } else {
                    // 同步成功,绑定路由器
                    routeBinding(viewModel.getSsid(), viewModel.getPassword())
                }
            }
        }
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Scanning restarts each time the screen returns to the foreground and stops in onPause.
        viewModel.scanWifi(this)
    }

    /**
     * 绑定设备
     */
    fun bindDevice() {
        // Stores the field texts in the view model, because the sync collector reads them from
        // there later.
        viewModel.setSsid(binding.etAccount.text.toString())
        viewModel.setPassword(binding.etPassword.text.toString())

        // Non-code1 types go straight to routeBinding; code1 first syncs the device and continues
        // from the sync result collector.
        if (HomeDataCache.getInstance().productDeviceItem?.connectType != RequestCodes.code1) {
            routeBinding(viewModel.getSsid(), viewModel.getPassword())
        } else {
            showLoading()
            viewModel.synMiDevice()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopWifiScan()
    }

    // 显示WiFi选择弹窗
    fun showWifiPopup() {
        popupWindow = WifiSelectPopup(this, object : WifiSelectPopup.OnWifiSelectedListener {
            // The selected result is kept in the view model, where the encryption check in the
            // tvDeviceLogin handler reads it.
            override fun onWifiSelected(result: BindScanResult) {
                popupWindow?.dismiss()
                viewModel.setScanResult(result)
                binding.etAccount.setText(result.ssid)
                // let runs even when password is null; null and empty both clear the password
                // field.
                result.password.let {
                    if (it.isNullOrEmpty()) {
                        binding.etPassword.setText("")
                    } else {
                        binding.etPassword.setText(result.password)
                    }
                }
            }
        }).apply {
            setOnDismissListener {
                // Undoes the 0.5 dimming below whenever the popup closes, by selection or
                // otherwise.
                viewModel.setBackgroundAlpha(1f, this@DeviceLoginAc)
            }
        }
        // 设置背景透明度
        viewModel.setBackgroundAlpha(0.5f, this)

        // 显示 PopupWindow
        popupWindow?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * @param which 路由器名字
     * @param pwd 路由器密码
     */
    fun routeBinding(which: String, pwd: String) {
        // Every branch that reaches the final step assigns action; code6 and code14 start their
        // next screen themselves and return early.
        var action: String
        val bean = BundingBean()
        val wifiConnectCode = HomeDataCache.getInstance().productDeviceItem?.connectType
        when (wifiConnectCode) {
            // code1 only picks the action here; its cache writes happen after the when.
            RequestCodes.code1 -> action = DeviceTypes.WIFI

            RequestCodes.code2,
            RequestCodes.code12,
            RequestCodes.code19,
            RequestCodes.code36,
            RequestCodes.code30,
            RequestCodes.code32,
            RequestCodes.code21,
            -> action = DeviceTypes.ZIGBEE

            RequestCodes.code3,
            RequestCodes.code13,
            RequestCodes.code18,
            RequestCodes.code20,
            RequestCodes.code37,
            RequestCodes.code31,
            RequestCodes.code22,
            -> {
                // Within this group, that one model string selects EZ_WIRED and every other model
                // selects QRCODE; like the ZIGBEE and code17 branches, it leaves bindScanResult
                // unchanged.
                action = if (HomeDataCache.getInstance().productDeviceItem?.model == "ys.ezviz.c6.v1") {
                    DeviceTypes.EZ_WIRED
                } else {
                    DeviceTypes.QRCODE
                }

            }
            RequestCodes.code5 -> {
                action = DeviceTypes.EZ_WIRED
                // Caches the router credentials as bindScanResult for the next screen.
                val bindScanResult = BindScanResult()
                bindScanResult.ssid = which
                bindScanResult.password = pwd
                HomeDataCache.getInstance().bindScanResult = bindScanResult
            }
            RequestCodes.code6 -> {
                val bindScanResult = BindScanResult()
                bindScanResult.ssid = which
                bindScanResult.password = pwd
                HomeDataCache.getInstance().bindScanResult = bindScanResult
                // deviceSSID is set to an empty string here, unlike code1, which records a network
                // name.
                bean.deviceSSID = ""
                bean.routeSSID = which
                bean.routePassword = pwd
                HomeDataCache.getInstance().bundingInfo = bean
                DeviceBindingAc.start(this, DeviceTypes.EZ_WIFI)
                return
            }
            RequestCodes.code11 -> {
                action = DeviceTypes.DLING_LOCK
                val bindScanResult = BindScanResult()
                bindScanResult.ssid = which
                bindScanResult.password = pwd
                HomeDataCache.getInstance().bindScanResult = bindScanResult
            }
            RequestCodes.code14 -> {
                val bindScanResult = BindScanResult()
                bindScanResult.ssid = which
                bindScanResult.password = pwd
                HomeDataCache.getInstance().bindScanResult = bindScanResult
                bean.deviceSSID = ""
                bean.routeSSID = which
                bean.routePassword = pwd
                HomeDataCache.getInstance().bundingInfo = bean
                action = DeviceTypes.QINGSONG_LOCK
                // SUCCESS opens the binding screen, FAIL shows a tip and any other code does
                // nothing; in every case the method returns.
                when (BluetoothHelper.getInstance().enableBluetooth(this)) {
                    CommonString.BlutToothCode.SUCCESS -> {
                        DeviceBindingAc.start(this, action)
                    }

                    CommonString.BlutToothCode.FAIL -> {
                        showFailTip(getString(R.string.common_bluetooth_device_tip))
                    }
                    else -> {}
                }
                return
            }

            RequestCodes.code17 -> action = DeviceTypes.EZ_WIRED

            else -> {
                // Unlisted connect types cache the router credentials and use the WIFI action.
                val bindScanResult = BindScanResult()
                bindScanResult.ssid = which
                bindScanResult.password = pwd
                HomeDataCache.getInstance().bindScanResult = bindScanResult
                action = DeviceTypes.WIFI
            }
        }

        if (wifiConnectCode == RequestCodes.code1) {
            // deviceSSID must be read from bindScanResult before the next statements overwrite it
            // with the router credentials; swapping the order would record the router name as the
            // device network.
            bean.deviceSSID = HomeDataCache.getInstance().bindScanResult?.ssid!!
            bean.routeSSID = which
            bean.routePassword = pwd

            val bindScanResult = BindScanResult()
            bindScanResult.ssid = which
            bindScanResult.password = pwd
            HomeDataCache.getInstance().bindScanResult = bindScanResult

            HomeDataCache.getInstance().bundingInfo = bean
            // code1 goes to DeviceBindingAc; every other type that reaches this point goes to
            // WifiTipAc with the chosen action.
            DeviceBindingAc.start(this, action)
        } else {
            WifiTipAc.start(this, action)
        }
    }

    override fun onDestroy() {
        // Releases the held network, replaces the cached scan list with an empty one and clears
        // the selected result, so the next visit starts from a fresh scan.
        WifiConnector.getInstance().releaseNetwork()
        HomeDataCache.getInstance().bindScanResults = ArrayList()
        viewModel.setScanResult(null)
        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            // No extras are passed; the screen reads everything it needs from HomeDataCache.
            val intent = Intent(context, DeviceLoginAc::class.java)
            context.startActivity(intent)
        }
    }
}
