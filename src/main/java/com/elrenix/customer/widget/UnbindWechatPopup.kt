/*
 * Shows the pop_unbind_wechat layout as a popup with OK and cancel buttons. OK calls
 * OnUnbindListener.delete and cancel dismisses. The popup stays shown after OK, and a touch
 * outside or the back key can close it, as with the other popups.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.binding2.UnbindWechatBinding
import app.view.clickWithTrigger
import com.elrenix.customer.R

class UnbindWechatPopup(
    private val context: Context,
    private val listener: OnUnbindListener
) : PopupWindow() {

    init {
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.pop_unbind_wechat, null)
        val binding = UnbindWechatBinding.bind(view)

        binding.tvCancel.clickWithTrigger {
            onCancelClick(it)
        }
        binding.tvOk.clickWithTrigger {
            onUnbindClick(it)
        }

        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.pop_anim
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
    }


    private fun onCancelClick(view: TextView) {
        dismiss()
    }

    /**
     * delete takes no arguments, so this popup passes nothing about what is being unbound.
     */
    private fun onUnbindClick(view: TextView) {
        listener.delete()
    }

    interface OnUnbindListener {
        fun delete()
    }
}
