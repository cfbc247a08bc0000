package com.elrenix.customer.util

import android.content.Context
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache

/** The phone calendar's coming events into the reminder cache, and the units of the environment metrics. */
object CalendarSync {

    fun sync(context: Context) = CommonUtils.syncCalendarEvents(context)

    fun syncCalendar(context: Context) = sync(context)

    /** The unit of an environment metric, by its name as the backend's metric list gives it; "" for others. */
    fun getUnit(context: Context, name: String): String =
        HomeDataCache.instance.aiEnum?.envMetricsEnum?.firstOrNull { it.name == name || it.englishName == name }?.unit.orEmpty()
}
