/*
 * Collects environment data results. Each successful, non-null EnvDataBean is appended to the
 * shared HomeDataCache list. onEnvDataResult on the view model runs after the when on every
 * emission, including errors and success with null data.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.EnvDataBean
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes
import com.elrenix.commonmodule.utils.HomeDataCache

    class HomeFragmentSetListener15Collector<T>(
        private val fragment: HomeFragment
    ) : FlowCollector<T> {
        suspend fun handleEnvDataResult(rows: BaseRespRows<EnvDataBean?>) {
            when (rows.code) {
                ResponseCodes.accessor.code200 -> {
                    rows.data?.also {
                        // Only add is called here, so earlier entries stay in the cache.
                        HomeDataCache.instance.envDataList.add(it)
                    }
                }
                else -> fragment.showError(rows.message)
            }
            // This sits outside the when so that the view model is notified whatever the code.
            fragment.viewModel.onEnvDataResult()
        }

        override suspend fun emit(value: T) {
            handleEnvDataResult(value as BaseRespRows<EnvDataBean?>)
        }
    }
