/*
 * Describes one device by id, name, online text and project id, with all fields read-only.
 */
package com.elrenix.commonmodule.bean

data class SceneAccessDeviceBeanItem(
    val deviceId: String,
    val deviceName: String,
    val online: String,
    val projectId: String
)
