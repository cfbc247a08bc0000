/*
 * Holds one page of published items with its paging state, and the defaults describe an empty page
 * 1 of 1 that is both first and last.
 */
package com.elrenix.commonmodule.bean

data class PublishBean @JvmOverloads constructor(
    var currentPage: Int = 1,
    var first: Boolean = true,
    var itemList: MutableList<PublishItem> = ArrayList(),
    var last: Boolean = true,
    var size: Int = 0,
    var totalCount: Int = 0,
    var totalPages: Int = 1
)
