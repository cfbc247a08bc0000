/*
 * Keeps the scene tab's selected index, its page fragments and its two localized titles, automatic
 * first and manual second.
 */
package com.elrenix.customer.ui.function.fragment.model

import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.viewmodel.BaseViewModel
import com.elrenix.customer.R
import base.BaseFragment

class SceneTabViewModel : BaseViewModel() {
    var tabIndex = 0
    var pageItems: MutableList<BaseFragment> = mutableListOf()

    var tabTitles: MutableList<String> = mutableListOf(
        loadString(R.string.tab_auto),
        loadString(R.string.tab_manual)
    )

    /**
     * Reads from the application instance, so it works during construction without a context.
     */
    fun loadString(resId: Int): String {
        return BaseApp.instance.getString(resId)
    }
}
