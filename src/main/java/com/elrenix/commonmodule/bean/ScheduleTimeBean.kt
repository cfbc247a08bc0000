/*
 * Holds one schedule record of daily times and settings as mutable, nullable strings, each
 * defaulting to an empty string rather than null.
 */
package com.elrenix.commonmodule.bean

data class ScheduleTimeBean @JvmOverloads constructor(
    var accountId: String? = "",
    var bedBrushTeethTime: String? = "",
    var breakfastTime: String? = "",
    var createTime: String? = "",
    var dinnerTime: String? = "",
    var exerciseTime: String? = "",
    var goOutTime: String? = "",
    var id: String? = "",
    var lunchBreakTime: String? = "",
    var lunchTime: String? = "",
    var sleepTime: String? = "",
    var wakeUpTime: String? = "",
    var wateringTime: String? = "",
    var scheduleSetting: String? = "",
    var itinerarySetting: String? = "",
    var healthCheckFrequency: String? = ""
)
