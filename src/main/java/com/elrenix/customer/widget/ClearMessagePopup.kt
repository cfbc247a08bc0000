/*
 * Shows a full-width confirmation popup with a caller-supplied title. Cancel dismisses it, while
 * OK only calls the listener's delete() and leaves the popup showing.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.elrenix.customer.R
import app.binding2.ClearMessagePopBinding
import app.view.clickWithTrigger

class ClearMessagePopup(
    private val context: Context,
    private val tip: String,
    private val listener: DeleteConfirmListener,
) : PopupWindow() {

    init {
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.pop_clear_message, null)
        val binding = ClearMessagePopBinding.bind(view)

        binding.tvTitle.text = tip

        binding.tvCancel.clickWithTrigger {
            dismiss()
        }

        binding.tvOk.clickWithTrigger {
            listener.delete()
        }

        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.pop_anim

        // Focusable and outside-touchable, with a background drawable set, so a tap outside or the
        // back key dismisses the popup.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }

    /**
     * Implemented by the caller to run the deletion when OK is tapped.
     */
    interface DeleteConfirmListener {

        fun delete()
    }
}
