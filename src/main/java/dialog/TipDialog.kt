/*
 * Dialog whose content is a rounded, translucent dark panel holding an optional spinner and an
 * optional white message. Builder collects the icon type and the message, and create() builds the
 * views. create() does not show the dialog, so the caller must call show().
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 提示对话框：加载中（自定义布局）或带文字的提示
 */
class TipDialog(context: Context) : Dialog(context) {

    init {
        // A transparent window background lets only the rounded panel show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    class Builder(private val context: Context) {
        private var iconType = ICON_TYPE_NOTHING
        private var message: CharSequence? = null

        fun setIconType(iconType: Int) = apply { this.iconType = iconType }

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun create(): TipDialog {
            val dialog = TipDialog(context)
            val density = context.resources.displayMetrics.density
            // 16 dp of padding, for example 48 px at density 3.
            val padding = (16 * density).toInt()
            val content = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                background = GradientDrawable().apply {
                    // ARGB black with alpha CC, so the content behind shows through faintly.
                    setColor(Color.parseColor("#CC000000"))
                    cornerRadius = 12 * density
                }
            }
            // Only ICON_TYPE_LOADING adds a view. ICON_TYPE_FAIL and every other value show just
            // the message.
            if (iconType == ICON_TYPE_LOADING) content.addView(ProgressBar(context))
            // A null or empty message adds no text, so ICON_TYPE_NOTHING with no message gives an
            // empty panel.
            if (!message.isNullOrEmpty()) {
                content.addView(TextView(context).apply {
                    text = message
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                })
            }
            dialog.setContentView(content)
            return dialog
        }
    }

    companion object {
        const val ICON_TYPE_NOTHING = 0
        const val ICON_TYPE_LOADING = 1
        const val ICON_TYPE_FAIL = 3
    }
}
