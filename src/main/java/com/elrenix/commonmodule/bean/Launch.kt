/*
 * Holds a mutable, serializable record of text fields, a nested DeviceTplVoX, a wday list and a
 * selected flag, each with a default so it can be built empty.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class Launch @JvmOverloads constructor(
    var businessId: String = "",
    var businessStatus: String = "",
    var cronTime: String = "",
    var deviceTplVo: DeviceTplVoX? = DeviceTplVoX(),
    var eventType: String = "",
    var name: String = "",
    var src: String = "",
    var state: String = "",
    var recommendDetailId: String = "0",
    var pictureUrl: String = "",
    var address: String = "",
    var areaCode: String = "",
    var areaName: String = "",
    var rangeValue: String = "",
    var timeType: String = "",
    var time: String = "",
    var wday: MutableList<String> = arrayListOf(),
    var selected: Boolean = false
) : Serializable
