/*
 * Collects card list results. Code 200 triggers updateCardList on the fragment, and any other code
 * shows the response message as an error.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.CardListBean
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

    class HomeFragmentSetListener13Collector<T>(
        private val fragment: HomeFragment
    ) : FlowCollector<T> {
        suspend fun handleCardListResult(rows: BaseRespRows<CardListBean?>) {
            when(rows.code) {
                ResponseCodes.accessor.code200 -> {
                    // The CardListBean in rows.data is not passed along, so updateCardList must
                    // get its content some other way.
                    fragment.updateCardList()
                }
                else -> fragment.showError(rows.message)
            }
        }

        override suspend fun emit(value: T) {
            handleCardListResult(value as BaseRespRows<CardListBean?>)
        }
    }
