package com.elrenix.commonmodule.bean

/**
 * 家居设备列表
 */
data class MainDeviceBean @JvmOverloads constructor(
    var houseAppliancesList : MutableList<HouseApplianceBean> = mutableListOf(),
    var deviceIdList : MutableList<String> = mutableListOf(),
    var onlineDeviceCount : String = "",
    var deviceCount : String = ""
)
