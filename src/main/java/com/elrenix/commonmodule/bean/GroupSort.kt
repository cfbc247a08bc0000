/*
 * Sort value for one group code within a device and space.
 */
package com.elrenix.commonmodule.bean

data class GroupSort @JvmOverloads constructor(
    var deviceId: String = "",
    var spaceId: String = "",
    var groupCode: String = "",
    var sort: Int = 0
)
