/*
 * Maps repair order status codes 1–4 to labels; a null or unknown code gives an empty string, and
 * fromCode returns that label, not an entry.
 */
package com.elrenix.customer.enums

/**
 * 报修工单状态
 */
enum class RepairEnum(val code: Int, val text: String) {
    SUBMITTED(1, "已提交"),
    ACCEPTING(2, "已承接"),
    COMPLETED(3, "已完成"),
    CANCELED(4, "已取消");

    val status: Int get() = code

    companion object {
        fun getStatusName(orderStatus: Int?): String = entries.firstOrNull { it.code == orderStatus }?.text ?: ""
        fun fromCode(orderStatus: Int?): String = getStatusName(orderStatus)
    }
}
