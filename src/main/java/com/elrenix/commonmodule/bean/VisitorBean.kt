/*
 * One page of VisitorItem results with paging counts and first/last flags.
 */
package com.elrenix.commonmodule.bean

data class VisitorBean(
    var currentPage: Int,
    var size: Int,
    var totalPages: Int,
    var totalCount: Int,
    var first: Boolean,
    var last: Boolean,
    var itemList: List<VisitorItem>
) {
}
