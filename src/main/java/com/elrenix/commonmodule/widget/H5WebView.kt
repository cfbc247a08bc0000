/*
 * A WebView that shares horizontal swipes with its grandparent view. onOverScrolled records
 * whether the last horizontal scroll hit an edge, and onTouchEvent reads that flag on each
 * single-finger MOVE to decide whether the grandparent may intercept. Every constructor builds on
 * a context wrapped by wrapWithDefaultConfig.
 */
package com.elrenix.commonmodule.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.MotionEventCompat

class H5WebView : WebView {

    /**
     * A null context throws here, because !! runs before super.
     */
    constructor(context: Context?) : super(wrapWithDefaultConfig(context!!))

    constructor(context: Context?, attrs: AttributeSet?) : super(wrapWithDefaultConfig(context!!), attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        wrapWithDefaultConfig(context!!),
        attrs,
        defStyleAttr
    )

    companion object {
        /**
         * 创建一个基于 [Context] 的默认 [Configuration] 对象
         */
        fun wrapWithDefaultConfig(context: Context): Context {
            return context.createConfigurationContext(Configuration())
        }
    }

    //是否水平滚动到了边缘
    private var horizontalOverScrolled = false

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        //检测水平滚动的边缘
        horizontalOverScrolled = clampedX
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The edge hand-off applies only when MotionEventCompat.getPointerCount(event) is 1.
        if (MotionEventCompat.getPointerCount(event) == 1) {
            when (event.action) {
                // DOWN clears the previous gesture's edge flag and claims the touch. Since
                // parent.parent is used, the view needs at least two ancestor levels.
                MotionEvent.ACTION_DOWN -> {
                    horizontalOverScrolled = false
                    parent.parent.requestDisallowInterceptTouchEvent(true)
                }
                // Once scrolling reaches a horizontal edge, for example the page's right end while
                // swiping left, the grandparent may take the remaining MOVE events.
                MotionEvent.ACTION_MOVE -> parent.parent
                    .requestDisallowInterceptTouchEvent(!horizontalOverScrolled)
                else -> parent.parent.requestDisallowInterceptTouchEvent(false)
            }
        } else {
            // With two or more fingers, the WebView always keeps the events.
            parent.parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }
}
