/*
 * A vertical LinearLayoutManager built from a FragmentActivity that refuses horizontal scrolling
 * and changes nothing else.
 */
package com.elrenix.customer.ui.family.fragment

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

    class HomeFragmentInitPointAdapterLayoutManager1(activity: FragmentActivity)
        : LinearLayoutManager(activity) {
        override fun canScrollHorizontally(): Boolean {
            return false
        }
    }
