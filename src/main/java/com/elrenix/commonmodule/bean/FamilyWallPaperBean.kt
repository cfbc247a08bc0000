/*
 * Groups wallpaper type entries under one tab name in a mutable list.
 */
package com.elrenix.commonmodule.bean

data class FamilyWallPaperBean(
    val tabName : String,
    val tabList:  MutableList<FamilyWallPaperTypeBean>
)
