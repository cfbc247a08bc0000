/*
 * Holds one child entry's name and state code, both given defaults.
 */
package com.elrenix.commonmodule.bean

data class CardChildBeanItem(
    var name: String = "",
    var state: Int = 0,
)
