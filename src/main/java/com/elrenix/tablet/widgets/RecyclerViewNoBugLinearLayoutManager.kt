/*
 * Linear layout manager that logs and swallows IndexOutOfBoundsException during a layout pass and
 * turns off predictive item animations.
 */
package com.elrenix.tablet.widgets

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 数据在布局过程中变化时 RecyclerView 会抛 IndexOutOfBoundsException（Inconsistency detected），
 * 这里捕获它，下一次布局再按新数据排列。
 */
open class RecyclerViewNoBugLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // If the pass throws, it ends early with whatever children were already laid out.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.w("RecyclerViewNoBug", e)
        }
    }

    /**
     * With predictive animations off, there is no pre-layout pass over stale positions.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
