/*
 * Shows the name dialog's clear icon while its input field holds text, and hides it (GONE) once
 * the field is empty, re-checking after every edit.
 */
package com.elrenix.customer.ui.mine.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding2.DialogEditNameBinding

class ClearButtonWatcher(private val dialogBinding: DialogEditNameBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // 根据输入框中有没有文字来控制清除按钮的显示
        val text = dialogBinding.etFamilyName.editableText
        if (!text.isNullOrEmpty()) {
            dialogBinding.ivDelete.visibility = View.VISIBLE
        } else {
            dialogBinding.ivDelete.visibility = View.GONE
        }
    }
}
