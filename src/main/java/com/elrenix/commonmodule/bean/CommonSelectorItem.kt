/*
 * Mutable text paired with a selection flag, empty and unselected by default; @JvmOverloads adds
 * Java constructor overloads.
 */
package com.elrenix.commonmodule.bean

data class CommonSelectorItem @JvmOverloads constructor(var content: String = "", var isSelected: Boolean = false)
