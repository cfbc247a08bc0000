/*
 * Orders Device objects by ascending sort value through compareValues, which places null first.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.commonmodule.bean.Device

import java.util.Comparator

class DeviceGroupListComparator : Comparator<Device> {

    override fun compare(o1: Device, o2: Device): Int {
        return compareValues(o1.sort, o2.sort)
    }

}
