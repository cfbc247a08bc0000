/*
 * Builds GatherFaceActivity's lazy binding by finding the static inflate(LayoutInflater) by
 * reflection, calling it with the activity's inflater, and installing the root view as the content
 * view.
 */
package com.elrenix.customer.ui.mine.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.ActivityGatherFaceBinding

class GatherFaceBindingInitializer(private val activity: Activity) :
    Function0<ActivityGatherFaceBinding> {

    override fun invoke(): ActivityGatherFaceBinding {
        @Suppress("NO_REFLECTION_IN_CLASS_PATH") val method =
            ActivityGatherFaceBinding::class.java.getMethod(
                "inflate", LayoutInflater::class.java
            )
        // The null receiver works because inflate is static, and the layout is on screen before
        // the binding is returned.
        return (method.invoke(null, activity.layoutInflater) as ActivityGatherFaceBinding).also {
            activity.setContentView(it.getRoot())
        }
    }
}
