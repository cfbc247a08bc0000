/*
 * Debounces clicks on any View: the delay and last accepted time live in view tags, isClickAllowed
 * checks and advances them, and clickWithTrigger installs a click listener that runs the block
 * only when allowed and a touch listener that dims the view while pressed.
 */
package app.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// The click delay and the last click time are kept as view tags under these fixed keys
val <T : View> T.triggerDelay
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else 600L

fun <T : View> T.setTriggerDelay(value: Long) {
    setTag(1123461123, value)
}

var <T : View> T.triggerLastTime
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else -601L
    set(value) {
        setTag(1123460103, value)
    }

fun <T : View> T.isClickAllowed(): Boolean {
    val currentTime = System.currentTimeMillis()
    // With a 600 ms delay, a click at 1000 ms after one accepted at 500 ms gives 500 < 600 and is
    // dropped without moving the last time, so steady tapping still lets one click through every
    // 600 ms.
    return if (currentTime - triggerLastTime >= triggerDelay) {
        triggerLastTime = currentTime
        true
    } else {
        false
    }
}

/**
 * Replaces any touch or click listener already set on the view.
 */
fun <T : View> T.clickWithTrigger(time: Long = 600L, block: (T) -> Unit) {
    setTriggerDelay(time)
    applyTouchAlpha()
    setOnClickListener { click ->
        if (this.isClickAllowed()) {
            block(click as T)
        }
        // Tracking is reported for every click, including ones the debounce dropped.
        SensorsDataAutoTrackHelper.trackViewOnClick(click)
    }
}

@SuppressLint("ClickableViewAccessibility")
fun <T : View> T.applyTouchAlpha(alpha: Float = 0.5f) {
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.alpha = alpha
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                view.alpha = 1f
            }
        }
        // Returning false leaves the event unconsumed, so the click listener still fires.
        false
    }
}

fun <T : View> T.clickWithTrigger(onClick: (T) -> Unit, time: Long = 600L) = clickWithTrigger(time, onClick)

fun <T : View> clickWithTrigger(view: T, block: (T) -> Unit) = view.clickWithTrigger(600L, block)

@JvmName("clickWithTriggerOn")
fun <T : View> clickWithTrigger(view: T, time: Long = 600L, onClick: (T) -> Unit) = view.clickWithTrigger(time, onClick)
