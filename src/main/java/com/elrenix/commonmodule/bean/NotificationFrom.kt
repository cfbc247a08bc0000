package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * @Description 消息内容;
 */
data class NotificationFrom @JvmOverloads constructor(
    var message:NotificationMessage = NotificationMessage(),
    var noticeType:String = "",
    var areaName:String = "",
    var spaceId:String = ""
) : Serializable
