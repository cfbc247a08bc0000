/*
 * Holds one health data entry whose display name depends on the current locale.
 */
package com.elrenix.commonmodule.bean

import com.elrenix.baselibrary.util.LocaleUtils

data class HealthDataEnum @JvmOverloads constructor(
        var index: String? = "",
        var name: String = "",
        var type: String? = "",
        var unit: String? = "",
        var englishName: String = ""
) {
    /**
     * Recomputed on every read: gives name when LocaleUtils.isChinese is true, otherwise
     * englishName.
     */
    val typeName: String
        get() = if (LocaleUtils.isChinese) name else englishName
}
