/*
 * Typed ArrayList of SmallRoomBeanItem; every override forwards to ArrayList unchanged, so element
 * matching relies on SmallRoomBeanItem's equals.
 */
package com.elrenix.commonmodule.bean

class SmallRoomBean : ArrayList<SmallRoomBeanItem>() {
    override fun contains(element: SmallRoomBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: SmallRoomBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SmallRoomBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: SmallRoomBeanItem): Boolean {
        return super.remove(element)
    }

    /**
     * Removes and returns the item at index, shifting later items down; out-of-range indexes throw
     * IndexOutOfBoundsException.
     */
    override fun removeAt(index: Int): SmallRoomBeanItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
