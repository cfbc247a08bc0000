/*
 * Immutable record of one feedback entry with content, images, contact, string timestamps and an
 * integer status.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * Java serialization also requires the runtime images list to be serializable.
 */
data class FeedbackItemBean(
    val id: String,
    val channel: String,
    val client: String,
    val account: String,
    val userTag: String,
    val feedbackType: String,
    val feedbackContent: String,
    val images: List<String>,
    val createTime: String,
    val messages: String,
    val imgUrl: String,
    val replyTime: String,
    val openTime: String,
    val contact: String,
    val status: Int
) : Serializable
