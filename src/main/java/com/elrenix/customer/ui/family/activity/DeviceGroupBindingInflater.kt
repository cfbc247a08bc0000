package com.elrenix.customer.ui.family.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.ActivityDeviceGroupBinding

class DeviceGroupBindingInflater(private val activity: Activity) : (() -> ActivityDeviceGroupBinding) {
    // Inflates the binding through its static inflate(LayoutInflater) and makes it the content view
    override fun invoke(): ActivityDeviceGroupBinding {
        // inflate is static, so invoke takes null as target. A binding without
        // inflate(LayoutInflater) throws NoSuchMethodException.
        val method = ActivityDeviceGroupBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val inflate = method.invoke(null, activity.layoutInflater) as ActivityDeviceGroupBinding
        activity.setContentView(inflate.root)
        return inflate
    }
}
