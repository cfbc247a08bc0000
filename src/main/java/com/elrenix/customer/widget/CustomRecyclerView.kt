/*
 * A RecyclerView that decides, gesture by gesture, whether its parent may take the touch stream.
 * On down it blocks the parent. On each move it keeps the block for mainly horizontal drags and
 * lifts it for mainly vertical ones. Its own interception is still decided by super.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                // 初始时禁止父布局拦截事件
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                // Distances are measured from the down point; dx 20 and dy -5 counts as
                // horizontal, and equal distances let the parent intercept.
                if (Math.abs(dx) > Math.abs(dy)) {
                    // 水平滑动，禁止父布局拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // 垂直滑动，允许父布局拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }


}
