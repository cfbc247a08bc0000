/*
 * Handles a BaseRespRows result from a flow. The event list is refreshed first on every emission.
 * On code 200 a success tip is shown, and if data is present it is posted to the view model inside
 * an EventMessage with code 122. Any other code shows the response message as an error.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import kotlinx.coroutines.flow.FlowCollector
import event.EventMessage
import app.home.keys.ResponseCodes

    class HomeFragmentSetListener10Collector<T>(
        private val fragment: HomeFragment,
    ) : FlowCollector<T> {
        suspend fun handleResult(rows: BaseRespRows<Any?>) {
            fragment.updateEventList()
            when (rows.code) {
                ResponseCodes.accessor.code200 -> {
                    fragment.showTip(rows.message, TipType.SUCCESS)
                    if (rows.data != null) {
                        // The null check above keeps the !! below from throwing on an empty
                        // success.
                        fragment.viewModel.postEvent(
                            EventMessage(122, (rows.data)!!)
                        )
                    }
                }
                else -> fragment.showError(rows.message)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: T) {
            // Only the BaseRespRows class is checked at runtime, so any other value type throws
            // ClassCastException here.
            handleResult(value as BaseRespRows<Any?>)
        }
    }
