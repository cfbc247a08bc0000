/*
 * Grid layout manager that logs and swallows IndexOutOfBoundsException during a layout pass and
 * turns off predictive item animations.
 */
package com.elrenix.tablet.widgets

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 同 RecyclerViewNoBugLinearLayoutManager，用于网格列表
 */
open class RecyclerViewNoBugGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // If the pass throws, it ends with whatever children were laid out up to that point.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.w("RecyclerViewNoBug", e)
        }
    }

    /**
     * With predictive animations off, layout skips the pre-layout pass that relies on the old and
     * new item positions agreeing.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
