/*
 * Device record with two identifiers, position, text online state and name.
 */
package com.elrenix.commonmodule.bean

/**
 * Each instance gets its own empty attribute list.
 */
data class AirConditionBean(
    //设备id
    var deviceId: String = "",
    //设备真实id
    var thirdRealId: String = "",
    //位置
    var devicePosition: String = "",
    //在线状态
    var online: String = "",
    //设备名称
    var name: String = "",
    //设备状态值
    var deviceAttribute: MutableList<SpaceDeviceInfoVO> = mutableListOf()
)
