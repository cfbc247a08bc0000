/*
 * Builds the activity's view binding for lazy: the first read of binding inflates the layout and
 * makes it the content view.
 */
package com.elrenix.customer.ui.family.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.RoomDetailBinding

class BindingFactory(private val activity: Activity) :
    Function0<RoomDetailBinding> {
    override fun invoke(): RoomDetailBinding {
        // Invoked with a null receiver, so inflate must be a static method.
        val inflate = RoomDetailBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java
        ).invoke(null, activity.layoutInflater)
        val typedBinding = inflate as RoomDetailBinding
        activity.setContentView(typedBinding.root)
        return typedBinding
    }

}
