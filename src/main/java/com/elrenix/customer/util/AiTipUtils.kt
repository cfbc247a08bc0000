/*
 * Shows a popup tip anchored to a view and closes it automatically after a countdown that runs as
 * a coroutine flow. showTipWithCountDown first clears any current tip and timer. It then starts a
 * countdown in one-second steps: the countdown's start callback shows the popup, and its normal
 * completion dismisses the popup and shuts down TTS. The popup and the countdown job are kept in
 * the companion object, so every instance shares them and a new tip replaces the previous one.
 */
package com.elrenix.customer.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.elrenix.baselibrary.util.TtsUtils
import com.elrenix.customer.widget.AiTipsPopupWindow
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

class AiTipUtils {

    companion object {
        // 当前的 Popup
        @SuppressLint("StaticFieldLeak")
        var tipPopup: AiTipsPopupWindow? = null

        /**
         * Holds the countdown that is running now; it is replaced on each showTipWithCountDown,
         * and cancelling it stops the flow before onEnd can run.
         */
        private var countDownJob: Job? = null

        /**
         * The instance is created under a lock on the first obtain() call, so concurrent first
         * calls get the same instance.
         */
        private val instance: Lazy<AiTipUtils> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AiTipUtils() }
        fun obtain(): AiTipUtils {
            return instance.value
        }
    }


    /*
    * duration 倒计时时长，以秒为单位，从 duration 倒数到 0
    * interval 每次回调的间隔，以秒为单位
    * */
    private fun countDownFlow(
        duration: Int,
        interval: Int,
        scope: CoroutineScope,
        onTick: (remainTime: Int) -> Unit,
        onStart: (() -> Unit)?,
        onEnd: (() -> Unit)?
    ): Job {
        // Both values must be positive, and this check runs before anything is launched, so a bad
        // duration throws in the caller and no job is stored.
        if (duration <= 0 || interval <= 0) throw IllegalArgumentException("duration or interval can not less than zero")
        return flow {
            // With duration 3 and interval 1 this emits 3, 2, 1, 0; with duration 5 and interval 2
            // it emits 5, 3, 1.
            for (i in duration downTo 0 step interval) {
                emit(i)
                // The delay also follows the final value, so onEnd fires one interval after the
                // last tick, about 4 seconds in total for duration 3.
                delay((interval * 1000).toLong())
            }
        }
            .onEach {
                // onEach, onStart and onCompletion sit upstream of flowOn(Dispatchers.Main), so
                // all the callbacks run on the main thread, where the popup can be shown and
                // dismissed.
                onTick(it)
            }.onStart {
                onStart?.invoke()
            }.onCompletion {
                // The cause is null only on normal completion; cancelCountDown produces a
                // CancellationException, so a cancelled countdown skips onEnd and leaves a newer
                // popup alone.
                if (it == null) onEnd?.invoke()
            }.flowOn(Dispatchers.Main)
            .launchIn(scope)
    }


    /**
     * 显示 Tip 展示了一个自定义的Popup，用于向用户展示特定的信息。
     *
     * @param activity 当前的 Activity 上下文
     * @param content 要显示的文本内容
     * @param view 参照视图，Popup 将会基于这个 View 来定位和显示
     */
    fun showTip(
        activity: Activity,
        content: String,
        view: View,
    ) {
        // 销毁正在显示的 popup
        tipPopup?.dismiss()

        // The empty object expression compiles only because TipsListener has no abstract members,
        // so its defaults apply.
        tipPopup =
            AiTipsPopupWindow(
                activity,
                content,
                object : AiTipsPopupWindow.TipsListener {
                })
        val anchorViewLocation = IntArray(2)
        view.getLocationInWindow(anchorViewLocation)
        val screenHeight = activity.resources.displayMetrics.heightPixels
        // Positioned from the window bottom, offset by the anchor height plus SizeUtils.dp2px(15f).
        tipPopup?.showAtLocation(view, Gravity.BOTTOM, 0, view.height + SizeUtils.dp2px(15f))
    }

    /**
     * 取消倒计时任务
     */
    private fun cancelCountDown() {
        // Nothing happens if no countdown was ever started.
        countDownJob?.cancel()
    }


    /**
     * 显示一个 tip，并启动一个计时任务来关闭它。
     * 这个方法首先显示一个 tip，然后启动一个计时任务。
     * 当计时任务完成后，这个 tip 会自动消失。
     *
     * @param activity 当前的 Activity 上下文
     * @param text 要在 tip 中显示的文本
     * @param duration tip 的显示持续时间（以秒为单位）
     */
    @SuppressLint("NewApi")
    @Synchronized
    fun showTipWithCountDown(activity: Activity, text: String, view: View, duration: Int,scope: CoroutineScope) {
        // Passing false keeps TTS running while the old tip and its countdown are torn down, so
        // the old countdown cannot dismiss the new popup.
        dismissTip(false)
        // The interval is fixed at 1, so there is a tick each second, and the popup appears when
        // collection starts in scope.
        countDownJob =
            countDownFlow(
                duration,
                1,
                scope,
                onTick = { onCountdownTick(it) },
                onStart = { onCountdownStart(activity, this, text, view) },
                onEnd = { onCountdownEnd(activity, this) }
            )
    }

    // 倒计时每次回调时调用
    private fun onCountdownTick(countdown: Int) {
    }

    private fun onCountdownStart(activity: Activity, helper: AiTipUtils, text: String, anchorView: View) {
        try {
            helper.showTip(activity, text, anchorView)
        } catch (e: Exception) {
            // A failure to show the popup is printed and swallowed, so the countdown still runs to
            // its end.
            e.printStackTrace()
        }

    }

    private fun onCountdownEnd(activity: Activity, helper: AiTipUtils) {
        // Only a countdown that expires naturally reaches here, so it is the path that also stops
        // TTS.
        helper.dismissTip(true)

    }

    /**
     * When nothing is showing, the null checks make this do nothing except the optional TTS
     * shutdown.
     */
    fun dismissTip(needStopTts: Boolean) {
        // 关闭提示框
        tipPopup?.dismiss()
         // 取消倒计时
        cancelCountDown()
         // 停止 TTS
        if (needStopTts) TtsUtils.getInstance().shutdown()
    }
    

}
