/*
 * A mutable list of CallLadderBeanItem in which every override only passes the call to ArrayList,
 * so lookups use the items' data-class equality over all four fields.
 */
package com.elrenix.commonmodule.bean

class CallLadderBean : ArrayList<CallLadderBeanItem>() {
    override val size: Int
        get() = super.size

    override fun contains(item: CallLadderBeanItem): Boolean {
        return super.contains(item)
    }

    override fun indexOf(item: CallLadderBeanItem): Int {
        return super.indexOf(item)
    }

    override fun lastIndexOf(item: CallLadderBeanItem): Int {
        return super.lastIndexOf(item)
    }

    override fun removeAt(index: Int): CallLadderBeanItem {
        return super.removeAt(index)
    }

    /**
     * Removes the first item equal by value; removeAt above removes by position instead.
     */
    override fun remove(item: CallLadderBeanItem): Boolean {
        return super.remove(item)
    }
}
