/*
 * A Switch that forces its private track width field to toPixels(44) through reflection after
 * every measure pass.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch
import androidx.appcompat.widget.SwitchCompat
import app.view.toPixels

class SizeSwitch : Switch {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // The field is set after super has measured, and any reflection failure is swallowed, which
    // leaves the framework's own width.
    try {
      val f = Switch::class.java.getDeclaredField("mSwitchWidth")
      f.isAccessible = true
      f.setInt(this, toPixels(44))
    } catch (e: Exception) {
    }
  }
}
