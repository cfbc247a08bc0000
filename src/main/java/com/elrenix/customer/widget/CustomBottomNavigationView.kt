/*
 * Draws a translucent background behind a bottom navigation bar and a white circle centred on its
 * top edge, then lets the standard navigation draw its items on top. Touches that land within a
 * circle near the top centre are handled here instead of by the menu. Pressing halves the circle
 * paint's alpha. Releasing restores the alpha and calls the centre-button listener, at most once
 * per 600 ms. Touch handling and drawing share only that paint's alpha, and each change calls
 * invalidate so onDraw repaints with it.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elrenix.baselibrary.R

class CustomBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr) {

    /**
     * Converted from 30dp to pixels once at construction; at a density of 3.0 this is 90px.
     */
    private val buttonRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics
    )
    private val backgroundPaint = Paint().apply {
        color = Color.parseColor("#1a8f9eb7")
        isAntiAlias = true

    }
    private val circlePaint = Paint().apply {
        color = Color.parseColor("#ffffff")
        isAntiAlias = true
    }
    private val icon: Drawable? = ContextCompat.getDrawable(context, R.mipmap.icon_ai)

    private val textPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics // 14sp
        )
        textAlign = Paint.Align.CENTER
    }
    var text = "智问"
    private val path = Path()

    // 中心按钮点击监听器
    var onCenterButtonClickListener: (() -> Unit)? = null

    // 防抖阈值 (600ms)
    private val clickIntervalMillis = 600
    /**
     * Time in milliseconds of the last release that reached the listener; starting at 0 lets the
     * first release pass, because the current clock minus 0 is far above 600.
     */
    private var lastClickTime: Long = 0

    /**
     * Order matters: background first, then the circle, then super so the menu items paint over
     * both.
     */
    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val centerX = w / 2

        // 绘制背景
        path.apply {
            // The middle point lies on the top edge, so the filled shape is the plain view
            // rectangle.
            reset()
            moveTo(0f, 0f)
            lineTo(centerX - buttonRadius, 0f)
            lineTo(w, 0f)
            lineTo(w, h)
            lineTo(0f, h)
            close()
        }
        // The circle drawn next is centred half a radius below the top, so its upper part reaches
        // above the view's top edge.
        canvas.drawPath(path, backgroundPaint)

        // 绘制中心按钮（白色圆形背景）
        canvas.drawCircle(centerX, buttonRadius * 1 / 2, buttonRadius, circlePaint)

        // 调用父类的 onDraw 方法保持其他默认渲染效果
        super.onDraw(canvas)
    }

    init {
        // 确保视图可响应点击事件
        isClickable = true
        isEnabled = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        val centerX = width / 2f

        // The hit-test centre sits a quarter radius below the top, while onDraw centres the circle
        // at half a radius; with a 90px radius that is 22.5px here against 45px there.
        val centerY = buttonRadius * 0.25f

        // 检查点是否在圆形区域内
        val dx = x - centerX
        val dy = y - centerY
        val distanceSq = dx * dx + dy * dy

        // Comparing squared distances avoids a square root; the boundary counts as inside.
        if (distanceSq <= buttonRadius * buttonRadius) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 按下效果：改变透明度
                    circlePaint.alpha = 127 // 50% 透明度
                    invalidate()
                    // Returning true without calling super means the menu items never see this
                    // down event.
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    // 恢复原始颜色
                    circlePaint.alpha = 255
                    // The alpha is restored before the debounce check, so an ignored release still
                    // clears the pressed look.
                    invalidate()


                    // Example: releases 400 ms apart give a difference of 400, below 600, so the
                    // second is dropped and lastClickTime keeps the first time.
                    val currentTime = System.currentTimeMillis()
                    // 检查是否满足防抖时间间隔
                    if (currentTime - lastClickTime >= clickIntervalMillis) {
                        lastClickTime = currentTime
                        // 触发点击事件
                        onCenterButtonClickListener?.invoke()
                    }
                    return true
                }

                // Unlike down and up, cancel falls through to super after restoring the alpha.
                MotionEvent.ACTION_CANCEL -> {
                    // 恢复原始颜色
                    circlePaint.alpha = 255
                    invalidate()
                }
            }
        }

        // Touches outside the circle, and moves inside it, go to the normal navigation handling.
        return super.dispatchTouchEvent(ev)
    }


}
