/*
 * Supplies two tab titles and a list of fragments for those tabs, which starts empty and is filled
 * by the caller.
 */
package com.elrenix.customer.ui.mine.activity.model

import base.BaseFragment
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.customer.R

class StatusTabViewModel: BaseViewModel() {

    /**
     * The titles are read from app string resources once, when the view model is constructed, and
     * are not refreshed later.
     */
    val tabTitles: MutableList<String> = mutableListOf<String>().apply {
        add(getStringResource(R.string.mine_incomplete_text))
        add(getStringResource(R.string.common_text_end_author))
    }
    var tabItems : MutableList<BaseFragment> = mutableListOf()

    fun getStringResource(resId: Int): String {
        return BaseApp.getInstance().getString(resId)
    }
}
