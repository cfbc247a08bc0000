/*
 * With no arguments, both strings are empty and carType is zero.
 */
package com.elrenix.commonmodule.bean

data class CarInfoBeanItem @JvmOverloads constructor(
    var myCar: String = "",
    var carType: Int = 0,
    var validity: String = ""
)
