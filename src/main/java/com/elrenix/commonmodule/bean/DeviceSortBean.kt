/*
 * Sort entries for one space; each default instance gets its own empty list.
 */
package com.elrenix.commonmodule.bean

data class DeviceSortBean @JvmOverloads constructor(
    var sortList:MutableList<DeviceSort> = mutableListOf(),
    var spaceId:String=""
)
