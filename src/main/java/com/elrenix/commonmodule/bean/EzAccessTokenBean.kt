/*
 * Immutable pair of an access token and its app key.
 */
package com.elrenix.commonmodule.bean

data class EzAccessTokenBean(
    val accessToken: String,
    val appKey: String,
)
