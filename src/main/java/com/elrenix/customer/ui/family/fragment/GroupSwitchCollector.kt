/*
 * Handles a group-switch response for DeviceFragment by reloading the small-rooms list through the
 * view model with the host activity, whatever the response code.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.GroupSwitchBean
import app.home.keys.ResponseCodes
import kotlinx.coroutines.flow.FlowCollector

/**
 * 分组切换结果：成功与否都重新加载房间列表，失败时额外提示
 */
internal class GroupSwitchCollector(
    private val fragment: DeviceFragment,
) : FlowCollector<BaseRespRows<GroupSwitchBean>> {
    override suspend fun emit(value: BaseRespRows<GroupSwitchBean>) {
        if (value.code == ResponseCodes.accessor.successCode) {
            // requireActivity throws if the fragment is not attached, so this collector may only
            // emit while the fragment has an activity.
            fragment.viewModel.loadSmallRoomsList(fragment.requireActivity())
        } else {
            fragment.viewModel.loadSmallRoomsList(fragment.requireActivity())
            // The server message is shown only after the reload has been requested.
            fragment.showToast(value.message)
        }
    }
}
