/*
 * Rebuilds homeAc's fragments, then its view pager, on every emitted string, whose content is
 * ignored.
 */
package com.elrenix.customer.ui.home

import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(
    private val homeAc: HomeAc
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        homeAc.initFragments()
        homeAc.initViewPager()
    }
}
