/*
 * Shows a three-column grid of the devices for the cached product and sends each tap into a
 * pairing flow chosen by the item's connection type. The view model loads the list, and
 * ProductListCollector feeds each result back into refreshDeviceList, which shows either the empty
 * layout or the grid. A tap goes either straight to the Zigbee screen or through a permission
 * request first. Before any next screen starts, the item is stored in HomeDataCache. The
 * permission tip popup is kept in popupWindow, so the request callbacks can dismiss it.
 */
package com.elrenix.customer.ui.family.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.ProductDeviceBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.ProductDeviceBeanItem
import com.elrenix.commonmodule.common.CommonString.BlutToothCode
import com.elrenix.commonmodule.utils.BluetoothHelper
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.ProductDeviceAcViewModel
import com.elrenix.customer.widget.PermissionTipsPopupWindow
import decoration.GridSpacingItemDecoration
import tb.ConnectType
import kotlinx.coroutines.launch
import app.view.clickWithTrigger
import app.view.toPixels
import permission.RxPermissionRequester

/**
 * 设备适配界面
 */
class ProductDeviceAc : BaseActivity() {
    /**
     * Derived in initData from the screen width; for example, a 1080 px screen with margins of 75
     * px gives 1080 - 150 = 930, then 930 / 3 = 310, and 310 * 1.0138249 ≈ 314.3.
     */
    var itemWidth = 0f
    var popupWindow: PermissionTipsPopupWindow? = null
    /**
     * Stays null until the first successful refresh builds it; after that it is reused.
     */
    var adapter: BaseQuickAdapter<ProductDeviceBeanItem, BaseViewHolder>? = null

    /**
     * The first read inflates the layout and sets it as the content view, so that read must happen
     * before any view is touched.
     */
    val binding: ProductDeviceBinding by lazy(ProductDeviceBindingInflater(this))
    val viewModel: ProductDeviceAcViewModel by lazy { ViewModelProvider(this)[ProductDeviceAcViewModel::class.java] }

    override fun initData() {
        val navBarWidth = if (CommonUtils.isWideScreen(this)) {
            resources.displayMetrics.widthPixels - (toPixels(15) + toPixels(10)) * 2
        } else {
            (resources.displayMetrics.widthPixels - (toPixels(15) + toPixels(10)) * 2)
        }
        itemWidth = navBarWidth / 3 * 1.0138249f

        // The loading indicator stays up until ProductListCollector dismisses it, which it does on
        // every emitted result, whether it succeeded or failed.
        showLoading()
        viewModel.loadProductDeviceList()
    }

    override fun initView() {
        // The title comes from the product cached in HomeDataCache; a null product leaves the
        // title empty.
        binding.titleBar.tvTitle.text = HomeDataCache.getInstance().product?.name
        binding.emptyLayout.visibility = View.VISIBLE
        binding.list.visibility = View.GONE
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            finish()
        }

