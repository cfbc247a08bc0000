package com.elrenix.customer.ui.family.fragment

import app.home.keys.NotifyTypes
import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.AuthBean
import com.elrenix.commonmodule.bean.NotificationExtras
import com.elrenix.commonmodule.bean.NotificationFrom
import com.elrenix.commonmodule.bean.NotificationMessage
import event.EventMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * 授权列表获取成功后发送通知事件
 */
internal class AuthNotifyCollector(
    private val fragment: DeviceFragment,
) : FlowCollector<BaseRespRows<List<AuthBean>>> {
    override suspend fun emit(value: BaseRespRows<List<AuthBean>>) {
        if (value.code == ResponseCodes.accessor.successCode) {
            // Only a success code posts the notification event (119, which HomeFragment handles) with the
            // debug notify type. A failed auth-list result is dropped silently, with no toast and no retry.
            fragment.viewModel.postEvent(EventMessage(119, NotificationExtras(from = NotificationFrom(message = NotificationMessage(type = NotifyTypes.accessor.debugType))) ))
        }
    }
}
