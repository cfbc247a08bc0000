/*
 * A Switch whose taps never toggle it; they only call a stored listener.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Switch

/**
 * 禁止点击效果的Switch
 *
 */
class NoClickSwitch @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?

) : Switch(context, attrs) {

    var l: OnClickListener? = null

    /**
     * Every event is consumed, so the switch never toggles on touch. The listener fires on each
     * ACTION_UP, even if the finger has left the view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // UP时触发自定义点击回调（可空安全调用）
            l?.onClick(this)
        }
        // 拦截所有触摸事件，不传递给原Switch
        return true
    }

    /**
     * 重写设置点击事件的方法，拦截外部设置的clickListener，交由自定义管理
     */
    override fun setOnClickListener(l: OnClickListener?) {
        // 保存外部设置的监听器，后续通过自定义方式触发
        this.l = l
    }
}
