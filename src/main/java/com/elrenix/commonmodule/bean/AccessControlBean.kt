/*
 * Holds a mutable list of AccessControlBeanItem entries on top of ArrayList; each override
 * forwards to the ArrayList version unchanged.
 */
package com.elrenix.commonmodule.bean

/**
 * Description : AccessControlBean
 */
class AccessControlBean : ArrayList<AccessControlBeanItem>(), MutableList<AccessControlBeanItem> {
    override val size: Int
        get() = super.size

    override fun contains(element: AccessControlBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: AccessControlBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AccessControlBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: AccessControlBeanItem): Boolean {
        return super.remove(element)
    }

    /**
     * The JvmName keeps this index overload from clashing on the JVM with the remove(int) method
     * that removeAt maps to; it returns the removed item.
     */
    @JvmName("removeIndex")
    fun remove(index:Int) = removeAt(index)

    override fun removeAt(index: Int): AccessControlBeanItem {
        return super.removeAt(index)
    }
}
