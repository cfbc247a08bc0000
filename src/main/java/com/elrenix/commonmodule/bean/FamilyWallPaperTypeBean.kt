/*
 * Names one wallpaper type and holds its mutable list of RoomWallpaperBean entries.
 */
package com.elrenix.commonmodule.bean

data class FamilyWallPaperTypeBean(
    val name: String ,
    val papers: MutableList<RoomWallpaperBean>
)
