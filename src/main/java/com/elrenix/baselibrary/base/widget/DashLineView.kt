/*
 * Draws one dashed line along the top edge or the left edge, depending on orientation. Attributes
 * are read first, then the paint is set up from them, which fixes the dash pattern at that point.
 * The stroke width is set later, through post, from the measured thickness. onDraw rebuilds the
 * path on every draw from the current size.
 */
package com.elrenix.baselibrary.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.elrenix.baselibrary.R

class DashLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    // 0 = horizontal, anything else = vertical
    private var orientation: Int = 0

    private var lineColor: Int = 0

    private var lineSpace: Int = 0

    private var blankSpace: Int = 0

    private val paint = Paint()

    private val path = Path()

    init {
        readAttributes(attrs)
        initPaint()
    }

    /**
     * Updates the paint and requests a redraw, while the dash pattern stays as set in init.
     */
    fun setLineColor(color: Int) {
        lineColor = color
        paint.color = color
        invalidate()
    }

    private fun dpToPx(dpVal: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal,
            resources.displayMetrics
        ).toInt()
    }

    private fun initPaint() {
        paint.color = lineColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE

        // Intervals alternate dash, then gap. For example, the 5dp defaults at density 2 give 10px
        // on and 10px off.
        val dashPathEffect =
            DashPathEffect(floatArrayOf(lineSpace.toFloat(), blankSpace.toFloat()), 0f)
        paint.pathEffect = dashPathEffect

        // Stroke width follows the measured thickness of the view
        post {
            if (orientation == 0) {
                paint.strokeWidth = measuredHeight.toFloat()
            } else {
                paint.strokeWidth = measuredWidth.toFloat()
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Without attributes, every setting keeps its zero field value.
        attrs ?: return

        val array = context.obtainStyledAttributes(attrs, R.styleable.DashLineView)
        orientation = array.getInteger(R.styleable.DashLineView_orientation, 0)
        // The color is read as a raw integer and defaults to white.
        lineColor = array.getInteger(R.styleable.DashLineView_line_color, Color.WHITE)
        lineSpace = array.getDimensionPixelOffset(R.styleable.DashLineView_line_space, dpToPx(5f))
        blankSpace =
            array.getDimensionPixelOffset(R.styleable.DashLineView_blank_space, dpToPx(5f))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Reset on each draw so that a size change leaves no stale segment.
        path.reset()
        path.moveTo(0f, 0f)
        if (orientation == 0) {
            path.lineTo(width.toFloat(), 0f)
        } else {
            path.lineTo(0f, height.toFloat())
        }
        canvas.drawPath(path, paint)
    }
}
