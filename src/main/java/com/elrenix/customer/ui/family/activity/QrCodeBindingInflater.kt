/*
 * Builds the QrCodeAc binding when the activity's lazy binding is first read. It reflectively
 * calls the generated static inflate(LayoutInflater) and immediately sets the inflated root as the
 * content view.
 */
package com.elrenix.customer.ui.family.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.QrCodeBinding

internal class QrCodeBindingInflater(private val activity: Activity) : () -> QrCodeBinding {
    override fun invoke(): QrCodeBinding {
        return (QrCodeBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater) as QrCodeBinding)
            .also { activity.setContentView(it.root) }
    }
}
