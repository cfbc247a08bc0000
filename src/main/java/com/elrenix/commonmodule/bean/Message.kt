/*
 * Mutable chat message whose nullable content and role default to empty strings.
 */
package com.elrenix.commonmodule.bean

data class Message @JvmOverloads constructor(
    var content: String? = "",
    var role: String? = ""
)
