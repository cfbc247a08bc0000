/*
 * Holds three nullable string fields, each starting as an empty string.
 */
package com.elrenix.commonmodule.bean

data class ShortcutTypeEnum(
    var index: String? = "",
    var name: String? = "",
    var type: String? = ""
)
