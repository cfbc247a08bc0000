/*
 * Holds a hide flag and nullable menu title, color and text-size strings.
 */
package com.elrenix.commonmodule.bean

data class SetMenuData @JvmOverloads constructor(var hide: Boolean = false, var title: String? = null, var color: String? = null, var textSize: String? = null)
