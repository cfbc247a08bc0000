/*
 * Handles a device-check response. Code 200 needs no action. Any other code shows the server
 * message as a failure tip and reveals the rebind link.
 */
package com.elrenix.customer.ui.family.activity

import android.view.View
import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.CheckDeviceBeanItem
import kotlinx.coroutines.flow.FlowCollector

class CheckDeviceCollector(private val activity: DeviceBindingAc) : FlowCollector<BaseRespRows<CheckDeviceBeanItem>> {
    override suspend fun emit(value: BaseRespRows<CheckDeviceBeanItem>) {
        val code = value.code
        val successCode = ResponseCodes.code200
        when (code) {
            successCode -> {
                // 校验通过，无需处理
            }
            else -> {
                activity.showFailTip(value.message)
                activity.viewBinding.rebindText.visibility = View.VISIBLE
            }
        }
    }
}
