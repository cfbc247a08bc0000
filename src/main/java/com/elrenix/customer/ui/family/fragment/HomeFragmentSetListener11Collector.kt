/*
 * Collects member results. onMemberResult on the view model runs first for success and failure
 * alike. Only a non-200 code produces visible output, which is an error showing the response
 * message.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.PersonMemberBean
import kotlinx.coroutines.flow.FlowCollector
import app.home.keys.ResponseCodes

    class HomeFragmentSetListener11Collector<T>(
        private val fragment: HomeFragment
    ) : FlowCollector<T> {
        suspend fun handleMemberResult(rows: BaseRespRows<PersonMemberBean?>) {
            fragment.viewModel.onMemberResult()
            when(rows.code) {
                // Code 200 needs no further step here, and the PersonMemberBean in rows.data is
                // not read.
                ResponseCodes.accessor.code200 -> {

                }
                else -> {
                    fragment.showError(rows.message)
                }
            }
        }

        override suspend fun emit(value: T) {
            handleMemberResult(value as BaseRespRows<PersonMemberBean?>)
        }
    }
