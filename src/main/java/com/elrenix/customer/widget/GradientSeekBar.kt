/*
 * Replaces the track with a left-to-right gradient from orange through white to light blue. Its
 * corners are rounded to 8 dp, converted to pixels with the display density.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * 色温滑条：轨道从暖色渐变到冷色
 */
class GradientSeekBar(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs) {
    init {
        progressDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.rgb(255, 170, 80), Color.WHITE, Color.rgb(150, 190, 255))
        ).apply { cornerRadius = 8 * resources.displayMetrics.density }
    }
}
