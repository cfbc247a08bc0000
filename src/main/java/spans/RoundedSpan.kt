/*
 * Replaces a text range with the same text drawn on a rounded background, padded by 6 dp on each
 * side, using fixed colours from resources. getSize and draw measure the text the same way, so the
 * width reserved in the line matches the drawn pill.
 */
package spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.elrenix.customer.R

/**
 * 圆角底色的文字片段（情景条件/动作中的高亮部分）
 */
class RoundedSpan(private val radius: Float, context: Context) : ReplacementSpan() {
    private val backgroundColor = ContextCompat.getColor(context, R.color.c_EAF0FF)
    private val textColor = ContextCompat.getColor(context, R.color.c_5882F5)
    private val padding = 6 * context.resources.displayMetrics.density

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * padding).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val width = paint.measureText(text, start, end) + 2 * padding
        val oldColor = paint.color
        paint.color = backgroundColor
        // The background fills the full line height, from top to bottom.
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + padding, y.toFloat(), paint)
        // The paint is shared with the rest of the text, so its colour is restored afterwards.
        paint.color = oldColor
    }
}
