/*
 * Handles a device-rows response. Code 200 with non-null data starts the timer, and code 200 with
 * null data shows bind failure only. Any other code shows the message, bind failure and the rebind
 * link.
 */
package com.elrenix.customer.ui.family.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import kotlinx.coroutines.flow.FlowCollector

class DeviceRowsCollector(private val activity: DeviceBindingAc) : FlowCollector<BaseRespRows<Any>> {

    override suspend fun emit(value: BaseRespRows<Any>) {
        when (value.code) {
            ResponseCodes.code200 -> if (value.data != null) {
                activity.viewModel.startTimer(64, 5, activity.lifecycleScope)
            } else {
                activity.showBindFail()
            }

            else -> {
                activity.showFailTip(value.message)
                activity.showBindFail()
                activity.viewBinding.rebindText.visibility = View.VISIBLE
            }
        }
    }
}
