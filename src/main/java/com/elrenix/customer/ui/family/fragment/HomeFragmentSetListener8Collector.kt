/*
 * On any emission, whose value is ignored, redraws both the event adapter and the point adapter in
 * full, each only when it exists.
 */
package com.elrenix.customer.ui.family.fragment

import kotlinx.coroutines.flow.FlowCollector

    class HomeFragmentSetListener8Collector<T>(
        private val fragment: HomeFragment
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            fragment.eventAdapter?.notifyDataSetChanged()
            fragment.pointAdapter?.notifyDataSetChanged()
        }
    }
