/*
 * One group code and its sort value, without device or space.
 */
package com.elrenix.commonmodule.bean

data class GroupSortItemBean @JvmOverloads constructor(
    var groupCode: String = "",
    var sort: Int = 0
)
