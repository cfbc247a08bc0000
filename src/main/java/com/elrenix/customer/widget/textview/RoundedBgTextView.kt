/*
 * Paints rounded backgrounds behind spanned text, then draws the text over them. The constructor
 * reads corner radius, stroke width and four drawables through TextRoundedBgAttributeReader and
 * passes them to a RefreshLayout. onDraw shifts the canvas by the padding so the drawer works in
 * the layout's coordinates, then runs the normal TextView drawing on top.
 */
package com.elrenix.customer.widget.textview

import android.content.Context
import android.graphics.Canvas
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import textbg.RefreshLayout

class RoundedBgTextView
/**
 * 构建对应TextView子控件的代码
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 用于绘制背景的类
     */
    val spanDrawer: RefreshLayout

    init {
        val attrSupport = TextRoundedBgAttributeReader(context, attrs)
        spanDrawer = RefreshLayout(
                attrSupport.cornerRadius,
                attrSupport.strokeWidth,
                attrSupport.firstDrawable,
                attrSupport.secondDrawable,
                attrSupport.thirdDrawable,
                attrSupport.fourthDrawable
        )
    }

    override fun onDraw(canvas: Canvas) {
        val span = text
        val layout = layout
        // Backgrounds are drawn only when the text is Spanned and a layout exists; plain text, or
        // text not yet laid out, goes straight to normal drawing.
        if (span is Spanned && layout != null) {

            // 先将画布按内边距平移，然后绘制所有背景
            val translateX = totalPaddingLeft.toFloat()
            val translateY = totalPaddingTop.toFloat()
            val save = canvas.save()
            canvas.translate(translateX, translateY)
            try {
                spanDrawer.draw(canvas, span, layout)
            } finally {
                // Restoring in finally keeps the padding translation from reaching super.onDraw,
                // even if the drawer throws.
                canvas.restoreToCount(save)
            }


        }

        // Runs after the backgrounds so the glyphs are painted over them.
        super.onDraw(canvas)

    }
}
