/*
 * Keeps the name dialog's clear icon visible only while the name field holds text; the other two
 * callbacks do nothing.
 */
package com.elrenix.customer.ui.mine.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding2.DialogEditNameBinding

class NameTextWatcher(private val dialogBinding: DialogEditNameBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // Reads the field itself rather than s; both hold the same text here.
        dialogBinding.ivDelete.visibility =
            if (dialogBinding.etFamilyName.editableText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
