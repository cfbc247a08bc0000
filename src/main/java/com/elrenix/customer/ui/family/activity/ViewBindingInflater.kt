package com.elrenix.customer.ui.family.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding2.DeviceBindingBinding as ActivityDeviceBindingBinding

class ViewBindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // Calls the binding's static inflate method reflectively and uses its root as the content view
        val inflate = ActivityDeviceBindingBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        // The static method takes a null receiver; the content view is set before the binding is
        // returned.
        return (inflate.invoke(null, activity.layoutInflater) as ActivityDeviceBindingBinding).also { vb ->
            activity.setContentView(vb.root)
        }
    }
}
