/*
 * Collects card health results. Code 200 triggers updateCardList, and any other code shows the
 * response message as an error. The CardHealthInfoBean payload is not read.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.CardHealthInfoBean
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

    class HomeFragmentSetListener17Collector<T>(
        private val fragment: HomeFragment
    ) : FlowCollector<T> {
        suspend fun handleCardHealthResult(rows: BaseRespRows<CardHealthInfoBean?>) {
            when (rows.code) {
                ResponseCodes.accessor.code200 -> {
                    fragment.updateCardList()
                }
                else -> fragment.showError(rows.message)
            }
        }

        override suspend fun emit(value: T) {
            // A non-BaseRespRows value throws ClassCastException here, and the generic data type
            // is not checked.
            handleCardHealthResult(value as BaseRespRows<CardHealthInfoBean?>)
        }
    }
