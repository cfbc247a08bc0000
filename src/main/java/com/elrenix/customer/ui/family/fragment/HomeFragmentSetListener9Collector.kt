/*
 * Passes each emitted NotificationExtras to handleNotification on the fragment. A null emission is
 * dropped without effect.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.commonmodule.bean.NotificationExtras
import kotlinx.coroutines.flow.FlowCollector

    class HomeFragmentSetListener9Collector<T>(
        private val fragment: HomeFragment
    ) : FlowCollector<T> {
        suspend fun handleExtras(extras: NotificationExtras?) {
            extras?.also {
                fragment.handleNotification(it)
            }
        }

        override suspend fun emit(value: T) {
            // A non-null value of another type throws ClassCastException here.
            handleExtras(value as NotificationExtras?)
        }
    }
