/*
 * Holds one home card entry with a locale-dependent display name.
 */
package com.elrenix.commonmodule.bean

import com.elrenix.baselibrary.util.LocaleUtils

data class HomeCardEnum @JvmOverloads constructor(

        var index: String? = "",
        var name: String = "",
        var type: String? = "",
        var englishName: String = ""
) {
    /**
     * Returns name when LocaleUtils.isChinese, otherwise englishName, re-evaluated per read.
     */
    val typeName: String
        get() = if (LocaleUtils.isChinese) name else englishName

}
