/*
 * Keeps the parent from intercepting vertical drags until the user pulls past the list's top or
 * bottom edge, then hands the gesture to the parent; updateEdgeState decides on each move whether
 * an edge was hit.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SensorRecyclerview @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {
  private var lastY = 0f
  private var reachedTop = true
  private var reachedBottom = false

  /**
   * Needs a LinearLayoutManager or the cast throws. Example: with 20 items and item 19 fully
   * shown, an upward finger move sets reachedBottom if the list can still scroll up; the top check
   * runs only when the last item is not fully shown.
   */
  private fun updateEdgeState(nowY: Float) {
    val lm = layoutManager as LinearLayoutManager
    val f = lm.findFirstCompletelyVisibleItemPosition()
    val l = lm.findLastCompletelyVisibleItemPosition()
    reachedTop = false
    reachedBottom = false
    layoutManager!!.apply {
      if (this.childCount > 0) {
        if (l == lm.itemCount - 1) {
          if (canScrollVertically(-1) && nowY < lastY) {
            reachedBottom = true
          }
        } else if (f == 0) {
          if (canScrollVertically(1) && nowY > lastY) {
            reachedTop = true
          }
        }
      }
    }

  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        lastY = event.y
        parent.requestDisallowInterceptTouchEvent(true)
      }
      MotionEvent.ACTION_MOVE -> {
        updateEdgeState(event.y)
        if (reachedBottom || reachedTop) {
          parent.requestDisallowInterceptTouchEvent(false)
        } else {
          parent.requestDisallowInterceptTouchEvent(true)
          // lastY advances only while the list keeps the gesture.
          lastY = event.y
        }
      }
      MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(
        false
      )
    }
    return super.dispatchTouchEvent(event)
  }
}
