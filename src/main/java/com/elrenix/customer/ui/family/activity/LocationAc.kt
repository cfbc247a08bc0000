/*
 * A search screen. Submitting a non-empty query hides the keyboard and passes the text to
 * onSearchQuery. The cancel button hides the keyboard and closes the activity.
 */
package com.elrenix.customer.ui.family.activity

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.KeyboardUtils
import app.binding2.LocationBinding as ActivityLocationBinding
import com.elrenix.customer.ui.family.activity.model.StubDeviceViewModel

class LocationAc :BaseActivity() {
    /**
     * Inflated and set as content on first access.
     */
    private val binding: ActivityLocationBinding by lazy {
        ActivityLocationBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private val viewModel: StubDeviceViewModel by lazy { createViewModel() }
    private fun createViewModel(): StubDeviceViewModel =
        ViewModelProvider(this)[StubDeviceViewModel::class.java]
    companion object {
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun initListener() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Null or empty submissions are ignored, and the keyboard stays open.
                if (!query.isNullOrEmpty()) {
                    KeyboardUtils.hideSoftInput(binding.searchView, true)
                    onSearchQuery(query)
                }
                // Returning false leaves SearchView to run its own default submit handling after
                // this listener.
                return false
            }

            // Typing is not handled; only a submit reaches onSearchQuery.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })
        binding.tvCancel.clickWithTrigger {
            KeyboardUtils.hideSoftInput(binding.searchView, true)
            finish()
        }
    }

    private fun onSearchQuery(text: String) {
    }
}
