/*
 * Invite data: projectId and spaceId may be null; phone, identityType and nickName must be given.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class InviteMemberDTO(
        var projectId: String?,
        var spaceId: String?,
        var phone: String,
        var identityType: String,
        var nickName: String
) : Serializable
