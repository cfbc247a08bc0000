package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel

/**
 * 描述 : 列表选择实现
 */
class ListSelectionViewModel : BaseViewModel() {

    /**
     * 选中的第几个
     */
    var selectedIndex = -1
}
