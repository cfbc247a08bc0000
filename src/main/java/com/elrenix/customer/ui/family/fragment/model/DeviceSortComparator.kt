/*
 * Orders items by their Device sort value, null sorts first; casts both arguments.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.commonmodule.bean.Device

class DeviceSortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Device).sort, (o2 as Device).sort)
    }
}
