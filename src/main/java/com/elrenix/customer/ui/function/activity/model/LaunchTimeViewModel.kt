/*
 * Turns the times picked on the launch-time screen into a timer launch entry and stores it in a
 * scene held by HomeDataCache. When pageStatus is "2" the entry goes to the recommended scene;
 * otherwise it goes to the current scene. The screen fills timeList, repeatIndex, launchIndex and
 * sometimes repeatText before calling a save method. A launchIndex of -1 appends a new entry, and
 * any other value edits the entry at that index in place. saveCronLaunch also builds a
 * minute/hour/weekday cron string, while saveLaunchTime stores only the joined times. Both end by
 * posting an EventMessage of code 200 carrying the timer key.
 */
package com.elrenix.customer.ui.function.activity.model

import android.content.Context
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.bean.RecomSceneBean
import com.elrenix.commonmodule.bean.RecommendLaunch
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.home.keys.ReportKeys
import resource.ResourceHelper
import event.EventMessage

class LaunchTimeViewModel : BaseViewModel() {

    /**
     * Label of the chosen repeat option. saveCronLaunch replaces it from the time_repeat array
     * unless repeatIndex is 3, in which case the caller's text, possibly several space-separated
     * weekday names, is kept.
     */
    var repeatText = ""

    /**
     * Picked times in hour:minute form; spaces are stripped on save and entries equal to the
     * select-tips placeholder are skipped.
     */
    var timeList: MutableList<String> = arrayListOf("")

    /**
     * Stored as timeType repeatIndex+1, except position 3, which is stored as "5"; e.g. 0 gives
     * "1" and 2 gives "3".
     */
    var repeatIndex = 0

    /**
     * -1 means add a new launch; any other value is the position in the chosen scene's launchList
     * to overwrite.
     */
    var launchIndex = -1


    /**
     * Joins the non-placeholder times with '-' and writes the result as both name and time of the
     * entry; no cron string is set here.
     */
    fun saveLaunchTime(context: Context) {
        val timeBuf = StringBuffer("")
        for(item in timeList){
            if(item != context.getString(R.string.scene_create_add_launch_time_select_tips)) {
                // Each time loses its spaces and gains a trailing '-', so "08 : 30" then "12:00"
                // build "08:30-12:00-".
                timeBuf.append(item.replace(" ","")+"-")
            }
        }
        // Drops the last '-', turning the example into "08:30-12:00".
        val launchTime = timeBuf.toString().substring(0, timeBuf.length-1)
        if(launchIndex == -1) {
            // pageStatus "2" selects the recommended scene with RecommendLaunch entries; any other
            // value selects the current scene with Launch entries.
            if(HomeDataCache.instance.pageStatus == "2"){
                val recommendLaunch = RecommendLaunch()
                recommendLaunch.name = launchTime
                recommendLaunch.src = ReportKeys.timerKey
                if(repeatIndex == 3){
                    recommendLaunch.timeType = "5"
                }else{
                    recommendLaunch.timeType = (repeatIndex+1).toString()
                }
                recommendLaunch.time = launchTime

                HomeDataCache.instance.recomScene!!.launchList.add(recommendLaunch)
            }else{
                val launch = Launch()
                launch.name = launchTime
                launch.src = ReportKeys.timerKey
                if(repeatIndex == 3){
                    launch.timeType = "5"
                }else{
                    launch.timeType = (repeatIndex+1).toString()
                }
                launch.time = launchTime

                HomeDataCache.instance.sceneCurrent!!.launchList.add(launch)
            }
        }else{
            if(HomeDataCache.instance.pageStatus == "2"){
                // Editing casts the existing entry, so the recommended scene's list must hold a
                // RecommendLaunch at launchIndex; src keeps its old value.
                val launch = HomeDataCache.instance.recomScene!!.launchList[launchIndex] as RecommendLaunch

                launch.name = launchTime
                if(repeatIndex == 3){
                    launch.timeType = "5"
                }else{
                    launch.timeType = (repeatIndex+1).toString()
                }
                launch.time = launchTime
            }else{
                // Same edit for the current scene, which must hold a Launch at launchIndex.
                val launch = HomeDataCache.instance.sceneCurrent!!.launchList[launchIndex] as Launch

                launch.name = launchTime
                if(repeatIndex == 3){
                    launch.timeType = "5"
                }else{
                    launch.timeType = (repeatIndex+1).toString()
                }
                launch.time = launchTime
            }

        }
        // Posted on both the add and the edit paths.
        postEvent(EventMessage(200,ReportKeys.timerKey))
    }

