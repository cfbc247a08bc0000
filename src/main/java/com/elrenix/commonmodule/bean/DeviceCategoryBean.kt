/*
 * Gives a list of DeviceCategoryBeanItem its own named type; each override only forwards to
 * ArrayList.
 */
package com.elrenix.commonmodule.bean

class DeviceCategoryBean : ArrayList<DeviceCategoryBeanItem>(){
    /**
     * Matching uses the item's data-class equals, so two items with the same code and name count
     * as equal.
     */
    override fun contains(element: DeviceCategoryBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: DeviceCategoryBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: DeviceCategoryBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): DeviceCategoryBeanItem {
        return super.removeAt(index)
    }

    override fun remove(element: DeviceCategoryBeanItem): Boolean {
        return super.remove(element)
    }
}
