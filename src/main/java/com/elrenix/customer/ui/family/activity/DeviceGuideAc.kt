/*
 * Drives the device-pairing guide screen. It reads the selected product from HomeDataCache and
 * shows either native connect instructions or an H5 guide page, depending on the product version.
 * For connect types in a fixed list it starts a bind at once through BindUtils; for the rest it
 * waits for the user to tap the next button. Results arrive two ways, as BindListener callbacks
 * and as DeviceGuideAcViewModel flows collected in initListener, and both feed the same helpers
 * that switch the retry button, the countdown and the bind-failure popup. Values that later
 * screens read, such as device name, device id, check list and product id, are written into
 * HomeDataCache here.
 */
package com.elrenix.customer.ui.family.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.CheckDeviceBeanItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.H5UrlConfig
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.commonmodule.widget.SafeWebView
import com.elrenix.customer.R
import app.binding2.DeviceGuideBinding as ActivityDeviceGuideBinding
import com.elrenix.customer.ui.family.activity.model.DeviceGuideAcViewModel
import com.elrenix.customer.util.WifiConnector
import com.elrenix.customer.widget.BindFailTipPopup
import com.elrenix.customer.widget.ConfirmPopup
import com.elrenix.customer.widget.InputNamePopupWindow
import com.elrenix.customer.widget.PermissionTipsPopupWindow
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.devicebind.bean.ConnectGuideBean
import com.elrenix.devicebind.utils.BindUtils
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import tb.ErrorCode
import app.view.clickWithTrigger
import app.view.toPixels
import app.home.keys.DeviceTypes
import app.home.keys.RequestCodes
import app.home.keys.ResponseCodes
import kotlinx.coroutines.launch
import sb.BindListener
import permission.RxPermissionRequester

class DeviceGuideAc : BaseActivity(), BindListener {

    /**
     * Builds the intent with the isBluetooth extra that initData reads back; launcher simply
     * returns this companion object.
     */
    companion object Starter {
        val launcher get() = Starter

        fun start(context: Context, isBluetooth: Boolean) {
            Intent(context, DeviceGuideAc::class.java)
                .apply { putExtra("isBluetooth", isBluetooth) }
                .also { context.startActivity(it) }
        }
    }

    /**
     * Inflating also calls setContentView, so whichever member first touches binding installs the
     * layout, and every later access reuses the same binding.
     */
    private val binding: ActivityDeviceGuideBinding by lazy {
        ActivityDeviceGuideBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * Scoped to this activity and created on first access, so flows and fields such as
     * connectGuide and checkDevice survive between the callbacks below.
     */
    private val viewModel: DeviceGuideAcViewModel by lazy {
        ViewModelProvider(this).get(DeviceGuideAcViewModel::class.java)
    }

    /**
     * Holds the current H5 guide view so showDeviceInfo can remove and destroy it before adding a
     * replacement.
     */
    private var webView: SafeWebView? = null
    private var isBluetooth: Boolean = false
    private var bindFailDialog: BindFailTipPopup? = null
    private var cameraTipPopup: PermissionTipsPopupWindow? = null
    private var wifiTipPopup: ConfirmPopup? = null
    private var inputNamePopup: InputNamePopupWindow? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // The title depends only on the cached product's connect type; see getTitleText.
        binding.titleBar.tvTitle.text = getTitleText()
    }

