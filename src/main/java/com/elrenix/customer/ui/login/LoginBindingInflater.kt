/*
 * Builds the login screen's view binding by calling LoginBinding's static inflate(LayoutInflater)
 * through reflection. It then sets the binding's root as the activity's content view before
 * returning it.
 */
package com.elrenix.customer.ui.login

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding2.LoginBinding

class LoginBindingInflater(private val activity: Activity) : Function0<ViewBinding> {
        override fun invoke(): ViewBinding {
        val method = LoginBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val binding = method.invoke(null, activity.layoutInflater) as LoginBinding
        activity.setContentView(binding.root)
        return binding
    } }
