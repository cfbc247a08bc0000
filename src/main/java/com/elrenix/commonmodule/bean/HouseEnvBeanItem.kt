/*
 * Holds one device's data in a room: its property list, online flag and a mutable checked flag. It
 * is Serializable, so each nested DeviceProperty must also be serializable for a whole instance to
 * be written out.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class HouseEnvBeanItem(
    val deviceId: String,
    val deviceName: String,
    val devicePropertyList: List<DeviceProperty>,
    val pictureUrl: String,
    val pid: String,
    val projectId: String,
    val roomCode: String,
    val roomName: String,
    val spaceId: String,
    val online: Int,
    var isChecked: Int,
    val pictureUrlApp: String
):Serializable {
    /**
     * Reads and writes the same isChecked value. The setter is renamed on the JVM because
     * isChecked already generates setChecked(Int), and a second setChecked from this property
     * would clash.
     */
    @set:JvmName("putChecked") var checked: Int
        get() = isChecked
        set(value) { isChecked = value }
}
