/*
 * Holds a numeric ret code and status fields. Every field defaults to zero or empty, and
 * @JvmOverloads gives Java callers shorter constructors.
 */
package com.elrenix.commonmodule.bean

data class RouteInfoBean @JvmOverloads constructor(
    var ret: Int = 0,
    var pid: String = "",
    var msg: String = "",
    var sysinit: Int = 0,
    var random: String = "",
    var token: String = ""
)
