/*
 * Serializable room name and code pair; both fields can be reassigned.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class DeviceRoomDTO(
    /**
     * 房间名
     */
    var roomName:String,
    /**
     * 房间编码
     */
    var roomCode:String
):Serializable
