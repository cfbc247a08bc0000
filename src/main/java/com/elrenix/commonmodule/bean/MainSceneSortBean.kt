package com.elrenix.commonmodule.bean

/**
 * 首页家居面板的排序
 */
data class MainSceneSortBean @JvmOverloads constructor(
    var sortList : MutableList<Sort> = mutableListOf(),
    var spaceId : String = ""
)
