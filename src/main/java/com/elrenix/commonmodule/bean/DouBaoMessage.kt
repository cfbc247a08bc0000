/*
 * Pairs a role with content text; both are nullable, defaulting to empty.
 */
package com.elrenix.commonmodule.bean

data class DouBaoMessage @JvmOverloads constructor(
    var role: String? = "",
    var content: String? = "",
)
