/*
 * Immutable event record with ids, timestamp and optional metadata; only answer can be reassigned.
 */
package com.elrenix.commonmodule.bean

data class MessageResponse(
    val event: String,
    val conversation_id: String,
    val message_id: String,
    val created_at: Long,
    val task_id: String,
    val id: String,
    val metadata: Metadata?,
    var answer: String
)
