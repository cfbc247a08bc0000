/*
 * Serializable grouping of ListBean entries under one shared time string.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class ItemListBean(
     val time: String,
     val list: List<ListBean>
):Serializable
