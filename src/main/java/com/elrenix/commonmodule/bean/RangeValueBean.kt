/*
 * Holds a max/min pair as strings, both defaulting to "0"; no numeric ordering is enforced.
 */
package com.elrenix.commonmodule.bean

data class RangeValueBean @JvmOverloads constructor(
    var max: String = "0",
    var min: String = "0"
)
