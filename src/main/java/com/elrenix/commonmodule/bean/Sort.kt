/*
 * Links a scene id to a sort position, with overloaded constructors for Java.
 */
package com.elrenix.commonmodule.bean

data class Sort @JvmOverloads constructor(
    var sceneId: String="",
    var sort: Int=0
)
