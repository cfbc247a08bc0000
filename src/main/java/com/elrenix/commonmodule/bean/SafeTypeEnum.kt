/*
 * A data class, not an enum, of three nullable strings, each defaulting to empty.
 */
package com.elrenix.commonmodule.bean

data class SafeTypeEnum @JvmOverloads constructor(
    var index: String? = "",
    var name: String? = "",
    var type: String? = ""
)
