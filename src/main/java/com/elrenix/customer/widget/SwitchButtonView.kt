/*
 * Draws a pill-shaped on/off switch: onSizeChanged sets the track rectangle and corner radius, and
 * onDraw paints the track in the on or off color with a white knob at the matching end. The state
 * changes only through switchStatus and its setter, which redraw, since there is no touch
 * handling.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.view.toPixels
import com.elrenix.customer.R
import math.minSide

/*
 *自定义开关按钮
 */
class SwitchButtonView : View {
  private var viewWidth = 0f // 视图宽度
  private var viewHeight = 0f // 视图高度
  private var radius = 0f
  private var paint: Paint
  private val rect = RectF()
  private var padding = toPixels(2f)
  private var onColor = 0
  private var offColor = 0
  private var switchOn = false

  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
    onColor = ContextCompat.getColor(context, R.color.c_34C759)
    offColor = ContextCompat.getColor(context, R.color.c_EAEAEB)
    paint = Paint()
    paint.style = Paint.Style.FILL
    paint.color = ContextCompat.getColor(context, R.color.c_EAEAEB)
    paint.strokeCap = Paint.Cap.BUTT
    paint.isAntiAlias = true
    paint.isDither = true
    var ta = context.obtainStyledAttributes(attributeSet, R.styleable.SwitchButtonView)
    // Indices 2, 1 and 0 are positions in the SwitchButtonView styleable array and must match its
    // attribute order.
    onColor = ta.getColor(
      2,
      ContextCompat.getColor(context, R.color.c_34C759)
    )
    offColor = ta.getColor(
      1,
      ContextCompat.getColor(context, R.color.c_EAEAEB)
    )
    switchOn = ta.getBoolean(0, false)
    ta.recycle()
  }

  /**
   * 绘制开关
   */
  private fun drawSwitch(canvas: Canvas) {
    // With r = radius, the knob is centred at (viewWidth - r, r) when on and at (r, r) when off,
    // with radius r - padding; for r = 15 on a 50-wide view the centres are (35, 15) and (15, 15).
    if (switchOn) {
      paint.color = onColor
      canvas.drawRoundRect(rect, radius, radius, paint)
      paint.color = context.getColor(R.color.c_ffffff)
      canvas.drawCircle(viewWidth - radius, radius, radius - padding, paint)
    } else {
      paint.color = offColor
      canvas.drawRoundRect(rect, radius, radius, paint)
      paint.color = context.getColor(R.color.c_ffffff)
      canvas.drawCircle(radius, radius, radius - padding, paint)
    }
  }

  // 开关状态
  var switchStatus: Boolean
    get() = switchOn
    set(isOn) {
      switchOn = isOn
      invalidate()
    }

  /**
   * JvmName avoids a JVM signature clash with the property setter; Java callers see this as
   * switchStatusPut.
   */
  @JvmName("switchStatusPut") fun setSwitchStatus(isOn: Boolean) { switchStatus = isOn }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    drawSwitch(canvas)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    viewWidth = w.toFloat()
    viewHeight = h.toFloat()
    rect[0f, 0f, viewWidth] = viewHeight
    radius = minSide(viewWidth, viewHeight)/2
  }

}
