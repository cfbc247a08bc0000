/*
 * Holds one recommended device template as mutable string fields, with its device list and range
 * value, defaulting every field to empty except needValue.
 */
package com.elrenix.commonmodule.bean

data class RecommendDeviceTplVo @JvmOverloads constructor(
    //型号关键
    var content: String = "",
    var deviceCount: String = "",
    //型号名称
    var deviceName: String = "",
    //设备型号下设备列表
    var deviceVOList: MutableList<RecommendDeviceVO> = mutableListOf(),
    var did: String = "",
    var isExist: String = "",
    var name: String = "",
    var needValue: String = "false",
    var paramValue: String = "",
    //型号图标
    var picon: String = "",
    var rangeValue: RangeValueBean = RangeValueBean(),
    var regularType: String = "",
    var unit: String = "",
    var valTag: String = "",

    var roomName: String = "",
    var online: String = "",
    var deviceId: String = "",
) {
    /**
     * Reads and writes isExist directly; the setter is renamed because Kotlin already names
     * isExist's setter setExist, which would clash.
     */
    @set:JvmName("putExist") var exist: String
        get() = isExist
        set(value) { isExist = value }
}
