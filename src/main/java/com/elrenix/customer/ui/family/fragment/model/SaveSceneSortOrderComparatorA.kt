/*
 * Sorts scene items by ascending order field via compareValues, so a null order comes before
 * others.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.commonmodule.bean.SceneBeanItem

import java.util.Comparator

class SaveSceneSortOrderComparatorA : Comparator<SceneBeanItem> {

    override fun compare(o1: SceneBeanItem, o2: SceneBeanItem): Int {
        return compareValues(o1.order, o2.order)
    }

}
