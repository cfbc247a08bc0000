/*
 * Handles the server's reply to a device binding request for DeviceBindingAc. A failed reply shows
 * the failure state and reveals the rebind text. A successful reply shows success, then stores a
 * new selected Device in HomeDataCache, built from the cached product item and the first device
 * id. Finally it either closes the binding pages or moves to the next step, depending on the
 * device type.
 */
package com.elrenix.customer.ui.family.activity

import android.view.View
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.utils.HomeDataCache
import app.home.keys.DeviceTypes
import app.home.keys.ResponseCodes
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DeviceBindingCollector(private val activity: DeviceBindingAc) :
    FlowCollector<BaseRespRows<Device>> {
    override suspend fun emit(value: BaseRespRows<Device>) {
        // Any code other than ResponseCodes.successCode counts as failure, and the collector
        // returns without touching the cache or navigation.
        if (value.code != ResponseCodes.successCode) {
            activity.showFailTip(value.message)
            activity.showBindFail()
            activity.viewBinding.rebindText.visibility = View.VISIBLE
            return
        }

        activity.showBindSuccess()

        // Suspends this collector for one second so the success state stays on screen before the
        // cache update and navigation.
        delay(1000)
        val curDevice = Device()
        curDevice.name = HomeDataCache.instance.getProductDeviceItem()?.name!!
        curDevice.pictureUrlApp = HomeDataCache.instance.getProductDeviceItem()?.pictureUrlApp!!
        curDevice.deviceId = activity.viewModel.getDeviceIds()[0]
        HomeDataCache.instance.setSelectedDevice(curDevice)

        // Wifi, ezWifi and ezWired devices end the flow here and open the info page; all other
        // types continue through the view model's next step.
        if (activity.viewModel.getDeviceType() == DeviceTypes.wifi || activity.viewModel.getDeviceType() == DeviceTypes.ezWifi || activity.viewModel.getDeviceType() == DeviceTypes.ezWired) {
            activity.closeBindPagesAndOpenInfo()
        } else {
            activity.viewModel.goNextStep()
        }

    }
}
