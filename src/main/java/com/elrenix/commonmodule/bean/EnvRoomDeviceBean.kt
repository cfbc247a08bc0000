/*
 * Pairs a room name with a device ID; both default to empty strings.
 */
package com.elrenix.commonmodule.bean

data class EnvRoomDeviceBean(
   var roomName:String="",
    var deviceId:String="",
) {
}
