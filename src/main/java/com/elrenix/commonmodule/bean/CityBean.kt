package com.elrenix.commonmodule.bean

/**
 * itemList defaults to a new empty mutable list, typed as a read-only List.
 */
data class CityBean @JvmOverloads constructor(
    var pre: String = "",
    var itemList: List<RegionBeanItem> = mutableListOf(),
)
