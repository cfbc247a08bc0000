/*
 * Serializable room entry with a selection flag; every field has a default value.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class RoomConfigBean(
    var roomCode: String = "",
    var roomName: String = "",
    var isSelected: Boolean = false,
    var backgroundCode: String = "",
    var backgroundUrl: String = "",
) : Serializable
