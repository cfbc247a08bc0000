/*
 * Keeps the chosen ScheduleTimeSelectEnum value, which stays null until a caller assigns one.
 */
package com.elrenix.customer.ui.mine.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.ScheduleTimeSelectEnum

class ScheduleTimeViewModel : BaseViewModel() {

    var timeSelect: ScheduleTimeSelectEnum? = null
}
