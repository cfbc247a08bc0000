/*
 * Inflates the scan-device view binding by reflectively calling its static inflate method with the
 * activity's inflater, sets its root as the content view, and returns it as a plain ViewBinding.
 */
package com.elrenix.customer.ui.family.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding2.ScanBluetoothDeviceBinding as ActivityScanBluetoothDeviceBinding

class BindingInitializer(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val binding = ActivityScanBluetoothDeviceBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityScanBluetoothDeviceBinding
        activity.setContentView(binding.root)
        return binding
    }
}
