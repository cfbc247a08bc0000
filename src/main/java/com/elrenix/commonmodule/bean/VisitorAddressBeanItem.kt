/*
 * Pairs a spaceId with a spaceName, both empty strings by default.
 */
package com.elrenix.commonmodule.bean

data class VisitorAddressBeanItem @JvmOverloads constructor(
    var spaceId: String = "",
    var spaceName: String = ""
)
