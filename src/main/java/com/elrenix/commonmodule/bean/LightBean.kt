/*
 * Holds a device position, open flag and count as strings, plus device-id and LightItemBean lists,
 * all defaulting empty.
 */
package com.elrenix.commonmodule.bean

data class LightBean @JvmOverloads constructor(
        var devicePosition: String = "",
        var openFlag: String = "",
        var deviceCount: String = "",
        var deviceIdList: List<String> = arrayListOf(),
        var lightingOnlineDeviceDtoList: List<LightItemBean> = arrayListOf())
