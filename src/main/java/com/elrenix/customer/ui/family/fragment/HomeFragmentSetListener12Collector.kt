/*
 * Collects device group results. Code 200 refreshes the card list, and any other code shows the
 * response message as an error. The returned HomeDeviceGroupBean itself is not read.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.HomeDeviceGroupBean
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

    class HomeFragmentSetListener12Collector<T>(
        private val fragment: HomeFragment
    ) : FlowCollector<T> {
        suspend fun handleDeviceGroupResult(rows: BaseRespRows<HomeDeviceGroupBean?>) {
            when (rows.code) {
                ResponseCodes.accessor.code200 -> {
                    fragment.updateCardList()
                }
                else -> fragment.showError(rows.message)
            }
        }

        override suspend fun emit(value: T) {
            // This cast is unchecked: only the BaseRespRows class is verified at runtime, not its
            // data type.
            handleDeviceGroupResult(value as BaseRespRows<HomeDeviceGroupBean?>)
        }
    }
