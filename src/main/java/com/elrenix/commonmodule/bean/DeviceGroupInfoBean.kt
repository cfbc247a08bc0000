/*
 * Group code with open, closed and device counts; only deviceCount is mutable.
 */
package com.elrenix.commonmodule.bean

data class DeviceGroupInfoBean(val deviceGroupCode:String,val openCount:Int=0,val closeCount:Int=0,var deviceCount:Int=0)
