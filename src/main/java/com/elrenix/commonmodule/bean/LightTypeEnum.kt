package com.elrenix.commonmodule.bean

import com.elrenix.baselibrary.util.LocaleUtils

/**
 * index and type may be null; name and englishName default to empty, so typeName is never null.
 */
data class LightTypeEnum @JvmOverloads constructor(
        var index: String? = "",
        var name: String = "",
        var type: String? = "",
        var englishName: String = "") {
    // Localized name: the default name for the Chinese locale, otherwise the English one
    val typeName: String
        get() = if (LocaleUtils.isChinese()) name else englishName
}
