/*
 * Receives the device group list replies for DeviceGroupAc and ends the pull-to-refresh. It shows
 * the server message on failure, or builds or refreshes the list adapter on success.
 */
package com.elrenix.customer.ui.family.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.GroupSwitchBean
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

class GroupSwitchCollector(private val activity: DeviceGroupAc) :
    FlowCollector<BaseRespRows<GroupSwitchBean>> {
    override suspend fun emit(value: BaseRespRows<GroupSwitchBean>) {
        // This runs before the code check, so a failed reply still ends the refresh.
        activity.stopRefresh()
        if (value.code != ResponseCodes.successCode) {
            activity.showFailTip(value.message)
            return
        }
        activity.setupAdapter()
    }
}
