/*
 * Lets the user reorder a RecyclerView's items by dragging, with swiping turned off. Each onMove
 * step shifts the dragged item through the backing list to the target slot and reports the move to
 * the adapter. A flag records that something moved, and clearView, which ends the drag, fires
 * onDragEnd once. With type 0, a move happens only between devices that are in the same category
 * group.
 */
package com.elrenix.customer.widget

import com.chad.library.adapter.base.BaseQuickAdapter as QuickAdapter
import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.Device
import java.util.Collections

/**
 * Drag-only reordering that swaps elements of datas in place. datas must be backed by a mutable
 * list, or Collections.swap throws. onDragEnd runs when a drag that moved an item ends.
 */
class DeviceDragCallback<T>(private val myAdapter: QuickAdapter<T, BaseViewHolder>, private val datas: List<T>, private val type: Int, private val onDragEnd: () -> Unit = {}) : ItemTouchHelper.Callback() {

    // Set by each accepted move and cleared in clearView, so onDragEnd fires at most once per drag
    // and never for a drag that moved nothing.
    private var moved = false

    private val categories = listOf("lighting","curtain","environment","sensor","security")

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    // Grids allow dragging in all four directions and lists only vertically; the swipe flags are 0
    // in both cases, so onSwiped is never reached.
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (recyclerView.layoutManager is GridLayoutManager) {
            makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT // 拖拽的方向
                    , 0)
        } else {
            makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN // 拖拽的方向
                    , 0)
        }
    }

    // True when both devices' thirdRealId values are in categories or both are not. For example,
    // "lighting" and "sensor" match, but "lighting" and an id outside the list do not, so listed
    // and unlisted devices stay apart.
    fun isSameGroup(fromDevice:Device,toDevice:Device):Boolean{
        val result = categories.contains(fromDevice.thirdRealId) == categories.contains(toDevice.thirdRealId)
        return result
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // With type 0, every element must be a Device, or the casts below throw.
        if (type==0) {
            //设备排序
            if (isSameGroup(datas[fromPosition] as Device,datas[toPosition] as Device)) {
                // Adjacent swaps carry the item one slot at a time: moving 1 to 4 swaps (1,2),
                // (2,3), (3,4), so the item ends at 4 and items 2 to 4 shift up by one, matching
                // what notifyItemMoved animates.
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(datas, i, i + 1)
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(datas, i, i - 1)
                    }
                }
                myAdapter.notifyItemMoved(fromPosition, toPosition)
                moved = true
            }
        }else{
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(datas, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(datas, i, i - 1)
                }
            }
            myAdapter.notifyItemMoved(fromPosition, toPosition)
            moved = true
        }
        return true
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (moved) { moved = false; onDragEnd() }
    }
}
