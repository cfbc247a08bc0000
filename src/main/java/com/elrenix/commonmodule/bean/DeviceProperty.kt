/*
 * Serializable named device property, holding its ID and its string value.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class DeviceProperty(
    val name:String,
    val propertyId:String,
    val value:String
):Serializable
