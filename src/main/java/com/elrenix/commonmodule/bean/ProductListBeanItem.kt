/*
 * Groups a named, coded list of ProductBean entries, serializable as one value.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class ProductListBeanItem(
    val code: String,
    val list: List<ProductBean>,
    val name: String
) : Serializable
