/*
 * Holds one option with a Chinese and an English name, and exposes the name that matches the app's
 * current language.
 */
package com.elrenix.commonmodule.bean

import com.elrenix.baselibrary.util.LocaleUtils

data class CommutingBean @JvmOverloads constructor(var name: String = "",
                         var id: String = "",
                         var param: String = "",
                         var index: String = "",
                         var unit: String = "",
                         var englishName: String = "") {

    /**
     * This is recomputed on every read, so it follows a language change without rebuilding the
     * bean.
     */
    val typeName: String
        get() = if (LocaleUtils.instance.isChinese()) name else englishName

}
