/*
 * A nullable Int and String pair; Java callers may omit either argument.
 */
package com.elrenix.commonmodule.bean

data class Cw @JvmOverloads constructor(
    var sc: Int? =0,
    var w: String? = ""
)
