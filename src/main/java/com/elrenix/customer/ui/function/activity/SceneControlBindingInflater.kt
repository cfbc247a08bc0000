/*
 * Serves as a lazy initializer that builds SceneControlBinding. It finds the static
 * inflate(LayoutInflater) method by reflection, calls it with a null receiver, and sets the
 * binding's root as the activity's content view.
 */
package com.elrenix.customer.ui.function.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.SceneControlBinding

class SceneControlBindingInflater(
    private val activity: Activity
) : () -> SceneControlBinding {
    override fun invoke(): SceneControlBinding {
        return (SceneControlBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as SceneControlBinding)
            .also { activity.setContentView(it.root) }
    }
}
