/*
 * Typed ArrayList of SkillDeviceBeanItem whose overrides simply forward to ArrayList, so lookups
 * and removals match items equal in all six fields, properties included.
 */
package com.elrenix.commonmodule.bean

class SkillDeviceBean : ArrayList<SkillDeviceBeanItem>() {
    override fun contains(element: SkillDeviceBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: SkillDeviceBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SkillDeviceBeanItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first equal item and returns false if none matches.
     */
    override fun remove(element: SkillDeviceBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): SkillDeviceBeanItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
