/*
 * Continues binding from a device-info response. On code 200, if the view model already holds a
 * device, it shows the binding state and binds by that device's thirdRealId. In every other case
 * it shows login failure and the rebind link.
 */
package com.elrenix.customer.ui.family.activity

import android.view.View
import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.HouseDeviceBean
import kotlinx.coroutines.flow.FlowCollector

class DeviceInfoCollector(private val activity: DeviceBindingAc) : FlowCollector<BaseRespRows<HouseDeviceBean>> {

    override suspend fun emit(value: BaseRespRows<HouseDeviceBean>) {
        when (value.code) {
            ResponseCodes.code200 -> {
                if (activity.viewModel.device != null) {
                    activity.showBindingState()
                    activity.viewModel.bindDevice(
                        activity.viewModel.device?.thirdRealId!!
                    )
                } else {
                    activity.showLoginFail(); activity.viewBinding.rebindText.visibility = View.VISIBLE }
            }
            else -> { activity.showLoginFail(); activity.viewBinding.rebindText.visibility = View.VISIBLE }
        }
    }
}
