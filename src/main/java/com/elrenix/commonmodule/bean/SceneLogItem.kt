/*
 * Describes one scene log entry: its Device, event, property value, unit and time.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * Serializable so that a SceneLogBean holding these can serialize.
 */
data class SceneLogItem(
    var spaceDevice: Device,
    var id: Int,
    var dataType: String,
    var thirdRealId: String,
    var eventCode: String,
    var eventName: String,
    var propertyCode: String,
    var propertyName: String,
    var propertyValue: String,
    var time: String,
    var unit: String,
    var value: String
):Serializable
