/*
 * Holds a WXYYResultMessage with its qid string and is nested as the data field of WXYYResultBean.
 */
package com.elrenix.commonmodule.bean

data class WXYYResultData(
    val message: WXYYResultMessage,
    val qid: String
)
