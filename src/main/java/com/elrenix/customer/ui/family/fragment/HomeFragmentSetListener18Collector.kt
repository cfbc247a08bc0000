/*
 * Collects main screen results. A non-200 code shows the response message. updateCardList then
 * runs for every code, because it sits outside the when.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.MainScreenBean
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

    class HomeFragmentSetListener18Collector<T>(
        private val fragment: HomeFragment
    ) : FlowCollector<T> {
        suspend fun handleScreenResult(rows: BaseRespRows<MainScreenBean?>) {
            when(rows.code) {
                // Code 200 needs no extra step here, and the MainScreenBean in rows.data is not
                // read.
                ResponseCodes.accessor.code200 -> {

                }
                else -> fragment.showError(rows.message)
            }
            fragment.updateCardList()
        }

        override suspend fun emit(value: T) {
            handleScreenResult(value as BaseRespRows<MainScreenBean?>)
        }
    }
