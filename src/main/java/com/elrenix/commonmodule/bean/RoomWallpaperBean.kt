/*
 * Pairs a wallpaper name with its URL, and is Serializable so it can be passed whole.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class RoomWallpaperBean(
    var name: String,
    var url: String
) : Serializable
