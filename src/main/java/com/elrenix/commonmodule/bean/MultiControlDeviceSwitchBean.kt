/*
 * Holds one status entry of a multi-control device, such as its code, value, expected value and
 * image links; every field is a mutable string defaulting to empty, except state, which defaults
 * to 0.
 */
package com.elrenix.commonmodule.bean

data class MultiControlDeviceSwitchBean @JvmOverloads constructor(
    var id: String = "", //设备表状态code对应值ID
    var deviceId: String = "", //设备ID
    var name: String = "", //名称
    var code: String = "", //设备状态唯一标识
    var value: String = "", //状态值
    var permit: String = "", //可控制类型
    var dataType: String = "", //类型
    var valueRange: String = "",
    var unit: String = "", //单位
    var description: String = "", //描述
    var updateTime: String = "", // 更新时间
    var imgId: String = "",
    var imgUrl: String = "",
    var thumbnailUrl: String = "",
    var expectValue: String = "", //预期值
    var permitName: String = "", //显示状态名称
    var state: Int = 0,
)
