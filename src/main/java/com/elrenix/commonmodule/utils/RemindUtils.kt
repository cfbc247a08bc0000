/*
 * Builds the app's routine reminders from cached schedule data and registers them with
 * DailyTaskScheduler. initDailyTask drives everything: loadPersonalSchedule rebuilds the schedule
 * rows in HomeDataCache.store(), the scheduler is shut down, then calendar events, per-row daily
 * or range reminders, two fixed rest reminders, a health-check interval and commute entries are
 * registered. When a timer fires, its callback posts an EventMessage on the application-scope
 * EventBusCore: code 136 carries a RemindPopBean, 120 carries NotificationExtras as JSON, and 119
 * carries the extras object itself. Pop reminders are limited by boolean flags in
 * HomeDataCache.kv(), keyed by the value the scheduler hands to the callback.
 */
package com.elrenix.commonmodule.utils

import android.content.Context
import app.home.keys.NotifyTypes
import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.R
import com.elrenix.baselibrary.base.bean.CalendarEventBean
import com.elrenix.baselibrary.util.DailyTaskScheduler
import com.elrenix.commonmodule.bean.CommuteBean
import com.elrenix.commonmodule.bean.HealthBean
import com.elrenix.commonmodule.bean.NotificationExtras
import com.elrenix.commonmodule.bean.NotificationFrom
import com.elrenix.commonmodule.bean.NotificationMessage
import com.elrenix.commonmodule.bean.PersonalScheduleBean
import com.elrenix.commonmodule.bean.RemindPopBean
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import event.EventMessage

object RemindUtils {

    /**
     * Shows the pop at most once per key: the flag defaults to true, is set to false before
     * posting, and no code in this object sets it back, so a later call with the same key returns
     * early.
     */
    fun postRemindPop(text: String, duration: Long, needTts: Boolean, key: Long) {
        val codeKey = key.toString()
        // Each trigger key shows the pop only once
        val canRemind = HomeDataCache.kv().decodeBool(codeKey, true)
        if (!canRemind) {
            return
        }
        HomeDataCache.kv().encode(codeKey, false)
        val pop = RemindPopBean()
        pop.content = text
        pop.duration = duration
        pop.needTts = needTts
        val a_ = EventMessage(
            136,
            pop
        )
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(EventMessage::class.java.name, a_, 0)
    }

    /**
     * Same as postRemindPop, but the flag is keyed by the time string that scheduleWithinTimeRange
     * passes to its callback, used as the kv key with no prefix.
     */
    fun postRemindPopForTime(text: String, duration: Long, needTts: Boolean, time: String) {
        val canRemind = HomeDataCache.kv().decodeBool(time, true)
        if (!canRemind) {
            return
        }
        HomeDataCache.kv().encode(time, false)
        val pop = RemindPopBean()
        pop.content = text
        pop.duration = duration
        pop.needTts = needTts
        val a_ = EventMessage(
            136,
            pop
        )
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(EventMessage::class.java.name, a_, 0)
    }

    /**
     * Acts only on exactly two parts, e.g. "07:30" gives hour 7, minute 30; an empty string splits
     * to one part and leaves the bean unchanged, and a non-numeric part makes toInt throw
     * NumberFormatException.
     */
    fun applyTimeArray(bean: PersonalScheduleBean, timeArray: List<String>) {
        if(timeArray.size == 2){
            val hour = timeArray[0].toInt()
            val minute = timeArray[1].toInt()
            bean.seconds = CommonUtils.helper.hourMinuteToSeconds(hour,minute)
            bean.milliTime = CommonUtils.helper.todayAt(hour,minute)
            // Must follow the milliTime assignment, because getTriggerTime derives startTime from
            // milliTime.
            bean.startTime = getTriggerTime(bean)
        }
    }

    /**
     * True when some other row (different id) has a milliTime in the half-open range [startTime,
     * endTime) and its startTime has already passed. With a 12:00–13:00 range, a row at 12:30
     * counts but one at 13:00 does not.
     */
    fun hasConflict(startTime: Long, endTime: Long, bean: PersonalScheduleBean): Boolean {
        val now = System.currentTimeMillis()
        return HomeDataCache.store().personalScheduleList.any { item ->
            item.id != bean.id &&
                item.milliTime in startTime until endTime &&
                now >= item.startTime
        }
    }

