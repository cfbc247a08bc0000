/*
 * Handles the speaker-list response for SkillCreateAc by hiding the loading indicator and showing
 * the server message unless the code is 200. On success it fills the device label.
 */
package com.elrenix.customer.ui.function.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.utils.HomeDataCache

import kotlinx.coroutines.flow.FlowCollector

import app.home.keys.ResponseCodes

internal class DeviceListCollector(private val activity: SkillCreateAc) : FlowCollector<BaseRespRows<MutableList<Device>>> {
    override suspend fun emit(value: BaseRespRows<MutableList<Device>>) {
        activity.dismissLoading()
        if (value.code != ResponseCodes.code200) {
            activity.showFailTip(value.message)
            return
        }
        if (activity.viewModel.useAiotApi) {
            // In this mode the first cached device's name is shown, without matching it against
            // the skill's did.
            activity.binding.tvDevice.text = HomeDataCache.getInstance().deviceList[0].name
            return
        }
        var fileName = ""
        // The label becomes the name of the first cached device whose thirdRealId equals the
        // skill's did, and stays empty if none match.
        for (i in HomeDataCache.getInstance().deviceList) {
            if(i.thirdRealId == HomeDataCache.getInstance().skill.did) {
                fileName = i.name
                break
            }
        }
        activity.binding.tvDevice.text = fileName
    }
}
