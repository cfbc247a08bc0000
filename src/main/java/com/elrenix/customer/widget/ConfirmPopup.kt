/*
 * Shows a confirmation popup with a title, body text and a confirm label, and pairs a window alpha
 * of 0.5, set through WindowAlphaHelper in show, with a reset to 1 in the dismiss listener. The
 * cancel button closes the popup, and the confirm button reports to the listener.
 */
package com.elrenix.customer.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.binding2.CommonTipDialogBinding
import app.view.clickWithTrigger
import com.elrenix.customer.R
import com.elrenix.customer.util.WindowAlphaHelper

class ConfirmPopup(
    val activity: Activity,
    private val title: String,
    private val content: String,
    private val confirmStr: String,
    private val listener: OnConfirmListener
) : PopupWindow() {
    interface OnConfirmListener {
        fun onConfirm()
    }

    init {
        // Runs inside the constructor; the primary-constructor properties are assigned before
        // init, so initView can read title, content and confirmStr.
        initView()
    }

    private fun restoreWindowAlpha() {
        WindowAlphaHelper.setWindowAlpha(1f, activity)
    }


    fun initView() {
        val inflate: View = View.inflate(activity, R.layout.common_tip_dialog, null)
        val binding = CommonTipDialogBinding.bind(inflate)
        contentView = inflate
        width = LinearLayout.LayoutParams.MATCH_PARENT

        height = LinearLayout.LayoutParams.WRAP_CONTENT

        // 动画效果
        animationStyle = R.style.pop_anim
        // Focusable lets the popup take key input, so the back key dismisses it.
        isFocusable = true

        isOutsideTouchable = true

        // A transparent ColorDrawable gives the window a background with no visible color.
        setBackgroundDrawable(ColorDrawable())
        binding.titleText.text = title
        binding.contentText.text = content

        binding.confirmText.text = confirmStr
        // Cancel, outside touch and back all end here, undoing the alpha set in show.
        setOnDismissListener {
            restoreWindowAlpha()
        }

        binding.cancelText.clickWithTrigger {
            dismiss()
        }

        binding.confirmText.clickWithTrigger {
            // This handler does not call dismiss().
            listener.onConfirm()
        }

    }

    fun show(pRootView: View) {
        WindowAlphaHelper.setWindowAlpha(0.5f, activity)
        // pRootView only supplies the window; Gravity.BOTTOM with zero offsets puts the popup
        // flush against the window's bottom edge.
        showAtLocation(pRootView, Gravity.BOTTOM, 0, 0)
    }
}
