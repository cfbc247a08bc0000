/*
 * A ViewPager whose swiping can be switched off: while canScroll is false it neither intercepts
 * nor handles touches, so drags pass through and the page stays put.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {
    var canScroll = true

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {

    }

    /**
     * Returning false skips super entirely, so the pager never starts a drag from intercepted
     * moves.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return canScroll && super.onTouchEvent(ev)
    }

    fun setEnableScroll(able: Boolean) {
        this.canScroll = able
    }
}