    /**
     * Strict comparison: equal times give false.
     */
    fun isAfter(currentTime: Long, compareTime: Long): Boolean = currentTime > compareTime
    fun isNotMatch(currentTime: Long, compareTime: Long, comparator: (Long, Long) -> Boolean): Boolean {
        return !comparator(currentTime, compareTime)
    }

    /**
     * True when check is false for every row, including when the list is empty; it compares the
     * rows' seconds field and does not skip any row.
     */
    fun noScheduleMatches(
        target: Long,
        check: (Long, Long) -> Boolean
    ): Boolean = HomeDataCache.store().personalScheduleList.none { item ->
        check(item.seconds,target)
    }

    /**
     * Unlike noScheduleMatches, this compares milliTime and ignores rows with the same id as
     * currentBean.
     */
    fun noOtherMatches(
        currentBean: PersonalScheduleBean,
        target: Long,
        check: (Long, Long) -> Boolean
    ): Boolean = HomeDataCache.store().personalScheduleList.none { item ->
        item.id != currentBean.id &&
            check(item.milliTime, target)
    }

    fun createSchedule(
        id: String,
        index: String,
        timeString: String
    ): PersonalScheduleBean {
        // A string without exactly one colon leaves the bean's time fields as the constructor set
        // them, since applyTimeArray then does nothing.
        val time = timeString.split(":")
        val bean = PersonalScheduleBean("",index,id,timeString,timeString,0L,false)
        applyTimeArray(bean, time)
        return bean
    }

    /**
     * Only "go_out_time" moves the trigger: with milliTime at 08:00 the result is 07:50. Every
     * other id, including the empty id of the rest reminders, returns milliTime unchanged.
     */
    fun getTriggerTime(bean:PersonalScheduleBean): Long {
        return when (bean.id) {
            "wake_up_time" -> bean.milliTime
            "breakfast_time" -> bean.milliTime
            // Remind ten minutes before going out
            "go_out_time" -> bean.milliTime -  (10 * 60 * 1000)
            "lunch_time" -> bean.milliTime
            "dinner_time" -> bean.milliTime
            "sleep_time" -> bean.milliTime
            else -> bean.milliTime
        }
    }

    fun getHourMinute(time: Long) : IntArray{
        val result = IntArray(2)
        // Calendar.getInstance uses the device's default time zone, so the hour and minute are
        // local wall-clock values and any seconds are dropped.
        val calendar = Calendar.getInstance().apply {
            setTime(Date(time))
        }
        val minute = calendar[Calendar.MINUTE]
        val hour = calendar[Calendar.HOUR_OF_DAY]
        result[0] = hour
        result[1] = minute
        return result
    }

    /**
     * Uses startTime rather than milliTime, so a go-out row fires at its shifted trigger time. The
     * callback's Long key is what postRemindPop uses to fire only once.
     */
    fun scheduleDailyRemind(bean :PersonalScheduleBean, text :String, mDuration:Long = 5L, tts: Boolean = false){
        val startTimes = getHourMinute(bean.startTime)
        val startHour : Int = startTimes[0]
        val startMinute : Int = startTimes[1]
        DailyTaskScheduler.scheduleDaily(startHour, startMinute) { o ->
            postRemindPop(text,mDuration,tts,o)
        }
    }

    /**
     * Unlike scheduleDailyRemind, this uses milliTime, and end contributes only its hour and
     * minute.
     */
    fun scheduleRangeRemind(
        start :PersonalScheduleBean,
        end :PersonalScheduleBean,
        text :String,
        mDuration:Long = 5L,
        tts: Boolean = false,
    ){
        val startTime = start.milliTime
        val endTime = end.milliTime
        val startTimes = getHourMinute(startTime)
        val startHour : Int = startTimes[0]
        val startMinute : Int = startTimes[1]
        val endTimes = getHourMinute(endTime)
        val endHour : Int = endTimes[0]
        val endMinute : Int = endTimes[1]
        // Only start's id is excluded, so a conflict with any other already-started row inside the
        // range skips this reminder entirely.
        val canSchedule = !hasConflict(
            start.milliTime,
            end.milliTime,
            start
        )
        if(!canSchedule){return}
        DailyTaskScheduler
            .scheduleWithinTimeRange(startHour,startMinute, endHour, endMinute) { o ->
                postRemindPopForTime(text, mDuration, tts, o)
            }
    }

    fun resetReminders(context: Context) = initDailyTask(context)

