/*
 * Describes one room: its code, name, icon and background, all required.
 */
package com.elrenix.commonmodule.bean

data class RoomBeanItem(
    val icon: String,
    val roomCode: String,
    val roomName: String,
    val backgroundUrl: String,
    val backgroundCode: String,
)
