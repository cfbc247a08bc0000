/*
 * A full-width popup for editing one name. It fills in the title and text, puts the cursor at the
 * end, clears the text on the delete icon and dismisses on cancel. OK passes the trimmed text to
 * the listener without dismissing.
 */
package com.elrenix.customer.widget

import android.app.Activity
import android.view.ViewGroup
import android.widget.PopupWindow
import app.binding2.DialogEditNameBinding

/**
 * 底部改名弹窗：标题、可编辑的名称，确定时把去掉首尾空格的名称交给 Listener
 */
class EditPopup(activity: Activity, title: String, value: String, private val listener: Listener) :
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    interface Listener {
        fun onResult(value: String)
    }

    init {
        val binding = DialogEditNameBinding.inflate(activity.layoutInflater)
        contentView = binding.root
        // Focusable, so the text field can take keyboard input, and touches outside the popup
        // dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        binding.tvTitle.text = title
        binding.etFamilyName.setText(value)
        binding.etFamilyName.setSelection(value.length)
        binding.ivDelete.setOnClickListener { binding.etFamilyName.setText("") }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvOk.setOnClickListener { listener.onResult(binding.etFamilyName.text.toString().trim()) }
    }
}
