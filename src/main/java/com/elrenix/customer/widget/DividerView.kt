/*
 * Draws a dashed line, either horizontally through the vertical centre or vertically through the
 * horizontal centre. Its width, colour, orientation and dash pattern come from the DividerView
 * styleable attributes, read once in init. The values read as leftPadding and rightPadding become
 * the dash length and the gap length. setBgColor changes the line colour afterwards.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.elrenix.customer.R

class DividerView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    private val linePaint: Paint

    private var orientation = defaultOrientation

    constructor(context: Context) : this(context, null)

    init {
        // The TypedArray is recycled in finally, so it is released even if a read throws.
        val a = context.theme.obtainStyledAttributes(attributeSet, R.styleable.DividerView, 0, 0)
        var leftPadding: Int
        var rightPadding: Int
        var lineWidth: Int
        var lineColor: Int
        try {
            // Defaults are in pixels: 5px dash, 5px gap and a 3px stroke, in black.
            leftPadding = a.getDimensionPixelSize(R.styleable.DividerView_leftPadding, 5)
            rightPadding = a.getDimensionPixelSize(R.styleable.DividerView_rightPadding, 5)
            lineWidth = a.getDimensionPixelSize(R.styleable.DividerView_lineWidth, 3)
            lineColor = a.getColor(R.styleable.DividerView_lineColor, Color.BLACK)
            // 0 means horizontal; any other value draws a vertical line.
            orientation =
                a.getInt(R.styleable.DividerView_orientation, defaultOrientation)
        } finally {
            a.recycle()
        }

        // 初始化画笔
        linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.color = lineColor
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = lineWidth.toFloat()
        // The intervals are {on, off} with phase 0; the defaults give a 5px dash followed by a 5px
        // gap, repeated along the line.
        linePaint.pathEffect = DashPathEffect(
            floatArrayOf(leftPadding.toFloat(), rightPadding.toFloat()),
            0f
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Only defaultOrientation is tested, so every other value takes the vertical branch.
        if (orientation == defaultOrientation) {
            val y = height * 0.5f
            canvas.drawLine(0f, y, width.toFloat(), y, linePaint)
        } else {
            val x = width * 0.5f
            canvas.drawLine(x, 0f, x, height.toFloat(), linePaint)
        }
    }


    /**
     * Despite its name, this recolours the dashed line; invalidate makes the change appear on the
     * next draw.
     */
    fun setBgColor(color: Int) {
        linePaint.color = color!!
        invalidate()
    }

    companion object {
        private var defaultOrientation: Int = 0
        private var fallbackOrientation: Int = 1
    }
}
