/*
 * Writes each animation callback (start, end, repeat) to the debug log under its own tag, and
 * changes nothing about the animation itself.
 */
package com.elrenix.customer.ui.family.activity

import android.util.Log
import android.view.animation.Animation

// 定义一个简单的动画监听器
class AnimationLogger : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        Log.d("onAnimationStart==", "start")
    }

    override fun onAnimationEnd(animation: Animation?) {
        Log.d("onAnimationEnd==", "end")
    }

    override fun onAnimationRepeat(animation: Animation?) {
        Log.d("onAnimationRepeat==", "repeat")
    }
}
