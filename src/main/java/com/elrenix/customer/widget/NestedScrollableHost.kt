/*
 * Wraps one scrollable child inside a ViewPager2 and decides which of them takes a drag. On each
 * intercepted event it finds the nearest ViewPager2 ancestor. If the first child can scroll along
 * that pager's axis, the host blocks the pager's intercept on down. On move it either keeps
 * blocking or releases the pager, based on the distance travelled. The host never intercepts
 * touches itself; it only steers the parent through requestDisallowInterceptTouchEvent.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * 嵌套滚动处理容器
 *
 * ## 解决的问题
 * 父级 [ViewPager2] 与内部可滚动子容器之间的触摸事件冲突。
 *
 * ## 原理
 * 1. 在 [onInterceptTouchEvent] 中处理 [MotionEvent]
 * 2. ACTION_DOWN：记录起始坐标，`requestDisallowInterceptTouchEvent(true)`
 * 3. ACTION_MOVE：计算 x/y 方向位移（ViewPager2 方向上的位移 ×0.5）；
 *    手势与 ViewPager2 方向垂直时允许父级拦截；方向一致时，
 *    子内容仍可滚动则继续禁止父级拦截，否则交给 ViewPager2 翻页
 */
class NestedScrollableHost : FrameLayout {
    /**
     * Set from ViewConfiguration in both constructors; moves smaller than this change nothing.
     */
    private var touchSlop = 0
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /** 获取自身包裹的滚动子容器（第一个子节点） */
    private val child: View?
        get() = if (getChildCount() > 0) getChildAt(0) else null

    /** 获取外层的父级 [ViewPager2]，通过逐级向上遍历视图树查找 */
    private val parentViewPager: ViewPager2?
        get() {
            // Walks up through View parents only; with no ViewPager2 ancestor the result is null
            // and touches are left alone.
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = (v.parent as? View)
            }
            return v as? ViewPager2
        }


    /**
     * 检查 NestedScrollableHost 内的子内容在指定滚动轴上是否仍可继续滚动
     *
     * @param orientation ViewPager2 的方向（HORIZONTAL=0, VERTICAL=1）
     * @param delta 触摸位移（>0 为正方向，<0 为负方向）
     * @return true 如果子内容在此方向上仍可滚动
     */
    private fun canScrollChild(orientation: Int, delta: Float): Boolean {
        // A finger delta is the opposite of the scroll direction: a delta of 10 (finger moving
        // right or down) checks direction -1, toward the start.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * 事件拦截逻辑
     *
     * 决定由父级 ViewPager2 还是子容器处理当前手势。
     */
    private fun interceptParentTouch(e: MotionEvent) {
        // 只处理有父级 ViewPager2 的情况
        val parentViewPager = parentViewPager ?: return

        val orientation = parentViewPager.orientation

        // 若子内容在 ViewPager2 方向上无法滚动，不干预
        if (!canScrollChild(orientation, -1f) && !canScrollChild(orientation, 1f)) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            // 记录初始触摸点，并禁止父级拦截
            lastTouchX = e.x
            lastTouchY = e.y
            // The pager is blocked from the start, so it cannot take the gesture before its
            // direction is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            // 计算位移，ViewPager2 方向上的位移 ×0.5
            val dx = e.x - lastTouchX
            // lastTouchX and lastTouchY are only set on down, so dx and dy are totals since the
            // gesture began.
            val dy = e.y - lastTouchY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
            // Halving the pager-axis motion means an along-axis drag must pass twice the slop and
            // loses ties. On a horizontal pager, dx 30 and dy 20 scale to 15 and 20, so the drag
            // counts as perpendicular.
            val scaledDx = abs(dx) * if (isVpHorizontal) 0.5f else 1f
            val scaledDy = abs(dy) * if (isVpHorizontal) 1f else 0.5f


            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // 手势与 ViewPager2 方向垂直，允许父级拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 手势与 ViewPager2 方向一致：子内容可滚动时由子容器处理，否则交给 ViewPager2 翻页
                    if (canScrollChild(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        interceptParentTouch(e)
        // Always returns the FrameLayout default.
        return super.onInterceptTouchEvent(e)
    }
}
