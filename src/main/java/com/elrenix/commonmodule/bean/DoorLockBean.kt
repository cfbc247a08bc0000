/*
 * Holds a typed list of door lock entries; every override only delegates to ArrayList, so lookups
 * and removals match by DoorLockItem data-class equality across all four fields.
 */
package com.elrenix.commonmodule.bean

class DoorLockBean: ArrayList<DoorLockItem>(){
    override fun contains(element: DoorLockItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: DoorLockItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: DoorLockItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: DoorLockItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): DoorLockItem {
        return super.removeAt(index)
    }
}