    override fun initData() {
        // The flag comes from the extra put in by start, and it is mirrored into HomeDataCache so
        // other screens and isLockDevice see the same mode.
        isBluetooth = intent.extras?.getBoolean("isBluetooth", false)!!
        HomeDataCache.get().setBluetooth(isBluetooth)
        // Cleared on every visit so that only a name delivered by findMiApFlow during this visit
        // can fill it.
        HomeDataCache.get().setDeviceName("")
        showDeviceInfo()
        // An empty or "1" version means the native guide layout, the same test showDeviceInfo
        // uses; only for these products is BindUtils.checkDevice called with the model and this
        // listener.
        if (HomeDataCache.get().getProductDeviceItem()?.version.isNullOrEmpty() ||
            HomeDataCache.get().getProductDeviceItem()?.version == "1"
        ) { //设备型号检查
            BindUtils.checkDevice(
                HomeDataCache.get().getProductDeviceItem()?.model!!, this
            )
        }

        // Connect types that bind automatically with the next button hidden; it holds the same
        // seven values as the DeviceBindingAc branch of startQrCodeScan.
        val isNotInputHome = listOf(
            RequestCodes.code2,
            RequestCodes.code13,
            RequestCodes.code18,
            RequestCodes.code20,
            RequestCodes.code37,
            RequestCodes.code31,
            RequestCodes.code22
        )
        if (HomeDataCache.get().getProductDeviceItem()?.connectType in isNotInputHome) {
            binding.next.isVisible = false
            binding.countTimeLayout.isVisible = false
            // This activity is passed as the BindListener, so progress and outcome come back
            // through the override methods further down rather than through a return value.
            BindUtils.startBind(
                HomeDataCache.get().getProductDeviceItem()?.connectType!!,
                HomeDataCache.get().getProductDeviceItem()?.productId!!,
                HomeDataCache.get().getBindDevice()?.thirdRealId!!,
                HomeDataCache.get().getCurrentHouse()?.spaceId!!,
                HomeDataCache.get().getProductDeviceItem()?.model!!,
                "",
                this
            )
        } else {
            binding.next.isVisible = true
            binding.countTimeLayout.isVisible = false
            // Both labels lead to startQrCodeScan, because onRetryClicked only singles out the
            // retry text; findMiAp is started only for non-reset types, and its result lands in
            // findMiApFlow.
            if (isResetConnectType()) {
                binding.next.text = getString(R.string.device_guide_page_next_qr_code)
            } else {
                viewModel.findMiAp()
                binding.next.text = getString(R.string.login_page_register_next_btn)
            }
        }
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackClicked() }
        binding.next.clickWithTrigger { onRetryClicked(it) }

