/*
 * Hosts a web page in a WebView and connects it to native features: bluetooth scanning and
 * connecting, radar calibration, saving images, the gallery and device-setup screens, and the
 * title bar and menu. The page sends messages through the object registered under the name
 * "Android", and handleBridgeMessage dispatches them by action. Native results and the view
 * model's flows go back to the page through h5Interface.sendMessage. h5Interface is a lateinit
 * assigned only in initWebView, so no message can be sent before that method has run. The back
 * button hands control to the page once the page has set a title, and uses normal back navigation
 * otherwise.
 */
package com.elrenix.customer.ui.family.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.H5DetailBinding
import app.home.keys.RequestCodes
import app.view.toPixels
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.LocaleUtils
import com.elrenix.baselibrary.util.NightModeManager
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.H5DetailBeanItem
import com.elrenix.commonmodule.bean.H5MessageBean
import com.elrenix.commonmodule.bean.ProductDeviceBeanItem
import com.elrenix.commonmodule.bean.SetMenuData
import com.elrenix.commonmodule.bean.SetTitleData
import com.elrenix.commonmodule.bean.ShowWebViewData
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.H5UrlConfig
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.H5DetailAcViewModel
import com.elrenix.customer.widget.PermissionTipsPopupWindow
import bridge.H5Interface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.json.JSONObject
import permission.RxPermissionRequester

