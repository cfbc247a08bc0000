/*
 * Item decoration that hands each grid cell's offsets to SpacingHelper.gridOffsets, based on the
 * item's adapter position.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.SpacingHelper

/**
 * 网格间距（px）：includeEdge 为 true 时四周也留 spacing
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views that are being removed or are not bound have NO_POSITION. They get no offsets and
        // keep an empty rect.
        if (position == RecyclerView.NO_POSITION) return
        SpacingHelper.gridOffsets(outRect, position, spanCount, spacing, includeEdge)
    }
}
