/*
 * Mutable token-result holder: every field defaults to zero or an empty string, and @JvmOverloads
 * lets Java callers omit trailing arguments.
 */
package com.elrenix.commonmodule.bean

data class WXAccessTokenBean @JvmOverloads constructor(
    var errCode: Int = 0,
    var errmsg: String = "",
    var access_token: String = "",
    var expires_in: String = "",
    var refresh_token: String = "",
    var openid: String = "",
    var scope: String = "",
    var unionid: String = ""
)
