/*
 * Serves as a lazy initializer that builds SceneCreateBinding. It calls the static
 * inflate(LayoutInflater) method found by reflection, then installs the binding's root as the
 * activity's content view.
 */
package com.elrenix.customer.ui.function.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.SceneCreateBinding

class SceneCreateBindingInflater(
    private val activity: Activity
) : () -> SceneCreateBinding {
    override fun invoke(): SceneCreateBinding {
        return (SceneCreateBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as SceneCreateBinding)
            .also { activity.setContentView(it.root) }
    }
}