    /**
     * Rebuilds the personal schedule rows from the cached schedule time: one per time the AI enum
     * names (its index is the row id), showing the saved time or else the enum's default; the
     * optional times (ids 6-9) only once saved. A new list, so a run still walking the old one
     * is not disturbed.
     */
    fun loadPersonalSchedule() {
        val time = HomeDataCache.store().scheduleTime ?: return
        val saved = listOf(time.wakeUpTime, time.breakfastTime, time.goOutTime, time.lunchTime, time.dinnerTime,
            time.sleepTime, time.bedBrushTeethTime, time.exerciseTime, time.lunchBreakTime, time.wateringTime)
        HomeDataCache.store().personalScheduleList = HomeDataCache.store().aiEnum?.scheduleTimeEnum.orEmpty().mapNotNull { e ->
            val id = e.index?.toIntOrNull() ?: return@mapNotNull null
            // An index outside the ten saved times (negative or above 9) reads as an empty value,
            // so it falls back to the enum default when its index is below 6.
            val value = saved.getOrNull(id).orEmpty()
            if (id >= 6 && value.isEmpty()) return@mapNotNull null
            // e.index is non-null here because the earlier line returned when toIntOrNull gave
            // null. The time fields use the fallback, while value keeps the saved string even when
            // empty.
            createSchedule(e.type.orEmpty(), e.index!!, value.ifEmpty { e.default.orEmpty() }).apply {
                name = e.name.orEmpty()
                defaultValue = e.default.orEmpty()
                this.value = value
            }
        }.toMutableList()
    }

