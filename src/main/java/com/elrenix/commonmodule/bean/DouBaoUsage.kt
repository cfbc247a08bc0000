/*
 * Keeps completion, prompt and total token counts as nullable strings, each defaulting to empty.
 */
package com.elrenix.commonmodule.bean

data class DouBaoUsage @JvmOverloads constructor(
    var completion_tokens: String? = "",
    var prompt_tokens: String? = "",
    var total_tokens: String? = "",
)
