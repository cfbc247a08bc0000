/*
 * Describes one commute mode and picks its display name by locale: the Chinese name for a Chinese
 * locale, the English name otherwise.
 */
package com.elrenix.commonmodule.bean

import com.elrenix.baselibrary.util.LocaleUtils

data class CommuteModeEnum @JvmOverloads constructor(
    var code: String? = "",
    var index: String? = "",
    var name: String = "",
    var type: String? = "",
    var unit: String? = "",
    var englishName: String = ""

) {
    /**
     * The JvmName avoids a JVM getter clash with the explicit getTypeName method.
     */
    @get:JvmName("typeNameValue") val typeName get() = getTypeName()

    fun getTypeName(): String {
        return if (LocaleUtils.isChinese) {
            name
        } else {
            englishName
        }
    }
}
