/*
 * Names an ArrayList of RegionBeanItem; the size override only returns the inherited count.
 */
package com.elrenix.commonmodule.bean

class RegionBean : ArrayList<RegionBeanItem>() {
    override val size: Int
        get() = super.size
}
