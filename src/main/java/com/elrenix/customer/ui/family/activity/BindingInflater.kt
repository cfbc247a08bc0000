/*
 * Inflates CardManageBinding by calling its static inflate method through reflection, sets its
 * root as the activity's content view and returns it, so it can serve as a lazy initializer.
 */
package com.elrenix.customer.ui.family.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding2.CardManageBinding

class BindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflate = CardManageBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(
            null,
            activity.layoutInflater
        ) as CardManageBinding
        activity.setContentView(inflate.root)
        return inflate
    }
}
