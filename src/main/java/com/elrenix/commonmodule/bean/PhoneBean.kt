/*
 * Typed ArrayList of PhoneBeanItem; every override only delegates to ArrayList, so list behaviour
 * is unchanged.
 */
package com.elrenix.commonmodule.bean

class PhoneBean : ArrayList<PhoneBeanItem>() {
    /**
     * contains, indexOf, lastIndexOf and remove match items by data-class equals over all three
     * fields.
     */
    override fun contains(element: PhoneBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: PhoneBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PhoneBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): PhoneBeanItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size

    override fun remove(element: PhoneBeanItem): Boolean {
        return super.remove(element)
    }

}
