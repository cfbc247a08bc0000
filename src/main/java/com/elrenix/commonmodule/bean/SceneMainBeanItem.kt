/*
 * Pairs a room name with its mutable SceneBeanItem list, both empty by default.
 */
package com.elrenix.commonmodule.bean

data class SceneMainBeanItem @JvmOverloads constructor(

    var roomName: String = "",
    var sceneList: MutableList<SceneBeanItem> = mutableListOf()

)
