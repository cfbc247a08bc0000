package com.elrenix.commonmodule.bean

/**
 * 需要隐藏的首页家居面板
 */
data class MainSceneHideBean @JvmOverloads constructor(
    var sceneList : MutableList<SceneHideBean> = mutableListOf(),
    var spaceId : String = "",
)
