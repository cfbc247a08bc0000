/*
 * A FrameLayout that inflates view_text_fab into itself and exposes its fab_text label; the layout
 * must contain that id, and setText writes to it.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.elrenix.customer.R

class TextFloatingActionButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  val textView: TextView

  init {
    inflate(context, R.layout.view_text_fab, this)
    textView = findViewById(R.id.fab_text)
  }
  fun setText(text: String) {
    textView.text = text
  }
}
