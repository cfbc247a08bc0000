/*
 * Declares a view model with only BaseViewModel's own members.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

class StubSettingViewModel : BaseViewModel()
