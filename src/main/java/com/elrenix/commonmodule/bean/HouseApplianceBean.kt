package com.elrenix.commonmodule.bean

/**
 * 【设备信息】
 */
data class HouseApplianceBean @JvmOverloads constructor(
    var deviceModel :String = "",
    var value :String = "",
    var desc :String = "",
    var online :String = ""
)
