/*
 * Pairs an Int name id (default -1) with an Int icon (default 0).
 */
package com.elrenix.commonmodule.bean

data class SettingBean @JvmOverloads constructor(var nameId: Int = -1, var icon: Int = 0)
