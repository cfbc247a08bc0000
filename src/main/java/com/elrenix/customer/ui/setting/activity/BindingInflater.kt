/*
 * Builds the settings privacy binding each time it is called, and has the () -> ViewBinding shape
 * that a lazy initializer expects.
 */
package com.elrenix.customer.ui.setting.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding2.SettingPrivacyBinding

// Inflates the binding reflectively and makes its root the activity's content view.
class BindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // Passing null as the receiver works only because inflate is static. If the overload is
        // missing, getMethod throws NoSuchMethodException.
        val binding = SettingPrivacyBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as SettingPrivacyBinding
        activity.setContentView(binding.root)
        return binding
    }
}