    /**
     * Same add/edit flow as saveLaunchTime, but also derives a cron string of minutes, hours and a
     * weekday field from timeList and repeatText, stored in cronTime.
     */
    fun saveCronLaunch(context: Context) {

        if(repeatIndex!=3) {
            repeatText = ResourceHelper.getStringArray(
                context,
                R.array.time_repeat)[repeatIndex]
        }

        val timeBuf = StringBuffer("")
        val minuteBuf = StringBuffer("")
        val hourBuf = StringBuffer("")
        for(item in timeList) {
            if (item != context.getString(R.string.scene_create_add_launch_time_select_tips)) {
                timeBuf.append(item.replace(" ", "") + "-")
                // Splitting on ':' gives hour at 0 and minute at 1; they collect in separate comma
                // lists, so "08:30" and "12:00" give minutes "30,00," and hours "08,12,".
                val timeSplits = item.replace(" ", "").split(":")
                minuteBuf.append(timeSplits[1] + ",")
                hourBuf.append(timeSplits[0] + ",")
            }
        }

        // Maps the repeat label to the last three cron fields, with weekdays numbered 0 for Sunday
        // to 6 for Saturday. Matching compares against resource strings from BaseApp, so
        // repeatText must come from the same resources.
        val cron = when {
            repeatText == getStringById(R.string.scene_create_add_launch_time_repeat_everyday) -> {
                "* * *"
            }
            repeatText == getStringById(R.string.scene_create_add_launch_time_repeat_workday) -> {
                "* * 1-5"
            }
            repeatText == getStringById(R.string.scene_create_add_launch_time_repeat_weekend) -> {
                "* * 0,6"
            }
            repeatText == getStringById(R.string.Monday) -> {
                "* * 1"
            }
            repeatText == getStringById(R.string.Tuesday) -> {
                "* * 2"
            }
            repeatText == getStringById(R.string.Wednesday) -> {
                "* * 3"
            }
            repeatText == getStringById(R.string.Thursday) -> {
                "* * 4"
            }
            repeatText == getStringById(R.string.Friday) -> {
                "* * 5"
            }
            repeatText == getStringById(R.string.Saturday) -> {
                "* * 6"
            }
            repeatText == getStringById(R.string.Sunday) -> {
                "* * 0"
            }
            else -> {
                // Custom selection: each space-separated weekday name appends its number and a
                // comma, and unrecognised words add nothing; e.g. Monday and Friday give "* *
                // 1,5,".
                var cronTime = "* * "

                val splits = repeatText.split(" ")
                for(i in splits){
                    when {
                        i == getStringById(R.string.Monday) -> {
                            cronTime += "1,"
                        }
                        i == getStringById(R.string.Tuesday) -> {
                            cronTime += "2,"
                        }
                        i == getStringById(R.string.Wednesday) -> {
                            cronTime += "3,"
                        }
                        i == getStringById(R.string.Thursday) -> {
                            cronTime += "4,"
                        }
                        i == getStringById(R.string.Friday) -> {
                            cronTime += "5,"
                        }
                        i == getStringById(R.string.Saturday) -> {
                            cronTime += "6,"
                        }
                        i == getStringById(R.string.Sunday) -> {
                            cronTime += "0,"
                        }
                    }
                }
                // Removes the trailing comma; this string is the value of the when.
                cronTime.substring(0, cronTime.length-1)
            }
        }
        // Trailing separators come off all three buffers, giving e.g. "08:30-12:00", "30,00" and
        // "08,12".
        val time = timeBuf.toString().substring(0, timeBuf.length-1)
        val minute = minuteBuf.toString().substring(0, minuteBuf.length-1)
        val hour = hourBuf.toString().substring(0, hourBuf.length-1)


        // 分 时 星期
        val cronTime = "$minute $hour $cron"

        // Add/edit as in saveLaunchTime, plus cronTime, e.g. "30,00 08,12 * * 1-5" for workdays.
        if(launchIndex == -1) {
            if(HomeDataCache.instance.pageStatus == "2"){
                val recommendLaunch = RecommendLaunch()
                recommendLaunch.name = time
                recommendLaunch.src = ReportKeys.timerKey
                if(repeatIndex == 3){
                    recommendLaunch.timeType = "5"
                }else{
                    recommendLaunch.timeType = (repeatIndex+1).toString()
                }
                recommendLaunch.cronTime = cronTime
                recommendLaunch.time = time

                HomeDataCache.instance.recomScene!!.launchList.add(recommendLaunch)
            }else{
                val launch = Launch()
                launch.name = time
                launch.src = ReportKeys.timerKey
                if(repeatIndex == 3){
                    launch.timeType = "5"
                }else{
                    launch.timeType = (repeatIndex+1).toString()
                }
                launch.cronTime = cronTime
                launch.time = time

                HomeDataCache.instance.sceneCurrent!!.launchList.add(launch)
            }
        }else{
            if(HomeDataCache.instance.pageStatus == "2"){
                val launch = HomeDataCache.instance.recomScene!!.launchList[launchIndex] as RecommendLaunch

                launch.cronTime = cronTime
                launch.name = time
                if(repeatIndex == 3){
                    launch.timeType = "5"
                }else{
                    launch.timeType = (repeatIndex+1).toString()
                }
                launch.time = time
            }else{
                val launch = HomeDataCache.instance.sceneCurrent!!.launchList[launchIndex] as Launch

                launch.cronTime = cronTime
                launch.name = time
                if(repeatIndex == 3){
                    launch.timeType = "5"
                }else{
                    launch.timeType = (repeatIndex+1).toString()
                }
                launch.time = time
            }

        }
        postEvent(EventMessage(200,ReportKeys.timerKey))
    }

    /**
     * Resolves the resource through the application instance rather than a passed Context.
     */
    fun getStringById(id : Int) : String{
        return BaseApp.instance.getString(id)
    }




}
