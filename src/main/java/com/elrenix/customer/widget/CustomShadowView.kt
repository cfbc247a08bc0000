/*
 * Draws a white filled circle, centred and inset 10px from the shorter side, with a small
 * translucent shadow offset upward.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.elrenix.customer.R
import kotlin.math.min

class CustomShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.c_white) // 白色背景色
        // The blur radius of 2 and vertical offset of -2 place the shadow mostly above the circle.
        setShadowLayer(2f, 0f, -2f, Color.parseColor("#1A8F9EB7")) // 半透明的阴影
    }

    init {
        // 使用软件绘制层，使阴影生效
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Radius example: a 100x60 view gives min(50, 30) - 10 = 20px.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制一个圆形背景作为内容区域
        canvas.drawCircle(
            width / 2f,
            height / 2f,
            min(width / 2f, height / 2f) - 10f, // 圆形的半径稍微小一点，以便有空间显示阴影
            shadowPaint
        )
    }
}
