/*
 * Collects a result whose payload is ignored. Loading is dismissed first on every emission, so it
 * also closes on failure. Code 200 then reloads the event list, and anything else shows the
 * message.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

    class HomeFragmentSetListener14Collector<T>(
        private val fragment: HomeFragment
    ) : FlowCollector<T> {
        suspend fun handleResultAndReload(rows: BaseRespRows<Any?>) {
            fragment.dismissLoading()
            when (rows.code) {
                ResponseCodes.accessor.code200 -> {
                    fragment.updateEventList()
                }
                else -> fragment.showError(rows.message)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: T) {
            // A value that is not a BaseRespRows throws ClassCastException before loading is
            // dismissed.
            handleResultAndReload(value as BaseRespRows<Any?>)
        }
    }
