/*
 * Serializable holder of re-invite data; only projectId and spaceId may be null, and the other
 * three must be given.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class ReInviteMemberDTO(
    var projectId: String?,
    var spaceId: String?,
    var identityType: String,
    var personId: String,
    var phone: String
): Serializable
