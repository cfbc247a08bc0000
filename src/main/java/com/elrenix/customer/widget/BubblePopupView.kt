package com.elrenix.customer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.elrenix.baselibrary.util.NightModeManager
import kotlin.math.min

/**
 * Draws a speech bubble with rounded corners and a downward tail at the bottom center, holding
 * wrapped, centered text. setText stores the text and requests layout; onMeasure then builds the
 * StaticLayout through buildLayout and sizes the view from it. onDraw traces the outline inside
 * the padding and draws that layout above the tail. Colors follow night mode as read when the view
 * is created.
 */
class BubblePopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Serves as the padding on every side and as the shadow blur radius, so the shadow fits in the
     * space around the bubble.
     */
    private val padding = dpToPx(5f)

    private val bubblePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            if (NightModeManager.getInstance().isNightMode(context))
                color = Color.parseColor("#4E4E4E")
            else
                color = Color.WHITE
            style = Paint.Style.FILL

            // 设置阴影
            setShadowLayer(
                padding, 0f, 0f, Color.parseColor("#29000000")
            )
        }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        if (NightModeManager.getInstance().isNightMode(context))
            color = Color.WHITE
        else
            color = Color.parseColor("#1A1F24")
        textSize = spToPx(11f)
    }

    private val bubblePath = Path()
    private lateinit var staticLayout: StaticLayout

    private var text: String = ""

    init {
        // Hardware rendering draws setShadowLayer for shapes only on newer API levels, so a
        // software layer keeps the bubble shadow visible.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())
    }

     fun buildLayout(viewWidth: Float): Float {
        // The text may use the given width less 19dp (9.5dp per side, matching onMeasure); shorter
        // text keeps its own width, so the bubble shrinks to fit it.
        val maxTextWidth = min(viewWidth - dpToPx(19f), measureTextWidth(text))
        staticLayout =
            StaticLayout.Builder
                .obtain(
                    text, 0, text.length,
                    textPaint, maxTextWidth.toInt()
                )
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false)
                .build()
        return staticLayout.height.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // staticLayout must already exist, which onMeasure ensures; w and h are the box inside the
        // padding, and h includes the tail.
        val w = width - padding.times(2)
        val h = height - padding.times(2)
        val angleHeight = dpToPx(10f)
        val angleRadius = dpToPx(9f)
        val angleWidth = dpToPx(14f)
        bubblePath.reset()

        val harfWidth = w / 2f + padding
        // Runs clockwise from the top left: quadratic curves round each corner by angleRadius, and
        // the bottom edge dips at its center into a tail angleWidth wide and angleHeight tall.
        bubblePath.moveTo(padding + angleRadius, padding)
        bubblePath.lineTo(padding + w - angleRadius, padding)
        bubblePath.quadTo(padding + w, padding, padding + w, padding + angleRadius)
        bubblePath.lineTo(padding + w, padding + h - angleHeight - angleRadius)
        bubblePath.quadTo(
            padding + w,
            padding + h - angleHeight,
            padding + w - angleRadius,
            padding + h - angleHeight
        )
        bubblePath.lineTo(
            harfWidth + angleWidth / 2,
            padding + h - angleHeight
        )
        bubblePath.lineTo(harfWidth, padding + h)
        bubblePath.lineTo(harfWidth - angleWidth / 2, padding + h - angleHeight)
        bubblePath.lineTo(padding + angleRadius, padding + h - angleHeight)
        bubblePath.quadTo(
            padding,
            padding + h - angleHeight,
            padding,
            padding + h - angleHeight - angleRadius
        )
        bubblePath.lineTo(padding, padding + angleRadius)
        bubblePath.quadTo(padding, padding, padding + angleRadius, padding)
        bubblePath.close()

        canvas.run {
            drawPath(bubblePath, bubblePaint)
            save()
            translate(
                padding + (w - staticLayout.width).div(2f),
                padding + (h - angleHeight - staticLayout.height).div(2f)
            )
            staticLayout.draw(this)
            restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var minWidth = MeasureSpec.getSize(widthMeasureSpec)
        val horizontalPadding = dpToPx(9.5f)
        val textWidth = measureTextWidth(text)
        val textHeight = buildLayout(minWidth - padding.times(2))
        // Width is the text plus 9.5dp and the padding on each side, capped at the spec size; at
        // density 2, with spec 400 and text 300, it is 358.
        minWidth = (textWidth + horizontalPadding * 2).run {
            if (this + padding.times(2) > minWidth) {
                minWidth
            } else {
                (this + padding.times(2)).toInt()
            }
        }
        // Height adds 24dp of vertical room, the 10dp tail and one padding to the text height.
        setMeasuredDimension(minWidth.toInt(), (textHeight + dpToPx(24f) + dpToPx(10f) + padding).toInt())
    }
    fun dpToPx(dp: Float): Float {
        val density = resources.displayMetrics.density
        return dp * density
    }
    fun spToPx(sp: Float): Float {
        val scaledDensity = resources.displayMetrics.scaledDensity
        return sp * scaledDensity
    }

    fun measureTextWidth(text: String): Float {
        return textPaint.measureText(text)
    }

    fun setText(newText: String) {
        this.text = newText
        requestLayout()
    }
}
