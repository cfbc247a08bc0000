/*
 * Pairs a WXYYResultDataX payload with its dataType string and an isFinished flag, all read-only
 * once built.
 */
package com.elrenix.commonmodule.bean

data class WXYYResultContent(
    val data: WXYYResultDataX,
    val dataType: String,
    val isFinished: Boolean
)