class H5DetailAc : BaseActivity() {
    /**
     * The lazy delegate inflates the layout and calls setContentView on first access, so the first
     * use of binding is what installs the screen.
     */
    private val binding: H5DetailBinding by lazy { H5DetailBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    /**
     * Created through ViewModelProvider with this activity as owner, so the same instance survives
     * configuration changes and is cleared with the activity.
     */
    private val viewModel: H5DetailAcViewModel by lazy {
        ViewModelProvider(this)[H5DetailAcViewModel::class.java]
    }
    /**
     * Assigned in initWebView; every sendMessage call in the listeners and in handleBridgeMessage
     * depends on that assignment having happened.
     */
    private lateinit var h5Interface: H5Interface
    /**
     * Set to true by the page's "setTitle" action and reset to false on load or SSL errors; the
     * back icon reads it to choose between telling the page and finishing natively.
     */
    private var isH5TitleSet = false
    /**
     * Holds the permission explanation popup so dismissScanPopup can close it; each showScanPopup
     * call replaces it.
     */
    private var popupWindow: PermissionTipsPopupWindow? = null

    @SuppressLint("NewApi", "WrongConstant")
    override fun initView() {
        // The icon font lets menu text sent by the page through "setMenu" render as glyphs on the
        // menu view.
        val iconFont = Typeface.createFromAsset(
            assets,
            "fonts/iconfont.ttf"
        )
        binding.titleBar.sureText.typeface = iconFont

        // Left empty here; the page fills it through "setTitle".
        binding.titleBar.titleText.text = ""
        binding.titleBar.root.setBackgroundColor(
            ContextCompat.getColor(
                this@H5DetailAc, R.color.trans
            )
        )
    }

    override fun initListener() {
        binding.titleBar.backIcon.setOnClickListener {
            // Once the page owns the title, the page decides what back means, so it only receives
            // a "navBackClick" message.
            if (isH5TitleSet) {
                h5Interface.sendMessage(H5MessageBean("navBackClick", "", null))
            } else {
                onBackPressed()
            }
        }

        binding.titleBar.sureText.setOnClickListener {
            h5Interface.sendMessage(H5MessageBean("menuClick", "", null))
        }

        lifecycleScope.launch {
            // Each scan result is serialized with the view model's gson and forwarded to the page
            // as a "bluetoothScan" message.
            viewModel.scanFlow.collect {
                Log.d(
                    "WebViewDemo",
                    "Scan Result |scanFlow|，$it"
                )
                h5Interface.sendMessage(H5MessageBean("bluetoothScan", viewModel.gson.toJson(it), null))
            }
        }

        lifecycleScope.launch {
            // drop(1) skips the first value this collector receives, so the page is told only
            // about later connection states.
            viewModel.connectionState.drop(1).collect {
                Log.d(
                    "WebViewDemo",
                    "Scan Result |connectionState|，$it"
                )
                h5Interface.sendMessage(H5MessageBean("bluetoothConnect", it.toString(), null))
            }
        }
        lifecycleScope.launch {
            // Only three event codes are forwarded, each under a fixed action name; every other
            // code is ignored.
            viewModel.observeFlowEvent(false, Dispatchers.Main) { event ->
                when (event.code) {
                    400 -> {
                        h5Interface.sendMessage(
                            H5MessageBean(
                                "radarCalibrationUpdate", event.data.toString(), null
                            )
                        )
                    }

                    128 -> {
                        h5Interface.sendMessage(
                            H5MessageBean(
                                "deviceUpdate", event.data.toString(), null
                            )
                        )
                    }

                    // Unlike the other two codes, this one sends the current night-mode state
                    // rather than event.data.
                    146 -> {
                        h5Interface.sendMessage(
                            H5MessageBean(
                                "darkMode", NightModeManager.getInstance().isNightMode(this@H5DetailAc).toString(), null
                            )
                        )
                    }
                }
            }
        }
    }

    private fun setupTitle(data: SetTitleData) {
        binding.titleBar.titleText.text = data.title
    }

    private fun toggleWebView(data: ShowWebViewData) {
        // Visibility is toggled through alpha, so the WebView keeps its layout space and keeps
        // running while hidden.
        if (data.visible) {
            binding.safeWebView.alpha = 1f
        } else {
            binding.safeWebView.alpha = 0f
        }
    }

    private fun setupMenu(data: SetMenuData) {
        if (data.hide) {
            binding.titleBar.sureText.visibility = View.GONE
        } else {
            binding.titleBar.sureText.visibility = View.VISIBLE
        }

        // Set menu title
        binding.titleBar.sureText.text = data.title ?: ""

        // Set menu color
        if (!data.color.isNullOrEmpty()) {
            // Everything from the first dot on is stripped before parsing, so "#FF0000.5" becomes
            // "#FF0000"; the remainder must be a form Color.parseColor accepts.
            binding.titleBar.sureText.setTextColor(Color.parseColor(removeSuffixAfterDot(data.color!!.toString())))
        }

        // Set menu text size
        if (!data.textSize.isNullOrEmpty()) {
            // The string must be numeric; TextView's textSize setter treats the value as sp.
            binding.titleBar.sureText.textSize = data.textSize!!.toFloat()
        }
    }

    override fun initData() {
        // The loading indicator stays up until onPageFinished calls dismissLoading.
        showLoading()
        initWebView()
    }

    private fun initWebView() {
        // 根据系统设置判断是否需要强制深色模式
        // 夜间模式
        val darkStrategy = when (NightModeManager.getInstance().getDisplayMode()) {
            NightModeManager.DisplayMode.getModeSystem() -> {
                // 系统模式下，查找系统是否为深色主题
                val nightModeFlags = resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK
                when (nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES -> 2  // 系统是深色模式，开启强制深色模式
                    Configuration.UI_MODE_NIGHT_NO -> 1 // 系统是浅色模式
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> 1 // 默认不开启
                    else -> 1 // 默认不开启
                }
            }

            NightModeManager.DisplayMode.getModeLight() -> {
                1  // 浅色模式，明确关闭强制深色模式
            }

            NightModeManager.DisplayMode.getModeDark() -> {
                2  // 深色模式，开启强制深色模式
            }

            else -> {
                1 // 默认不开启
            }
        }
        binding.safeWebView.settings.apply {
            javaScriptEnabled = true
            // LOAD_NO_CACHE makes every load fetch the page from the network instead of a stored
            // copy.
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            when (darkStrategy) {
                // forceDark exists only from API 29, so older devices get no dark setting at all
                // and show the page's own colors.
                2 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    forceDark = WebSettings.FORCE_DARK_ON
                }

                1 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    forceDark = WebSettings.FORCE_DARK_OFF
                }
            }
        }

