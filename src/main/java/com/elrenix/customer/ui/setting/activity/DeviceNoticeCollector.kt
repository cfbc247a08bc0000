/*
 * Handles each device-list response: it always hides the loading indicator and rebuilds the rows,
 * then decides whether the all-devices switch appears.
 */
package com.elrenix.customer.ui.setting.activity

import androidx.core.view.isVisible
import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.commonmodule.bean.DeviceNoticeBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 设备列表监听
 */
class DeviceNoticeCollector(private val activity: DevicePushAc) :
    FlowCollector<BaseRespRows<DeviceNoticeBean>> {
    override suspend fun emit(value: BaseRespRows<DeviceNoticeBean>) {
        activity.dismissLoading()
        activity.refreshDeviceList()
        // A failed response hides the master switch and shows the server message as a failure tip.
        if (value.code != ResponseCodes.code_success) {
            activity.binding.run {
                switchAuto.isVisible = false
                activity.showTip(value.message, TipType.FAIL)
            }
        }else{
            // With no devices the master switch stays hidden; otherwise it becomes clickable and
            // shows the result of isAllNoticeEnabled.
            if(activity.viewModel.noticeItems.isEmpty()){
                activity.binding.run {
                    switchAuto.isVisible = false
                }
            }else{
                activity.binding.run {
                    switchAuto.isVisible = true
                    switchAuto.isClickable = true
                    switchAuto.switchStatus = activity.viewModel.isAllNoticeEnabled()
                }
            }
        }
    }
}
