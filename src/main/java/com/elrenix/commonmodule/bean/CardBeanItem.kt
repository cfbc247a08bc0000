/*
 * Holds a named card with a state code and its child entries.
 */
package com.elrenix.commonmodule.bean

data class CardBeanItem (
    var name: String = "",
    var child: List<CardChildBeanItem> =  mutableListOf(),
    var state: Int = 0,
)
