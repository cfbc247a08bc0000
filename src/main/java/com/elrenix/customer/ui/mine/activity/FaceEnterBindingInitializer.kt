/*
 * Builds FaceEnterActivity's lazy binding by finding the static inflate(LayoutInflater) by
 * reflection, calling it with the activity's inflater, and installing the root view as the content
 * view.
 */
package com.elrenix.customer.ui.mine.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.FaceEnterBinding as ActivityFaceEnterBinding

class FaceEnterBindingInitializer(private val activity: Activity) :
    Function0<ActivityFaceEnterBinding> {

    override fun invoke(): ActivityFaceEnterBinding {
        @Suppress("NO_REFLECTION_IN_CLASS_PATH") val method =
            ActivityFaceEnterBinding::class.java.getMethod(
                "inflate", LayoutInflater::class.java
            )
        // The null receiver works because inflate is static, and setContentView runs before the
        // binding is returned.
        return (method.invoke(null, activity.layoutInflater) as ActivityFaceEnterBinding).also {
            activity.setContentView(it.getRoot())
        }
    }
}
