/*
 * A mutable list of CarManagerBeanItem whose overrides each just call the matching ArrayList
 * member, so contains, indexOf and lastIndexOf match by that item type's equals.
 */
package com.elrenix.commonmodule.bean

class CarManagerBean : ArrayList<CarManagerBeanItem>() {
    override val size: Int
        get() = super.size

    override fun contains(item: CarManagerBeanItem): Boolean {
        return super.contains(item)
    }

    override fun indexOf(item: CarManagerBeanItem): Int {
        return super.indexOf(item)
    }

    override fun lastIndexOf(item: CarManagerBeanItem): Int {
        return super.lastIndexOf(item)
    }

    /**
     * Returns the removed item; an index outside the list throws, as ArrayList does.
     */
    override fun removeAt(index: Int): CarManagerBeanItem {
        return super.removeAt(index)
    }

    override fun remove(item: CarManagerBeanItem): Boolean {
        return super.remove(item)
    }
}
