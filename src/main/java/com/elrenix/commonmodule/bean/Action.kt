/*
 * Holds one action's settings as a mutable, serializable record; fields default to empty strings,
 * "0" for enable, second and recommendDetailId, false for selected, and a new DeviceTplVo.
 */
package com.elrenix.commonmodule.bean

import java.io.Serializable

data class Action @JvmOverloads constructor(
    var deviceTplVo: DeviceTplVo? = DeviceTplVo(),
    var email: String = "",
    var enable: String = "0",

    var name: String = "",
    var sceneId: String = "",
    var sceneName: String = "",
    var second: String = "0",
    var sms: String = "",
    var state: String = "",
    var type: String = "",
    var recommendDetailId: String = "0",

    var pictureUrl: String = "",
    var person: String = "",
    var settingType: String = "",
    var messageContent: String = "",
    var accountId: String = "",
    var notice: String = "",
    var selected: Boolean = false,
    var voiceText: String = "",

    var voiceType: String ="",
    var areaCode: String = "",
    var areaName :String =""
) : Serializable
