/*
 * Gives a named list type for Device items; each override only forwards to ArrayList, so it
 * behaves like a plain ArrayList.
 */
package com.elrenix.commonmodule.bean

class DeviceZigbeeBean : ArrayList<Device>() {
    override fun contains(element: Device): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: Device): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Device): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): Device {
        return super.removeAt(index)
    }

    /**
     * Removes only the first element equal by Device.equals, and returns false when none matches.
     */
    override fun remove(element: Device): Boolean {
        return super.remove(element)
    }
}
