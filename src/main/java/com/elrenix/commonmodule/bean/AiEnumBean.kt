/*
 * Groups thirteen category lists into one data class. Each list is nullable and mutable, and
 * starts as its own empty ArrayList, so a caller can fill one category and leave the rest alone.
 */
package com.elrenix.commonmodule.bean

import java.util.ArrayList

data class AiEnumBean @JvmOverloads constructor(
    var commuteModeEnum: MutableList<CommuteModeEnum>? = ArrayList(),
    var envMetricsEnum: MutableList<EnvMetricsEnum>? = ArrayList(),
    var envDeviceEnum: MutableList<CardEnumItemBean>? = ArrayList(),
    var envQualityEnum: MutableList<EnvQualityEnum>? = ArrayList(),
    var healthDataEnum: MutableList<HealthDataEnum>? = ArrayList(),
    var homeCardEnum: MutableList<HomeCardEnum>? = ArrayList(),
    var lightTypeEnum: MutableList<LightTypeEnum>? = ArrayList(),
    var safeTypeEnum: MutableList<SafeTypeEnum>?  = ArrayList(),
    var scheduleTimeEnum: MutableList<ScheduleTimeEnum>?  = ArrayList(),
    var scheduleTimeSelectEnum: MutableList<ScheduleTimeSelectEnum>?  = ArrayList(),
    var shortcutTypeEnum: MutableList<ShortcutTypeEnum>?  = ArrayList(),
    var usageTypeEnum: MutableList<UsageTypeEnum>?  = ArrayList(),

    var healthFrequencyEnum: MutableList<HealthFrequencyBean>?  = ArrayList(),
)
