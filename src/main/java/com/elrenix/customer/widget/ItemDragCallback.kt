/*
 * Lets a RecyclerView reorder items by long-press dragging up or down and forwards each move to
 * the listener. The zero swipe flags turn swiping off. Dragging starts only once dragEnabled is
 * true.
 */
package com.elrenix.customer.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemDragCallback(pCallBack: OnItemMoveListener): ItemTouchHelper.Callback() {

    interface OnItemMoveListener {
        fun onItemMove(fromPosition: Int, toPosition: Int)
    }

    var dragEnabled = false
    /**
     * JvmName keeps this function from clashing with the property's own JVM setter,
     * setDragEnabled.
     */
    @JvmName("dragEnabledPut") fun setDragEnabled(enabled: Boolean) { dragEnabled = enabled }

    var callback: OnItemMoveListener? = pCallBack

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

        val dragFlags = ItemTouchHelper.UP.or(ItemTouchHelper.DOWN)

        return makeMovementFlags(dragFlags, 0)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return dragEnabled
    }

    /**
     * Returning true tells ItemTouchHelper that the move happened, so the listener has to reorder
     * the adapter data.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        callback?.onItemMove(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
        return true
    }
}
