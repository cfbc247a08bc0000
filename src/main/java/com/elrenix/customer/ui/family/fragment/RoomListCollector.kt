/*
 * Turns a room-list response into a tab rebuild: a failure toasts first, then every result stops
 * the pending job before initTabs, so tabs are rebuilt whatever the code.
 */
package com.elrenix.customer.ui.family.fragment

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.RoomBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 房间列表结果：失败时提示，随后总是刷新
 */
internal class RoomListCollector(
    private val fragment: DeviceFragment,
) : FlowCollector<BaseRespRows<RoomBean>> {
    override suspend fun emit(value: BaseRespRows<RoomBean>) {
        if (value.code != ResponseCodes.accessor.successCode) {
            fragment.showToast(value.message)
        }
        fragment.clearJob()
        fragment.initTabs()
    }
}
