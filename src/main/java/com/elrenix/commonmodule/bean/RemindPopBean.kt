package com.elrenix.commonmodule.bean

/**
 * 提醒内容
 */
data class RemindPopBean @JvmOverloads constructor(
    var content: String = "",
    var duration: Long = 0L,
    var needTts: Boolean = false,
)
