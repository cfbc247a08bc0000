/*
 * A TabLayout that registers one selection listener from every constructor. A selected tab whose
 * custom view is a TextView is restyled bold, colored and enlarged, an unselected tab loses its
 * custom view, and each selection is reported to the Sensors Data tracker.
 */
package com.elrenix.customer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.elrenix.customer.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class SizeTabLayout : TabLayout {

  constructor(context: Context) : super(context) {
    initTabListener()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initTabListener()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    initTabListener()
  }

  private fun initTabListener() {
    addOnTabSelectedListener(object : OnTabSelectedListener {
      override fun onTabReselected(tab: Tab) {
      }

      @SuppressLint("NewApi")
      override fun onTabUnselected(tab: Tab) {
        tab.run {
          // With the custom view cleared, a later selection of this tab is restyled only if the
          // caller sets a new custom view first.
          customView = null
        }
      }

      @SensorsDataInstrumented
      @SuppressLint("NewApi")
      override fun onTabSelected(tab: Tab) {
        tab.apply {
          customView?.run {
            // The cast throws if the custom view is not a TextView.
            with(this as TextView) {
              setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_PX,
                  42f,
                  this@SizeTabLayout.resources.displayMetrics
                )
              )
              setTextColor(ContextCompat.getColor(this@SizeTabLayout.context, R.color.c_313338))
              typeface = Typeface.defaultFromStyle(Typeface.BOLD)
              setTabIndicatorFullWidth(false)
            }
          }
        }
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
      }
    })

  }
}
