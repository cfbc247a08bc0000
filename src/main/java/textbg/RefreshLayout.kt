/*
 * Paints rounded backgrounds behind annotated spans of laid-out text. draw looks at every
 * Annotation on the Spanned and maps each span's start and end offsets to lines through the given
 * Layout. It then hands drawOn one rectangle per line, together with the drawable chosen for that
 * line's position in the span. The Layout passed in must be the one built for that same Spanned,
 * because every offset is resolved in it.
 */
package textbg

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Annotation
import android.text.Layout
import android.text.Spanned

/**
 * 为带 Annotation("key", "rounded") 的文字画圆角背景：在一行内时用 single，跨行时首行用 left、
 * 中间行用 mid、末行用 right。cornerRadius/strokeWidth 由 drawable 自身体现，这里用于左右留白。
 */
class RefreshLayout(
    private val cornerRadius: Int,
    private val strokeWidth: Int,
    private val single: Drawable?,
    private val left: Drawable?,
    private val mid: Drawable?,
    private val right: Drawable?
) {
    /**
     * Widens each rectangle on both sides. For example, cornerRadius 8 and strokeWidth 2 give 8 /
     * 2 + 2 = 6 px per side.
     */
    private val padding get() = cornerRadius / 2 + strokeWidth

    fun draw(canvas: Canvas, text: Spanned, layout: Layout) {
        // Only the annotation's value is checked, so an annotation with any key counts as long as
        // its value is "rounded".
        text.getSpans(0, text.length, Annotation::class.java)
            .filter { it.value == "rounded" }
            .forEach { span ->
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                val startLine = layout.getLineForOffset(start)
                val endLine = layout.getLineForOffset(end)
                // The x positions are the cursor positions of the offsets, so the rectangle starts
                // where the first character begins, less padding.
                val startX = layout.getPrimaryHorizontal(start).toInt() - padding
                val endX = layout.getPrimaryHorizontal(end).toInt() + padding
                if (startLine == endLine) {
                    drawOn(canvas, single, startX, layout.getLineTop(startLine), endX, layout.getLineBottom(startLine))
                    return@forEach
                }
                // The first line of a multi-line span runs from the span's start to that line's
                // right edge.
                drawOn(canvas, left, startX, layout.getLineTop(startLine), layout.getLineRight(startLine).toInt() + padding, layout.getLineBottom(startLine))
                for (line in startLine + 1 until endLine) {
                    // Every middle line is covered across its full width, from its left edge to
                    // its right edge.
                    drawOn(canvas, mid, layout.getLineLeft(line).toInt() - padding, layout.getLineTop(line), layout.getLineRight(line).toInt() + padding, layout.getLineBottom(line))
                }
                drawOn(canvas, right, layout.getLineLeft(endLine).toInt() - padding, layout.getLineTop(endLine), endX, layout.getLineBottom(endLine))
            }
    }

    private fun drawOn(canvas: Canvas, drawable: Drawable?, left: Int, top: Int, right: Int, bottom: Int) {
        // A null drawable skips that piece without error, so that segment is left unpainted while
        // the other segments are still drawn.
        drawable ?: return
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
    }
}
