/*
 * Forwards each emitted status string to the activity's updateState, which stores it and restyles
 * the controls.
 */
package com.elrenix.customer.ui.family.activity

import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val activity: CardTesterAc) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.updateState(value)
    }
}
