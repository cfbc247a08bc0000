/*
 * Holds one recommendation record as fifteen mutable string fields, each defaulting to empty, so a
 * partly filled instance can be built.
 */
package com.elrenix.commonmodule.bean

data class RecommendBeanItem @JvmOverloads constructor(
    var bigIcon: String = "",
    var color: String = "",
    var express: String = "",
    var frequency: String = "",
    var id: String = "",
    var launchDescription: String = "",
    var remark: String = "",
    var rname: String = "",
    var rvideo: String = "",
    var sceneId: String = "",
    var smallIcon: String = "",
    var sort: String = "",
    var stId: String = "",
    var status: String = "",
    var timeSpan: String = ""
)
