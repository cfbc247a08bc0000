/*
 * Orders card items by ascending index; compareValues puts a null index before any other.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.elrenix.commonmodule.bean.CardItemBean

class CardItemIndexComparator:Comparator<CardItemBean>{
    override fun compare(o1: CardItemBean, o2: CardItemBean): Int {
        return compareValues(o1.index, o2.index)
    }
}
