/*
 * Inflates the card tester layout by calling the binding's static inflate(LayoutInflater) through
 * reflection, then sets its root as the activity's content view and returns the binding. Each call
 * inflates a new layout.
 */
package com.elrenix.customer.ui.family.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding2.CardTesterBinding

class ViewBindingInitializer(private val activity: Activity) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        val binding = CardTesterBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater)
             as CardTesterBinding
        activity.setContentView(binding.root)
        return binding
    }

}
