/*
 * Draws a thin line below each visible RecyclerView row except the last, inset on both sides.
 * getItemOffsets reserves the gap under every item, and onDrawOver paints into it in a color
 * picked from night mode once at construction.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrenix.baselibrary.util.NightModeManager
import com.elrenix.customer.R
import kotlin.math.roundToInt

/**
 * 线性分割线
 */
class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var paint: Paint = Paint()
    private var dividerHeight: Int = 0
    private var insetLeft: Int = 0

    init {
        paint.isAntiAlias = true
        if (NightModeManager.getInstance().isNightMode(context)) {
            paint.color = context.getColor(R.color.c_333333) // 夜间
        } else {
            paint.color = context.getColor(R.color.c_f0f0f0) // 白天
        }

        // Rounded to the nearest pixel: 0.8dp is 1px at density 1 and 2px at density 3, where 2.4
        // rounds down.
        dividerHeight = dpToPx(context, 0.8F)
        insetLeft = dpToPx(context, 15F)
    }

    private fun dpToPx(context: Context, dps: Float): Int = (context.resources.displayMetrics.density * dps).roundToInt()


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = dividerHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // 获取现有item的数量，即记录的数量
        val childCount = parent.childCount
        // Stops one before the last visible child, so no line is drawn under it; with zero or one
        // child the range is empty.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom.toFloat() + layoutParams.bottomMargin
            val bottom = top + dividerHeight
            val left = child.left + insetLeft.toFloat()
            // This equals child.left + width - insetLeft, so both ends are inset equally: a 1080px
            // child at left 0 with a 45px inset spans 45 to 1035.
            val right = child.width + left - insetLeft * 2
            c.drawRect(left, top, right, bottom, paint)
        }
    }
}
