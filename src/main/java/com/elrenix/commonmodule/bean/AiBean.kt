/*
 * Pairs an editable name and type, both defaulting to empty.
 */
package com.elrenix.commonmodule.bean

data class AiBean @JvmOverloads constructor(
    var name: String = "",
    var type: String = "",
)
