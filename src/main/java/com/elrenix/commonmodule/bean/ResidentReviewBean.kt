/*
 * A list of ResidentReviewBeanItem entries; each override below only calls the ArrayList version,
 * so behaviour matches a plain ArrayList.
 */
package com.elrenix.commonmodule.bean

import java.util.ArrayList

class ResidentReviewBean : ArrayList<ResidentReviewBeanItem>(){
    override fun contains(element: ResidentReviewBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: ResidentReviewBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ResidentReviewBeanItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Throws for an index outside 0 until size, as ArrayList does.
     */
    override fun removeAt(index: Int): ResidentReviewBeanItem {
        return super.removeAt(index)
    }

    override fun remove(element: ResidentReviewBeanItem): Boolean {
        return super.remove(element)
    }
}
