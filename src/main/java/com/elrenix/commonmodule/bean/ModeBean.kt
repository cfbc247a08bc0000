/*
 * Groups a name with Int picture and mode values. All three have defaults, and @JvmOverloads gives
 * Java callers the shorter constructors.
 */
package com.elrenix.commonmodule.bean

data class ModeBean @JvmOverloads constructor(
        var name: String = "",
        var picture: Int = 0,
        var mode: Int = 0
)
