package com.elrenix.commonmodule.bean

/**
 * 各类消息的未读数
 */
data class UnReadMessageBean @JvmOverloads constructor(
    var equipment: Int = 0,
    var intelligent: Int = 0,
    var notice: Int = 0,
    var inviter: Int = 0
)
