/*
 * Lists nearby Wi-Fi networks, lets the user pick one, connects the phone to it and then opens
 * DeviceLoginAc. initData hands the scan-only flag and a load request to the view model, and the
 * flows collected in initListener drive the screen: resultFlow "success" renders the list,
 * progressFlow updates the tip text, and houseFlow reports failures. A WifiReceiver is created and
 * registered in onResume and unregistered in onPause, and its scan callback feeds the system scan
 * results into the view model. Tapping a row either opens the password popup or connects at once.
 * A successful connect starts DeviceLoginAc, guarded by the view model's connecting flag.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import wifi.WifiListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.BindScanResult
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.WifiDeviceManagerBinding as ActivityWifiDeviceManagerBinding
import com.elrenix.customer.receiver.WifiReceiver
import com.elrenix.customer.ui.family.activity.model.WifiDeviceManagerAcViewModel
import com.elrenix.customer.util.ResultCallback
import com.elrenix.customer.util.WifiConnector
import com.elrenix.customer.widget.InputPwdPopup
import com.elrenix.tablet.widgets.RecyclerViewNoBugLinearLayoutManager
import decoration.SpaceItemDecoration
import app.view.clickWithTrigger
import app.view.toPixels
import app.home.keys.RequestCodes
import app.home.keys.ResponseCodes
import kotlinx.coroutines.launch

class WifiDeviceManagerAc : BaseActivity() {

    companion object {
        /**
         * The "isScanOnly" extra set here is the one initData reads, so starting this screen
         * through start always supplies the extras that initData dereferences with "!!".
         */
        fun start(context: Context, isScanOnly: Boolean) {
            val intent = Intent(context, WifiDeviceManagerAc::class.java)
            intent.putExtra("isScanOnly", isScanOnly)
            context.startActivity(intent)
        }
    }

    /**
     * Replaced by a new instance on every onResume; onPause unregisters whichever instance is
     * current.
     */
    private var wifiReceiver: WifiReceiver? = null
    private var adapter: BaseQuickAdapter<BindScanResult, BaseViewHolder>? = null
    private var inputPopup: InputPwdPopup? = null
    /**
     * Latest SSID chosen for password entry. The popup's listener reads this field rather than a
     * captured value, because the popup is built only once.
     */
    private var pendingSsid: String = ""
    private val viewModel by lazy { createViewModel() }
    /**
     * The first access inflates the layout and calls setContentView, so the content view is
     * attached the first time any method touches binding.
     */
    private val binding: ActivityWifiDeviceManagerBinding by lazy { createViewBinding() }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Kotlin string concatenation turns a null product item name into the text "null".
        binding.titleBar.tvTitle.text = getString(R.string.device_zigbee_available_title) + HomeDataCache.getInstance().productDeviceItem?.name
    }

    override fun initData() {
        // Throws if the activity was started without any extras. The key defaults to true when the
        // extras exist but lack it.
        viewModel.setScanOnly(intent.extras!!.getBoolean("isScanOnly", true))
        // Results are not returned here. They arrive asynchronously through resultFlow,
        // progressFlow and houseFlow, which initListener collects on the same lifecycleScope.
        viewModel.loadDevices(19, 1, lifecycleScope)
    }

    private fun createViewModel(): WifiDeviceManagerAcViewModel {
        return ViewModelProvider(this)[WifiDeviceManagerAcViewModel::class.java]
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onCloseClick(this, it) }
        binding.tvNext.clickWithTrigger { onLoginClick(this, it) }
        binding.tvRefresh.clickWithTrigger { onRescanClick(this, it) }
        lifecycleScope.launch {
            viewModel.houseFlow.collect {
                // A missing code counts as a failure just like any non-success code, and the
                // response message is shown as the tip.
                if (null == it.code || it.code != ResponseCodes.accessor.successCode) {
                    showFailTip(it.message)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.resultFlow.collect {
                dismissLoading()
                // The literal "success" is the only value that renders the list. Any other string
                // is shown to the user as the failure text, and loading is dismissed in both
                // cases.
                if (it == "success") {
                    showDeviceList()
                } else {
                    showFailTip(it)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.progressFlow.collect {
                // A positive value is shown in the tip, e.g. 5 gives the scan tips text with "5".
                // Zero or below means the scan is done and reveals the refresh button.
                if (it > 0) {
                    binding.tvTips.text = getString(R.string.device_scan_tips, it.toString())
                } else {
                    binding.tvTips.text = getString(R.string.device_scan_finished)
                    binding.tvRefresh.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun onCloseClick(activity: WifiDeviceManagerAc, view: ImageView) {
        activity.finish()
    }

    private fun onLoginClick(activity: WifiDeviceManagerAc, view: TextView) {
        activity.goToLogin()
    }

    private fun onRescanClick(activity: WifiDeviceManagerAc, view: TextView) {
        // The button stays hidden until progressFlow again reports a value of zero or below.
        activity.binding.tvRefresh.visibility = View.GONE
        activity.viewModel.loadDevices(19, 1, lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.clear()
    }

    override fun onPause() {
        super.onPause()
        // Copied to a local so the nullable var can be smart-cast for unregisterReceiver.
        val receiver = wifiReceiver
        if (null != receiver) {
            unregisterReceiver(receiver)
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag on every resume lets the user connect again after returning from
        // DeviceLoginAc.
        viewModel.setConnecting(false)
        wifiReceiver = WifiReceiver(object : WifiListener {
            override fun onWifiStateChanged() {
            }

            @SuppressLint("MissingPermission")
            override fun onScanResults() {
                // Null and empty scan results both become an empty list, so the view model always
                // receives a list.
                if (WifiConnector.getInstance().wifiManager?.scanResults?.isNotEmpty() == true) {
                    viewModel.setScanResults(WifiConnector.getInstance().wifiManager?.scanResults!!)
                } else {
                    viewModel.setScanResults(ArrayList<ScanResult>())
                }
            }
        })
        registerWifiReceiver()
    }

    /**
     * Registers for three Wi-Fi actions. Of the listener's callbacks only onScanResults does any
     * work, because onWifiStateChanged is empty.
     */
    private fun registerWifiReceiver() {
        val filter = IntentFilter()
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        registerReceiver(wifiReceiver, filter)
    }

    private fun connectWifi(ssid: String, pwd: String) {
        LogUtils.d("ssid = $ssid")
        showLoading()
        WifiConnector.getInstance().connectWifi(this, ssid, pwd, object : ResultCallback {
            override fun onResult(result: Boolean) {
                dismissLoading()
                if (result) {
                    // If the callback reports success more than once before the next onResume,
                    // this check keeps a second DeviceLoginAc from starting.
                    if (viewModel.isConnecting()) return
                    viewModel.setConnecting(true)
                    DeviceLoginAc.start(this@WifiDeviceManagerAc)
                } else {
                    showFailTip(this@WifiDeviceManagerAc.getString(R.string.wifi_device_not_connect))
                }
            }
        })
    }

    private fun goToLogin() {
        DeviceLoginAc.start(this)
    }

    private fun showWifiPasswordDialog(ssid: String) {
        // The popup is built once and reused; later calls only show it again, keeping the title,
        // hint and listener from the first build. The listener connects to the latest SSID.
        pendingSsid = ssid
        if (null == inputPopup) {
            var hint = ""
            var title: String
            // Only this connect type gets the prefilled hint and the formatted title. Every other
            // type gets the plain password prompt with an empty hint.
            if (HomeDataCache.getInstance().productDeviceItem?.connectType != null
                && HomeDataCache.getInstance().productDeviceItem?.connectType == RequestCodes.code6
            ) {
                title = String.format(getString(R.string.ez_device_wifi_tips), "FMUECR")
                // SSID prefix up to the first "_", used to build the prefilled value
                val prefix: String
                // Takes the SSID text before the first "_" plus "_": "SoftAP_X1" gives "SoftAP_".
                // An empty SSID or one without "_" falls back to "EZVIZ_", and "_abc" gives "_".
                if (ssid.isEmpty() || !ssid.contains("_")) {
                    prefix = "EZVIZ_"
                } else {
                    val array = ssid.split("_")
                    prefix = if (array.isNotEmpty()) {
                        array[0] + "_"
                    } else {
                        "EZVIZ_"
                    }
                }
                // With a non-empty verify code such as "123456" and the prefix "SoftAP_", the hint
                // becomes "SoftAP_123456", and the title is formatted with the code instead of the
                // fixed text.
                if (null != HomeDataCache.getInstance().ezScan.verifyCode && HomeDataCache.getInstance().ezScan.verifyCode.isNotEmpty()) {
                    val serialNumber = "$prefix${HomeDataCache.getInstance().ezScan.verifyCode}"
                    hint = serialNumber
                    title = String.format(
                        getString(R.string.ez_device_wifi_tips),
                        HomeDataCache.getInstance().ezScan.verifyCode
                    )
                }
            } else {
                title = getString(R.string.wifi_input_pwd_tips)
            }
            inputPopup = InputPwdPopup(this, title, hint,
                object : InputPwdPopup.OnContentConfirmListener {
                    override fun onContentConfirmed(content: String) {
                        // An empty entry only shows a tip, and the popup stays open for another
                        // try.
                        if (content.isEmpty()) {
                            showFailTip(getString(R.string.input_wifi_pwd_not_null))
                            return
                        }
                        inputPopup?.dismiss()
                        connectWifi(pendingSsid, content)
                    }

                })
        }
        inputPopup?.showAtBottom(binding.root)
    }

    fun createViewBinding(): ActivityWifiDeviceManagerBinding {
        // The binding's static inflate(LayoutInflater) is looked up and invoked through
        // reflection, which is why the receiver passed to invoke is null.
        val inflate = ActivityWifiDeviceManagerBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val inflater = inflate.invoke(null, layoutInflater)
        val binding = inflater as ActivityWifiDeviceManagerBinding
        setContentView(binding.root)
        return binding
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showDeviceList() {
        // Toggles between the empty view and the list. This runs before the adapter check, so it
        // applies on both the first build and later refreshes.
        if (viewModel.getScanResults() == null || viewModel.getScanResults()?.isEmpty() == true) {
            binding.recyclerView.visibility = View.GONE
            binding.llEmpty.visibility = View.VISIBLE
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        // On later calls the current results are copied into a fresh list and handed to the
        // existing adapter. If that throws, the view model's list is reset to empty and the
        // adapter is refreshed. The return skips the first-build setup below.
        if (null != adapter) {
            try {
                if (null != adapter) {
                    val list = ArrayList<BindScanResult>()
                    list.addAll(viewModel.getScanResults()!!)
                    adapter?.setNewData(list)
                }
                adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.resetScanResults(ArrayList())
                adapter?.notifyDataSetChanged()
            }
            return
        }
        // On the first build the adapter receives the view model's list itself, not a copy.
        adapter = object : BaseQuickAdapter<BindScanResult, BaseViewHolder>(
            R.layout.item_wifi_select, viewModel.getScanResults()
        ) {
            protected override fun convert(baseViewHolder: BaseViewHolder, item: BindScanResult) {
                baseViewHolder.setText(R.id.tv_name, item.ssid)
                // There are two matching modes. If the stored text starts with "EZVIZ" or
                // "SoftAP", a row matches when its own SSID has one of those prefixes. Otherwise a
                // row matches when its SSID contains the stored text. Matching rows show the
                // product name and picture, or the default icon when no picture URL exists. Other
                // rows show the no-device-info text and the default icon.
                if (isEzvizSsid(HomeDataCache.getInstance().storageTextSecondary)) {
                    if (isEzvizSsid(item.ssid)) {
                        var productName = ""
                        if (null != HomeDataCache.getInstance().productDeviceItem
                            && HomeDataCache.getInstance().productDeviceItem?.name?.isNotEmpty() == true
                        ) {
                            productName = HomeDataCache.getInstance().productDeviceItem?.name.toString()
                        }
                        baseViewHolder.setText(R.id.tv_product_name, productName)
                        if (null != HomeDataCache.getInstance().productDeviceItem
                            && HomeDataCache.getInstance().productDeviceItem?.pictureUrlApp?.isNotEmpty() == true
                        ) {
                            Glide.with(this@WifiDeviceManagerAc)
                                .load(HomeDataCache.getInstance().productDeviceItem?.pictureUrlApp)
                                .into(baseViewHolder.getView<ImageView>(R.id.iv_icon))
                        } else {
                            Glide.with(this@WifiDeviceManagerAc).load(R.mipmap.icon_default_device)
                                .into(baseViewHolder.getView<ImageView>(R.id.iv_icon))
                        }
                    } else {
                        baseViewHolder.setText(
                            R.id.tv_product_name,
                            this@WifiDeviceManagerAc.getString(R.string.zkp_device_not_device_info)
                        )
                        Glide.with(this@WifiDeviceManagerAc).load(R.mipmap.icon_default_device)
                            .into(baseViewHolder.getView<ImageView>(R.id.iv_icon))
                    }
                } else {
                    if (item.ssid.contains(HomeDataCache.getInstance().storageTextSecondary)) {
                        var productName = ""
                        if (null != HomeDataCache.getInstance().productDeviceItem
                            && HomeDataCache.getInstance().productDeviceItem?.name?.isNotEmpty() == true
                        ) {
                            productName = HomeDataCache.getInstance().productDeviceItem?.name.toString()
                        }
                        baseViewHolder.setText(R.id.tv_product_name, productName)
                        if (null != HomeDataCache.getInstance().productDeviceItem
                            && HomeDataCache.getInstance().productDeviceItem?.pictureUrlApp?.isNotEmpty() == true
                        ) {
                            Glide.with(this@WifiDeviceManagerAc)
                                .load(HomeDataCache.getInstance().productDeviceItem?.pictureUrlApp)
                                .into(baseViewHolder.getView<ImageView>(R.id.iv_icon))
                        } else {
                            Glide.with(this@WifiDeviceManagerAc).load(R.mipmap.icon_default_device)
                                .into(baseViewHolder.getView<ImageView>(R.id.iv_icon))
                        }
                    } else {
                        baseViewHolder.setText(
                            R.id.tv_product_name,
                            this@WifiDeviceManagerAc.getString(R.string.zkp_device_not_device_info)
                        )
                        Glide.with(this@WifiDeviceManagerAc).load(R.mipmap.icon_default_device)
                            .into(baseViewHolder.getView<ImageView>(R.id.iv_icon))
                    }
                }
                // Each click first records the item in HomeDataCache. Encrypted networks then go
                // through the password popup, while open ones connect at once using the item's own
                // password field.
                baseViewHolder.itemView.clickWithTrigger {
                    HomeDataCache.getInstance().selectBindScanResult(item)
                    LogUtils.d("item.SSID = ${item.ssid}")
                    if (WifiConnector.getInstance().isEncrypted(item.capabilities)) {
                        showWifiPasswordDialog(item.ssid)
                    } else {
                        connectWifi(item.ssid, item.password)
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        // The count check ensures the 10-pixel spacing decoration is only added once.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
        }
    }

    /**
     * Returns false for an empty SSID. The prefix test is case-sensitive, so "ezviz_1" does not
     * match.
     */
    private fun isEzvizSsid(ssid: String): Boolean {
        if (ssid.isEmpty()) return false
        return ssid.startsWith("EZVIZ") || ssid.startsWith("SoftAP")
    }

}
