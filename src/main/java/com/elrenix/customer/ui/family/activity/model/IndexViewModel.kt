/*
 * Holds a selected position, -1 before anything is chosen.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

class IndexViewModel : BaseViewModel() {
    var selectedIndex = -1
}