        // A transparent background lets the activity background show through while the page loads
        // or while it is hidden through alpha.
        binding.safeWebView.setBackgroundColor(0)
        binding.safeWebView.webChromeClient = WebChromeClient()
        binding.safeWebView.alpha = 1f
        binding.safeWebView.webViewClient = object : WebViewClient() {
            // Returning true in every case means the WebView never navigates by itself:
            // same-origin links are loaded explicitly, others go to an external app, and null or
            // empty URLs are dropped.
            override fun shouldOverrideUrlLoading(
                view: WebView?, url: String?
            ): Boolean {
                // H5 站点内的链接在当前 WebView 中打开，其他链接交给系统浏览器
                if (isH5Origin(url)) {
                    view?.loadUrl(url!!)
                } else if (!url.isNullOrEmpty()) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d("WebView", "Page finished loading: $url")
                // The helper is injected after every finished page because globals defined by
                // script do not survive navigation; it stringifies the parameter and forwards it
                // to the "Android" interface when present.
                binding.safeWebView.evaluateJavascript(
                    """
                    window.sendMessageToHost = function(param) {
                        if (window.Android && window.Android.sendMessageToHost) {
                            window.Android.sendMessageToHost(JSON.stringify(param));
                        } else {
                            console.log("sendMessageToHost not implemented", param);
                        }
                    };
                """, null
                )
                dismissLoading()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // After a failed load the page may not answer "navBackClick", so the back icon
                // falls back to native navigation.
                isH5TitleSet = false
                Log.d("WebView", "onReceivedError:${gson.toJson(error)}")
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The base implementation cancels the load, so pages with certificate errors are
                // not shown.
                super.onReceivedSslError(view, handler, error)
                isH5TitleSet = false
                Log.d("WebView", "onReceivedSslError:$error")
            }
        }
        binding.safeWebView.webChromeClient = WebChromeHandler()

        // 直接使用h5Url并添加darkMode参数

        h5Interface = H5Interface(binding.safeWebView) { message ->
            Log.d("WebViewHandle", message.toString())
            handleBridgeMessage(message)
        }
        // The name "Android" must match the window.Android object used by the injected helper.
        binding.safeWebView.addJavascriptInterface(h5Interface, "Android")
        val baseUrl = H5UrlConfig.h5Url
        // The page receives the current night state as a query parameter, giving "darkMode=true"
        // or "darkMode=false" appended after a "?".
        val darkModeParam = "darkMode=${NightModeManager.getInstance().isNightMode(this@H5DetailAc)}"
        val url = "$baseUrl?$darkModeParam"

