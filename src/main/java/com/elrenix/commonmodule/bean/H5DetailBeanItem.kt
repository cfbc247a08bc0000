/*
 * Carries device, space, app and language values as mutable strings, each defaulting to empty.
 */
package com.elrenix.commonmodule.bean

data class H5DetailBeanItem @JvmOverloads constructor(
    var deviceId: String = "",
    var aiotToken: String = "",
    var spaceId: String = "",
    var thirdRealId: String = "",
    var pid: String = "",
    var appKey: String = "",
    var appVersion: String = "",
    var name: String = "",
    var pictureUrlApp: String = "",
    var model: String = "",
    var detailUrl: String = "",
    var spaceType: String = "",
    var language: String = ""

)
