package ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothManager
import android.content.Context
import com.elrenix.commonmodule.bean.CardTesterBean

/**
 * Finds Bluetooth LE devices and connects one; each device is reported once per scan. What the
 * connected device sends goes to the GATT callback given to connect.
 */
@SuppressLint("MissingPermission")
class BleManager(private val context: Context) {

    interface ScanCallback {
        fun onDeviceFound(device: BluetoothDevice)
        fun onDataReceived(cmd: Byte, data: CardTesterBean?)
    }

    private val adapter: BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
    private var scanCallback: ScanCallback? = null
    private var gatt: BluetoothGatt? = null
    private val found = mutableSetOf<String>()
    private val leScanCallback: BluetoothAdapter.LeScanCallback = BluetoothAdapter.LeScanCallback { device, _, _ ->
        if (found.add(device.address)) scanCallback?.onDeviceFound(device)
    }

    fun setScanCallback(callback: ScanCallback) {
        scanCallback = callback
    }

    fun startScan() {
        found.clear()
        adapter?.startLeScan(leScanCallback)
    }

    fun stopScan() {
        adapter?.stopLeScan(leScanCallback)
    }

    fun connect(device: BluetoothDevice, gattCallback: BluetoothGattCallback) {
        gatt?.close()
        gatt = device.connectGatt(context, false, gattCallback)
    }

    fun disconnect() {
        gatt?.disconnect()
        gatt?.close()
        gatt = null
    }
}
