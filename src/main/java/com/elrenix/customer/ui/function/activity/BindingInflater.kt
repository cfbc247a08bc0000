/*
 * Gives an activity a deferred view-binding factory: invoking it reflectively calls the binding's
 * static inflate, sets the root as content view, and returns it.
 */
package com.elrenix.customer.ui.function.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

//绑定类
typealias BindingInflater<T> =  () -> T

inline fun <reified T : ViewBinding> Activity.bindingInflater(): BindingInflater<T> =
    {
        val binding = T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
        setContentView(binding.root)
        binding
    }
