/*
 * Lets the user search product devices by keyword, lists the matches, and sends a tapped device to
 * the right pairing screen. Submitting a query asks the view model to search. Its searchResult
 * flow is collected in initListener: each success builds or refreshes an adapter over
 * viewModel.devices, and each failure shows the result's message. A tap is routed by connectType,
 * and one lock model first asks in a popup whether to connect over Bluetooth. Before either
 * pairing screen starts, the chosen item is stored in the HomeDataCache singleton.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.ProductDeviceBeanItem
import com.elrenix.commonmodule.common.CommonString
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.customer.R
import app.binding2.DeviceSearchBinding as ActivityDeviceSearchBinding
import com.elrenix.customer.ui.family.activity.model.DeviceSearchAcViewModel
import com.elrenix.customer.widget.ConnectTypePopup
import app.home.keys.RequestCodes
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog

class DeviceSearchAc : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DeviceSearchAc::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The binding is created on first access, and that same access sets it as the content view.
     * inflate is looked up by reflection as a static method that takes a LayoutInflater.
     */
    val binding: ActivityDeviceSearchBinding by lazy {
        // Inflate the binding reflectively and use its root as the content view
        val inflated = ActivityDeviceSearchBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDeviceSearchBinding
        setContentView(inflated.root)
        inflated
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance survives
     * configuration changes. Its devices list is the one the adapter displays.
     */
    val viewModel by lazy { ViewModelProvider(this)[DeviceSearchAcViewModel::class.java] }

    /**
     * Null until the first successful search, then reused so that later results only call
     * notifyDataSetChanged.
     */
    private var adapter: BaseQuickAdapter<ProductDeviceBeanItem, BaseViewHolder>? = null

    /**
     * Assigned anew by each showConnectPopup call. Reading it before any popup has been created
     * throws, since it is lateinit.
     */
    lateinit var pop: ConnectTypePopup

    /**
     * Restores full window opacity after showConnectPopup dimmed it to 0.5.
     */
    private fun onPopupDismiss() {
        viewModel.setBackgroundAlpha(1f, this@DeviceSearchAc)
    }

    /**
     * The first call builds the adapter over viewModel.devices and attaches a vertical
     * LinearLayoutManager. Later calls only notify, so new results appear only if they are placed
     * in the same list the adapter was given.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initAdapter() {
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter =
                object : BaseQuickAdapter<ProductDeviceBeanItem, BaseViewHolder>(R.layout.item_search_device, viewModel.devices) {
                    override fun convert(holder: BaseViewHolder, item: ProductDeviceBeanItem) {
                        // A null or empty picture URL falls back to the bundled empty-device
                        // image.
                        if (item.pictureUrlApp.isNullOrEmpty()) {
                            Glide.with(this@DeviceSearchAc)
                                .load(R.mipmap.bg_empty_device)
                                .into(holder.getView<ImageView>(R.id.iv_device))
                        } else {
                            Glide.with(this@DeviceSearchAc)
                                .load(item.pictureUrlApp)
                                .into(holder.getView<ImageView>(R.id.iv_device))
                        }
                        holder.setText(R.id.tv_device, item.name)
                        // The click is bound per item on every bind, so a recycled row routes to
                        // the item it currently shows.
                        holder.itemView.clickWithTrigger {
                            handleDeviceConnect(item)
                        }
                    }
                }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }
    }

    /**
     * All ten Zigbee types store the item and open DeviceZigbeeAvailableAc. The rule type needs
     * Wi-Fi first, the control-centre type does nothing, and any other type goes straight to the
     * model check. For example, a rule item tapped with Wi-Fi off only gets the dialog.
     */
    fun handleDeviceConnect(item: ProductDeviceBeanItem) {
        when (item.connectType) {
            RequestCodes.CONNECT_TYPE_ZIGBEE,
            RequestCodes.CONNECT_TYPE_ZIGBEE_CERTAIN,
            RequestCodes.CONNECT_TYPE_ZIGBEE_SENSOR,
            RequestCodes.CONNECT_TYPE_ZIGBEE_SWITCH,
            RequestCodes.CONNECT_TYPE_ZIGBEE_LIGHT,
            RequestCodes.CONNECT_TYPE_ZIGBEE_CURTAIN,
            RequestCodes.CONNECT_TYPE_ZIGBEE_SOCKET,
            RequestCodes.CONNECT_TYPE_ZIGBEE_LOCK,
            RequestCodes.CONNECT_TYPE_ZIGBEE_PANEL,
            RequestCodes.CONNECT_TYPE_ZIGBEE_REMOTE -> {
                HomeDataCache.getInstance().setProductDevice(item)
                DeviceZigbeeAvailableAc.start(this)
            }

            RequestCodes.CONNECT_TYPE_RULE -> {
                // Without Wi-Fi, a dialog offers to open settings through CommonUtils.goToSetting,
                // and no device screen opens from this tap.
                val network = CommonUtils.isWifiConnect(this)
                if (!network) {
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.family_manage_page_delete_tips))
                        .setMessage(getString(R.string.wifi_not_able))
                        .setNegativeButton(getString(R.string.common_text_cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setPositiveButton(getString(R.string.login_page_register_ok_btn)) { dialog, _ ->
                            dialog.dismiss()
                            CommonUtils.goToSetting(this)
                        }
                        .create()
                        .show()
                } else {
                    // Only this model is offered a choice of connection type; any other model
                    // opens the guide with isBluetooth false.
                    if (item.model == "pineworld.lock_l.v1"){
                        showConnectPopup(item)
                    } else {
                        openDeviceGuide(item, false)
                    }
                }
            }

            // Tapping a control-centre item does nothing.
            RequestCodes.CONNECT_TYPE_CONTROLL_CENTER -> {}

            else -> {
                if (item.model == "pineworld.lock_l.v1"){
                    showConnectPopup(item)
                } else {
                    openDeviceGuide(item, false)
                }
            }
        }
    }

    fun showConnectPopup(item: ProductDeviceBeanItem) {
        // The listener dismisses the popup before opening the guide, which also triggers the
        // dismiss listener that restores the background. isBle is true only for BLUETOOTH.
        pop = ConnectTypePopup(this, object : ConnectTypePopup.OnConnectTypeListener{
            override fun onConnectTypeSelected(connectType: CommonString.ConnectType) {
                val isBle = connectType == CommonString.ConnectType.BLUETOOTH
                pop.dismiss()
                openDeviceGuide(item, isBle)
            }
        })
        viewModel.setBackgroundAlpha(0.5f, this)
        pop.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        // The dismiss listener is attached after showing, but it still runs on every later
        // dismissal, including the one in onConnectTypeSelected.
        pop.setOnDismissListener {
            onPopupDismiss()
        }
    }

    /**
     * Stores the item in the HomeDataCache singleton before starting DeviceGuideAc, the same order
     * the Zigbee branch uses.
     */
    fun openDeviceGuide(item: ProductDeviceBeanItem, isBluetooth: Boolean) {
        HomeDataCache.getInstance().setProductDevice(item)
        DeviceGuideAc.start(this, isBluetooth)
    }

    override fun initView() {
        // Reaches into the SearchView's inner text field by its id to restyle the hint and text
        // colours and set the size to 14 sp.
        val searchTextView = binding.searchView.findViewById<TextView>(com.king.zxing.R.id.search_src_text)
        searchTextView.setHintTextColor(ContextCompat.getColor(this@DeviceSearchAc, R.color.c_B4B9C3))
        searchTextView.setTextColor(ContextCompat.getColor(this@DeviceSearchAc, R.color.c_313338))
        searchTextView.textSize = 14f
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves changes to SearchView's default handling, so typing alone
            // does not trigger a search.
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }

            override fun onQueryTextSubmit(keyword: String?): Boolean {
                // A null or empty submit shows a tip and logs a failure event. A non-empty one
                // logs a success event and starts the search.
                if (keyword.isNullOrEmpty()) {
                    showFailTip(getString(R.string.search_device_tips))
                    trackEvent(getString(R.string.event_name_HomeDetails), getString(R.string.addevsrch_input_nm_f), "")
                } else {
                    trackEvent(getString(R.string.event_name_HomeDetails), getString(R.string.addevsrch_input_nm_s), "")
                    viewModel.searchDevice(keyword)
                }
                return false
            }
        })

        binding.tvCancel.clickWithTrigger { onBackClick() }

        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        // Each emitted result either shows its error message or refreshes the list.
        lifecycleScope.launch {
            viewModel.searchResult.collect {
                if (it.code != ResponseCodes.CODE_SUCCESS) {
                    showFailTip(it.message)
                } else {
                    initAdapter()
                }
            }
        }
    }

    /**
     * Hides the soft keyboard before the back navigation so it does not linger.
     */
    private fun onBackClick() {
        KeyboardUtils.hideSoftInput(binding.searchView, true)
        onBackPressed()
    }
}
