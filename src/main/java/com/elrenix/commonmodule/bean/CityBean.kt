package com.elrenix.commonmodule.bean

/**
 * itemList defaults to a new empty mutable list.
 */
data class CityBean @JvmOverloads constructor(
    var pre: String = "",
    var itemList: MutableList<RegionBeanItem> = mutableListOf(),
)
