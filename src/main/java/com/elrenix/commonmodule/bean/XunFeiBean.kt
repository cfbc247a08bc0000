/*
 * Mutable record whose fields are all nullable with defaults; @JvmOverloads lets Java callers omit
 * trailing arguments.
 */
package com.elrenix.commonmodule.bean

data class XunFeiBean @JvmOverloads constructor(
    var bg: Int? = 0,
    var ed: Int? = 0,
    var ls: Boolean? = false,
    var sn: Int? = 0,
    var ws: List<W>? = ArrayList(),
)
