/*
 * A LinearLayout whose measured height is capped by a dimension attribute, which is read once at
 * construction.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elrenix.customer.R

class MaxHeightLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Integer.MAX_VALUE is the default when the attribute is absent, and it leaves the height
     * uncapped.
     */
    private var maxHeight: Int = Integer.MAX_VALUE

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MaxHeightLinearLayout,
            0, 0
        ).apply {
            try {
                // first attribute of the MaxHeightLinearLayout styleable
                maxHeight = getDimensionPixelSize(
                    0,
                    Integer.MAX_VALUE
                )
            } finally {
                // The typed array is recycled even if reading the attribute fails.
                recycle()
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxSize = MeasureSpec.getSize(heightMeasureSpec)
        val mode = MeasureSpec.getMode(heightMeasureSpec)

        // Bounded specs become AT_MOST min(parent size, maxHeight). For example, EXACTLY 800px
        // with a maxHeight of 500px gives AT_MOST 500px, so an exact parent height becomes only an
        // upper bound.
        val newHeight = if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            MeasureSpec.makeMeasureSpec(
                minOf(maxSize, maxHeight),
                MeasureSpec.AT_MOST
            )
        } else {
            // UNSPECIFIED specs pass through, so no cap applies in that case.
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, newHeight)
    }
}
