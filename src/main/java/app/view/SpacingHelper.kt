package app.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表的间距计算：列间距均分到每列两侧，行间距加在第二行起的上方（includeEdge 时四周也留）
 */
object SpacingHelper {

    fun setGridSpacing(spacing: Int, outRect: Rect, view: View, parent: RecyclerView) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        gridOffsets(outRect, position, spanCount, spacing, false)
    }

    fun gridOffsets(outRect: Rect, position: Int, spanCount: Int, spacing: Int, includeEdge: Boolean) {
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
