package com.elrenix.customer.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.elrenix.baselibrary.base.bean.CalendarEventBean
import com.elrenix.commonmodule.utils.HomeDataCache

/**
 * The phone calendar's coming events, read into HomeDataCache.calendarEventList; RemindUtils
 * schedules a reminder for each when the schedule setting is on.
 */
object CalendarSync {

    /** Replaces the cached events with those starting from now on; without READ_CALENDAR the list is left empty. */
    fun sync(context: Context) {
        val events = HomeDataCache.instance.calendarEventList
        events.clear()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) return
        val columns = arrayOf(
            CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND, CalendarContract.Events.DESCRIPTION
        )
        context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI, columns, CalendarContract.Events.DTSTART + " >= ?",
            arrayOf(System.currentTimeMillis().toString()), CalendarContract.Events.DTSTART
        )?.use {
            while (it.moveToNext()) {
                events += CalendarEventBean(
                    it.getString(0), it.getString(1).orEmpty(), it.getLong(2).toString(),
                    if (it.isNull(3)) "" else it.getLong(3).toString(), it.getString(4).orEmpty()
                )
            }
        }
    }

    fun syncCalendar(context: Context) = sync(context)

    /** The unit of an environment metric, by its name as the backend's metric list gives it; "" for others. */
    fun getUnit(context: Context, name: String): String =
        HomeDataCache.instance.aiEnum?.envMetricsEnum?.firstOrNull { it.name == name || it.englishName == name }?.unit.orEmpty()
}
