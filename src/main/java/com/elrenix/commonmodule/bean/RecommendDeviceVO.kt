/*
 * Recommended-device display data; all five fields, online included, are strings that default to
 * empty.
 */
package com.elrenix.commonmodule.bean

data class RecommendDeviceVO @JvmOverloads constructor(
    var name: String = "",
    var pictureUrlApp: String = "",
    var roomName: String = "",
    var thirdRealId: String = "",
    var online: String = "",
)
