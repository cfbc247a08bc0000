/*
 * Draws a filled triangle pointing up, down, right or left. init reads the fill color and
 * direction from attributes, onMeasure fixes the size used, and onDraw rebuilds the path from that
 * size on each draw.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.view.toPixels
import com.elrenix.customer.R

class TriangleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

  private var paint: Paint? = null
  private var width: Float = 0.toFloat()
  private var height: Float = 0.toFloat()
  private var path: Path? = null

  @ColorInt
  private val fillColor: Int
  private var direction: Int = 0

  init {
    // initPaint must run first: it creates the paint used below and resets direction to 0, which
    // then serves as the attribute default.
    initPaint()
    val ta = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.TriangleView, 0, 0
    )
    fillColor = ta.getColor(0, ContextCompat.getColor(context, defaultColor))
    direction = ta.getInt(1, direction)
    ta.recycle()
    paint!!.color = fillColor
  }

  private fun initPaint() {
    paint = Paint()
    paint!!.isAntiAlias = true// 抗锯齿
    paint!!.style = Paint.Style.FILL
    path = Path()
    direction = 0
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    path?.reset()
    // A direction outside 0..3 leaves the path empty, so nothing is drawn. Example for direction 2
    // on a 40 by 20 view: the points are (0,0), (0,20) and (40,10).
    when (direction) {
      0 // 向上的三角形
      -> {
        path?.moveTo(0.toFloat(), height)
        path?.lineTo(width, height)
        path?.lineTo(width / 2, 0.toFloat())
      }
      1 // 向下的三角形
      -> {
        path?.moveTo(0.toFloat(), 0.toFloat())
        path?.lineTo(width / 2, height)
        path?.lineTo(width, 0.toFloat())
      }
      2 // 向右的三角形
      -> {
        path?.moveTo(0.toFloat(), 0.toFloat())
        path?.lineTo(0.toFloat(), height)
        path?.lineTo(width, height / 2)
      }
      3 // 向左的三角形
      -> {
        path?.moveTo(0.toFloat(), height / 2)
        path?.lineTo(width, height)
        path?.lineTo(width, 0.toFloat())
      }
    }
    path?.close()
    canvas.drawPath(path!!, paint!!)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    width = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
    height = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()
    val wModel = View.MeasureSpec.getMode(widthMeasureSpec)
    val hModel = View.MeasureSpec.getMode(heightMeasureSpec)

    // A zero size or any mode other than EXACTLY, such as from wrap_content, falls back to
    // toPixels(10) wide and toPixels(6) high; an EXACTLY 40 width with an AT_MOST height gives 40
    // by toPixels(6).
    if (width.toInt() == 0 || wModel != MeasureSpec.EXACTLY) {
      width = toPixels(10).toFloat()
    }
    if (height.toInt() == 0 || hModel != MeasureSpec.EXACTLY) {
      height = toPixels(6).toFloat()
    }
    setMeasuredDimension(width.toInt(), height.toInt())
  }

  companion object {
    /**
     * Color resource used as the fill when the attribute is absent.
     */
    private val defaultColor = R.color.c_ffffff
  }
}
