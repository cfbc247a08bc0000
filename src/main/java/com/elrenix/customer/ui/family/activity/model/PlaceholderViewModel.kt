/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

class PlaceholderViewModel : BaseViewModel() {

}
