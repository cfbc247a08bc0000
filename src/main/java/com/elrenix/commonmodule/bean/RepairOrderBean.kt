package com.elrenix.commonmodule.bean

/**
 * 维修订单分页数据
 */
data class RepairOrderBean(
    var currentPage: Int,
    var size: Int,
    var totalPages: Int,
    var totalCount: Int,
    var first: Boolean,
    var last: Boolean,
    var itemList: MutableList<RepairOrderBeanItem>
)
