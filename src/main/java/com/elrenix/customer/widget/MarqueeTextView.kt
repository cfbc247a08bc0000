/*
 * A text view that always reports itself as focused, so a marquee ellipsize keeps scrolling
 * without real focus.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView : AppCompatTextView {

    /**
     * A null context throws.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    override fun isFocused(): Boolean {
        return true
    }
}
