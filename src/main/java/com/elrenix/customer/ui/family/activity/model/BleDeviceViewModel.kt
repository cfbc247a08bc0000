/*
 * Finds a nearby BLE device and connects to it within a timed scan window. startScan builds the
 * BleManager once, then startPolling runs a countdown that emits each tick on tickFlow and starts
 * the scan. The first device reported is connected with gattCallback and ends the countdown and
 * scan through cancelPolling. gattCallback then emits true on connectedFlow once the link is up.
 * pollJob is the state shared by startPolling, cancelPolling and the device callback.
 */
package com.elrenix.customer.ui.family.activity.model

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothProfile
import android.content.Context
import androidx.lifecycle.viewModelScope
import ble.BleManager
import com.google.gson.Gson
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.CardTesterBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class BleDeviceViewModel : BaseViewModel() {
    private var pollJob: Job? = null

    /**
     * With no replay and ten extra buffer slots, tryEmit drops a value when nothing is collecting
     * and returns false once the buffer is full, so ticks sent before a collector starts are lost.
     */
    val tickFlow = MutableSharedFlow<Int>(0, 10, BufferOverflow.SUSPEND)
    val connectedFlow = MutableSharedFlow<Boolean>(0, 10, BufferOverflow.SUSPEND)
    private val gattCallback = object : BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(
            gatt: BluetoothGatt,
            status: Int,
            newState: Int,
        ) {
            LogUtils.log("MD100S onConnectionStateChange gatt = ${gatt.device.address}, status = $status, newState = $newState")
            // Only the connected state is reported; disconnects and the status code are logged but
            // emit nothing.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectedFlow.tryEmit(true)
            }
        }
    }

    /**
     * Null until startScan first runs, so disconnect, release and cancelPolling do nothing before
     * that.
     */
    private var bleManager: BleManager? = null

    fun disconnect() {
        bleManager?.disconnect()
    }

    fun startPolling(totalSeconds: Int, intervalSeconds: Int, scope: CoroutineScope) {
        // Ends any earlier countdown and scan first, so repeated calls do not leave an older
        // countdown running.
        cancelPolling()
        // The countdown's second callback starts the scan and the third stops it when the
        // countdown ends. A found device stops it earlier through cancelPolling.
        pollJob = countDownCoroutine(
            totalSeconds,
            intervalSeconds,
            scope,
            { tickFlow.tryEmit(it) },
            { bleManager?.startScan() },
            { release() },
        )
    }

    fun release() {
        bleManager?.stopScan()
    }

    fun cancelPolling() {
        // pollJob is never set back to null, so after the first countdown every call still stops
        // the scan, even when nothing is running.
        if (pollJob != null) {
            release()
            pollJob?.cancel()
        }
    }

    fun startScan(context: Context) {
        if (bleManager == null) {
            bleManager = BleManager(context)
            bleManager!!.setScanCallback(object : BleManager.ScanCallback {
                override fun onDeviceFound(device: BluetoothDevice) {
                    bleManager!!.connect(device, gattCallback)
                    cancelPolling()
                }

                override fun onDataReceived(cmd: Byte, data: CardTesterBean?) = Unit
            })
        }
        // Passes viewModelScope, so the countdown is tied to this ViewModel's lifetime, with 19 as
        // the total and 1 as the interval.
        startPolling(19, 1, viewModelScope)
    }
}
