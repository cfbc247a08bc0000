/*
 * Changes how RealtimeBlurView paints its blurred bitmap: the blur is confined to a rounded
 * rectangle with a downward notch at the middle of the top edge. On each draw the bitmap is scaled
 * to the view through a shader. The same path is then painted three times with one reused paint: a
 * pass with a shadow, a plain pass with the blurred bitmap, and the overlay colour on top. The
 * path and paint are fields that are reset on every draw.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import com.github.mmin18.widget.RealtimeBlurView
import app.view.toPixels

class CustomShapeBlurView constructor(
    context: Context, attrs: AttributeSet?,
) : RealtimeBlurView(context, attrs) {

    var triangleWidth = 30f
    var triangleHeight = 15f
    var mPaint = Paint()
    var mRectF = RectF()
    var path: Path? = Path()

    /**
     * A null bitmap draws nothing at all.
     */
    override fun drawBlurredBitmap(canvas: Canvas, bitmap: Bitmap?, overlayColor: Int) {
        if (bitmap != null) {
            mRectF.right = width.toFloat()
            mRectF.bottom = height.toFloat()
            mPaint!!.reset()
            mPaint!!.isAntiAlias = true
            // 新建一个材质（渲染模式为CLAMP）类型渲染器
            val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            // 设置变换矩阵
            val matrix = Matrix()
            // The blurred bitmap can be smaller than the view; a 300px wide view with a 75px
            // bitmap gives scaleX 4, stretching it to fill.
            val scaleX = mRectF.width() / bitmap.getWidth()
            val scaleY = mRectF.height() / bitmap.getHeight()
            matrix.postScale(scaleX, scaleY)
            bitmapShader.setLocalMatrix(matrix)
            mPaint!!.setShader(bitmapShader)
            // 绘制带半径及顶部尖角的圆角路径
            val radius = 15.toPixels().toFloat()


            // The corners use the 15dp radius, but the notch is in raw pixels: for width 400 the
            // top edge runs to 170, dips to (200, 30) and returns at 230. Each quadTo uses the
            // corner point as its control point.
            path?.reset()
            path?.moveTo(radius, 0f) // 顶部左上角圆角起始点
            path?.lineTo((width / 2 - 30).toFloat(), 0f) // 顶部左边直线
            path?.lineTo((width / 2).toFloat(), 30f) // 顶部尖角
            path?.lineTo((width / 2 + 30).toFloat(), 0f) // 顶部右边直线
            path?.lineTo(width - radius, 0f) // 顶部右上角圆角起始点
            path?.quadTo(width.toFloat(), 0f, width.toFloat(), radius) // 右上圆角
            path?.lineTo(width.toFloat(), height - radius) // 右侧直线
            path?.quadTo(width.toFloat(), height.toFloat(), width - radius, height.toFloat()) // 右下圆角
            path?.lineTo(radius, height.toFloat()) // 底部直线
            path?.quadTo(0f, height.toFloat(), 0f, height - radius) // 左下圆角
            path?.lineTo(0f, radius) // 左侧直线
            path?.quadTo(0f, 0f, radius, 0f) // 左上圆角




            // This first pass paints the bitmap with the shadow layer so the shadow follows the
            // notched outline.
            mPaint!!.setShadowLayer(
                10f,
                0f,
                5f,
                Color.parseColor("#33B2B5CB")
            )
            canvas.drawPath(path!!, mPaint!!)
            // Resetting drops the shadow layer, and the shader is set again before a plain redraw
            // over the first pass.
            mPaint!!.reset()
            mPaint!!.setAntiAlias(true)
            mPaint!!.setShader(bitmapShader)
            // 绘制
            canvas.drawPath(path!!, mPaint!!)

            // The overlay colour is painted last over the same path, so a translucent overlay
            // tints the blur and an opaque one hides it.
            mPaint!!.reset()
            mPaint!!.isAntiAlias = true;
            mPaint!!.setColor(overlayColor)
            canvas.drawPath(path!!, mPaint!!)
        }
    }
}
