/*
 * Sort entries for one space; each default list is a new ArrayList.
 */
package com.elrenix.commonmodule.bean

data class GroupSortBean @JvmOverloads constructor(
    var sortList: MutableList<GroupSortItemBean> = arrayListOf(),
    var spaceId: String = ""
)
