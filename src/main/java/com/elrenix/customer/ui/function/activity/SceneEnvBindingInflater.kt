/*
 * Gives an activity a SceneEnvBinding factory: invoking it reflectively inflates the layout, sets
 * the root as content, and returns the binding.
 */
package com.elrenix.customer.ui.function.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.SceneEnvBinding

typealias SceneEnvBindingInflater = () -> SceneEnvBinding

fun Activity.SceneEnvBindingInflater(): SceneEnvBindingInflater = {
    val binding = SceneEnvBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as SceneEnvBinding
    setContentView(binding.root)
    binding
}
