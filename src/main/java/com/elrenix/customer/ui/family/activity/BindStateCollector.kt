/*
 * Handles the final bind result. True cancels the primary timer, marks success, stores a Device
 * built from the cached product item and the first deviceIds entry as the selected device, and
 * stops Zigbee joining. False picks a failure state from the view model's tick.
 */
package com.elrenix.customer.ui.family.activity

import android.view.View
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.flow.FlowCollector

class BindStateCollector(private val activity: DeviceBindingAc) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.showBindingState()
            activity.viewModel.cancelPrimaryTimer()
            activity.showBindSuccess()
            HomeDataCache.getInstance().setSelectedDevice(
                Device().also {
                    it.name = HomeDataCache.getInstance().productDeviceItem?.name!!
                    it.pictureUrlApp = HomeDataCache.getInstance().productDeviceItem?.pictureUrlApp!!
                    it.deviceId = activity.viewModel.deviceIds[0]
                }
            )
            activity.viewModel.stopZigbeeJoin()
        } else {
            // Tick 3 shows bind failure, 2 shows login failure and 1 shows connect failure. Any
            // other tick leaves the current state as it is, but the rebind link still appears.
            when (activity.viewModel.tick) {
                3 -> activity.showBindFail()
                2 -> activity.showLoginFail()
                1 -> activity.showConnectFail()
            }
            activity.viewBinding.rebindText.visibility = View.VISIBLE
        }
    }
}
