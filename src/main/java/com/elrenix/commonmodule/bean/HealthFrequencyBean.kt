/*
 * Holds one frequency entry whose display name follows the current locale.
 */
package com.elrenix.commonmodule.bean

import com.elrenix.baselibrary.util.LocaleUtils

data class HealthFrequencyBean @JvmOverloads constructor(

        var index: String? = "",
        var name: String = "",
        var type: String? = "",
        var unit: String? = "",
        var englishName: String = ""
) {
    /**
     * Checked on each access, so a locale change shows without rebuilding: name for Chinese, else
     * englishName.
     */
    val typeName: String
        get() = if (LocaleUtils.isChinese) name else englishName

}
