package com.elrenix.commonmodule.bean

/**
 * 与广播相关参数
 */
data class SpeakerActionBean @JvmOverloads constructor(
    var voiceText:String = "",
    var voiceType:String = "",
    var areaCode:String = "",
)
