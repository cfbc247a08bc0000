/*
 * Ignores the emitted value and recomputes the page's elapsed debug time on every emission.
 */
package com.elrenix.customer.ui.mine.activity

import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(private val activity: MineAuthorAc) :FlowCollector<String> {
    override suspend fun emit(result: String) {
        activity.showAuthDuration()
    }
}
