/*
 * Pairs a name with a question id, both empty by default.
 */
package com.elrenix.commonmodule.bean

data class PairQuesBean @JvmOverloads constructor(
        var name:String = "",
        var questionId:String = ""
)
