/*
 * Resident identity labels for codes 1–3; describe, getNameByType and textOf share one lookup that
 * returns empty for any other code.
 */
package com.elrenix.customer.enums

/**
 * 住户身份类型
 */
enum class ResidentIdentityEnum(val code: Int, val text: String) {
    OWNER(1, "业主"),
    FAMILY(2, "家属"),
    TENANT(3, "租户");

    companion object {
        fun describe(type: Int): String = entries.firstOrNull { it.code == type }?.text ?: ""
        fun getNameByType(type: Int): String = describe(type)
        fun textOf(type: Int): String = describe(type)
    }
}
