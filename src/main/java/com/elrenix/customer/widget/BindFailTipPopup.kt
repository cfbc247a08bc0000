/*
 * Shows a full-width bottom popup with the title and tip text from the constructor, plus a retry
 * control whose click goes to the caller's listener. Everything is built in init, so the popup is
 * ready once it is constructed, but the caller still has to show it.
 */
package com.elrenix.customer.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.binding2.PopBindFailTipBinding
import app.view.clickWithTrigger
import com.elrenix.customer.R

class BindFailTipPopup(val context: Context, val title: String, val tips: String,  val listener: OnTipClickListener): PopupWindow() {

    interface OnTipClickListener {
        fun onClick()
    }

    init {
        initView()
    }

    fun onConfirmClick(view: TextView) {
        listener.onClick()
    }

    fun initView() {
        val contentView = View.inflate(context, R.layout.pop_bind_fail_tip, null)
        val binding = PopBindFailTipBinding.bind(contentView)
        binding.titleText.text = title
        binding.tipsText.text = tips
        // Retry only notifies the listener and leaves the popup open, so closing it is up to the
        // caller.
        binding.retryText.clickWithTrigger {
            onConfirmClick(it)
        }

        this.setContentView(contentView)
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.animationStyle = R.style.pop_anim
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.setBackgroundDrawable(ColorDrawable())
    }
}
