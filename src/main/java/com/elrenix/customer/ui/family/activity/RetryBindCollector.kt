/*
 * Handles a retry response carrying a token. Code 200 with a non-empty token shows the binding
 * state and binds the lock device ten seconds later. Otherwise it shows login failure.
 */
package com.elrenix.customer.ui.family.activity

import android.view.View
import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import kotlinx.coroutines.flow.FlowCollector

class RetryBindCollector(private val activity: DeviceBindingAc) : FlowCollector<BaseRespRows<String>> {

    override suspend fun emit(value: BaseRespRows<String>) {
        when (value.code) {
            ResponseCodes.code200 -> {
                val token = value.data
                if (!token.isNullOrEmpty()) {
                    activity.showBindingState()
                    // postDelayed queues the bind on the root view's message queue instead of
                    // suspending, so this emit returns at once.
                    activity.viewBinding.root.postDelayed({ activity.viewModel.bindLockDevice(value.data!!) }, 10000)
                } else activity.showLoginFail()
            }
            else -> { activity.showLoginFail(); activity.viewBinding.rebindText.visibility = View.VISIBLE }
        }
    }
}
