/*
 * Holds a selectable option with a display name that switches by locale between two stored names.
 */
package com.elrenix.commonmodule.bean

import com.elrenix.baselibrary.util.LocaleUtils

data class CardEnumItemBean @JvmOverloads constructor(
    var index: String? = "",
    var name: String = "",
    var type: String? = "",
    var unit: String? = "",
    var deviceId: String? = "",
    var roomName: String? = "",
    var isSelected: Boolean = false,
    var englishName: String = ""
) {
    /**
     * Alias of isSelected. The setter is renamed for Java because setSelected would clash with
     * isSelected's setter.
     */
    @set:JvmName("putSelected") var selected: Boolean
        get() = isSelected
        set(value) { isSelected = value }
    /**
     * Returns name under a Chinese locale and englishName under any other.
     */
    val typeName: String get() = if (LocaleUtils.instance.isChinese()) name else englishName

}