        // Each flow is collected in its own coroutine on lifecycleScope, so all collectors end
        // when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.zigbeeJoinFlow.collect {
                when (it.code) {
                    // A 200 from the Zigbee join starts the countdown and polling; any other code
                    // shows the message, restores the retry button and opens the failure popup.
                    ResponseCodes.code200 -> startCountdown()

                    else -> {
                        showFailTip(it.message)
                        setRetryVisible(true)
                        showBindFailDialog()
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.deviceFoundFlow.collect {
                // On true, polling stops and viewModel.checkDevice is stored as a one-element
                // list; when deviceIds is, for example, ["a", "b"], only "a" becomes the cached
                // deviceId before DeviceBindingAc opens.
                if (it) {
                    viewModel.stopPolling()
                    setRetryVisible(true)
                    val deviceBean = mutableListOf<CheckDeviceBeanItem>()
                    deviceBean.add(viewModel.checkDevice!!)
                    HomeDataCache.get().setCheckDeviceList(deviceBean)
                    if (!viewModel.deviceIds.isNullOrEmpty()) {
                        HomeDataCache.get().deviceId = viewModel.deviceIds!![0]
                    }
                    DeviceBindingAc.start(this@DeviceGuideAc, DeviceTypes.ZIGBEE)
                } else {
                    setRetryVisible(true)
                    showBindFailDialog()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.pollCountFlow.collect {
                // Each emitted count is shown in seconds, so a value of 42 displays as "42s".
                binding.time.text = "${it}s"
            }
        }

        lifecycleScope.launch {
            viewModel.checkDeviceFlow.collect {
                when (it.code) {
                    // A successful check needs no UI change here; only failures surface as a tip.
                    ResponseCodes.code200 -> {
                    }

                    else -> {
                        showFailTip(it.message)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.connectGuideFlow.collect {
                when (it.code) {
                    ResponseCodes.code200 -> {
                        // Re-renders the guide from viewModel.connectGuide, which the view model
                        // is expected to have filled before emitting 200.
                        showDeviceInfo()
                    }

                    else -> {
                        showFailTip(it.message)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.createMiSpaceFlow.collect {
                // Dismisses the loading indicator shown before createMiSpace in
                // navigateAfterWifiCheck, whatever the result code; success continues to the same
                // screen the non-empty Wi-Fi-name path opens.
                dismissLoading()
                when (it.code) {
                    ResponseCodes.code200 -> {
                        WifiDeviceManagerAc.start(this@DeviceGuideAc, false)
                    }

                    else -> {
                        showFailTip(it.message)
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.findMiApFlow.collect {
                when (it.code) {
                    ResponseCodes.code200 -> {
                        // Only non-empty data overwrites the empty name set in initData; failures
                        // are ignored silently.
                        if (!it.data.isNullOrEmpty())
                            HomeDataCache.get().setDeviceName(it.data!!)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.routeInfoFlow.collect {
                // Dismisses the loading indicator shown before getRouteInfo in startQrCodeScan.
                dismissLoading()
                when (it.code) {
                    ResponseCodes.code200 -> {
                        LogUtils.log("getRouteInfo it.data?.ret = ${it.data?.ret}")
                        // Any ret other than 1, including null data, counts as failure and stops
                        // the flow before anything is cached.
                        if (it.data?.ret != 1) {
                            showFailTip(ValidatorUtils.getStringRes(R.string.request_route_info_failed))
                            return@collect
                        }
                        LogUtils.log("getRouteInfo it.data?.sysinit = ${it.data?.sysinit}")
                        // The product id is stored before the house-key check, so it stays cached
                        // even when that check then stops the flow.
                        HomeDataCache.get().setProductId(it.data?.pid)

                        if (HomeDataCache.get().getLastHouseKey().isNullOrEmpty()) {
                            LogUtils.log("getRouteInfo pid = null")
                            showFailTip(getString(R.string.route_pid_null_tip))
                            return@collect
                        }

                        // A sysinit of 1 leads to RouteAdminCheckAc; any other value, null
                        // included, leads to RouteAdminInfoAc.
                        if (it.data?.sysinit == 1) {
                            RouteAdminCheckAc.start(this@DeviceGuideAc)
                        } else {
                            RouteAdminInfoAc.start(this@DeviceGuideAc)
                        }
                    }

                    else -> {
                        showFailTip(it.message)
                    }
                }
            }
        }
    }

    /**
     * 标题
     */
    fun getTitleText(): String {
        // Only connect type code2 gets the with-net title; every other type, and a missing
        // product, gets the reset title.
        val title =
            if (HomeDataCache.get()
                    .getProductDeviceItem()?.connectType == RequestCodes.code2
            )
                getString(R.string.device_guide_page_title_with_net)
            else getString(R.string.device_guide_page_title_reset)

        return title
    }

    /**
     * 详情介绍
     */
    fun showDeviceInfo() {
        // Uses the same version rule as initData: the native layout for an empty or "1" version,
        // the web guide otherwise, with the lock layout hidden either way.
        if (HomeDataCache.get().getProductDeviceItem()?.version.isNullOrEmpty() ||
            HomeDataCache.get().getProductDeviceItem()?.version == "1"
        ) {
            binding.connectInfoLayout.isVisible = true
            binding.webview.isVisible = false
            binding.lockLayout.isVisible = false
            binding.deviceTitle.text = HomeDataCache.get().getProductDeviceItem()?.name.toString()

            // An empty description clears the text so an earlier guide's text is not left on
            // screen.
            if (viewModel.connectGuide.connectNetworkDesc.isNullOrEmpty()) {
                binding.deviceTips.setText("")
            } else {
                binding.deviceTips.setText(viewModel.connectGuide.connectNetworkDesc.toString())
            }
            // The image is loaded only for a non-empty URL; otherwise the ImageView keeps whatever
            // it already showed.
            if (!viewModel.connectGuide.connectNetworkPicture.isNullOrEmpty())
                ImageLoader.loadUrl(
                    this,
                    binding.ivDeviceImg,
                    viewModel.connectGuide.connectNetworkPicture
                )
        } else {
            binding.webview.isVisible = true
            binding.connectInfoLayout.isVisible = false
            binding.lockLayout.isVisible = false

            // Each call on this branch replaces the previous SafeWebView in the container with a
            // new one. Both connectGuideFlow and onResponse call this method.
            webView?.let {
                binding.webview.removeView(it)
                it.destroy()
            }
            webView = SafeWebView(this)
            webView?.run {
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            binding.webview.addView(webView)

            // The H5 guide needs JavaScript and DOM storage; LOAD_NO_CACHE makes each load fetch
            // the page from the network instead of a cached copy.
            webView!!.settings.apply {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = true
            }
            webView?.webChromeClient = WebChromeClient()
            // Every link is loaded in this same WebView and reported to JSHookAop; returning true
            // tells the WebView that the app handled the navigation itself.
            webView?.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    view?.run {
                        loadUrl(url!!)
                        JSHookAop.loadUrl(this, url)
                    }
                    return true
                }
            }

            // For a model "abc" the query ends in "device-guide?model=abc"; a null model is
            // inserted by the string template as the text "null".
            val url =
                "${H5UrlConfig.getBaseUrl()}/h5-guide/pages/device-guide/device-guide?model=${
                    HomeDataCache.get().getProductDeviceItem()?.model
                }"
            webView?.run {
                loadUrl(url)
                JSHookAop.loadUrl(this, url)
            }

        }
    }

    private fun onBackClicked() {
        this.finish()
    }

    /**
     * The button's label acts as its mode: retry text restarts the Zigbee join through
     * setRetryVisible(false), and any other label routes by connect type.
     */
    private fun onRetryClicked(v: TextView) = when {
        binding.next.text == getString(R.string.device_guide_page_retry) -> setRetryVisible(false)
        else -> startQrCodeScan()
    }


    /**
     * 下一步：按连接方式跳转
     */
    @SuppressLint("CheckResult")
    private fun startQrCodeScan() {
        val title = getString(R.string.device_guide_page_next_qr_code)
        val connectType = HomeDataCache.get().getProductDeviceItem()?.connectType
        // Branches are tested in order and the first match wins; connect types not listed fall to
        // the final else.
        when {
            connectType == RequestCodes.code1 || connectType == RequestCodes.code14 -> {
                // The lock screen opens only when the model matches and the screen was started in
                // Bluetooth mode; any other case goes through the Wi-Fi check.
                if (isLockDevice()) LockPwdAc.start(this) else navigateAfterWifiCheck()
            }

            connectType == RequestCodes.code2 || connectType == RequestCodes.code13
                    || connectType == RequestCodes.code18 || connectType == RequestCodes.code20
                    || connectType == RequestCodes.code37 || connectType == RequestCodes.code31
                    || connectType == RequestCodes.code22 -> {
                // Same seven types that initData binds automatically, so this branch is reached by
                // the retry-free label only if the button was shown for them.
                DeviceBindingAc.start(this, DeviceTypes.ZIGBEE)
            }

            connectType == RequestCodes.code24 || connectType == RequestCodes.code33
                    || connectType == RequestCodes.code32 || connectType == RequestCodes.code3
                    || connectType == RequestCodes.code6 || connectType == RequestCodes.code5
                    || connectType == RequestCodes.code12 || connectType == RequestCodes.code19
                    || connectType == RequestCodes.code36 || connectType == RequestCodes.code30
                    || connectType == RequestCodes.code21 || connectType == RequestCodes.code17 -> {
                // CODE_6 需先打开WiFi
                if (connectType == RequestCodes.code6 && !WifiConnector.getInstance().wifiManager.isWifiEnabled) {
                    showWifiSettingsTip()
                    return
                }
                // The explanatory popup appears only while the camera is denied, but the
                // permission request is always made, and the popup is dismissed as soon as the
                // request answers.
                if (arrayOf(Manifest.permission.CAMERA).any { CommonUtils.isPermissionDenied(this, it) }
                ) {
                    showCameraPermissionTip(2)
                }
                // The subscriber receives whether the camera was granted: a denial shows a tip, a
                // grant opens the QR scanner with the QR-code title.
                RxPermissionRequester(this).request(Manifest.permission.CAMERA).subscribe {
                    dismissCameraTipPopup()
                    if (!it) {
                        showFailTip(getString(R.string.common_open_camera_permission_tip))
                    } else {
                        QrCodeAc.start(this, title, false)
                    }
                }
            }

            connectType == RequestCodes.code11 -> {
                navigateAfterWifiCheck()
            }

            connectType == RequestCodes.code35 -> {// ROUTE
                // The route flow needs Wi-Fi on before asking for route info; its answer is
                // handled in routeInfoFlow, which also clears the loading indicator.
                if (!WifiConnector.getInstance().wifiManager.isWifiEnabled) {
                    showWifiSettingsTip()
                } else {
                    showLoading()
                    viewModel.getRouteInfo()
                }
            }

            connectType == RequestCodes.code38 -> {// airtester
                showNameInputDialog()
            }

            else -> {
                navigateAfterWifiCheck()
            }
        }
    }

    /**
     * CODE_38
     */
    private fun showNameInputDialog() {
        val title = getString(R.string.air_tester_input_number)
        // Kept in a field so the confirm listener can dismiss it; an empty name leaves the popup
        // open with a tip, and a non-empty one is cached before DeviceBindingAc opens.
        inputNamePopup =
            InputNamePopupWindow(
                this,
                title,
                object : InputNamePopupWindow.OnConfirmListener {
                    override fun onConfirm(pName: String, selectPos: Int) {
                        if (pName.isEmpty()) {
                            showFailTip(getString(R.string.air_tester_input_number))
                            return
                        }
                        inputNamePopup?.dismiss()
                        HomeDataCache.get().setAirTesterName(pName)
                        DeviceBindingAc.start(this@DeviceGuideAc, DeviceTypes.AIR_TESTER)
                    }
                })
        inputNamePopup?.showPopup(binding.root)
    }

    /**
     * True shows the button labelled retry and hides the countdown. False changes no views and
     * only starts a new Zigbee join, whose answer comes back through zigbeeJoinFlow.
     */
    fun setRetryVisible(notNeedShowRetry: Boolean) {
        if (notNeedShowRetry) {
            binding.next.isVisible = true
            binding.next.text = getString(R.string.device_guide_page_retry)
            binding.countTimeLayout.isVisible = false
        } else
            viewModel.startZigbeeJoin()
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // The button is hidden while counting, but it is pre-labelled retry so onRetryClicked
        // treats it as retry once it is shown again.
        binding.next.isVisible = false
        binding.next.text = getString(R.string.device_guide_page_retry)

        // Starts the label at "59s"; later values come from pollCountFlow and onCountdown.
        binding.time.text = "59s"
        binding.countTimeLayout.isVisible = true
        // Polling is handed the activity's lifecycleScope; a found or missing device is reported
        // through deviceFoundFlow.
        viewModel.startPolling(64, 1, lifecycleScope)
    }

    /**
     * 计时回调
     */
    override fun onCountdown(second: Int?) {
        // Invoked through BindListener; it writes to the same label that pollCountFlow updates.
        binding.time.text = "${second}s"
    }

    override fun onLoginResult(result: Boolean?) {
        // Only an explicit false reacts; null and true leave the screen unchanged.
        if (result != null && !result) {
            setRetryVisible(true)
            showBindFailDialog()
        }
    }


    override fun onBindResult(result: Boolean?) {
        // Same rule as onLoginResult: only a definite false switches to retry and opens the
        // failure popup.
        if (result != null && !result) {
            setRetryVisible(true)
            showBindFailDialog()
        }
    }

    override fun <T> onResponse(successBlock: BaseRespRows<T>?, type: Int?) {
        // Dispatches on the type code: tipCode carries guide content, bindFailCode carries the
        // bind start, and any other type is ignored.
        when (type) {
            ErrorCode.tipCode -> {
                when (successBlock?.code) {
                    ResponseCodes.code200 -> {
                        if (successBlock?.data != null) {
                            // The cast is unchecked because T is generic; this branch relies on
                            // the response data being a ConnectGuideBean.
                            viewModel.connectGuide = successBlock.data!! as ConnectGuideBean
                            showDeviceInfo()
                        }
                    }

                    else -> {
                        showFailTip(successBlock?.message)
                    }
                }
            }

            ErrorCode.bindFailCode -> {
                when (successBlock?.code) {
                    ResponseCodes.code200 -> {
                        // Enters the same counting state as startCountdown, but without starting
                        // view-model polling.
                        binding.next.isVisible = false
                        binding.next.text = getString(R.string.device_guide_page_retry)

                        binding.time.text = "59s"
                        binding.countTimeLayout.isVisible = true
                    }

                    else -> {
                        showFailTip(successBlock?.message)
                        setRetryVisible(true)
                        showBindFailDialog()
                    }
                }
            }
        }
    }

    override fun onBindSuccess(result: Boolean?, deviceId: String?) {
        // True clears the cached check list to an empty list, where deviceFoundFlow stores one
        // item, then caches deviceId and opens DeviceBindingAc.
        when (result!!) {
            true -> {
                setRetryVisible(true)
                HomeDataCache.get().setCheckDeviceList(ArrayList())
                HomeDataCache.get().deviceId = deviceId!!
                DeviceBindingAc.start(this@DeviceGuideAc, DeviceTypes.ZIGBEE)
            }

            else -> {
                setRetryVisible(true)
                showBindFailDialog()
            }
        }
    }

    override fun onBindError(code: Int?, error: String?, type: Int?) {
        // All three types show the message. Only bindFailCode also restores retry, opens the popup
        // and calls BindUtils.release with this activity, as onDestroy does.
        when (type) {
            ErrorCode.tipCode -> {
                showFailTip(error)
            }

            ErrorCode.bindFailCode -> {
                showFailTip(error)
                setRetryVisible(true)
                showBindFailDialog()
                BindUtils.release(this)
            }

            ErrorCode.retryCode -> {
                showFailTip(error)
            }
        }
    }

    /**
     * 绑定失败弹窗
     */
    private fun showBindFailDialog() {
        // Any earlier popup is dismissed first, so repeated failures do not stack popups on top of
        // each other.
        bindFailDialog?.dismiss()
        val title = ValidatorUtils.getStringRes(R.string.device_bind_fail_tip_title)
        val msg = ValidatorUtils.getStringRes(R.string.device_bind_fail_tip_content)
        bindFailDialog = BindFailTipPopup(this, title, msg, object : BindFailTipPopup.OnTipClickListener {
                override fun onClick() {
                    bindFailDialog?.dismiss()
                    // The popup's action restarts the Zigbee join by the same path as tapping
                    // retry.
                    setRetryVisible(false)
                }
            })
        // Dims the window to 0.5 alpha; the dismiss listener set below restores 1.0, however the
        // popup closes.
        viewModel.setBackgroundAlpha(0.5f, this)
        bindFailDialog?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        bindFailDialog?.setOnDismissListener { restoreWindowAlpha() }
    }

    /**
     * An empty or null storage text, or that fixed value, counts as having no Wi-Fi name;
     * navigateAfterWifiCheck then creates a space before opening WifiDeviceManagerAc.
     */
    fun isWifiNameEmpty(): Boolean =
        HomeDataCache.get().getStorageText().isNullOrEmpty() || HomeDataCache.get().getStorageText() == "1000000000"

    /**
     * Eleven connect types, re-read from the cache for each comparison; they are the QR-scan
     * branch of startQrCodeScan minus code3.
     */
    fun isResetConnectType(): Boolean =
        HomeDataCache.get().getProductDeviceItem()?.connectType == RequestCodes.code6 || HomeDataCache.get().getProductDeviceItem()?.connectType == RequestCodes.code5
                || HomeDataCache.get().getProductDeviceItem()?.connectType == RequestCodes.code17 || HomeDataCache.get().getProductDeviceItem()?.connectType == RequestCodes.code12
                || HomeDataCache.get().getProductDeviceItem()?.connectType == RequestCodes.code19 || HomeDataCache.get().getProductDeviceItem()?.connectType == RequestCodes.code36
                || HomeDataCache.get().getProductDeviceItem()?.connectType == RequestCodes.code30 || HomeDataCache.get().getProductDeviceItem()?.connectType == RequestCodes.code21
                || HomeDataCache.get().getProductDeviceItem()?.connectType == RequestCodes.code32 || HomeDataCache.get().getProductDeviceItem()?.connectType == RequestCodes.code33
                || HomeDataCache.get().getProductDeviceItem()?.connectType == RequestCodes.code24

    /**
     * lock_l.v1 + 蓝牙模式
     */
    fun isLockDevice(): Boolean =
        HomeDataCache.get().getProductDeviceItem()?.model == "pineworld.lock_l.v1" && isBluetooth

    /**
     * The type value is passed straight to PermissionTipsPopupWindow; startQrCodeScan passes 2 for
     * the camera case.
     */
    private fun showCameraPermissionTip(type: Int) {
        cameraTipPopup = PermissionTipsPopupWindow(this, type)
        // Placed at the top of the root view, offset by 40 converted through toPixels.
        cameraTipPopup?.showAtLocation(binding.root, Gravity.TOP, 0, 40.toPixels())
    }

    private fun dismissCameraTipPopup() {
        cameraTipPopup?.dismiss()
    }

    /**
     * Wi-Fi must be on first. Then code11 and code14 go to DeviceLoginAc; every other type reaches
     * WifiDeviceManagerAc, directly or after createMiSpace succeeds.
     */
    private fun navigateAfterWifiCheck() {

        // WiFi未打开时拦截
        if (!WifiConnector.getInstance().wifiManager.isWifiEnabled) {
            showWifiSettingsTip()
            return
        }

        val connectType = HomeDataCache.get().getProductDeviceItem()?.connectType

        if (connectType == RequestCodes.code11 || connectType == RequestCodes.code14) {
            DeviceLoginAc.start(this)
            return
        }

        // 默认导航逻辑
        if (isWifiNameEmpty()) {
            showLoading()
            viewModel.createMiSpace()
        } else {
            WifiDeviceManagerAc.start(this, false)
        }
    }

    private fun showWifiSettingsTip() {
        // Confirming opens the system Wi-Fi settings; nothing in this class re-checks on return,
        // so the user must tap the button again.
        wifiTipPopup = ConfirmPopup(
            this,
            getString(R.string.family_manage_page_delete_tips),
            getString(R.string.open_wifi_hint),
            getString(R.string.login_page_register_ok_btn),
            object : ConfirmPopup.OnConfirmListener {
                override fun onConfirm() {
                    wifiTipPopup?.dismiss()
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
            }
        )
        wifiTipPopup?.show(binding.root)
    }

    private fun restoreWindowAlpha() {
        viewModel.setBackgroundAlpha(1.0f, this)
    }

    override fun onDestroy() {
        HomeDataCache.get().getProductDeviceItem()
        // Undoes the listener registration made with this activity before the base class tears
        // down.
        BindUtils.release(this)
        super.onDestroy()
    }
}
