/*
 * Named list type of Device. Every override only forwards to ArrayList, so it behaves exactly like
 * an ArrayList<Device>.
 */
package com.elrenix.devicebind.bean

class DeviceZigbeeBean : ArrayList<Device>(){
    override fun removeAt(index: Int): Device {
        return super.removeAt(index)
    }

    override fun remove(element: Device): Boolean {
        return super.remove(element)
    }

    override val size: Int
        get() = super.size

    /**
     * contains, indexOf and lastIndexOf match elements through Device.equals, as ArrayList does.
     */
    override fun contains(element: Device): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: Device): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Device): Int {
        return super.lastIndexOf(element)
    }
}
