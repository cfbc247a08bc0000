/*
 * Holds a position number and a label string as mutable screen state.
 */
package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

/**
 * @className ： IndexedTextViewModel
 */
class IndexedTextViewModel : BaseViewModel() {
    var position = 0
    var label = ""
}
