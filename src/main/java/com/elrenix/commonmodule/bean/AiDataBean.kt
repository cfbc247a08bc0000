/*
 * Holds six mutable string values, each defaulting to an empty string.
 */
package com.elrenix.commonmodule.bean

/**
 * JvmOverloads lets Java callers pass only leading arguments; the rest stay empty.
 */
data class AiDataBean @JvmOverloads constructor(
    var text: String = "",
    var spaceId: String = "",
    var sn: String = "",
    var fileUrl: String = "",
    var location: String = "",
    var token: String = "",
)
