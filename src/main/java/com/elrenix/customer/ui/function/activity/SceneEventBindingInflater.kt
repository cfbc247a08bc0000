/*
 * Gives an activity a SceneEventBinding factory: invoking it reflectively inflates the layout,
 * sets the root as content view, and returns the binding.
 */
package com.elrenix.customer.ui.function.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.SceneEventBinding

typealias SceneEventBindingInflater = () -> SceneEventBinding

fun Activity.SceneEventBindingInflater(): SceneEventBindingInflater = {
    val binding = SceneEventBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as SceneEventBinding
    setContentView(binding.root)
    binding
}
