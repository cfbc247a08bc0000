/*
 * Reacts to the load status: true builds or refreshes the card list, false shows a fixed error
 * tip.
 */
package com.elrenix.customer.ui.family.activity

import kotlinx.coroutines.flow.FlowCollector

class StatusCollector(private val activity: CardManageAc) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.setupAdapter()
        } else {
            activity.showFailTip("数据错误")
        }
    }
}
