/*
 * Holds three nullable Int positions and three nullable Int sizes, none with defaults.
 */
package com.elrenix.commonmodule.bean

data class ShieldZone(
    val leftRightPos: Int?,
    val frontBackPos: Int?,
    val upDownPos: Int?,
    val width: Int?,
    val length: Int?,
    val height: Int?
)
