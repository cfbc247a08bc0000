/*
 * A TextWatcher that showNameDialog attaches to the name field. Only afterTextChanged does
 * anything, so the icon updates once for each finished edit, including the edit to empty made by
 * the icon's own click.
 */
package com.elrenix.customer.ui.mine.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding2.DialogEditNameBinding

/** Shows the clear button only while the name field has text. */
class ClearButtonWatcher(private val dialogBinding: DialogEditNameBinding) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (dialogBinding.etFamilyName.editableText.isNullOrEmpty()) {
            dialogBinding.ivDelete.visibility = View.GONE
        } else {
            dialogBinding.ivDelete.visibility = View.VISIBLE
        }
    }
}
