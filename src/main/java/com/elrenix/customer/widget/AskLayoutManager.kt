/*
 * Lays out RecyclerView items left to right in rows, starting a new row when the next item would
 * pass the view's width. Each pass scraps all attached views and re-adds every item from position
 * 0. A 10.toPixels() gap separates the items in a row and also the rows.
 */
package com.elrenix.customer.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.toPixels

class AskLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams():
            RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(-2, -2)
    }

    override fun onLayoutChildren(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val width = width
        var offsetX = 0 //X轴偏移
        var offsetY = 0 //Y轴偏移
        var lineHeight = 0
        //遍历子View，根据View的显示规则负责显示
        for (index in 0 until itemCount) {
            val itemView: View = recycler.getViewForPosition(index)
            addView(itemView)
            measureChildWithMargins(itemView, 0, 0)
            val childWidth = getDecoratedMeasuredWidth(itemView)
            val childHeight = getDecoratedMeasuredHeight(itemView)
            //+10dp
            if (index != 0) {
                offsetX += 10.toPixels()
            }
            //通过偏移布局子View
            offsetX += childWidth
            // Example, with width 300 and gap 30: items of width 100 and 150 end at 100 and 280 on
            // row one; a third item of width 120 would end at 430, so it wraps.
            if (offsetX <= width) { //比较，如果超过屏幕则需要换行
                //布局View
                val left = offsetX - childWidth
                layoutDecorated(itemView, left, offsetY, offsetX,
                    offsetY + childHeight)
                lineHeight = Math.max(lineHeight, childHeight)
            } else {
                //换行，开头也是第一个超过屏幕的View 并让它显示到第二行
                offsetX = if (childWidth != 0) childWidth - 10.toPixels() else childWidth
                if (childWidth != 0) {
                    offsetX += 10.toPixels()
                }
                // The new row starts below the previous row's tallest item plus the gap; a zero
                // height means nothing was placed yet, so the current item's height is used.
                lineHeight =
                    if (lineHeight == 0) childHeight else lineHeight
                offsetY += lineHeight + 10.toPixels()
                lineHeight = childHeight
                val left = 0
                val top = offsetY
                val right = childWidth
                val bottom = offsetY + childHeight
                layoutDecorated(itemView, left, top, right, bottom)
            }
        }
    }
}
