/*
 * Item decoration that adds a gap after every list item except the last one, placed on the right
 * or at the bottom depending on the layout direction.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项间距（px）：每项之后留 spaceSize，最后一项除外；横向列表留在右边，否则留在下边
 */
class SpaceItemDecoration(private val spaceSize: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The last item is found from state.itemCount. With 5 items, positions 0 to 3 get the gap
        // and position 4 gets none.
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        val manager = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so grids follow the same rule. Any other
        // manager gets the bottom gap.
        if (manager is LinearLayoutManager && manager.orientation == RecyclerView.HORIZONTAL) {
            outRect.right = spaceSize
        } else {
            outRect.bottom = spaceSize
        }
    }
}
