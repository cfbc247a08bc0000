/*
 * Forwards a single tap from a GestureDetector to the row's ll_content view as a click, and
 * returns true so the tap counts as handled.
 */
package com.elrenix.customer.ui.function.fragment

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.customer.R

class ContentTapListener(private val holder: BaseViewHolder) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        holder.getView<LinearLayout>(R.id.ll_content).performClick()
        return true
    }
}
