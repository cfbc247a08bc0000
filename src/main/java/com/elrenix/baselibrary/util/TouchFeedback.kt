/*
 * Vibrates for 30 ms through the app context, and does nothing when the service returned is not a
 * Vibrator.
 */
package com.elrenix.baselibrary.util

import android.content.Context
import android.os.Vibrator
import com.elrenix.baselibrary.BaseApp

/**
 * 点击时的短振动反馈
 */
object TouchFeedback {
    fun perform() {
        val vibrator = BaseApp.getContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.vibrate(30)
    }
}
