package com.elrenix.commonmodule.bean

/**
 * Description:ActivityBean
 */
data class ActivityBean @JvmOverloads constructor(
    var currentPage: Int = 1,
    var first: Boolean = true,
    var itemList: List<ActivityItem> = mutableListOf(),
    var last: Boolean = true,
    var size: Int = 0,
    var totalCount: Int = 0,
    var totalPages: Int = 1
)
