/*
 * Describes a region whose children nest more regions, forming a tree.
 */
package com.elrenix.commonmodule.bean

/**
 * JvmOverloads gives Java callers constructors that omit trailing fields, leaving empty defaults.
 */
data class RegionBeanItem @JvmOverloads constructor(
    var areaCode: String = "",
    var children: List<RegionBeanItem> = mutableListOf(),
    var enName: String = "",
    var latitude: String = "",
    var level: String = "",
    var locationId: String = "",
    var longitude: String = "",
    var name: String = "",
    var parentCode: String = "",
    var timeZone: String = ""
)
