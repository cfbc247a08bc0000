/*
 * Serves as the lazy initializer for MineRateAc.binding. invoke finds the generated static
 * inflate(LayoutInflater) method and calls it with a null receiver, since the method is static,
 * then attaches the root before returning it.
 */
package com.elrenix.customer.ui.mine.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.MineRateBinding as ActivityMineRateBinding

/** Inflates the activity binding reflectively and sets its root as the content view. */
class MineRateBindingInflater(private val activity: Activity) :
    () -> ActivityMineRateBinding {
    override fun invoke(): ActivityMineRateBinding {
        val bindingClass = ActivityMineRateBinding::class.java
        val inflateMethod = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        val binding = inflateMethod.invoke(null, activity.layoutInflater) as ActivityMineRateBinding
        activity.setContentView(binding.root)
        return binding
    }
}
