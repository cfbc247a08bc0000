/*
 * Holds one parking lot's id, name, total and remaining stall counts as strings, plus its cars.
 */
package com.elrenix.commonmodule.bean

data class CarManagerBeanItem @JvmOverloads constructor(
    var parkId: String = "",
    var parkName: String = "",
    var totalStall: String = "",
    var remainStall: String = "",
    var carInfos: MutableList<CarInfoBeanItem> = mutableListOf()
)
