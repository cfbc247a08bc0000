/*
 * Holds VisitorAddressBeanItem entries as an ArrayList; each override only calls the ArrayList
 * version and adds no behaviour.
 */
package com.elrenix.commonmodule.bean

class VisitorAddressBean : ArrayList<VisitorAddressBeanItem>() {
    override fun contains(element: VisitorAddressBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    /**
     * Finds an item equal in both spaceId and spaceName, since the data class equals compares
     * those two fields, and gives -1 if none.
     */
    override fun indexOf(element: VisitorAddressBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: VisitorAddressBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): VisitorAddressBeanItem {
        return super.removeAt(index)
    }

    override fun remove(element: VisitorAddressBeanItem): Boolean {
        return super.remove(element)
    }
}
