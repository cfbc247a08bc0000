/*
 * Holds one named multi-control relation, its integer status and devices, all defaulting empty.
 */
package com.elrenix.commonmodule.bean

data class MultiControlItemBean(
    var mutualId:String = "",
    var name:String = "",
    var status:Int = 0,
    var relationDeviceList:MutableList<MultiControlDeviceItemBean>  = mutableListOf() //智联关系下对应的设备
)
