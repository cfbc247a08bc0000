/*
 * Shows one tip popup at a time over an activity and closes it when a coroutine countdown ends.
 * show clears any previous tip, then starts countDownCoroutine, whose start callback shows the
 * popup and whose end callback dismisses it; popup and job live in the companion, shared by all
 * callers.
 */
package com.elrenix.baselibrary.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.base.widget.TipPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlin.LazyThreadSafetyMode

/**
 * eg.
 * TipUtils.getInstance().show(activity, text, type, lifecycleScope)
 *
 */
class TipUtils {
    companion object {

        @get:JvmName("lazyInstance")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TipUtils()
        }

        //提示弹窗
        @SuppressLint("StaticFieldLeak")
        var popupWindow: TipPopup? = null

        //倒计时
        var countDownJob: Job? = null
        fun getInstance(): TipUtils {
            return instance
        }
    }


    /**
     * 取消弹窗
     */
    fun dismissPopup() {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        cancelCountDown()
    }


    /**
     * 展示弹窗
     */
    @SuppressLint("NewApi")
    fun show(activity: Activity, text: String, type: TipType, scope: CoroutineScope) {
        dismissPopup()
        popupWindow = TipPopup(activity, text, type).apply {
            // If the popup is dismissed before the countdown ends, this cancels the job so onEnd
            // never runs for it.
            setOnDismissListener {
                cancelCountDown()
            }
        }
        countDownJob = countDownCoroutine(2, 1, scope, { _ -> }, {
            try {
                popupWindow?.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {
            dismissPopup()
        })
    }

    /**
     * 协程实现倒计时
     * @param duration 倒计时总时间（秒）
     * @param interval 单次间隔时间（秒）
     */
    fun countDownCoroutine(
        duration: Int,
        interval: Int,
        scope: CoroutineScope,
        onTick: ((Int) -> Unit),
        onStart: (() -> Unit)?,
        onEnd: (() -> Unit)?
    ): Job {
        if (duration <= 0 || interval <= 0) {
            throw IllegalArgumentException("duration or interval can not less than zero")
        }
        return flow {
            (duration downTo 0 step interval).forEach {
                emit(it)
                delay((interval * 1000).toLong())
            }
        }.onEach {
            onTick(it)
        }.onStart {
            onStart?.invoke()
        }.onCompletion {
            // The cause is null only on normal completion; a cancelled job ends with
            // CancellationException, so onEnd is skipped.
            if (it == null) {
                onEnd?.invoke()
            }
        }.flowOn(Dispatchers.Main).launchIn(scope)
    }


    /**
     * 取消倒计时
     */
    fun cancelCountDown() {
        countDownJob?.cancel()
    }

}
