/*
 * Holds VerifyPersonBeanItem records as an ArrayList; each override only calls the ArrayList
 * version, so behaviour matches a plain list.
 */
package com.elrenix.commonmodule.bean

class VerifyPersonBean : ArrayList<VerifyPersonBeanItem>(){
    override fun contains(element: VerifyPersonBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    /**
     * Matches by data-class equals over all sixteen item fields, and returns -1 when no item is
     * equal.
     */
    override fun indexOf(element: VerifyPersonBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: VerifyPersonBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): VerifyPersonBeanItem {
        return super.removeAt(index)
    }

    override fun remove(element: VerifyPersonBeanItem): Boolean {
        return super.remove(element)
    }
}
