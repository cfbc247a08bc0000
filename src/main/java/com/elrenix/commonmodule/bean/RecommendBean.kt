/*
 * A list of RecommendBeanItem whose overrides only call ArrayList, so it behaves exactly like a
 * plain ArrayList.
 */
package com.elrenix.commonmodule.bean

import java.util.ArrayList

class RecommendBean : ArrayList<RecommendBeanItem>(){
    /**
     * Returns -1 when no equal item is present.
     */
    public override fun indexOf(element: RecommendBeanItem): Int {
        return super.indexOf(element)
    }

    /**
     * Drops only the first equal item and returns false when none matches.
     */
    public override fun remove(element: RecommendBeanItem): Boolean {
        return super.remove(element)
    }

    public override fun contains(element: RecommendBeanItem): Boolean {
        return super.contains(element)
    }

    public override fun lastIndexOf(element: RecommendBeanItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * An index outside 0 until size throws IndexOutOfBoundsException.
     */
    public override fun removeAt(index: Int): RecommendBeanItem {
        return super.removeAt(index)
    }

    public override val size: Int
        get() = super.size
}
