/*
 * Typed ArrayList of ProductDeviceBeanItem; each override only calls the ArrayList version, so
 * list behaviour is unchanged.
 */
package com.elrenix.commonmodule.bean

class ProductDeviceBean : ArrayList<ProductDeviceBeanItem>() {
    override fun contains(element: ProductDeviceBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ProductDeviceBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ProductDeviceBeanItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Shifts later elements left and throws IndexOutOfBoundsException for an index outside 0 until
     * size.
     */
    override fun removeAt(index: Int): ProductDeviceBeanItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size

    override fun remove(element: ProductDeviceBeanItem): Boolean {
        return super.remove(element)
    }

}
