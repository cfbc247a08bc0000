/*
 * Draws a vertical column of filled dots centred horizontally in the view, starting at the top
 * edge and repeating down its full height.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.elrenix.customer.R

class VerticalDottedLineView : View {
    private val dotRadius = 5f // 点的半径
    private val dotSpacing = 20f // 点之间的间距

    /**
     * Built by initPaint from every constructor, so onDraw always finds it set.
     */
    lateinit var dotPaint:Paint

    constructor(context: Context) : super(context) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaint()
    }

    fun initPaint() {
        dotPaint = Paint()
        dotPaint?.color = ContextCompat.getColor(context,R.color.c_d7d7d7)
        dotPaint?.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val startX = width / 2f
        val startY = 0f
        val endY = height.toFloat()

        var currentY = startY
        // Spacing is centre to centre in pixels: with height 50 the dots sit at y 0, 20 and 40,
        // and each radius-5 dot leaves a 10-pixel gap to the next.
        while (currentY < endY) {
            canvas.drawCircle(startX, currentY, dotRadius, dotPaint)
            currentY += dotSpacing
        }
    }
}
