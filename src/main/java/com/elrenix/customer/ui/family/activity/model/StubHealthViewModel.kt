/*
 * Declares a view model adding nothing to BaseViewModel's behaviour.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

class StubHealthViewModel : BaseViewModel()
