/*
 * Mutable name and mac pair; both default to empty strings.
 */
package com.elrenix.commonmodule.bean

data class H5BlueBean(
    var name: String = "",
    var mac: String = ""
)
{
    //mac默认为空
    constructor(name: String) : this(name, "")
}
