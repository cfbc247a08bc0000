/*
 * Typed ArrayList of SkillBeanItem whose overrides only forward to ArrayList, so contains, indexOf
 * and remove compare items by data-class equality over all eight fields.
 */
package com.elrenix.commonmodule.bean

class SkillBean : ArrayList<SkillBeanItem>() {
    override fun contains(element: SkillBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: SkillBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SkillBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: SkillBeanItem): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until size.
     */
    override fun removeAt(index: Int): SkillBeanItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
