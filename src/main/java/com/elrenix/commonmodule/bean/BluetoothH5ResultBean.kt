/*
 * Holds one mutable result flag, false when built with no arguments.
 */
package com.elrenix.commonmodule.bean

data class BluetoothH5ResultBean(
    var result: Boolean = false
)
