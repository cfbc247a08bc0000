/*
 * Runs callbacks on schedules: once a day at a fixed clock time, once at a timestamp, at
 * calendar-based intervals counted from 1 January of the current year, or once per daily time
 * window. Each method works out an initial delay with Calendar and hands a runnable to the shared
 * scheduled pool. When that runnable fires, it only launches a coroutine on BaseApp's
 * applicationScope and switches to Dispatchers.Main, so every task runs on the main thread.
 * Launched jobs are collected in activeJobs so that shutdown can cancel them. Interval runs also
 * record an executed flag in MMKV.
 */
package com.elrenix.baselibrary.util

import android.annotation.SuppressLint
import android.util.Log
import com.elrenix.baselibrary.BaseApp
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object DailyTaskScheduler {
    /**
     * Five-thread pool shared by every schedule method; it is replaced when shut down, so callers
     * should not keep a reference to it.
     */
    private var executor: ScheduledExecutorService = Executors.newScheduledThreadPool(5)
    private val activeJobs = mutableListOf<Job>() // 跟踪活动任务
    /**
     * Formats to minute precision and is used only in log messages, never for keys or timing.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * Read and written only by scheduleCustomInterval, which stores one boolean per computed
     * task_executed_ key.
     */
    var store: MMKV = MMKV.defaultMMKV()
    var tagName = "DailyTaskScheduler"

    /**
     * 确保线程池可用，如果被关闭或终止则重新创建
     */
    private fun ensureExecutorAlive() {
        // A pool that is shut down rejects new tasks, so each schedule method calls this before
        // submitting work.
        if (executor.isShutdown || executor.isTerminated) {
            executor = Executors.newScheduledThreadPool(5)
        }
    }

    /**
     * 计算自当年的1月1日起，按给定的年、月、日、时、分的增量累加的时间
     * @param years 年增量
     * @param months 月增量
     * @param days 日增量
     * @param hours 时增量
     * @param minutes 分增量
     * @return 从1月1日起到按增量累加后的时间与1月1日的时间差（毫秒）
     */
    fun computeIntervalMillis(years: Int, months: Int, days: Int, hours: Int, minutes: Int): Long {
        // 获取当前日期
        val startCalendar = Calendar.getInstance()

        // 设置1月1日
        val startOfYear = Calendar.getInstance()
        // The anchor is midnight on 1 January of the current year, so the result depends on that
        // year. For example, months=2 gives January plus February: 59 days in a common year or 60
        // in a leap year, i.e. 5,097,600,000 or 5,184,000,000 ms.
        startOfYear.set(Calendar.MONTH, Calendar.JANUARY)
        startOfYear.set(Calendar.DAY_OF_MONTH, 1)
        startOfYear.set(Calendar.HOUR_OF_DAY, 0)
        startOfYear.set(Calendar.MINUTE, 0)
        startOfYear.set(Calendar.SECOND, 0)
        startOfYear.set(Calendar.MILLISECOND, 0)

        // 基于1月1日开始累加
        startCalendar.timeInMillis = startOfYear.timeInMillis
        // Fields are added from largest to smallest, so a month step that lands on a short month
        // is clamped before days are added.
        startCalendar.add(Calendar.YEAR, years)
        startCalendar.add(Calendar.MONTH, months)
        startCalendar.add(Calendar.DAY_OF_MONTH, days)
        startCalendar.add(Calendar.HOUR_OF_DAY, hours)
        startCalendar.add(Calendar.MINUTE, minutes)

        // 返回累加后的时间与1月1日的时间差（毫秒）
        return startCalendar.timeInMillis - startOfYear.timeInMillis
    }
/**
 * @param hour 任务执行的小时
 * @param minute 任务执行的分钟
 * @param offsetMinutes 延迟时间，单位分钟
 * @param task 任务
 * */
    fun scheduleDaily(hour: Int, minute: Int, offsetMinutes: Int = 0, task: (Long) -> Unit) {
        // 确保线程池可用
        ensureExecutorAlive()
        
        val now = Calendar.getInstance()
        val startTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.MINUTE, offsetMinutes)
        }

        // If the target (plus offset) has already passed today, it moves to tomorrow. For example,
        // at 10:00 with hour=9, minute=30 and offsetMinutes=15, the target is 09:45 and becomes
        // tomorrow's 09:45, so the delay is 85,500,000 ms.
        if (startTime.before(now)) startTime.add(Calendar.DAY_OF_MONTH, 1)
        val initialDelayMillis = startTime.timeInMillis - now.timeInMillis

        // 正确输出时间和延迟信息
        Log.i(tagName, "任务调度开始，初始延迟：${initialDelayMillis}毫秒，任务将在 ${dateFormat.format(startTime.time)} 执行")

        // The runnable only launches a coroutine and returns at once, so a fixed delay of one day
        // keeps the runs about 24 hours apart. The task receives startTime, which is computed
        // once, so every run gets the first run's timestamp.
        executor.scheduleWithFixedDelay({
            // 在协程作用域中执行任务，避免阻塞调度器
            val job = BaseApp.instance.applicationScope.launch {
                withContext(Dispatchers.Main) {
                    Log.i(tagName, "执行任务，当前时间：${dateFormat.format(Date())}")
                    task.invoke(startTime.timeInMillis)
                }
            }
            activeJobs.add(job) // 跟踪任务
        }, initialDelayMillis, TimeUnit.DAYS.toMillis(1), TimeUnit.MILLISECONDS)
    }

    // timestamp 任务执行的时间戳
    // advanceSeconds 提前执行时间，单位秒，如果不提前则传0
    fun scheduleAtTimestamp(timestamp: Long, calendarEventBean: Any,advanceSeconds:Long, task: (Any) -> Unit) {
        // 确保线程池可用
        ensureExecutorAlive()
        
        val now = Calendar.getInstance()
        val currentTime = now.timeInMillis
        // A positive advanceSeconds moves the run earlier. For example, timestamp 12:00 with
        // advanceSeconds=300 gives 11:55; at 11:00 the delay is 3,300,000 ms.
        val adjustedTimestamp = timestamp - TimeUnit.SECONDS.toMillis(advanceSeconds)

        // The cutoff is the unadjusted timestamp, so a call made inside the advance window still
        // runs; only calls at or after the event time are dropped.
        if (currentTime >= timestamp) {
            Log.i(tagName, "当前时间不在允许的时间段内，任务不执行,此任务时间为${dateFormat.format(Date(adjustedTimestamp))}")
            return
        }

        when {
            currentTime < adjustedTimestamp -> {
                // 当前时间在adjustedTimestamp之前，按照时间间隔执行任务
                val initialDelayMillis = adjustedTimestamp - currentTime
                Log.i(tagName, "任务将在 ${dateFormat.format(Date(adjustedTimestamp))} 执行，初始延迟：$initialDelayMillis 毫秒")
                executor.schedule({
                    val job = BaseApp.instance.applicationScope.launch {
                        withContext(Dispatchers.Main) {
                            Log.i(tagName, "执行任务，当前时间：${dateFormat.format(Date())}")
                            task.invoke(calendarEventBean)

                        }
                    }
                    activeJobs.add(job)
                }, initialDelayMillis, TimeUnit.MILLISECONDS)
            }

            // Inside the advance window there is nothing to wait for, so the task launches
            // directly without touching the pool.
            adjustedTimestamp <= currentTime && currentTime < timestamp -> {
                // 当前时间在adjustedTimestamp和timestamp之间，立即执行任务
                Log.i(tagName, "当前时间在adjustedTimestamp和timestamp之间，立即执行任务")
                val job = BaseApp.instance.applicationScope.launch {
                    withContext(Dispatchers.Main) {
                        Log.i(tagName, "执行任务，当前时间：${dateFormat.format(Date())}")
                        task.invoke(calendarEventBean)
                    }
                }
                activeJobs.add(job)
            }
        }
    }

    /**
     * 定时任务，每隔一段时间执行一次任务
     * 适用年、月、日、时、分时间间隔
     * @param years 任务执行时间的年
     * @param months 任务执行时间的月
     * @param days 任务执行时间的日
     * @param hours 任务执行时间的时
     * @param minutes 任务执行时间的分
     * @param task 任务
     *
     */
    fun scheduleCustomInterval(
        years: Int = 0,
        months: Int = 0,
        days: Int = 0,
        hours: Int = 0,
        minutes: Int = 0,
        task: (Long) -> Unit
    ) {
        // 确保线程池可用
        ensureExecutorAlive()
        
        val now = Calendar.getInstance()
        val startDate = Calendar.getInstance()

        // 从1月1日开始
        startDate.set(Calendar.MONTH, Calendar.JANUARY)
        startDate.set(Calendar.DAY_OF_MONTH, 1)
        startDate.set(Calendar.HOUR_OF_DAY, 0)
        startDate.set(Calendar.MINUTE, 0)
        startDate.set(Calendar.SECOND, 0)
        startDate.set(Calendar.MILLISECOND, 0)

        startDate.add(Calendar.YEAR, years)
        startDate.add(Calendar.MONTH, months)
        startDate.add(Calendar.DAY_OF_MONTH, days)
        startDate.add(Calendar.HOUR_OF_DAY, hours)
        startDate.add(Calendar.MINUTE, minutes)

        // 如果计算出的时间在当前时间之前，则累加增量直到大于当前时间
        while (startDate.before(now) && (years > 0 || months > 0 || days > 0 || hours > 0 || minutes > 0)) {
            if (years > 0) {
                startDate.add(Calendar.YEAR, years)
            }
            if (months > 0) {
                startDate.add(Calendar.MONTH, months)
            }
            if (days > 0) {
                startDate.add(Calendar.DAY_OF_MONTH, days)
            }
            if (hours > 0) {
                startDate.add(Calendar.HOUR_OF_DAY, hours)
            }
            if (minutes > 0) {
                startDate.add(Calendar.MINUTE, minutes)
            }
        }

        // 生成 key
        val keyBuilder = mutableListOf<String>()
        // The key always starts with the year and has one two-digit part per positive increment.
        // The days=7 example therefore gives task_executed_<year>_22, so each computed occurrence
        // gets its own flag.
        keyBuilder.add(startDate.get(Calendar.YEAR).toString())
        if(months>0){
            keyBuilder.add(String.format("%02d", startDate.get(Calendar.MONTH) + 1))
        }
        if(days>0){
            keyBuilder.add(String.format("%02d", startDate.get(Calendar.DAY_OF_MONTH)))
        }
        if(hours>0){
            keyBuilder.add(String.format("%02d", startDate.get(Calendar.HOUR_OF_DAY)))

        }
        if(minutes>0){
            keyBuilder.add(String.format("%02d", startDate.get(Calendar.MINUTE)))
        }
        val key = "task_executed_${keyBuilder.joinToString("_")}"

        // 检查任务是否已经执行过
        val hasExecuted = store.decodeBool(key, false)
        // Computed after the loop, so this is usually non-negative; the pool treats a negative
        // initial delay as zero.
        val initialDelayMillis = startDate.timeInMillis - now.timeInMillis

        // 输出任务执行时间和 key
        Log.i(tagName, "任务将在 ${dateFormat.format(startDate.time)} 执行，Key: $key")
        if (!hasExecuted) {
            val currentMonth = now.get(Calendar.MONTH)
            val startMonth = startDate.get(Calendar.MONTH)
            when {
                // With months > 0, a start date in the month after the current one takes the
                // immediate branch instead. For example, months=1 on 20 April gives startDate 1
                // May, so currentMonth 3 equals 4 - 1 and the task runs now. A January start gives
                // -1, which never matches.
                now.timeInMillis < startDate.timeInMillis && (months <= 0 || currentMonth != startMonth - 1) -> {
                    // The period is the span from 1 January, recomputed for the current year, so a
                    // month-based interval is the length of January, not of the month being waited
                    // for. Each run passes the same startDate and writes the same key.
                    executor.scheduleWithFixedDelay({
                        val job = BaseApp.instance.applicationScope.launch {
                            withContext(Dispatchers.Main) {
                                Log.i(tagName, "执行任务，当前时间：${dateFormat.format(Date())}")
                                task.invoke(startDate.timeInMillis)
                                store.encode(key, true) // 标记任务为已执行
                            }
                        }
                        activeJobs.add(job)
                    }, initialDelayMillis, computeIntervalMillis(years, months, days, hours, minutes), TimeUnit.MILLISECONDS)
                }

                else -> {
                    // Reached when startDate is not after now, or when the month rule above
                    // applies; the task runs once, with no repeat scheduled.
                    Log.i(tagName, "当前时间需要立即执行任务，任务尚未执行过")
                    val job = BaseApp.instance.applicationScope.launch {
                        withContext(Dispatchers.Main) {
                            task.invoke(startDate.timeInMillis)
                            store.encode(key, true) // 标记任务为已执行
                        }
                    }
                    activeJobs.add(job)
                }
            }
        } else {
            Log.i(tagName, "任务已执行过，不再重复执行")
        }
    }

    /**
     * 定时任务，在指定时间范围内执行一次任务
     */
    @SuppressLint("SimpleDateFormat")
    fun scheduleWithinTimeRange( // 24小时制
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        task: (String) -> Unit
    ) {
        // 确保线程池可用
        ensureExecutorAlive()
        
        // The lambda below captures and changes this local, so the flag persists across the pool's
        // daily runs of that runnable.
        var hasExecutedToday = false
        val now = Calendar.getInstance()
        val startTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, startHour)
            set(Calendar.MINUTE, startMinute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val endTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, endHour)
            set(Calendar.MINUTE, endMinute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // A window such as 22:00–02:00 crosses midnight, so its end is moved to the next day.
        if (endTime.before(startTime)) {
            // 如果结束时间在开始时间之前，则将结束时间设置为次日
            endTime.add(Calendar.DAY_OF_MONTH, 1)
        }

        // 检查当前时间是否在允许的开始时间之后
        val delay = if (now.before(startTime)) {
            startTime.timeInMillis - now.timeInMillis
        } else if (now.after(endTime)) {
            // 如果当前时间已经超过了结束时间，则设置开始时间到次日
            startTime.add(Calendar.DAY_OF_MONTH, 1)
            endTime.add(Calendar.DAY_OF_MONTH, 1)
            startTime.timeInMillis - now.timeInMillis
        } else {
            // Already inside the window: start the periodic check almost at once. The immediate
            // run below sets the flag first, so that check skips.
            TimeUnit.MILLISECONDS.toMillis(1)
        }

        Log.i(tagName, "任务将在 ${dateFormat.format(startTime.time)} 执行")
        // 检查当前时间是否在允许的时间段内
        if (now.timeInMillis <= endTime.timeInMillis && startTime.timeInMillis <= now.timeInMillis && !hasExecutedToday) {
            Log.i(tagName, "当前时间在允许的时间段内，立即执行任务")
            hasExecutedToday = true
            val job = BaseApp.instance.applicationScope.launch {
                withContext(Dispatchers.Main) {
                    // The suffix joins the four numbers without padding; for example, 8:00–9:30
                    // gives "80930" after the date.
                    val jobKey = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + "${startHour}${startMinute}${endHour}${endMinute}"
                    task.invoke(jobKey)
                }
            }
            activeJobs.add(job)

        }

        // Runs about once every 24 hours, at roughly the time of day of its first run. For
        // 22:00–02:00 called at 23:00, the first check comes at 23:00 and is skipped because the
        // flag is set. At 23:00 the next day, now is past 02:00, so the flag resets, the window
        // shifts to that night and the task runs.
        executor.scheduleWithFixedDelay({
            val nowTimeStamp = Calendar.getInstance().timeInMillis
            // Advances only one day per check; this relies on the check coming every 24 hours.
            if (nowTimeStamp > endTime.timeInMillis) {
                hasExecutedToday = false
                // 更新下一天的开始时间和结束时间
                startTime.add(Calendar.DAY_OF_MONTH, 1)
                endTime.add(Calendar.DAY_OF_MONTH, 1)
            }
            val startTimeStamp = startTime.timeInMillis
            // 检查当前时间是否在允许的时间段内
            if (nowTimeStamp <= endTime.timeInMillis && startTimeStamp <= nowTimeStamp && !hasExecutedToday) {
                Log.i(tagName, "当前时间在允许的时间段内，执行任务")
                hasExecutedToday = true
                val job = BaseApp.instance.applicationScope.launch {
                    withContext(Dispatchers.Main) {
                        val jobKey = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + "${startHour}${startMinute}${endHour}${endMinute}"
                        task.invoke(jobKey)
                    }
                }
                activeJobs.add(job)

            }
        }, delay, TimeUnit.DAYS.toMillis(1), TimeUnit.MILLISECONDS)
    }

    /**
     * 关闭所有任务
     */
    fun shutdown() {
        // 取消所有活动任务
        if (activeJobs.isNotEmpty()) {
            // Cancels only the coroutines recorded so far. With the JDK scheduled pool's default
            // policies, shutdown stops the periodic tasks, but pending one-shot delays from
            // scheduleAtTimestamp still fire. A fresh pool then replaces the old one.
            activeJobs.forEach { it.cancel() }
            activeJobs.clear()
        }
        
        // 关闭线程池
        executor.shutdown()
        
        // 重置executor状态，以便下次使用时能重新创建
         executor = Executors.newScheduledThreadPool(5)
    }
}