    /**
     * The rows are rebuilt first because the loop below reads personalScheduleList, and shutdown
     * is called before any new registration so every task here is registered after it.
     */
    fun initDailyTask(context: Context) {
        loadPersonalSchedule()
        DailyTaskScheduler.shutdown()
        // Calendar reminders are registered only when scheduleSetting is exactly "1"; a null
        // scheduleTime skips them.
        if(HomeDataCache.store().scheduleTime ?.scheduleSetting == "1"){
            val events = HomeDataCache.store().calendarEvents
            if (events.isNullOrEmpty().not()) {
                BaseApp.getInstance().applicationScope.launch {
                    // Reads calendarEvents again inside the coroutine rather than using the value
                    // checked above.
                    val eventBeans = HomeDataCache.store().calendarEvents
                    eventBeans.forEach { event->
                        DailyTaskScheduler.scheduleAtTimestamp(
                            event.startTime.toLong(),
                            event,
                            600
                        ) { o ->
                            scheduleEventRemind(event, o)
                        }
                        // Suspends 10 ms between registrations; the same pause follows each row,
                        // rest reminder and commute entry below.
                        delay(10)
                    }
                }
            }
        }

        // Runs as a coroutine separate from the calendar one, so the two sets of registrations
        // have no fixed order between them.
        BaseApp.getInstance().applicationScope.launch {
            val beans = HomeDataCache.store().personalScheduleList
            beans.forEach { item ->
                when (item.id) {
                    "0" -> {
                        scheduleDailyRemind(item,context.getString(R.string.remind_wakeup_tips))
                    }
                    "1" -> {
                        // The range end is taken from the list's third element by position, not
                        // looked up by id.
                        val breakFast = HomeDataCache.store().personalScheduleList[2]
                        scheduleRangeRemind(item,breakFast,context.getString(R.string.remind_breakfast_tips))
                    }
                    "2" -> {
                        // The go-out reminder is the only row registered with TTS on.
                        scheduleDailyRemind(item,context.getString(R.string.remind_go_out_tips),5L,true)
                        val isDone = HomeDataCache.store().isDeviceCheckPending
                        // A commute entry is added only when isDeviceCheckPending is true and both
                        // the home and company province-city strings are non-empty.
                        if(isDone){
                            val commuteDetail = HomeDataCache.store().commuteDetail
                            val valid = commuteDetail?.homeProvinceCity.isNullOrEmpty().not() && commuteDetail?.companyProvinceCity.isNullOrEmpty().not()
                            if(valid){
                                val commuteBean = CommuteBean()
                                commuteBean.commuteDetailInfoBean = HomeDataCache.store().commuteDetail?.copy()
                                commuteBean.startTime = item.milliTime.toString()
                                // The id is the go-out time in milliseconds, so running again with
                                // the same time adds no duplicate, while a changed time adds a new
                                // entry next to the old one.
                                commuteBean.id = commuteBean.startTime
                                val alreadyExit = HomeDataCache.store().commuteList.any {
                                    it.id == commuteBean.id
                                }
                                if(alreadyExit.not()){
                                    HomeDataCache.store().commuteList.add(commuteBean)
                                }
                            }
                        }
                    }
                    "3" -> {
                        scheduleDailyRemind(item,context.getString(R.string.remind_lunch_tips))
                    }
                    "4" -> {
                        scheduleDailyRemind(item,context.getString(R.string.remind_dinner_tips))
                    }
                    "5" -> {
                        scheduleDailyRemind(item,context.getString(R.string.remind_sleep_tips))
                    }
                    "6" -> {
                        // Rows 6 to 9 remind within a one-hour window: a copy of the row moved
                        // 3,600,000 ms later serves as the end, e.g. 20:00 to 21:00.
                        val end = item.copy().apply {
                            milliTime = milliTime + 60 * 60 * 1000
                        }
                        scheduleRangeRemind(item,end,context.getString(R.string.remind_bed_teeth_brush_tips))
                    }
                    "7" -> {
                        val end = item.copy().apply {
                            milliTime = milliTime + 60 * 60 * 1000
                        }
                        scheduleRangeRemind(item,end,context.getString(R.string.remind_exercise_tips))
                    }
                    "8" -> {
                        val end = item.copy().apply {
                            milliTime = milliTime + 60 * 60 * 1000
                        }
                        scheduleRangeRemind(item,end,context.getString(R.string.remind_lunch_break_tips))
                    }
                    "9" -> {
                        val end = item.copy().apply {
                            milliTime = milliTime + 60 * 60 * 1000
                        }
                        scheduleRangeRemind(item,end,context.getString(R.string.remind_watering_tips))
                    }
                }
                delay(10)
            }

            // Two fixed rest reminders, 10:00 and 15:00, independent of the cached schedule. Their
            // empty id keeps the trigger equal to milliTime.
            val rest_1 = createSchedule("","100","10:00")
            scheduleDailyRemind(rest_1,context.getString(R.string.remind_rest_tips))
            delay(10)
            val rest_2 = createSchedule("","101","15:00")
            scheduleDailyRemind(rest_2, context.getString(R.string.remind_rest_tips))
            delay(10)
            // An empty or unrecognised frequency registers no health check; each case passes its
            // own interval arguments, and every callback ends in sendHealthNotification.
            HomeDataCache.store().scheduleTime?.healthCheckFrequency?.takeIf { it.isNotEmpty() }?.let { value ->
                when (value) {
                    "one_month" -> {
                        DailyTaskScheduler
                            .scheduleCustomInterval(0,1,0,0,0) { o ->
                                healthCheckMonthly(context, value, o)
                            }
                    }
                    "one_quarter" -> {
                        DailyTaskScheduler
                            .scheduleCustomInterval(0,3,0,0,0) { o ->
                                healthCheckQuarterly(context, value, o)
                            }
                    }
                    "half_year" -> {
                        DailyTaskScheduler
                            .scheduleCustomInterval(0,6,0,0,0) { o ->
                                healthCheckHalfYear(context, value, o)
                            }
                    }
                    "one_year" -> {
                        DailyTaskScheduler
                            .scheduleCustomInterval(1) { o ->
                                healthCheckYearly(context, value, o)
                            }
                    }
                    "two_year" -> {
                        DailyTaskScheduler
                            .scheduleCustomInterval(2) { o ->
                                healthCheckBiennial(context, value, o)
                            }
                    }
                }
            }

            val commuteBeans = HomeDataCache.store().commuteList
            // Ends the coroutine when there are no commute entries, which is the last step anyway.
            if(commuteBeans.isNullOrEmpty()) return@launch
            // Each commute entry fires at its own startTime, parsed from the stored millisecond
            // string.
            HomeDataCache.store().commuteList.forEach { commuteBean->
                DailyTaskScheduler.scheduleAtTimestamp(
                    commuteBean.startTime.toLong(),
                    commuteBean,
                    0
                ) { o ->
                    scheduleCommuteRemind(commuteBean, o)
                }
                delay(10)
            }

        }
    }

