/*
 * Holds one mutable text value that stays empty until a caller sets it.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

class TextViewModel : BaseViewModel() {
    var text: String = ""
}
