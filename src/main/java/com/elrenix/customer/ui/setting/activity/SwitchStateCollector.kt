/*
 * Finishes any switch request: it hides loading, rebuilds the device rows and makes the master
 * switch clickable again, then reconciles the switch with the result.
 */
package com.elrenix.customer.ui.setting.activity

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import kotlinx.coroutines.flow.FlowCollector

/**
 * 开关状态监听
 */
class SwitchStateCollector(private val activity: DevicePushAc) :
    FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(value: BaseRespRows<Any>) {
        activity.dismissLoading()
        activity.refreshDeviceList()
        activity.binding.run {
            switchAuto.isClickable = true
            when {
                (value.code != ResponseCodes.code_success) -> {
                    if(activity.viewModel.pushType == 2){
                        // A failed master-switch request flips the switch back, undoing the early
                        // toggle made on tap.
                        switchAuto.switchStatus = !activity.binding.switchAuto.switchStatus
                    }
                    activity.showTip(value.message, TipType.FAIL)
                }
                else -> {
                    if(activity.viewModel.pushType == 1){
                        // After a single row succeeds, the master switch is set to
                        // isAllNoticeEnabled so it matches the rows.
                        activity.binding.switchAuto.switchStatus = activity.viewModel.isAllNoticeEnabled()
                    }
                }
            }
        }
    }
}
