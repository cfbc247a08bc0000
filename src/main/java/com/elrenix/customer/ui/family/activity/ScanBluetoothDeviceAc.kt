/*
 * Runs the Bluetooth scan screen: initData starts a scan through the view model, initListener
 * wires the back and refresh clicks and collects the count and state flows, and onDestroy cancels
 * the scan. The adapter displays the view model's scannedDevices list itself, so changes to that
 * list appear only after refreshDeviceList.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.BleScanViewModel
import app.binding2.ScanBluetoothDeviceBinding as ActivityScanBluetoothDeviceBinding
import app.view.clickWithTrigger
import kotlinx.coroutines.launch

/**
 * 扫描成功的蓝牙设备
 */

class ScanBluetoothDeviceAc : BaseActivity() {
    /**
     * The first access inflates the layout and sets the content view as a side effect; the cast is
     * needed because the initializer returns ViewBinding.
     */
    val binding: ActivityScanBluetoothDeviceBinding by lazy { BindingInitializer(this)() as ActivityScanBluetoothDeviceBinding }

    val viewModel: BleScanViewModel by lazy { ViewModelProvider(this)[BleScanViewModel::class.java] }

    /**
     * Stays null until the first refreshDeviceList call builds it.
     */
    var adapter: BaseQuickAdapter<BluetoothDevice, BaseViewHolder>? = null;

    companion object {}

    override fun initData() {
        viewModel.startScan(19, 1, lifecycleScope)
    }

    override fun initView() {
        binding.title.tvTitle.text = getString(R.string.scan_bluetooth_device_title)
    }

    override fun initListener() {
        binding.title.ivBack.clickWithTrigger {
            this.finish()
        }
        binding.tvRefresh.clickWithTrigger {
            // Hidden until a count of zero or below arrives again.
            it.visibility = View.GONE
            viewModel.startScan(19, 1, lifecycleScope)
            // The adapter shares this list, so clearing it and refreshing empties the visible
            // rows.
            viewModel.scannedDevices.clear()
            refreshDeviceList()
        }

        // Each collect suspends, so the two flows need separate coroutines; both end with the
        // lifecycle scope.
        lifecycleScope.launch {
            viewModel.scanCountFlow.collect(DeviceCountCollector(this@ScanBluetoothDeviceAc))
        }
        lifecycleScope.launch {
            viewModel.scanStateFlow.collect(ScanStateCollector(this@ScanBluetoothDeviceAc))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the scan started in initData or by refresh.
        viewModel.cancelScan()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshDeviceList() {
        // apply returns the non-null adapter, so the let branch runs only when there is no adapter
        // yet.
        adapter?.apply {
            notifyDataSetChanged()
        }?:let {
            // Built on the first call only, and the RecyclerView is attached to it at the same
            // time.
            adapter =
                object :
                    BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(R.layout.item_bluettoth_device, viewModel.scannedDevices) {
                    @SuppressLint("MissingPermission")
                    override fun convert(holder: BaseViewHolder, item: BluetoothDevice) {
                        holder.setText(R.id.tv_device_name, item.name)
                        holder.itemView.clickWithTrigger {
                            // Every row shows the same fail tip on click.
                            showFailTip("开发中")
                        }
                    }
                }
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
        }
    }
}
