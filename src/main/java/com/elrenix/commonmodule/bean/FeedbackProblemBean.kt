/*
 * Mutable list of problem categories, usable wherever an ArrayList of FeedbackProblemItemBean is
 * expected.
 */
package com.elrenix.commonmodule.bean

import java.util.ArrayList

// List of problem categories; the overrides only delegate to ArrayList.
class FeedbackProblemBean : ArrayList<FeedbackProblemItemBean>() {
    override fun contains(element: FeedbackProblemItemBean): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    /**
     * Matches use data-class equality over all four item fields; -1 means no match.
     */
    override fun indexOf(element: FeedbackProblemItemBean): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: FeedbackProblemItemBean): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): FeedbackProblemItemBean {
        return super.removeAt(index)
    }

    /**
     * Removes only the first equal item; returns false if none matches.
     */
    override fun remove(element: FeedbackProblemItemBean): Boolean {
        return super.remove(element)
    }
}
