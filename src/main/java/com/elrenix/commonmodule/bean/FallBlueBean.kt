/*
 * Pairs a Bluetooth device with a mutable name.
 */
package com.elrenix.commonmodule.bean

import android.bluetooth.BluetoothDevice

data class FallBlueBean(
    var name: String,
    var bluetooth: BluetoothDevice
) {
    /**
     * Uses an empty name when only the device is known.
     */
    constructor(bluetooth: BluetoothDevice) : this("", bluetooth)
}
