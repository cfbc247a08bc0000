/*
 * Serializable pair of a device ID and its switch state, kept as a string.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class DeviceListDTO (
    /**
     * 设备ID
     */
    val deviceId:String,
    /**
     * 开关状态
     */
    val switchOn:String
):Serializable
