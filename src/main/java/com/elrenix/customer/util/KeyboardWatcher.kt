/*
 * Detects the soft keyboard showing and hiding by watching the height of the activity window's
 * visible area on every global layout pass. The constructor records a starting height and hooks
 * the layout listener, and checkKeyboardState compares each new height with the last one,
 * reporting jumps of more than 200 pixels. The companion watch function is the only place the
 * private setter is called, so it is how a listener gets attached.
 */
package com.elrenix.customer.util

import android.app.Activity
import android.graphics.Rect
import android.view.View

class KeyboardWatcher(activity: Activity) {
    private val rootView: View
    /**
     * Baseline height for comparison. A value of 0 means no baseline yet, so the next layout pass
     * only stores the height.
     */
    private var lastVisibleHeight: Int = 0
    /**
     * Null until watch sets it, so any layout pass before then reports nothing because of the safe
     * calls.
     */
    private var listener: OnSoftKeyBoardChangeListener? = null

    init {
        rootView = activity.window.decorView
        val frame = Rect()
        rootView.getWindowVisibleDisplayFrame(frame)
        lastVisibleHeight = frame.height()

        // The listener stays registered for the view tree's lifetime, so every layout pass re-runs
        // the check.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            checkKeyboardState()
        }
    }

    private fun checkKeyboardState() {
        val frame = Rect()
        rootView.getWindowVisibleDisplayFrame(frame)
        val visibleHeight = frame.height()

        val height = visibleHeight
        System.out.println("" + height)
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = visibleHeight
            return
        }

        // Changes of 200 pixels or less return without updating lastVisibleHeight, so the baseline
        // stays put. For example, going from 1800 to 1000 calls onKeyboardShown(800) and stores
        // 1000.
        if (lastVisibleHeight == visibleHeight) {
            // 高度没有变化，不理会
            return
        } else if (lastVisibleHeight - visibleHeight > 200) {
            // 键盘弹出
            listener?.onKeyboardShown(lastVisibleHeight - visibleHeight)
            lastVisibleHeight = visibleHeight
        } else if (visibleHeight - lastVisibleHeight > 200) {
            // 键盘收起
            listener?.onKeyboardHidden(visibleHeight - lastVisibleHeight)
            lastVisibleHeight = visibleHeight
        }
    }

    private fun setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
        listener = onSoftKeyBoardChangeListener
    }

    interface OnSoftKeyBoardChangeListener {
        fun onKeyboardShown(keyboardHeight: Int)
        fun onKeyboardHidden(keyboardHeight: Int)
    }

    companion object {
        fun watch(activity: Activity, onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
            val watcher = KeyboardWatcher(activity)
            watcher.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener)
        }
    }
}
