/*
 * A text view whose requestLayout calls are dropped while skipRequestLayout is true, so changes
 * made then don't start a new layout pass.
 */
package com.elrenix.baselibrary.ktx

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/**
 * ScaleTextView
 *
 */
class ScaleTexViewTabView(context: Context) : AppCompatTextView(context) {
    //是否跳过requestLayout
    var skipRequestLayout = false
    override fun requestLayout() {
        if (!skipRequestLayout) {
            super.requestLayout()
        }
    }
}
