/*
 * Declares a view model with no state or methods beyond BaseViewModel.
 */
package com.elrenix.customer.ui.mine.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

class BlankViewModel: BaseViewModel() {
}
