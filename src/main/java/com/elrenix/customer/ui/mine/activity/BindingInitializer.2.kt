package com.elrenix.customer.ui.mine.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Activity Binding 布局加载
 */
inline fun <reified VB : ViewBinding> Activity.binding() = lazy {
    // Calls the generated static inflate(LayoutInflater) of the binding class
    val inflated = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB
    // The layout is set on first access of the lazy value, not when the activity is created.
    setContentView(inflated.root)
    inflated
}
