/*
 * Linear layout manager for the scene list that always allows vertical scrolling, whatever its
 * base class would report.
 */
package com.elrenix.customer.ui.function.fragment

import androidx.fragment.app.FragmentActivity
import com.elrenix.tablet.widgets.RecyclerViewNoBugLinearLayoutManager

class VerticalLayoutManager : RecyclerViewNoBugLinearLayoutManager {
    constructor(context: FragmentActivity) : super(context)

    override fun canScrollVertically(): Boolean {
        return true
    }
}
