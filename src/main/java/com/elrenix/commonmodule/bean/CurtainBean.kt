/*
 * Pairs a device id with its online state, stored as text, both defaulting to empty.
 */
package com.elrenix.commonmodule.bean

data class CurtainBean @JvmOverloads constructor(
    var deviceId: String="",
    var online: String=""
)
