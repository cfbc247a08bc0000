/*
 * Adds no state or behavior beyond what BaseViewModel provides.
 */
package com.elrenix.customer.ui.setting.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

class SettingPlaceholderViewModel: BaseViewModel() {

}
