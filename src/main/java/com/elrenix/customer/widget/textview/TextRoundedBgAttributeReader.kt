/*
 * Reads the rounded-background attributes once, in the constructor, and exposes them as read-only
 * values. Values are resolved against the RoundedBgTextView default style. They are copied out
 * before the typed array is recycled, so nothing here touches the array later.
 */
package com.elrenix.customer.widget.textview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.elrenix.customer.R
import resutils.TypedArrayHelper

/**
 * 圆角文本的属性读取器
 */
class TextRoundedBgAttributeReader(context: Context, attrs: AttributeSet?) {

    val cornerRadius: Int
    val strokeWidth: Int
    val firstDrawable: Drawable?
    val secondDrawable: Drawable?
    val thirdDrawable: Drawable?
    val fourthDrawable: Drawable?

    init {
        //获得属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextRoundedBgHelper, 0, R.style.RoundedBgTextView)
        // Indices are positions in the TextRoundedBgHelper styleable. The corner radius falls back
        // to 10 px when unset, and the stroke width at index 5 falls back to 0.
        cornerRadius = typedArray.getDimensionPixelSize(4, 10)
        strokeWidth = typedArray.getDimensionPixelSize(5, 0)
        firstDrawable = TypedArrayHelper.getDrawable(typedArray, 0)
        secondDrawable = TypedArrayHelper.getDrawable(typedArray, 1)
        thirdDrawable = TypedArrayHelper.getDrawable(typedArray, 2)
        fourthDrawable = TypedArrayHelper.getDrawable(typedArray, 3)

        //回收属性
        typedArray.recycle()
    }

}
