package com.elrenix.commonmodule.bean

import java.io.Serializable

// 空间类型
data class SpaceRoomDTO @JvmOverloads constructor(
    var code: String = "",
    var icon:String = "",
    var name:String = "",
    var nodeCode:String = "",
    var typeCode:String = ""
):Serializable
