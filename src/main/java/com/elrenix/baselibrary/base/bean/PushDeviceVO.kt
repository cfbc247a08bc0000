/*
 * Push device description of four string fields, all empty by default.
 */
package com.elrenix.baselibrary.base.bean

data class PushDeviceVO @JvmOverloads constructor(
    var category: String = "",
    var deviceId: String = "",
    var model: String = "",
    var pictureUrlApp: String = ""
)
