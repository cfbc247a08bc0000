/*
 * Immutable message record: its content list, an end-of-turn flag, and message and thread IDs.
 */
package com.elrenix.commonmodule.bean

data class WXYYResultMessage(
    val content: List<WXYYResultContent>,
    val endTurn: Boolean,
    val msgId: String,
    val threadId: String
)
