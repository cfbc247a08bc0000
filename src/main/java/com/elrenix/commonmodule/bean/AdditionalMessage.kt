/*
 * Holds four editable message strings, each defaulting to empty.
 */
package com.elrenix.commonmodule.bean

data class AdditionalMessage @JvmOverloads constructor(
    var content: String = "",
    var content_type: String = "",
    var role: String = "",
    var type: String = "",
)
