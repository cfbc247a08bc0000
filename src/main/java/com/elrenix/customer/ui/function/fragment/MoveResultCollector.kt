/*
 * Handles the outcome of a scene move, which arrives as a plain string. Only the exact text
 * "success" redraws the list through refreshAdapter. Any other string, empty included, shows the
 * move-failed toast.
 */
package com.elrenix.customer.ui.function.fragment

import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector

class MoveResultCollector(private val fragment: SceneAutoFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.handleResponse(value)
    }

    private suspend fun SceneAutoFragment.handleResponse(result: String) {
        hideLoading()
        if (result == "success") {
            refreshAdapter()
        } else {
            showToast(getString(R.string.long_mode_scene_move_fail))
        }
    }

}
