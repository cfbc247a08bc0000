/*
 * Pairs a group number, default 1, with an enabled flag, default false.
 */
package com.elrenix.commonmodule.bean

data class DeviceGroupBean @JvmOverloads constructor(
    var groupId: Int = 1,
    var enabled: Boolean = false
)
