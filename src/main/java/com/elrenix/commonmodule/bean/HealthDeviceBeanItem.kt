/*
 * Holds one device's icon id, name, tip and bound flag, all with defaults.
 */
package com.elrenix.commonmodule.bean

data class HealthDeviceBeanItem @JvmOverloads constructor(
        var deviceIcon: Int = 0,
        var deviceName: String = "",
        var deviceTip: String = "",
        var bindState: Boolean = false)
