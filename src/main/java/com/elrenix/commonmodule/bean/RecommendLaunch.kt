/*
 * Mutable record of one recommended launch; by default each instance gets its own empty wday list
 * and a new deviceTplVo.
 */
package com.elrenix.commonmodule.bean

data class RecommendLaunch @JvmOverloads constructor(
    var areaCode: String = "",
    var areaName: String = "",
    var cronTime: String = "",
    var deviceTplVo: RecommendDeviceTplVo? = RecommendDeviceTplVo(),
    var eventType: String = "",
    var name: String = "",
    var rangeValue: String = "",
    var recommendDetailId: String = "",
    var src: String = "",
    var state: String = "",
    var time: String = "",
    var timeType: String = "",
    var wday: MutableList<String> = mutableListOf()
)
