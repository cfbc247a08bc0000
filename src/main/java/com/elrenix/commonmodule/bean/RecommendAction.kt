/*
 * Holds one recommended action as mutable text fields plus an optional device template.
 */
package com.elrenix.commonmodule.bean

/**
 * All parameters have defaults, so a no-argument constructor exists, and equality compares all
 * fifteen properties.
 */
data class RecommendAction(
    var accountId: String = "",
    var deviceTplVo: RecommendDeviceTplVo? = RecommendDeviceTplVo(),
    var email: String = "",
    var enable: String = "",
    var messageContent: String = "",
    var notice: String = "",
    var name: String = "",
    var recommendDetailId: String = "",
    var sceneId: String = "",
    var sceneName: String = "",
    var second: String = "",
    var settingType: String = "",
    var sms: String = "",
    var state: String = "",
    var type: String = ""
)
