package com.elrenix.commonmodule.bean

/**
 * 全部订单
 */
data class OrderBean @JvmOverloads constructor(
        var currentPage: String = "",
        var first: Boolean = true,
        var itemList: MutableList<OrderItem> = mutableListOf(),
        var last: Boolean = false,
        var size: String = "",
        var totalCount: String = "",
        var totalPages: String = ""
)
