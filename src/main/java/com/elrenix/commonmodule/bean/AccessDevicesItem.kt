package com.elrenix.commonmodule.bean

/**
 * Description : AccessDevicesItem
 */
data class AccessDevicesItem @JvmOverloads constructor(
    var deviceId: String = "",
    var deviceName: String = "",
    var issueStatus: Int
)
