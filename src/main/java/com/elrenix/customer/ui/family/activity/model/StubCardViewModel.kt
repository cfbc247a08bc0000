/*
 * Declares a view model with only what BaseViewModel provides.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

class StubCardViewModel : BaseViewModel()
