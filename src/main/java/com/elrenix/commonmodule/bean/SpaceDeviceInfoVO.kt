/*
 * Holds one device property reading in a space as serializable strings.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class SpaceDeviceInfoVO @JvmOverloads constructor(
    var access: String = "",
    var eventTime: String = "",
    var format: String = "",
    var name: String = "",
    var propertyId: String = "",
    var remark: String = "",
    var spaceDeviceId:String = "",
    var spaceId: String = "",
    var unit: String = "",
    var updateTime: String = "",
    var value:String = ""
):Serializable
