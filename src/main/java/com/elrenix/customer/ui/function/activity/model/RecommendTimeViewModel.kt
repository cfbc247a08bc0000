/*
 * Turns the repeat-mode and time-range choices held in its fields into a time span, attaches it to
 * a scene in HomeDataCache, and then posts event 206. All four save methods share the same steps:
 * resolve repeatLabel, fill From and To, set timeType and times. The Recommend variants write a
 * RecommendTimeSpan to the recommended scene, while the Scene variants write a TimeSpan to the
 * current scene. Only the WithWeekdays variants also build the wday list. Callers set
 * customTimeEnabled, timeRanges, repeatIndex and, for index 3, repeatLabel before saving.
 */
package com.elrenix.customer.ui.function.activity.model

import android.annotation.SuppressLint
import android.content.Context
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.From
import com.elrenix.commonmodule.bean.RecommendTimeSpan
import com.elrenix.commonmodule.bean.TimeSpan
import com.elrenix.commonmodule.bean.To
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import event.EventMessage
import resource.ResourceHelper

 class RecommendTimeViewModel:BaseViewModel() {

    /**
     * 点击自定义时间段
     */
    var customTimeEnabled = false

    /**
     * 选择第几种重复模式
     */
    var repeatIndex: Int = 0

    /**
     * 开始与结束时间
     */
    var timeRanges: MutableList<String> = mutableListOf("", "")

    /**
     * 重复模式文字
     */
    var repeatLabel: String =""

    /**
     * 提交时间段到Viewmodel 中
     */
    @SuppressLint("RestrictedApi")
    fun saveRecommendSpan(context:Context){
        // For any index other than 3, repeatLabel is replaced by the entry at repeatIndex in the
        // time_repeat array, which throws if the index is past the array's end. At index 3, the
        // label already set by the caller is kept.
        if (repeatIndex!=3){
            repeatLabel = ResourceHelper.getStringArray(context,R.array.time_repeat)[repeatIndex]
        }
        val timeSlot = RecommendTimeSpan()
        val from = From()
        val to = To()
        // Without a custom range, the span covers the whole day, 00:00 to 23:59, stored as
        // zero-padded strings.
        if (!customTimeEnabled){
            from.hour = "00"
            from.min = "00"
            to.hour = "23"
            to.min = "59"
        }else{
            // Spaces are removed before splitting on ":", so " 08 : 30 " gives hour "08" and
            // minute "30". An entry without a colon throws when index 1 is read.
            val startTime = timeRanges[0].replace(" ","").split(":")
            val endTime = timeRanges[1].replace(" ","").split(":")
            from.hour = startTime[0]
            from.min = startTime[1]
            to.hour = endTime[0]
            to.min = endTime[1]
        }
        timeSlot.from = from
        timeSlot.to = to
        if (repeatIndex==3) {
            // Index 3 maps to type "5", and every other index maps to index+1, so 0 gives "1" and
            // 2 gives "3". The same mapping appears in all four saves.
            timeSlot.timeType = "5"
        }else{
            timeSlot.timeType = "${repeatIndex+1}"
        }
        timeSlot.times = "1"
        // 给当前推荐场景设置时间段
        val currentSceneCurrent = HomeDataCache.getInstance().getRecomScene()
        // A null recommended scene only skips this assignment; event 206 is still posted.
        currentSceneCurrent?.timeSpan = timeSlot
        postEvent(EventMessage(206,""))
    }

    /**
     * 提交时间段到Viewmodel 中有数据
     */
    @SuppressLint("RestrictedApi")
    fun saveRecommendSpanWithWeekdays(context:Context){
        // Label, time and type steps match saveRecommendSpan. This method adds the weekday list
        // that is built below from repeatLabel.
        if (repeatIndex!=3){
            repeatLabel = ResourceHelper.getStringArray(context,R.array.time_repeat)[repeatIndex]
        }
        val timeSlot = RecommendTimeSpan()
        val from = From()
        val to = To()
        if (!customTimeEnabled){
            from.hour = "00"
            from.min = "00"
            to.hour = "23"
            to.min = "59"
        }else{
            val startTime = timeRanges[0].replace(" ","").split(":")
            val endTime = timeRanges[1].replace(" ","").split(":")
            from.hour = startTime[0]
            from.min = startTime[1]
            to.hour = endTime[0]
            to.min = endTime[1]
        }
        val wday: MutableList<String> = ArrayList<String>()
        // The whole label is first matched against the everyday, workday, weekend and single-day
        // strings. Days are coded 0 for Sunday through 6 for Saturday, so workday yields 1 to 5
        // and weekend yields 0 and 6.
        when(repeatLabel){
            getResString(R.string.scene_create_add_launch_time_repeat_everyday)->{
                wday.addAll(listOf("0","1","2","3","4","5","6"))
            }
            getResString(R.string.scene_create_add_launch_time_repeat_workday) ->{
                wday.addAll(listOf("1","2","3","4","5"))
            }
            getResString(R.string.scene_create_add_launch_time_repeat_weekend) -> {
                wday.addAll(listOf("0","6"))
            }
            getResString(R.string.Sunday )->{
                wday.addAll(listOf("0"))
            }
            getResString(R.string.Monday) -> {
                wday.addAll(listOf("1"))
            }
            getResString(R.string.Tuesday) -> {
                wday.addAll(listOf("2"))
            }
            getResString(R.string.Wednesday) -> {
                wday.addAll(listOf("3"))
            }
            getResString(R.string.Thursday) -> {
                wday.addAll(listOf("4"))
            }
            getResString(R.string.Friday) -> {
                wday.addAll(listOf("5"))
            }
            getResString(R.string.Saturday) -> {
                wday.addAll(listOf("6"))
            }
            else->{
                // Any other label is treated as day names joined by single spaces. Each token that
                // equals a day string adds its code in label order, so the Monday and Friday
                // strings joined by a space give ["1","5"]. Tokens that match nothing are skipped,
                // and a label with no day names leaves wday empty.
                repeatLabel.split(" ").forEach {
                    when(it){
                        getResString(R.string.Monday) -> {
                            wday.add("1")
                        }
                        getResString(R.string.Tuesday) -> {
                            wday.add("2")
                        }
                        getResString(R.string.Wednesday) -> {
                            wday.add("3")
                        }
                        getResString(R.string.Thursday) -> {
                            wday.add("4")
                        }
                        getResString(R.string.Friday) -> {
                            wday.add("5")
                        }
                        getResString(R.string.Saturday) -> {
                            wday.add("6")
                        }
                        getResString(R.string.Sunday) -> {
                            wday.add("0")
                        }
                    }
                }
            }
        }
        timeSlot.from = from
        timeSlot.to = to
        timeSlot.wday = wday
        if (repeatIndex==3) {
            timeSlot.timeType = "5"
        }else{
            timeSlot.timeType = "${repeatIndex+1}"
        }
        timeSlot.times = "1"
        // 给当前推荐场景设置时间段
        val currentSceneCurrent = HomeDataCache.getInstance().getRecomScene()
        // Writing to getRecomScene() here is what separates this method from
        // saveSceneSpanWithWeekdays, which writes the same kind of data to getSceneCurrent().
        currentSceneCurrent?.timeSpan = timeSlot
        postEvent(EventMessage(206,""))
    }

    /**
     * Looks up a string through the application instance, so weekday matching compares against the
     * strings for the app's current configuration.
     */
    fun getResString(resId: Int): String {
        return BaseApp.getInstance().getString(resId)
    }


    /**
     * Same steps as saveRecommendSpanWithWeekdays, but it builds a TimeSpan and sets it on the
     * current scene instead of the recommended one.
     */
    @SuppressLint("RestrictedApi")
    fun saveSceneSpanWithWeekdays(context:Context){
        if (repeatIndex!=3){
            repeatLabel = ResourceHelper.getStringArray(context,R.array.time_repeat)[repeatIndex]
        }
        val timeSlot = TimeSpan()
        val from = From()
        val to = To()
        if (!customTimeEnabled){
            from.hour = "00"
            from.min = "00"
            to.hour = "23"
            to.min = "59"
        }else{
            val startTime = timeRanges[0].replace(" ","").split(":")
            val endTime = timeRanges[1].replace(" ","").split(":")
            from.hour = startTime[0]
            from.min = startTime[1]
            to.hour = endTime[0]
            to.min = endTime[1]
        }
        val wday: MutableList<String> = ArrayList<String>()
        when(repeatLabel){
            getResString(R.string.scene_create_add_launch_time_repeat_everyday)->{
                wday.addAll(listOf("0","1","2","3","4","5","6"))
            }
            getResString(R.string.scene_create_add_launch_time_repeat_workday) ->{
                wday.addAll(listOf("1","2","3","4","5"))
            }
            getResString(R.string.scene_create_add_launch_time_repeat_weekend) -> {
                wday.addAll(listOf("0","6"))
            }
            getResString(R.string.Sunday )->{
                wday.addAll(listOf("0"))
            }
            getResString(R.string.Monday) -> {
                wday.addAll(listOf("1"))
            }
            getResString(R.string.Tuesday) -> {
                wday.addAll(listOf("2"))
            }
            getResString(R.string.Wednesday) -> {
                wday.addAll(listOf("3"))
            }
            getResString(R.string.Thursday) -> {
                wday.addAll(listOf("4"))
            }
            getResString(R.string.Friday) -> {
                wday.addAll(listOf("5"))
            }
            getResString(R.string.Saturday) -> {
                wday.addAll(listOf("6"))
            }
            else->{
                repeatLabel.split(" ").forEach {
                    when(it){
                        getResString(R.string.Monday) -> {
                            wday.add("1")
                        }
                        getResString(R.string.Tuesday) -> {
                            wday.add("2")
                        }
                        getResString(R.string.Wednesday) -> {
                            wday.add("3")
                        }
                        getResString(R.string.Thursday) -> {
                            wday.add("4")
                        }
                        getResString(R.string.Friday) -> {
                            wday.add("5")
                        }
                        getResString(R.string.Saturday) -> {
                            wday.add("6")
                        }
                        getResString(R.string.Sunday) -> {
                            wday.add("0")
                        }
                    }
                }
            }
        }
        timeSlot.from = from
        timeSlot.to = to
        timeSlot.wday = wday
        if (repeatIndex==3) {
            timeSlot.timeType = "5"
        }else{
            timeSlot.timeType = "${repeatIndex+1}"
        }
        timeSlot.times = "1"
        // 给当前场景设置时间段
        val currentSceneCurrent = HomeDataCache.getInstance().getSceneCurrent()
        // As in the recommend variants, a null current scene only skips the assignment, and event
        // 206 is posted regardless.
        currentSceneCurrent?.timeSpan = timeSlot
        postEvent(EventMessage(206,""))
    }

    /**
     * Counterpart of saveRecommendSpan for the current scene: it builds a TimeSpan instead of a
     * RecommendTimeSpan and fills no wday list.
     */
    @SuppressLint("RestrictedApi")
    fun saveSceneSpan(context:Context){
        if (repeatIndex!=3){
            repeatLabel = ResourceHelper.getStringArray(context,R.array.time_repeat)[repeatIndex]
        }
        val timeSlot = TimeSpan()
        val from = From()
        val to = To()
        if (!customTimeEnabled){
            from.hour = "00"
            from.min = "00"
            to.hour = "23"
            to.min = "59"
        }else{
            val startTime = timeRanges[0].replace(" ","").split(":")
            val endTime = timeRanges[1].replace(" ","").split(":")
            from.hour = startTime[0]
            from.min = startTime[1]
            to.hour = endTime[0]
            to.min = endTime[1]
        }
        timeSlot.from = from
        timeSlot.to = to
        if (repeatIndex==3) {
            timeSlot.timeType = "5"
        }else{
            timeSlot.timeType = "${repeatIndex+1}"
        }
        timeSlot.times = "1"
        // 给当前场景设置时间段
        val currentSceneCurrent = HomeDataCache.getInstance().getSceneCurrent()
        currentSceneCurrent?.timeSpan = timeSlot
        // Every save path in this class ends by posting event 206 with an empty payload.
        postEvent(EventMessage(206,""))
    }
}
