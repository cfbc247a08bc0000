/*
 * Holds one nullable text value, which starts as an empty string.
 */
package com.elrenix.customer.ui.mine.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

class TextInputViewModel : BaseViewModel() {
    var text: String? = ""
}
