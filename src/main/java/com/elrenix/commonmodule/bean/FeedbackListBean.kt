/*
 * One page of feedback results: paging counters, first and last flags, and that page's
 * FeedbackItemBean entries.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class FeedbackListBean(
    val currentPage: Int,
    val size: Int,
    val totalPages: Int,
    val totalCount: Int,
    val itemList: List<FeedbackItemBean>,
    val first: Boolean,
    val last: Boolean
) : Serializable
