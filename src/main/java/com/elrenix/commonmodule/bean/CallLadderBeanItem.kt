/*
 * Four mutable strings default to empty, and equality compares all four.
 */
package com.elrenix.commonmodule.bean

data class CallLadderBeanItem @JvmOverloads constructor(
    var spaceId: String = "",
    var spaceName: String = "",
    var floorName: String = "",
    var elevatorName: String = ""
)
