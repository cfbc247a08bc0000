/*
 * Holds a settings row's title, subtitle and two flags, empty or false until set.
 */
package com.elrenix.customer.ui.family.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

class SettingViewModel : BaseViewModel() {
    var title: String = ""
    var subtitle: String = ""
    var selected: Boolean = false
    var enabled: Boolean = false
}
