/*
 * Mutable holder for one scene's ids, name, photo and time span, plus its lists of recommended
 * actions, devices and launch items.
 */
package com.elrenix.commonmodule.bean

/**
 * Every parameter has a default, so Java callers get overloads down to a no-argument constructor.
 */
data class UploadRecomSceneBean @JvmOverloads constructor(
    var actionList: MutableList<RecommendAction> = mutableListOf(),
    var deviceVos: MutableList<DeviceVo> = mutableListOf(),
    var launchList: MutableList<RecommendLaunch> = mutableListOf(),
    var sceneId: String = "",
    var sceneName: String = "",
    var spaceId: String = "",
    var timeSpan: RecommendTimeSpan = RecommendTimeSpan(),
    var photo: String = ""
)
