package com.elrenix.commonmodule.bean

/**
 * describe:场景展示
 */
data class SceneHideBean @JvmOverloads constructor(
    var sceneId:String = "",
    var enable:Int = 0)
