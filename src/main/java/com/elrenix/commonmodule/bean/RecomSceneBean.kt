/*
 * Holds one recommended scene as mutable fields: its action and launch lists, time span, icons,
 * ids and text values, plus a canCreate flag.
 */
package com.elrenix.commonmodule.bean

data class RecomSceneBean @JvmOverloads constructor(

        var actionList: MutableList<RecommendAction> = java.util.ArrayList(),
        var bigIcon: String = "",
        var color: String = "",
        var enable: String = "",
        var express: String = "",
        var isRecommend: String = "",
        var launchList: MutableList<RecommendLaunch> = java.util.ArrayList(),
        var name: String = "",
        var remark: String = "",
        var roomId: String = "",
        var rvideo: String = "",
        var sceneId: String = "",
        var smallIcon: String = "",
        var spaceId: String = "",
        var timeSpan: RecommendTimeSpan = RecommendTimeSpan(),
        var update: String = "",
        var photo: String = "",
        var canCreate: Boolean = false
)
