/*
 * Shows the clear icon in the name-edit dialog only while the name field holds text, checking
 * after every edit; it reads the field's own editable text rather than the passed value.
 */
package com.elrenix.customer.ui.mine.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding2.DialogEditNameBinding

class ClearButtonWatcher(private val binding: DialogEditNameBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        if (binding.etFamilyName.editableText.isNullOrEmpty()) {
            binding.ivDelete.visibility = View.GONE
        } else {
            binding.ivDelete.visibility = View.VISIBLE
        }
    }
}
