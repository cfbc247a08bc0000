/*
 * Chat message state; every field has a default, with sentType starting as the string "0".
 */
package com.elrenix.baselibrary.base.bean

data class ChatMessage @JvmOverloads constructor(
    var text: String = "",
    var isSent: Boolean = false,
    var isLoading: Boolean = false,
    var sentType: String = "0",
    var filePath: String = ""
)
