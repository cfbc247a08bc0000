package com.elrenix.commonmodule.bean

/**
 * All fields default to empty strings, so none is null and a no-argument constructor exists.
 */
data class H5DetailBeanItem @JvmOverloads constructor(
    var deviceId: String = "",
    var token: String = "",
    var spaceId: String = "",
    var thirdRealId: String = "",
    var productId: String = "",
    var source: String = "",
    var host: String = "",
    var name: String = "",
    var pictureUrl: String = "",
    var model: String = "",
    var path: String = "",
    var identityType: String = "",
    var lang: String = ""

)
