/*
 * Draws a red polyline from the sample list, one point every thousandth of the view width. Each
 * value is scaled by 100px above or below the vertical centre. Every onDraw shifts the trace left
 * by one step and wraps the shift back to zero once it reaches the full width. onDraw does not
 * invalidate, so the trace moves only when a redraw is triggered elsewhere.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ECGView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val waveformPaint: Paint = Paint().apply {
        color = Color.RED
        strokeWidth = 5f
        isAntiAlias = true
    }

    private val samples: MutableList<Double> = mutableListOf()
    private var scrollOffset: Float = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val middleY = height / 2f
        // A 1000px wide view gives 1px per sample, so sample i sits at x = i minus the offset.
        val step = width / 1000f

        // Fewer than two samples draws nothing. A value of 0.5 is drawn 50px above the middle, and
        // negative values fall below it.
        for (i in 1 until samples.size) {
            canvas.drawLine(
                (i - 1) * step - scrollOffset,
                middleY - (samples[i - 1] * 100).toFloat(), // 绘制时缩放值
                i * step - scrollOffset,
                middleY - (samples[i] * 100).toFloat(),
                waveformPaint
            )
        }

        // State changes during drawing: with 1px steps the offset reaches the width after 1000
        // draws and resets to 0.
        scrollOffset += step
        if (scrollOffset >= width) {
            scrollOffset = 0f
        }

    }
}
