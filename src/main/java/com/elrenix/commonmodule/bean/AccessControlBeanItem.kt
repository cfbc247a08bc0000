package com.elrenix.commonmodule.bean

/**
 * Description : AccessControlBeanItem
 */
data class AccessControlBeanItem @JvmOverloads constructor(
    var deviceId: String = "",
    var deviceName: String = "",
    var isSelected: Boolean = false
)
