/*
 * Wraps a ViewPager2 in a FrameLayout so callers can turn off swipe paging. The inner pager is
 * built in init from the same context and attributes, and the other methods forward page, adapter
 * and offscreen-limit calls to it.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class NoScrollViewPager2 @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

  private lateinit var viewPager2: ViewPager2

  private var scrollEnabled = true

  init {
    initViewPager(context, attrs)
  }

  private fun initViewPager(context: Context, attrs: AttributeSet?) {
    viewPager2 = ViewPager2(context, attrs)
    addView(viewPager2)
  }

  fun setCurrentItem(item: Int, smoothScroll: Boolean) {
    viewPager2.setCurrentItem(item, smoothScroll)
  }

  fun getCurrentItem() = viewPager2.currentItem

  fun getViewPager() = viewPager2

  /**
   * This gate only stops the wrapper from taking events, and touches still reach the child, so
   * swiping itself is blocked by isUserInputEnabled in setEnableScroll.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return if (!scrollEnabled) false else super.onInterceptTouchEvent(ev)
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    return if (!scrollEnabled) false else super.onTouchEvent(ev)
  }

  fun setEnableScroll(enable: Boolean) {
    this.scrollEnabled = enable
    viewPager2.isUserInputEnabled = enable
  }

  fun setViewPagerAdapter(adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>) {
    viewPager2.adapter = adapter
  }

  fun setViewPagerOffsetLimit(limit: Int) {
    viewPager2.offscreenPageLimit = limit
  }
}
