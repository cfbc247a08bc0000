/*
 * Groups scene ids with one space id; both default to empty.
 */
package com.elrenix.commonmodule.bean

data class SceneListDeleteBean @JvmOverloads constructor(

    var sceneIds: List<String> = mutableListOf(),
    var spaceId: String = ""

)
