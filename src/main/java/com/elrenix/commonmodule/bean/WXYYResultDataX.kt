/*
 * Holds one immutable result record: two flags plus display-type, text and type strings.
 */
package com.elrenix.commonmodule.bean

data class WXYYResultDataX(
    val antiFlag: Int,
    val isIntervene: Boolean,
    val showType: String,
    val text: String,
    val type: String
)