        binding.safeWebView.loadUrl(url)
        // One second after the first load the same URL is loaded again, unless isScanning is
        // already true; "logSensorData" sets it, so that message arriving within the first second
        // prevents the reload.
        lifecycleScope.launch {
            delay(1_000)
            // 延迟 1 秒后再次加载页面
            if (!viewModel.isScanning) {
                binding.safeWebView.loadUrl(url)
            }
        }
    }

    /**
     * Radar and scanning are always stopped, but the WebView is torn down only when isRadarActive
     * is true, which the page requests through "destroyOnExit".
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.cancelRadar()
        viewModel.stopScan()
        if (viewModel.isRadarActive) {
            destroyWebView(binding.safeWebView)
        }
    }

    /**
     * On Android 12 and above the scan, connect, advertise and fine location permissions are
     * requested together. If any is denied, an explanation popup is shown during the system
     * prompt. The subscription closes the popup whatever the outcome and starts a scan for the
     * page-supplied duration only when the callback reports granted.
     */
    @SuppressLint("InlinedApi", "CheckResult")
    private fun checkBluetoothPermission(duration: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Before Android 12 only location is a runtime permission here.
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            if (permissions.any { CommonUtils.isPermissionDenied(this@H5DetailAc, it) }) {
                // 权限说明弹窗
                showScanPopup(7)
            }
            RxPermissionRequester(this@H5DetailAc).observerResult(*permissions).subscribe { granted ->
                dismissScanPopup()
                if (granted) {
                    viewModel.startScan(duration)
                }
            }
        }
    }

    /**
     * Branches that change views go through runOnUiThread, so this method does not assume it runs
     * on the UI thread. Replies to a request echo message.key so the page can match them; pushes
     * the page did not ask for carry a null key. Actions not listed are ignored.
     */
    fun handleBridgeMessage(message: H5MessageBean) {
        when (message.action) {
            "radarCalibrationStart" -> {
                viewModel.startScan()
            }

            "radarCalibrationSave" -> {
                viewModel.pushRadarData(message.data)
            }

            "radarCalibrationStop" -> {
                viewModel.stopScan()
            }

            "destroyOnExit" -> {
                // Only records the request; the teardown itself happens in onDestroy.
                viewModel.setRadarActive(true)
            }

            "exitFullscreen" -> {
                // 无原生处理
            }

            "enterFullscreen" -> {
                // 无原生处理
            }

            "darkMode" -> {
                h5Interface.sendMessage(
                    H5MessageBean(
                        "darkMode", NightModeManager.getInstance().isNightMode(this@H5DetailAc).toString(), message.key
                    )
                )
            }

            "getInitData" -> {
                // The secondary device, the account's aiotToken and the current house's
                // identityType are force-unwrapped, so a missing one throws here; nullable device
                // fields become empty strings instead.
                val secondaryDeviceInfo = HomeDataCache.instance.getDeviceSecondary()!!
                val language = LocaleUtils.instance.getLanguageTag()
                val initProps =
                    H5DetailBeanItem(
                        deviceId = secondaryDeviceInfo.deviceId ?: "",
                        aiotToken = HomeDataCache.instance.getAccountInfo()?.aiotToken!!,
                        spaceId = secondaryDeviceInfo.spaceId ?: "",
                        thirdRealId = secondaryDeviceInfo.thirdRealId ?: "",
                        pid = secondaryDeviceInfo.pid ?: "",
                        appKey = "aihomeapp",
                        appVersion = H5UrlConfig.appVersion,
                        name = secondaryDeviceInfo.name ?: "",
                        pictureUrlApp = secondaryDeviceInfo.pictureUrlApp ?: "",
                        model = secondaryDeviceInfo.model ?: "",
                        detailUrl = secondaryDeviceInfo.detailUrl ?: "",
                        spaceType = HomeDataCache.instance.getCurrentHouse()?.identityType!!,
                        language = language
                    )
                h5Interface.sendMessage(
                    H5MessageBean(
                        "setInitData", viewModel.gson.toJson(initProps), message.key
                    )
                )
                // Sent right after the init data with a null key, as an unsolicited push rather
                // than a reply.
                val darkMode = NightModeManager.getInstance().isNightMode(this@H5DetailAc).toString()
                h5Interface.sendMessage(
                    H5MessageBean(
                        "darkMode", darkMode, null
                    )
                )
            }

            "quit" -> {
                finish()
            }

            "setMenu" -> {
                // Empty data skips the action; a null result from gson also leaves the menu
                // unchanged.
                if (!message.data.isNullOrEmpty()) message.let { msg ->
                    val menuData = viewModel.gson.fromJson(msg.data, SetMenuData::class.java)
                    menuData?.let {
                        runOnUiThread {
                            setupMenu(it)
                        }
                    }
                }
            }

            "setTitle" -> {
                // The flag is set before parsing, so the back button defers to the page even if
                // the title data is unusable.
                isH5TitleSet = true
                val menuData = viewModel.gson.fromJson(message.data, SetTitleData::class.java)
                runOnUiThread {
                    setupTitle(menuData)
                }
            }

            "showWebView" -> {
                val menuData = viewModel.gson.fromJson(message.data, ShowWebViewData::class.java)
                runOnUiThread {
                    toggleWebView(menuData)
                }
            }

            "bluetoothScan" -> {
                // optInt yields 0 when "duration" is missing or not numeric, and that 0 is passed
                // on to startScan.
                val duration = JSONObject(message.data).optInt("duration")
                checkBluetoothPermission(duration)
            }

            "saveImage" -> {
                try {
                    // 解析参数
                    val dataJson = JSONObject(message.data)
                    // optString yields an empty string for missing keys, so a missing image
                    // reaches the decoder as empty input.
                    val filename = dataJson.optString("filename")
                    val base64Image = dataJson.optString("image")
                    // A save that returns false shows the failure tip; exceptions from malformed
                    // JSON or Base64 are only printed, and no tip appears.
                    if (saveBase64Image(
                            this@H5DetailAc, base64Image, filename
                        )
                    ) {
                        showTip(getString(R.string.save_success_text), TipType.SUCCESS)
                    } else {
                        showFailTip(getString(R.string.soft_order_info_save_fail))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "openGallery" -> {
                // Opens the gallery screen for the cached secondary device, which must be present
                // or the force unwrap throws.
                TabletGalleryAc.start(
                    this@H5DetailAc,
                    HomeDataCache.instance.getDeviceSecondary()!!.deviceId,
                    HomeDataCache.instance.getDeviceSecondary()!!.pictureUrlApp
                )
            }

            "toBindDevicePage" -> {
                val currentDevice = HomeDataCache.instance.getDeviceSecondary()!!
                // The cached device's connect type decides which setup screen, if any, opens.
                routeByConnectType(this@H5DetailAc, currentDevice)
            }

            "bluetoothConnect" -> {
                // optString gives an empty MAC when the key is missing, and it is passed on
                // unchanged.
                val mac = JSONObject(message.data).optString("mac")
                viewModel.connectDevice(mac)
            }

            "logSensorData" -> {
                try {
                    // Marks scanning as active before tracking, which also stops the delayed
                    // second page load if it has not fired yet.
                    viewModel.setScanning(true)
                    val dataJson = JSONObject(message.data)
                    val key = dataJson.optString("key")
                    val desc = dataJson.optString("desc")
                    trackEvent(
                        "HomeDetails", key, desc
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Two URLs match only on equal scheme and host, both ignoring case, and equal port.
     * Uri.getPort returns -1 when no port is written, so a URL that names port 443 does not match
     * a base URL that omits it. A base without a host matches nothing.
     */
    private fun isH5Origin(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val target = Uri.parse(url)
        val base = Uri.parse(H5UrlConfig.h5Url.toString())
        return !base.host.isNullOrEmpty() &&
                target.scheme.equals(base.scheme, ignoreCase = true) &&
                target.host.equals(base.host, ignoreCase = true) &&
                target.port == base.port
    }

    /**
     * The chrome client is detached and the view removed from its parent before destroy, so no
     * attached view or callback refers to a destroyed WebView.
     */
    private fun destroyWebView(webView: WebView?) {
        if (webView != null) {
            webView.stopLoading()
            webView.webChromeClient = null
            webView.clearHistory()
            webView.clearCache(true)
            (webView.parent as? ViewGroup)?.let {
                it.removeView(webView)
            }
            webView.destroy()
        }
    }

    fun removeSuffixAfterDot(input: String): String {
        // The pattern matches from the first dot to the end, so "12.5" becomes "12", "a.b.c"
        // becomes "a", and input without a dot is returned unchanged.
        val regex = Regex("\\..*")
        return input.replace(regex, "")
    }

    private fun showScanPopup(type: Int) {
        popupWindow = PermissionTipsPopupWindow(this@H5DetailAc, type)
        // The popup is anchored to the top of the root view and pushed down by 40 units converted
        // with toPixels.
        popupWindow?.showAtLocation(binding.root, Gravity.TOP, 0, 40.toPixels())
    }

    /**
     * A no-op when no popup has been shown; the reference is kept after dismissal.
     */
    private fun dismissScanPopup() {
        popupWindow?.let { popup ->
            popup?.dismiss()
        }
    }

    // 辅助函数定义
    private fun startDeviceGuide(context: Context, device: Device, isShowBluetooth: Boolean) {
        // Caches a product description built from the device with version "1"; the guide screen is
        // then started with the bluetooth flag given by the caller.
        HomeDataCache.instance.setProductDevice(ProductDeviceBeanItem().apply {
            name = device.name
            model = device.model
            connectType = device.connectType.toInt()
            pictureUrlApp = device.pictureUrlApp
            productId = device.pid
            version = "1"
        })
        DeviceGuideAc.launcher.start(context, isShowBluetooth)
    }

    /**
     * The listed connect codes cache the product and open DeviceZigbeeAvailableAc. code1 needs
     * Wi-Fi switched on, and otherwise shows a dialog whose confirm button opens settings. code10
     * does nothing, and any other code opens the device guide without bluetooth.
     */
    private fun routeByConnectType(context: Context, device: Device) {
        when (device.connectType.toInt()) {
            RequestCodes.code2,
            RequestCodes.code13,
            RequestCodes.code21,
            RequestCodes.code32,
            RequestCodes.code22,
            RequestCodes.code18,
            RequestCodes.code31,
            RequestCodes.code20,
            RequestCodes.code37,
            -> {
                // Zigbee相关设备
                HomeDataCache.instance.setProductDevice(ProductDeviceBeanItem().apply {
                    name = device.name
                    model = device.model
                    connectType = device.connectType.toInt()
                    pictureUrlApp = device.pictureUrlApp
                    productId = device.pid
                    version = "1"
                })
                DeviceZigbeeAvailableAc.start(context)
            }

            RequestCodes.code1 -> {
                // Wi-Fi设备
                if (CommonUtils.isWifiEnabled(context)) {
                    startDeviceGuide(context, device, false)
                } else {
                    AlertDialog.Builder(context, R.style.BDAlertDialog)
                        .setTitle(getString(R.string.family_manage_page_delete_tips))
                        .setMessage(getString(R.string.wifi_not_able))
                        .setNegativeButton(
                            getString(R.string.common_text_cancel)
                        ) { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton(
                            getString(R.string.login_page_register_ok_btn)
                        ) { dialog, _ ->
                            dialog.dismiss()
                            CommonUtils.openSettings(context)
                        }.create().show()
                }
            }

            RequestCodes.code10 -> {
                // 此连接类型不做跳转
            }

            else -> {
                startDeviceGuide(context, device, false)
            }

        }
    }

    /**
     * Saves a Base64 image to the system gallery as JPEG.
     * @param context Current context
     * @param base64Image The Base64-encoded image data
     * @param filename The file name to show in gallery
     * @return true if the image was saved, false if the gallery entry could not be created
     */
    fun saveBase64Image(
        context: Context, base64Image: String, filename: String
    ): Boolean {
        // The entry is inserted with IS_PENDING set to 1, which hides it from other apps while the
        // JPEG is written, then IS_PENDING is set to 0 to publish it. RELATIVE_PATH places it
        // under the Pictures directory.
        val bytes = Base64.decode(base64Image, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            put(
                MediaStore.Images.Media.MIME_TYPE, "image/jpeg"
            )
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        return if (uri != null) {
            // Quality 100 is the highest JPEG setting; if the output stream cannot be opened,
            // nothing is written.
            resolver.openOutputStream(uri)?.use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
            return true
        } else {
            return false
        }
    }

    companion object {
        /**
         * Starts the screen with no extras; the page URL always comes from H5UrlConfig.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, H5DetailAc::class.java)
            )
        }
    }
}
