/*
 * Serves as the lazy initializer for ProductDeviceAc's binding. It finds the generated static
 * inflate(LayoutInflater) method by reflection, calls it, and installs the resulting root as the
 * activity's content view.
 */
package com.elrenix.customer.ui.family.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.ProductDeviceBinding

internal class ProductDeviceBindingInflater(private val activity: Activity) : () -> ProductDeviceBinding {
    override fun invoke(): ProductDeviceBinding {
        // A null receiver works because inflate is static. Since lazy runs this once,
        // setContentView is also called only once.
        return (ProductDeviceBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater) as ProductDeviceBinding)
            .also { activity.setContentView(it.root) }
    }
}
