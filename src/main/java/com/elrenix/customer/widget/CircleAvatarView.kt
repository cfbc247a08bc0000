package com.elrenix.customer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import kotlin.math.max

/**
 * Shows a SimpleDraweeView filling the frame and clips all drawing to a rounded shape that is
 * rebuilt whenever the size changes.
 */
class CircleAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var avatar = SimpleDraweeView(context)
    private val clipPath = Path()
    private val clipRect = RectF()

    init {
        setBackgroundColor(Color.TRANSPARENT)
        addView(avatar, LayoutParams(-1, -1))
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // Children are drawn inside the clip, and save and restore keep it to this pass.
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Radius is half the larger side, so a square view clips to a circle and a 100 by 60 view
        // to a pill with fully rounded ends.
        val r = max(w, h).toFloat() / 2f
        clipPath.reset()
        clipRect.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.addRoundRect(clipRect, r, r, Path.Direction.CW)
    }
}
