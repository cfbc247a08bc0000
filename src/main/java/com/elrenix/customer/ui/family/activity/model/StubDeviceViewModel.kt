/*
 * Declares a view model with no state of its own.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

class StubDeviceViewModel : BaseViewModel()
