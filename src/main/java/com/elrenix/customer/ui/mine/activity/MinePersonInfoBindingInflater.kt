/*
 * Builds the profile screen's binding by calling its static inflate(LayoutInflater) through
 * reflection, then sets the binding's root as the activity's content view.
 */
package com.elrenix.customer.ui.mine.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.MinePersonInfoBinding

class MinePersonInfoBindingInflater(private val activity: Activity) : () -> MinePersonInfoBinding {

    override fun invoke(): MinePersonInfoBinding {
        // The receiver is null because inflate is static.
        return (MinePersonInfoBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as MinePersonInfoBinding)
            .apply { activity.setContentView(root) }

    }
}
