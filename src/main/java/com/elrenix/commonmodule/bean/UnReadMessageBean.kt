package com.elrenix.commonmodule.bean

/**
 * 未读消息数
 */
data class UnReadMessageBean @JvmOverloads constructor(var count: Int = 0)
