/*
 * Holds one device template entry as a mutable, serializable data class; flags such as isExist,
 * needValue and online are kept as strings.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class DeviceTplVoX @JvmOverloads constructor(
        var content: String = "",
        var deviceName: String = "",
        var did: String = "",
        var isExist: String = "1",
        var name: String = "",
        var needValue: String = "false",
        var online: String = "0",
        var paramValue: String = "",
        var picon: String = "", //图标
        var rangeValue: RangeValueBean = RangeValueBean(),
        var regularType: String = "0",
        var roomName: String = "",
        var sid: String = "0",
        var unit: String = "",
        var valTag: String = ""
) : Serializable
