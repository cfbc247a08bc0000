/*
 * Closes the binding pages and opens the info screen for every response, before the code is read,
 * so success and failure both end there.
 */
package com.elrenix.customer.ui.family.activity

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.BaseRespRows
import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(private val activity: DeviceBindingAc) : FlowCollector<BaseRespRows<Any>> {
    override suspend fun emit(value: BaseRespRows<Any>) {
        activity.closeBindPagesAndOpenInfo()
        when (value.code) {
            ResponseCodes.code200 -> {

            }
            else -> {

            }
        }
    }
}
