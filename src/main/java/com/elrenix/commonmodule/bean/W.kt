/*
 * Pairs a nullable Int bg, defaulting to 0, with a nullable mutable Cw list, defaulting to empty.
 */
package com.elrenix.commonmodule.bean

data class W @JvmOverloads constructor(

    var bg: Int? = 0,

    var cw: MutableList<Cw>? = mutableListOf()

)
