/*
 * Converts the time-of-day and repeat choices in its fields into a TimeSpan for the scene
 * currently held in HomeDataCache, then posts event 200 with ReportKeys.deviceKey. Callers fill
 * allDay, startClock, endClock and repeatMode before calling submitTimeSpan. getResString supplies
 * the strings that repeatMode is compared against.
 */
package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.From
import com.elrenix.commonmodule.bean.TimeSpan
import com.elrenix.commonmodule.bean.To
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import event.EventMessage
import app.home.keys.ReportKeys

/**
 * 描述 : 日期选择具体业务处理
 */
class SceneTimeViewModel : BaseViewModel() {

    var startMillis:Long =0

    var endMillis:Long =0

    /**
     * 是否是全天
     */
    var allDay = true

    /**
     * 开始时间
     */
    var startClock = ""
    /**
     * 结束时间
     */
    var endClock = ""
    /**
     * 重复模式
     */
    var repeatMode = ""


    /**
     * 提交时间段到Viewmodel 中
     */
    fun submitTimeSpan() {
        val timeSlot = TimeSpan()
        val from = From()
        val to = To()
        // All day is stored as 0:0 to 23:59, without zero padding. Otherwise the clocks are split
        // on ":" exactly as given, with no space removal, and a clock without a colon throws.
        if (allDay) {
            from.hour = "0"
            from.min = "0"
            to.hour = "23"
            to.min = "59"
        } else {
            val startTime = startClock.split(":")
            val endTime = endClock.split(":")
            from.hour = startTime[0]
            from.min = startTime[1]
            to.hour = endTime[0]
            to.min = endTime[1]
        }
        val wday: MutableList<String> = ArrayList<String>()
        // repeatMode must equal one of these strings exactly, and the codes run from 0 for Sunday
        // to 6 for Saturday. Any other value, including several days in one string, leaves wday
        // empty.
        if (repeatMode == getResString(R.string.scene_create_add_launch_time_repeat_everyday)) {
            wday.addAll(listOf("0", "1", "2", "3", "4", "5", "6"))
        } else if (repeatMode == getResString(R.string.scene_create_add_launch_time_repeat_workday)) {
            wday.addAll(listOf("1", "2", "3", "4", "5"))
        } else if (repeatMode == getResString(R.string.scene_create_add_launch_time_repeat_weekend)) {
            wday.addAll(listOf("0", "6"))
        } else if (repeatMode == getResString(R.string.Sunday)) {
            wday.addAll(listOf("0"))
        } else if (repeatMode == getResString(R.string.Monday)) {
            wday.addAll(listOf("1"))
        } else if (repeatMode == getResString(R.string.Tuesday)) {
            wday.addAll(listOf("2"))
        } else if (repeatMode == getResString(R.string.Wednesday)) {
            wday.addAll(listOf("3"))
        } else if (repeatMode == getResString(R.string.Thursday)) {
            wday.addAll(listOf("4"))
        } else if (repeatMode == getResString(R.string.Friday)) {
            wday.addAll(listOf("5"))
        } else if (repeatMode == getResString(R.string.Saturday)) {
            wday.addAll(listOf("6"))
        }
        timeSlot.from = from
        timeSlot.to = to
        timeSlot.wday = wday
        // 给当前场景设置时间段
        val currentSceneCurrent = HomeDataCache.getInstance().getSceneCurrent()
        // This throws if no current scene is set, so the event below is posted only after the span
        // has been stored.
        currentSceneCurrent!!.timeSpan = timeSlot
        postEvent(EventMessage(200, ReportKeys.deviceKey))
    }

    /**
     * 获取资源字符串
     */
    fun getResString(resId: Int): String {
        return BaseApp.getInstance().getString(resId)
    }

}
