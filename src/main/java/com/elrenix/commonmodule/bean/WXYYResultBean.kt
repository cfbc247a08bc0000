/*
 * Top-level result: a WXYYResultData payload plus logid, message text and integer status, with no
 * defaults, so all four must be supplied.
 */
package com.elrenix.commonmodule.bean

data class WXYYResultBean(
    val data: WXYYResultData,
    val logid: String,
    val message: String,
    val status: Int
)
