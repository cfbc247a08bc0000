/*
 * Holds the current search keyword and a mutable list of keywords as plain screen state.
 */
package com.elrenix.customer.ui.function.activity.model

import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import java.util.ArrayList

/**
 * @className ： SearchKeywordViewModel
 */
class SearchKeywordViewModel : BaseViewModel() {
    var searchKeyword = ""
    var keywordList: MutableList<String> = ArrayList()
}
