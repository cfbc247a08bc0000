/*
 * Runs a timed status sequence for card item 1, keyed by the emitted String. If
 * HomeDataCache.integerMap lacks the key, an error is shown after 500 ms and the item is redrawn.
 * Otherwise, after 1500 ms the key's value becomes 2 and the item is redrawn. Then, 200 ms later,
 * the key is removed and the item is redrawn again.
 */
package com.elrenix.customer.ui.family.fragment

import com.elrenix.customer.R
import com.elrenix.commonmodule.utils.HomeDataCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

    class HomeFragmentSetListener191(
        private val fragment: HomeFragment
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // A value that is not a String throws ClassCastException here.
            val key = value as String
            if (!HomeDataCache.instance.integerMap.containsKey(key)) {
                delay(500)
                fragment.showError(fragment.getString(R.string.scene_page_exeucute_fail))
                // Position 1 is the only item redrawn in either branch.
                fragment.cardAdapter?.notifyItemChanged(1)
            } else {
                //更新状态
                delay(1500)
                HomeDataCache.instance.integerMap[key] = 2
                fragment.cardAdapter?.notifyItemChanged(1)
                //200毫秒后移除
                delay(200)
                HomeDataCache.instance.integerMap.remove(key)
                fragment.cardAdapter?.notifyItemChanged(1)
            }
        }
    }
