/*
 * Serializable record pairing a device id with its switch state, stored as an Int.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class DeviceStatus(
    var deviceId: String,
    var switchOn: Int
):Serializable
