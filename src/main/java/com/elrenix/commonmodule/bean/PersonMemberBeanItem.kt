/*
 * Describes one member as strings: account, credential, identity, check-in window, status and
 * contact fields.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * No field has a default, so every value must be given; only credentialName, identityType and
 * phone can be reassigned.
 */
data class PersonMemberBeanItem(
    val accountId: String,
    val checkInEndTime: String,
    val checkInStartTime: String,
    var credentialName: String,
    val credentialNumber: String,
    var identityType: String,
    val identityTypeName: String,
    val iid: String,
    val status: String,
    val joinTime: String,
    val inviterName: String,
    val headUrl: String,
    val updateTime: String,
    var phone: String,
    val virtual: String
) : Serializable
