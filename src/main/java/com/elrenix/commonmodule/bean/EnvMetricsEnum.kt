/*
 * Describes one environmental metric: nullable from, to, index and type strings, a unit, and a
 * Chinese and English name.
 */
package com.elrenix.commonmodule.bean

import com.elrenix.baselibrary.util.LocaleUtils

data class EnvMetricsEnum(
    var from: String? = "",
    var index: String? = "",
    var name: String="",
    var to: String? = "",
    var type: String? = "",
    var unit: String="",
    var englishName: String="",
){

    fun getTypeName():String{
        // A Chinese locale gets name; any other locale gets englishName.
        return if (LocaleUtils.isChinese) name else englishName
    }

}
