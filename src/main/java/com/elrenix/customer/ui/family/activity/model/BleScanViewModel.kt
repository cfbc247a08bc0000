/*
 * Runs a timed BLE scan and reports its countdown on scanCountFlow. startScan replaces any running
 * countdown, starts scanning on its second callback and stops discovery on its last. cancelScan
 * ends both early. The scan callback ignores found devices and data, so this class only drives
 * timing and scanner state.
 */
package com.elrenix.customer.ui.family.activity.model

import android.bluetooth.BluetoothDevice
import ble.BleManager
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.CardTesterBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class BleScanViewModel : BaseViewModel() {

    private var scanJob: Job? = null
    val scannedDevices = mutableListOf<BluetoothDevice>()
    val scanCountFlow = MutableSharedFlow<Int>(0, 10, BufferOverflow.SUSPEND)
    val scanStateFlow = MutableSharedFlow<Boolean>(0, 10, BufferOverflow.SUSPEND)

    /**
     * Built when the ViewModel is created, using the application instance rather than any screen's
     * context.
     */
    private val bleManager = BleManager(BaseApp.getInstance()).apply {
        setScanCallback(object : BleManager.ScanCallback {
            override fun onDeviceFound(device: BluetoothDevice) = Unit

            override fun onDataReceived(cmd: Byte, data: CardTesterBean?) = Unit
        })
    }

    private fun stopDiscovery() {
        bleManager.stopScan()
    }

    fun startScan(totalSeconds: Int, intervalSeconds: Int, scope: CoroutineScope) {
        cancelScan()
        scanJob = countDownCoroutine(
            totalSeconds,
            intervalSeconds,
            scope,
            { seconds -> scanCountFlow.tryEmit(seconds) },
            { bleManager.startScan() },
            { stopDiscovery() },
        )
    }

    fun cancelScan() {
        // scanJob is not cleared after cancel, so once a scan has started, each later call also
        // stops discovery.
        if (scanJob != null) {
            stopDiscovery()
            scanJob?.cancel()
        }
    }
}
