/*
 * Holds title and subtitle Int ids, both default -1, and an allowed flag.
 */
package com.elrenix.commonmodule.bean

data class SettingPermissionBean @JvmOverloads constructor(var titleId: Int = -1, var subtitleId: Int = -1, var allowed: Boolean = false)
