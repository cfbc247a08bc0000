/*
 * Holds a repair type's name, id and content strings, each defaulting empty.
 */
package com.elrenix.commonmodule.bean

import java.util.ArrayList

data class RepairTypeAndContentBeanItem @JvmOverloads constructor(
    var typeName: String = "",
    var typeId: String = "",
    var contentArr :MutableList<String> = ArrayList()
)
