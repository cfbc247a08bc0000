/*
 * Holds a notice type, a PushDeviceVO and a space id, each with a default.
 */
package com.elrenix.baselibrary.base.bean

data class WarnMessageBean @JvmOverloads constructor(
    var noticeType: String = "",
    var pushDeviceVO: PushDeviceVO = PushDeviceVO(),
    var spaceId: String = ""
)
