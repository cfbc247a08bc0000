/*
 * Immutable record of one space device property, with its value, unit, format, access and times,
 * all as required strings.
 */
package com.elrenix.commonmodule.bean

data class SpaceDeviceInfoQueryVO(
    val access: String,
    val eventTime: String,
    val format: String,
    val name: String,
    val propertyId: String,
    val remark: String,
    val spaceDeviceId: String,
    val spaceId: String,
    val unit: String,
    val updateTime: String,
    val value: String
)
