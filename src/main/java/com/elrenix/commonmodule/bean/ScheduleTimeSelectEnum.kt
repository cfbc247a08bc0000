/*
 * Holds one schedule time option with a name and an English name.
 */
package com.elrenix.commonmodule.bean

import com.elrenix.baselibrary.util.LocaleUtils

data class ScheduleTimeSelectEnum @JvmOverloads constructor(
    var default: String? = "",
    var index: String? = "",
    var name: String = "",
    var type: String? = "",
    var englishName: String = ""
) {
    /**
     * Returns name when LocaleUtils reports a Chinese locale, and englishName for every other
     * locale.
     */
    fun getTypeName(): String {
        return if (LocaleUtils.isChinese()) {
            name
        } else {
            englishName
        }
    }
}
