/*
 * Holds one device template entry as a mutable data class whose fields are strings, apart from a
 * nested range value, all defaulted so an empty instance can be built.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class DeviceTplVo @JvmOverloads constructor(
    var content: String = "",
    var deviceName: String = "",
    var did: String = "",
    var isExist: String = "1",
    var name: String = "",
    var needValue: String = "false",
    var online: String = "0",
    var paramValue: String = "",
    var picon: String = "",
    var rangeValue: RangeValueBean = RangeValueBean(),
    var regularType: String = "0",
    var roomName: String = "",
    var sid: String = "0",
    var unit: String = "",
    var valTag: String = ""
) : Serializable
