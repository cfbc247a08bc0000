/*
 * Audit status labels for codes 0–2; describe and getNameByType share one lookup that returns
 * empty for other codes, and type just returns code.
 */
package com.elrenix.customer.enums

/**
 * 住户认证审核状态
 */
enum class ResidentStatusEnum(val code: Int, val text: String) {
    AUDIT(0, "审核中"),
    APPROVED(1, "审核通过"),
    REFUSE(2, "审核拒绝");

    val type: Int get() = code

    companion object {
        fun describe(checkType: Int): String = entries.firstOrNull { it.code == checkType }?.text ?: ""
        fun getNameByType(checkType: Int): String = describe(checkType)
    }
}
