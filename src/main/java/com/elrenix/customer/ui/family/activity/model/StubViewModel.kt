/*
 * Declares an empty view model built on BaseViewModel alone.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

class StubViewModel : BaseViewModel()
