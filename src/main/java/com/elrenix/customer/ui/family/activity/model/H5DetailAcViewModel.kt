/*
 * Runs BLE work for the device-detail H5 page. Scanning reports each new MAC once per scan, and
 * connectDevice keeps a single GATT connection whose state is mirrored in connectionState.
 * Discovered notify characteristics have notifications switched on one descriptor write at a time,
 * and each notified value is posted as event 400.
 */
package com.elrenix.customer.ui.family.activity.model

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import androidx.lifecycle.viewModelScope
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.H5BlueBean
import event.EventMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * 设备详情 H5 页面的蓝牙桥：扫描附近设备、连接设备、雷达标定数据的收发
 */
@SuppressLint("MissingPermission")
class H5DetailAcViewModel : BaseViewModel() {

    /**
     * No replay: a device reported before the page collects is lost, and since found keeps its MAC
     * it is not sent again until the next startScan.
     */
    val scanFlow = MutableSharedFlow<H5BlueBean>(extraBufferCapacity = 64)   //扫描到的设备
    val connectionState = MutableStateFlow(BluetoothProfile.STATE_DISCONNECTED)   //连接状态

    /**
     * setScanning can change this from outside; when it is false, stopScan does not tell the
     * scanner to stop.
     */
    var isScanning = false
        private set
    var isRadarActive = false
        private set

    private val found = mutableSetOf<String>()
    private var scanJob: Job? = null
    private var radarJob: Job? = null
    private var gatt: BluetoothGatt? = null

    /**
     * Read on every access; null without Bluetooth hardware, which makes scanning and connecting
     * do nothing.
     */
    private val adapter: BluetoothAdapter? get() = BluetoothAdapter.getDefaultAdapter()

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val mac = result.device.address ?: return
            if (found.add(mac)) scanFlow.tryEmit(H5BlueBean(result.device.name ?: "", mac))
        }
    }

    fun setScanning(scanning: Boolean) {
        isScanning = scanning
    }

    fun setRadarActive(active: Boolean) {
        isRadarActive = active
    }

    /** 扫描 duration 秒（0 为一直扫描，直到 stopScan） */
    fun startScan(duration: Int = 0) {
        // Returns with no state change when no LE scanner is available; stopping first keeps the
        // callback from being registered twice.
        val scanner = adapter?.bluetoothLeScanner ?: return
        stopScan()
        found.clear()
        isScanning = true
        scanner.startScan(scanCallback)
        // A duration of 10 stops the scan after 10000 ms; zero or a negative value keeps it
        // running.
        if (duration > 0) {
            scanJob = viewModelScope.launch {
                delay(duration * 1000L)
                stopScan()
            }
        }
    }

    fun stopScan() {
        // Cancelling the pending timeout keeps an older timed stop from ending a newer scan.
        scanJob?.cancel()
        if (isScanning) adapter?.bluetoothLeScanner?.stopScan(scanCallback)
        isScanning = false
    }

    fun connectDevice(mac: String) {
        // A malformed MAC or a missing adapter returns before any state changes.
        val device = adapter?.takeIf { BluetoothAdapter.checkBluetoothAddress(mac) }?.getRemoteDevice(mac) ?: return
        gatt?.close()
        connectionState.value = BluetoothProfile.STATE_CONNECTING
        gatt = device.connectGatt(BaseApp.getContext(), false, object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
                connectionState.value = newState
                if (newState == BluetoothProfile.STATE_CONNECTED) g.discoverServices()
            }

            // The standard Client Characteristic Configuration descriptor, which turns on
            // notifications on the device side.
            private val cccdUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
            // Android allows only one outstanding GATT descriptor write, so the writes are queued
            // and each completion starts the next.
            private val cccdQueue = ArrayDeque<BluetoothGattDescriptor>()

            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
                g.services.flatMap { it.characteristics }
                    .filter { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 }
                    .forEach {
                        g.setCharacteristicNotification(it, true)
                        it.getDescriptor(cccdUuid)?.let { d -> cccdQueue.add(d) }
                    }
                writeNextCccd(g)
            }

            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
                // The status is ignored, so a failed write still moves on to the next descriptor.
                writeNextCccd(g)
            }

            private fun writeNextCccd(g: BluetoothGatt) {
                val d = cccdQueue.removeFirstOrNull() ?: return
                d.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                g.writeDescriptor(d)
            }

            // Older Android versions call this form; it forwards the bytes when they are not null,
            // so both paths post the event.
            @Deprecated("Deprecated in Java")
            override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic) {
                onCharacteristicChanged(g, c, c.value ?: return)
            }

            // Kotlin's String constructor decodes the bytes as UTF-8.
            override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) {
                // 雷达标定数据回传给 H5 页面
                postEvent(EventMessage(400, String(value)))
            }
        })
    }

    /** 把 H5 保存的雷达标定数据写入已连接设备 */
    fun pushRadarData(data: String?) {
        val g = gatt ?: return
        // Picks the first characteristic with the WRITE property across all services; if none is
        // found, nothing is written.
        val c = g.services.flatMap { it.characteristics }
            .firstOrNull { it.properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0 } ?: return
        radarJob = viewModelScope.launch {
            c.value = (data ?: "").toByteArray()
            g.writeCharacteristic(c)
        }
    }

    fun cancelRadar() {
        radarJob?.cancel()
        // A closed GATT sends no more callbacks, so the state is set to disconnected here.
        gatt?.close()
        gatt = null
        connectionState.value = BluetoothProfile.STATE_DISCONNECTED
    }

    override fun onCleared() {
        stopScan()
        cancelRadar()
        super.onCleared()
    }
}
