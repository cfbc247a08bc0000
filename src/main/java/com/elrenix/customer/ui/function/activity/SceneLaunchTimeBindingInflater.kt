/*
 * Reflectively calls the binding's static inflate(LayoutInflater) and sets its root as the
 * activity's content view, so when used as a lazy initializer it installs the layout on first
 * access.
 */
package com.elrenix.customer.ui.function.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.SceneLaunchTimeBinding as ActivitySceneLaunchTimeBinding

class SceneLaunchTimeBindingInflater(private val activity: Activity) :
    () -> ActivitySceneLaunchTimeBinding {
    override fun invoke(): ActivitySceneLaunchTimeBinding =
        ActivitySceneLaunchTimeBinding::class.java.getMethod(
            "inflate",  // 方法名
            LayoutInflater::class.java
        ) // 参数类型
            .invoke(null, activity.layoutInflater) // 传入的参数
            .let { it as ActivitySceneLaunchTimeBinding }
            .also { binding -> activity.setContentView(binding.root) }
}