        // Collects for as long as this activity's lifecycle scope lives; each value goes to
        // ProductListCollector.
        lifecycleScope.launch {
            viewModel.productDeviceFlow.collect(ProductListCollector(this@ProductDeviceAc))
        }
    }

    fun dismissPopup() {
        if (popupWindow != null) {
            popupWindow?.dismiss()
        }
    }

    fun openDeviceGuide(
        item: ProductDeviceBeanItem,
        isBluetooth: Boolean,
    ) {
        // The item travels to the next screen through the shared cache; only the Bluetooth flag is
        // passed to start.
        HomeDataCache.getInstance().setProductDeviceItem(item)
        DeviceGuideAc.start(this, isBluetooth)
    }

    @SuppressLint("CheckResult")
    fun onDeviceClick(item: ProductDeviceBeanItem) {
        // Ten gateway, remote and registration types skip permissions entirely. WIRELESS_CONFIG
        // and every other unlisted type share the same model check. BLUETOOTH_REGISTRATION does
        // nothing.
        when (item.connectType) {
            ConnectType.ZIGBEE_SELECTION, ConnectType.OFFLINE_GATEWAY2, ConnectType.LOGIC_GATEWAY, ConnectType.REMOTE_CONTROL, ConnectType.ZIGBEE_REGISTRATION, ConnectType.HOOK_REMOTE_CONTROL, ConnectType.WAVE_REGISTRATION, ConnectType.GATEWAY_SECONDARY, ConnectType.SUB_DEVICE_REGISTRATION, ConnectType.ZIGBEE_DEVICE_REGISTRATION -> {
                //Zigbee选配
                HomeDataCache.getInstance().setProductDeviceItem(item)
                DeviceZigbeeAvailableAc.start(this)
            }

            ConnectType.WIRELESS_CONFIG -> {
                if (item.model == "pineworld.lock_l.v1") {
                    //该型号门锁的蓝牙绑定方式不同
                    requestBluetoothPermission(item)
                } else {
                    requestLocationPermission(item)
                }
            }




            ConnectType.BLUETOOTH_REGISTRATION -> {
                //该类型点击后不处理
            }

            else -> {
                //其他方式配网
                if (item.model == "pineworld.lock_l.v1") {
                    //该型号门锁的蓝牙绑定方式不同
                    requestBluetoothPermission(item)
                } else {
                    requestLocationPermission(item)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshDeviceList() {
        // The empty layout and the grid are toggled on every call, including calls that only
        // refresh an existing adapter.
        if (viewModel.productDeviceItems.isNullOrEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        }

        // Once the adapter exists, it only redraws and returns early, so the adapter, layout
        // manager and decoration are set up once.
        adapter?.let { adapter ->
            adapter.notifyDataSetChanged()
            return
        }

        // The adapter is built on the view model's list, and later refreshes redraw from that same
        // list.
        adapter = object : BaseQuickAdapter<ProductDeviceBeanItem, BaseViewHolder>(R.layout.item_product_device,viewModel.productDeviceItems) {
            override fun convert(holder: BaseViewHolder, item: ProductDeviceBeanItem) {
                holder.getView<TextView>(R.id.tv_device).text = item.name
                if (item.pictureUrlApp.isNullOrEmpty()) {
                    CommonUtils.loadImageRes(holder.getView<SimpleDraweeView>(R.id.iv_device), R.mipmap.icon_default_device)
                } else {
                    CommonUtils.loadImageUrl(holder.getView<SimpleDraweeView>(R.id.iv_device), item.pictureUrlApp)
                }

                // The click listener is rebound on every bind, so a recycled row always opens its
                // current item.
                holder.itemView.clickWithTrigger {
                    onDeviceClick(item)
                }
            }
        }

        binding.list.adapter = adapter
        binding.list.layoutManager = GridLayoutManager(this, 3)
        // This guard keeps the spacing decoration from being added twice if this setup path runs
        // again.
        if (binding.list.itemDecorationCount == 0) {
            binding.list.addItemDecoration(GridSpacingItemDecoration(3, toPixels(10), false))
        }
    }

    @SuppressLint("CheckResult")
    fun requestLocationPermission(item: ProductDeviceBeanItem) {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        // The tip popup is shown only while the permission is still denied. The system request is
        // made either way.
        if (permissions.any { CommonUtils.isPermissionDenied(this, it) }) {
            showPermissionPopup(5)
        }

        // The popup is dismissed on both outcomes. A true result opens the guide in non-Bluetooth
        // mode.
        RxPermissionRequester(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe { aBoolean ->
            dismissPopup()
            if (aBoolean) {
                openDeviceGuide(item, false)
            } else {
                showFailTip(getString(R.string.common_location_permission_tip))
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestBluetoothPermission(item: ProductDeviceBeanItem) {
        // The check list and the requested list are the same. Before Android 12 only location is
        // a runtime permission here.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        if (permissions.any { CommonUtils.isPermissionDenied(this, it) }) {
            showPermissionPopup(7)
        }

        RxPermissionRequester(this).request(*permissions).subscribe { aBoolean ->
            dismissPopup()
            if (aBoolean) {
                // Turning on Bluetooth is tried only after the permissions are granted. SUCCESS
                // opens the guide in Bluetooth mode, FAIL shows a tip, and any other code leaves
                // the user on this screen.
                when (BluetoothHelper.getInstance().enableBluetooth(this)) {
                    BlutToothCode.SUCCESS -> {
                        openDeviceGuide(item, true)
                    }

                    BlutToothCode.FAIL -> {
                        showFailTip(getString(R.string.common_bluetooth_device_tip))
                    }

                    else -> {
                    }
                }
            } else {
                showFailTip(getString(R.string.common_bluetooth_permission_tip))
            }
        }
    }

    fun showPermissionPopup(state: Int) {
        // Each call creates a new popup and overwrites the stored reference; dismissPopup acts
        // only on the latest one.
        popupWindow = PermissionTipsPopupWindow(this, state)
        //--弹框位置
        popupWindow?.showAtLocation(binding.root, Gravity.TOP or Gravity.NO_GRAVITY, 0, toPixels(40))
    }

    companion object {
        fun start(
            context: Context,
        ) {
            context.startActivity(Intent(context, ProductDeviceAc::class.java))
        }
    }
}
