/*
 * Typed list of notice items. Each override only forwards to ArrayList, so it behaves like a plain
 * ArrayList.
 */
package com.elrenix.commonmodule.bean

import java.util.ArrayList

class DeviceNoticeBean: ArrayList<DeviceNoticeItemBean>() {
    override val size: Int
        get() = super.size

    override fun contains(element: DeviceNoticeItemBean): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: DeviceNoticeItemBean): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: DeviceNoticeItemBean): Int {
        return super.lastIndexOf(element)
    }


    /**
     * removeAt takes a position and throws when it is out of range.
     */
    override fun removeAt(index: Int): DeviceNoticeItemBean {
        return super.removeAt(index)
    }

    /**
     * remove takes an item, drops its first equal match, and returns false when none is found.
     */
    override fun remove(element: DeviceNoticeItemBean): Boolean {
        return super.remove(element)
    }
}
