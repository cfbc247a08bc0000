/*
 * A LinearLayoutManager, built without a Context, whose RecyclerView cannot scroll vertically.
 */
package com.elrenix.customer.ui.function.fragment

import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollManualLinearLayoutManager : LinearLayoutManager(null) {
    override fun canScrollVertically(): Boolean {
        return false // 禁用垂直滚动
    }
}
