/*
 * Collects card environment results. Code 200 refreshes the card list, and any other code shows
 * the response message as an error. The CardEnvInfoBean in rows.data is not read here.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.CardEnvInfoBean
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

    class HomeFragmentSetListener16Collector<T>(
        private val fragment: HomeFragment
    ) : FlowCollector<T> {
        suspend fun handleCardEnvResult(rows: BaseRespRows<CardEnvInfoBean?>) {
            when (rows.code) {
                ResponseCodes.accessor.code200 -> {
                    fragment.updateCardList()
                }
                else -> fragment.showError(rows.message)
            }
        }

        override suspend fun emit(value: T) {
            // Only the BaseRespRows class is checked at runtime, so its data type is not verified.
            handleCardEnvResult(value as BaseRespRows<CardEnvInfoBean?>)
        }
    }
