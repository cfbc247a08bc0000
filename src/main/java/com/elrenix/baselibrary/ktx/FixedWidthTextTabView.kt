/*
 * Stacks a hidden plain TextView under a centered ScaleTexViewTabView; since FrameLayout still
 * measures INVISIBLE children, the hidden view can set the frame's size while the visible one
 * varies.
 */
package com.elrenix.baselibrary.ktx

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class FixedWidthTextTabView(context: Context) : FrameLayout(context) {
    val boundSizeTextView: TextView
    val dynamicSizeTextView: ScaleTexViewTabView

    init {
        boundSizeTextView = TextView(context)
        boundSizeTextView.visibility = View.INVISIBLE
        dynamicSizeTextView = ScaleTexViewTabView(context)
        dynamicSizeTextView.gravity = Gravity.CENTER
        addView(boundSizeTextView)
        addView(dynamicSizeTextView)
    }
}
