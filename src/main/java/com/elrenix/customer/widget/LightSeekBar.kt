/*
 * A SeekBar whose track can be set to any two-colour gradient and whose change callbacks hand back
 * the LightSeekBar itself instead of a plain SeekBar.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * 亮度/照度滑条：轨道为可设置的渐变色
 */
class LightSeekBar(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs) {

    interface ProgressChangeListener {
        fun onProgressChanged(seekBar: LightSeekBar, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: LightSeekBar)
        fun onStopTrackingTouch(seekBar: LightSeekBar)
    }

    /**
     * An overload of the platform setter. The wrapper passes this@LightSeekBar, so the listener
     * gets the typed view no matter what the platform passes as seekBar.
     */
    fun setOnSeekBarChangeListener(listener: ProgressChangeListener) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) =
                listener.onProgressChanged(this@LightSeekBar, progress, fromUser)

            override fun onStartTrackingTouch(seekBar: SeekBar?) = listener.onStartTrackingTouch(this@LightSeekBar)

            override fun onStopTrackingTouch(seekBar: SeekBar?) = listener.onStopTrackingTouch(this@LightSeekBar)
        })
    }

    /**
     * Can be called at any time. Each call builds a new drawable with 8 dp corners, which replaces
     * the earlier gradient or the one set in XML.
     */
    fun setGradientColors(startColor: Int, endColor: Int) {
        progressDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)).apply {
            cornerRadius = 8 * resources.displayMetrics.density
        }
    }
}
