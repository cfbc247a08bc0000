/*
 * Read-only, Serializable record of one invitation, linking an inviter to an invited person's
 * phone, project and space with timestamps.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * Every field must be passed to the constructor except status, which falls back to an empty string
 * when omitted.
 */
data class InviterExtendBean(
        val createTime: String,
        val id: String,
        val identityType: String,
        val inviterId: String,
        val inviterName: String,
        val joinTime: String,
        val personId: String,
        val phone: String,
        val projectId: String,
        val projectType: String,
        val spaceId: String,
        val startTime: String,
        val status: String = ""
) : Serializable
