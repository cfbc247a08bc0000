/*
 * Lazy initializer for SkillCreateAc's binding. It finds SkillCreateBinding's static
 * inflate(LayoutInflater) by reflection, inflates with the activity's inflater, and sets the root
 * as the content view.
 */
package com.elrenix.customer.ui.function.activity

import android.app.Activity
import android.view.LayoutInflater

import app.binding2.SkillCreateBinding

internal class SkillCreateBindingInflater(private val activity: Activity) : () -> SkillCreateBinding {
    override fun invoke(): SkillCreateBinding {
        val inflateMethod = SkillCreateBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java
        )
        val binding = inflateMethod.invoke(null, activity.layoutInflater) as SkillCreateBinding
        activity.setContentView(binding.root)
        return binding
    }
}
