package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * 推荐情景中某型号下的设备
 */
data class RecommendDeviceVO @JvmOverloads constructor(
    var name: String = "",
    var pictureUrlApp: String = "",
    var thirdRealId: String = "",
    var roomName: String = "",
    var online: String = ""
) : Serializable