    /**
     * Not limited by any kv flag. The message id joins the frequency value and the scheduler's
     * Long, e.g. "one_month" followed by that number; a null value becomes the text "null" in the
     * id.
     */
    fun sendHealthNotification(context: Context, value: String?, o: Long) {
        val extras = NotificationExtras()
        extras.itemType = 7
        val from = NotificationFrom()
        val message = NotificationMessage()
        message.type = NotifyTypes.getHealthType()
        message.id = value + o
        from.message = message
        extras.from = from
        val healthBean = HealthBean()
        healthBean.text = context.getString(R.string.remind_health_tips)
        healthBean.showMain = true
        healthBean.time = System.currentTimeMillis()
        extras.healthBean = healthBean
        val extrasValue = HomeDataCache.gson().toJson(extras)
        val a_ = EventMessage(
            120,
            extrasValue
        )
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(EventMessage::class.java.name, a_, 0)
    }


    /**
     * Posts the calendar notification as JSON with code 120, then registers a follow-up 30 minutes
     * after the moment it fires, not after the event's start. It returns early when the flag
     * stored under the event id plus fired start time is false; this method only reads that flag.
     */
    private fun scheduleEventRemind(
        eventBean: CalendarEventBean,
        o: Any?
    ) {
        // The cast throws ClassCastException if the scheduler hands back anything other than a
        // CalendarEventBean.
        val value = "DAILY_EVENT_REMIND${eventBean.id}${(o as CalendarEventBean).startTime}"
        val canRemind = HomeDataCache.kv().decodeBool(value, true)
        if(canRemind.not()){return}
        val extras = NotificationExtras()
        val from = NotificationFrom()
        val message = NotificationMessage()
        message.type = NotifyTypes.getCalendarType()
        extras.calendarEventBean = o
        message.id = eventBean.id
        from.message = message
        extras.from = from
        extras.itemType = 3
        val extrasValue = HomeDataCache.gson().toJson(extras)
        val a_ = EventMessage(
            120,
            extrasValue
        )
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(EventMessage::class.java.name, a_, 0)

        DailyTaskScheduler.scheduleAtTimestamp(
            System.currentTimeMillis() + 30 * 60 * 1000,
            eventBean,
            0
        ) { o2 ->
            sendEventNotification(extras, o2)
        }
    }

    /**
     * Posts the same extras instance built by the caller, as an object rather than JSON, with code
     * 119.
     */
    private fun sendEventNotification(
        extras: NotificationExtras,
        o: Any?
    ) {
        val a_ = EventMessage(
            119,
            extras
        )
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(EventMessage::class.java.name, a_, 0)
    }

    /**
     * Same pattern as scheduleEventRemind without a kv check: a code-120 JSON post now, then a
     * code-119 post of the extras object scheduled 60 minutes after firing. The cast of o throws
     * if it is not a CommuteBean.
     */
    private fun scheduleCommuteRemind(
        commuteBean: CommuteBean,
        o: Any?
    ) {
        val extras = NotificationExtras()
        val from = NotificationFrom()
        val message = NotificationMessage()
        message.type = NotifyTypes.getCommuteType()
        extras.commuteBean = o as CommuteBean
        message.id = commuteBean.id
        from.message = message
        extras.from = from
        extras.itemType = 5
        val extrasValue = HomeDataCache.gson().toJson(extras)
        val a_ = EventMessage(
            120,
            extrasValue
        )
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(EventMessage::class.java.name, a_, 0)
        DailyTaskScheduler.scheduleAtTimestamp(
            System.currentTimeMillis() + 60 * 60 * 1000,
            commuteBean,
            0
        ) { o2 ->
            sendCommuteNotification(extras, o2)
        }
    }

    private fun sendCommuteNotification(
        extras: NotificationExtras,
        o: Any?
    ) {
        val a_ = EventMessage(
            119,
            extras
        )
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(EventMessage::class.java.name, a_, 0)
    }

    /**
     * These five methods all forward to sendHealthNotification in the same way; they differ only
     * in which interval registers them.
     */
    private fun healthCheckYearly(context: Context, value: String, o: Long) {
        sendHealthNotification(context, value, o)
    }

    private fun healthCheckHalfYear(context: Context, value: String, o: Long) {
        sendHealthNotification(context, value, o)
    }

    private fun healthCheckQuarterly(context: Context, value: String, o: Long) {
        sendHealthNotification(context, value, o)
    }

    private fun healthCheckMonthly(context: Context, value: String, o: Long) {
        sendHealthNotification(context, value, o)
    }

    private fun healthCheckBiennial(context: Context, value: String, o: Long) {
        sendHealthNotification(context, value, o)
    }

}
