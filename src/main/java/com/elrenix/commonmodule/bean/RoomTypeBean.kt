/*
 * Holds room type items as an ArrayList, and every override only calls the superclass, so it
 * behaves exactly like a plain list.
 */
package com.elrenix.commonmodule.bean

class RoomTypeBean : ArrayList<RoomTypeBeanItem>(){
    /**
     * Matches by data-class equality, so an item's icon, roomCode and roomName must all be equal.
     */
    override fun contains(element: RoomTypeBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: RoomTypeBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: RoomTypeBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): RoomTypeBeanItem {
        return super.removeAt(index)
    }

    override fun remove(element: RoomTypeBeanItem): Boolean {
        return super.remove(element)
    }
}
