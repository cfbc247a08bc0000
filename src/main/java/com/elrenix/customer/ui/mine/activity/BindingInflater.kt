/*
 * Reflectively calls MineLogBinding's static inflate(LayoutInflater) and installs the result's
 * root as the activity's content view, serving as a lazy initializer.
 */
package com.elrenix.customer.ui.mine.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.MineLogBinding

class BindingInflater(private val activity: Activity) : () -> MineLogBinding {
    override fun invoke(): MineLogBinding {
        val method =
            MineLogBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        // A null receiver works because inflate is static.
        return (method.invoke(null, activity.layoutInflater) as MineLogBinding).also {
            activity.setContentView(it.root)
        }
    }
}
