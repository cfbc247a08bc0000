/*
 * Serializable device entry with read-only fields, all required since none has a default.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class SkillDeviceBeanItem(
    val deviceId: String,
    val deviceName: String,
    val location: String,
    val modelCode: String,
    val picture: String,
    val properties: List<Property>
):Serializable
