/*
 * Holds a mutable list of ModeBean entries for its screen, starting empty.
 */
package com.elrenix.customer.ui.mine.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.commonmodule.bean.ModeBean

class ModeListViewModel : BaseViewModel() {
    var modes: MutableList<ModeBean> = mutableListOf()
}
