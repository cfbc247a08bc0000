/*
 * Mutable record: three nullable strings default to empty, and message and delta default to new
 * Message instances.
 */
package com.elrenix.commonmodule.bean

data class Choice @JvmOverloads constructor(
    var finish_reason: String? = "",
    var index: String? = "",
    var logprobs: String? = "",
    var message: Message = Message(),
    var delta: Message = Message(),
)
