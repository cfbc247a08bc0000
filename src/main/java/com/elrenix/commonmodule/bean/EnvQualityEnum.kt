/*
 * Mirrors EnvMetricsEnum without a unit: nullable from, to, index and type strings plus two names.
 */
package com.elrenix.commonmodule.bean

import com.elrenix.baselibrary.util.LocaleUtils

data class EnvQualityEnum(
    var from: String? = "",
    var index: String? = "",
    var name: String="",
    var to: String? = "",
    var type: String? = "",
    var englishName: String="",
){
    fun getTypeName():String{
        // Returns name under a Chinese locale, otherwise englishName.
        return if (LocaleUtils.isChinese) name else englishName
    }

}
