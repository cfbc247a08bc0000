/*
 * Builds PhoneListAc's binding on its first lazy access, so the content view is set at that
 * moment. Each call to invoke inflates a new layout and replaces the content view again.
 */
package com.elrenix.customer.ui.mine.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding2.ActivityPhoneListBinding

/** Inflates the screen's binding by reflection and sets its root as the content view. */
class PhoneListBindingInflater(private val activity: Activity) : Function0<ViewBinding> {

    override fun invoke(): ViewBinding {
        // The generated binding class exposes a static inflate(LayoutInflater). It is invoked with
        // a null receiver, and getMethod throws if the method is not present.
        val bindingMethod = ActivityPhoneListBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val bindingObject = bindingMethod.invoke(null, activity.getLayoutInflater())

        val binding = (bindingObject
            ?: throw NullPointerException("null cannot be cast to non-null type com.elrenix.customer.databinding.ActivityPhoneListBinding")) as ActivityPhoneListBinding

        activity.setContentView(binding.root)

        return binding
    }

}
