/*
 * Clips a RecyclerView's drawing to a rounded rectangle the size of the view. The constructor
 * registers a one-shot global layout listener. On the first layout it stores the measured bounds
 * and builds clipPath from the four corner radii. onDraw then clips the canvas to those bounds and
 * that path.
 */
package com.elrenix.customer.widget

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class RoundedClipDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    private var topLeftRadius = 0
    private var topRightRadius = 0
    private var bottomRightRadius = 0
    private var bottomLeftRadius = 0
    private var clipPath: Path? = null
    private var bounds: RectF? = null

    init {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 在这里获取最新的宽高
                bounds = RectF(
                    0f,
                    0f,
                    recyclerView.measuredWidth.toFloat(),
                    recyclerView.measuredHeight.toFloat()
                )
                clipPath = Path()
                clipPath!!.reset()
                // The eight values are x and y radius pairs for the top left, top right, bottom
                // right and bottom left corners, in that order.
                clipPath!!.addRoundRect(
                    bounds!!,
                    floatArrayOf(
                        topLeftRadius.toFloat(),
                        topLeftRadius.toFloat(),
                        topRightRadius.toFloat(),
                        topRightRadius.toFloat(),
                        bottomRightRadius.toFloat(),
                        bottomRightRadius.toFloat(),
                        bottomLeftRadius.toFloat(),
                        bottomLeftRadius.toFloat()
                    ),
                    Path.Direction.CCW
                )

                // 移除监听器，避免重复调用
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Takes effect only if called before the first layout, because the path is built once from the
     * radii at that moment and the listener is then removed.
     */
    fun setRadius(radius: Int) {
        topLeftRadius = radius
        topRightRadius = radius
        bottomRightRadius = radius
        bottomLeftRadius = radius
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.clipRect(bounds!!)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            c.clipPath(clipPath!!)
        } else {
            // Before Android P the path replaces the current clip instead of intersecting with it.
            // From P on, only the intersecting form is used, since replace operations are not
            // allowed there.
            c.clipPath(clipPath!!, Region.Op.REPLACE)
        }
    }
}
