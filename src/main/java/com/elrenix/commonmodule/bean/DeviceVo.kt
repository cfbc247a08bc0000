/*
 * Pairs a mutable list of authorized device strings with one recommendation detail id.
 */
package com.elrenix.commonmodule.bean

data class DeviceVo @JvmOverloads constructor(
    var authedDevices: MutableList<String> = mutableListOf(),
    var recommendDetailId: String = ""
)
