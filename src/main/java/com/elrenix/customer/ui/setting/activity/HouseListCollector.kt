/*
 * Reacts to the house-list response: a failure shows the server message as a tip, and a success
 * starts the device-list fetch, whose result DeviceNoticeCollector handles.
 */
package com.elrenix.customer.ui.setting.activity

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.commonmodule.bean.HouseListBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 家庭列表监听
 */
class HouseListCollector(private val activity: DevicePushAc) :
    FlowCollector<BaseRespRows<HouseListBean>> {
    override suspend fun emit(value: BaseRespRows<HouseListBean>) {
        if (value.code != ResponseCodes.code_success) {
            activity.showTip(value.message, TipType.FAIL)
        } else {
            activity.viewModel.fetchDeviceList()
        }
    }
}
