/*
 * A data class rather than an enum, holding three nullable strings that default to empty.
 */
package com.elrenix.commonmodule.bean

data class UsageTypeEnum @JvmOverloads constructor(
    var index: String? = "",
    var name: String? = "",
    var type: String? = ""
)
