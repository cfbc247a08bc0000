/*
 * Serializable page of ItemListBean entries with size and paging counters.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class MessageBean(
    val size: Int,
    val totalPages: Int,
    val currentPage: Int,
    val totalCount: Int,
    val itemList: List<ItemListBean>
):Serializable
