/*
 * Sort position of one device in a space; every field has a default.
 */
package com.elrenix.commonmodule.bean

data class DeviceSort @JvmOverloads constructor(
    var deviceId:String="",
    var spaceId:String="",
    var sort:Int=0
)
