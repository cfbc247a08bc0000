/*
 * A serializable room type entry, with all three fields used for equality.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class RoomTypeBeanItem(
    val icon: String,
    val roomCode: String,
    val roomName: String
) : Serializable
