/*
 * Serializable notice row for one device: images, product and room names, plus mutable
 * notice-enabled and first flags.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class DeviceNoticeItemBean(
    val deviceId:String,
    val pictureUrl:String,
    val pictureUrlApp:String,
    val productName:String,
    val roomName:String,
    var isNoticeEnable:Boolean,
    var isFirst:Boolean
)  :Serializable
