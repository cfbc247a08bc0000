/*
 * Serves as a lazy initializer that builds SceneDetailBinding. It invokes the static
 * inflate(LayoutInflater) method by reflection with a null receiver and makes the binding's root
 * the activity's content view.
 */
package com.elrenix.customer.ui.function.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.SceneDetailBinding

class SceneDetailBindingInflater(
    private val activity: Activity
) : () -> SceneDetailBinding {
    override fun invoke(): SceneDetailBinding {
        return (SceneDetailBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as SceneDetailBinding)
            .also { activity.setContentView(it.root) }
    }
}
