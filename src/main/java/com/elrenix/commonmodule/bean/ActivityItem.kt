/*
 * Holds one activity entry as mutable string fields, each defaulting to an empty string.
 */
package com.elrenix.commonmodule.bean

data class ActivityItem @JvmOverloads constructor(
    var activityName: String = "",
    var comments: String = "",
    var id: String = "",
    var pageUrl: String = "",
    var picUrl: String = "",
    var projectId: String = "",
    var projectName: String = "",
    var type: String = "",
    var updateTime: String = ""
)
