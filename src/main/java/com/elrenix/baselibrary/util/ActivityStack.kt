/*
 * Keeps one process-wide stack of open activities, reached through getInstance. push adds each
 * activity once; the finish methods call finish() on matches and then drop them from the stack,
 * and currentActivity reads the top.
 */
package com.elrenix.baselibrary.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import java.util.Stack
import kotlin.LazyThreadSafetyMode

/**
 * activity栈管理器
 *
 */
class ActivityStack {
    var activities = Stack<Activity>()
    fun push(activity: Activity?) {
        if (activity != null) {
            if (!activities.contains(activity)) {
                activities.add(activity)
            }
        }
    }

    /**
     * 栈中是否存在指定类名的activity
     */
    fun isActivityExists(className: String): Boolean {
        if (activities.size != 0 && !TextUtils.isEmpty(className)) {
            for (i in 0 until activities.size) {
                val activityName = activities[i].javaClass.name
                // Compares against the fully qualified runtime class name, e.g.
                // "com.example.MainActivity", not the simple name.
                if (className.equals(activityName)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 结束所有activity，忽略异常
     */
    fun exit(context: Context?) {
        try {
            finishAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delegates with a one-element vararg; a null class matches no activity.
     */
    fun finishActivity(cls: Class<*>?) = finishActivities(cls)

    fun finishActivities(vararg cls: Class<*>?) {
        var list: MutableList<Activity>? = null
        for (activity in activities) {
            for (one in cls) {
                // Exact class match: subclasses of a given class are not finished.
                if (activity.javaClass == one) {
                    if (list == null) {
                        list = ArrayList()
                    }
                    list.add(activity)
                    activity.finish()
                }
            }
        }
        // Matches are collected and removed after the loop, because removing from the stack while
        // iterating it would throw ConcurrentModificationException.
        if (!isNullOrEmpty(list)) {
            activities.removeAll(list!!)
        }
    }

    fun finishAll() {
        for (activity in activities) {
            activity.finish()
        }
        activities.clear()
    }

    fun finishOthers(vararg cls: Class<*>?) {
        var list: MutableList<Activity>? = null
        for (activity in activities) {
            for (one in cls) {
                // The check ignores one and runs the same contains test, so break stops an
                // activity being added twice; with no classes passed the inner loop never runs and
                // nothing is finished.
                if (!cls.contains(activity.javaClass)) {
                    if (list == null) {
                        list = ArrayList()
                    }
                    list.add(activity)
                    activity.finish()
                    break
                }
            }
        }
        if (!isNullOrEmpty(list)) {
            activities.removeAll(list!!)
        }
    }

    fun currentActivity(): Activity? {
        if (activities.size != 0) {
            // Top of the stack, the activity pushed most recently; null when empty.
            return activities[activities.size - 1]
        }
        return null
    }

    fun isNullOrEmpty(collection: Collection<*>?): Boolean {
        return if (collection == null || collection.isEmpty()) {
            true
        } else {
            false
        }
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityStack()
        }

        fun getInstance(): ActivityStack {
            return instance
        }
    }
}
