/*
 * Creates the visitor screen's view binding and installs its root view as the activity content. It
 * is used as the initializer of a `lazy`.
 */
package com.elrenix.customer.ui.mine.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.VisitorBinding as ActivityVisitorBinding

class ViewBindingInitializer(private val activity: Activity) : () -> ActivityVisitorBinding {

    /**
     * `inflate` is static on the binding class, so it is looked up by reflection and invoked with
     * a null receiver.
     */
    override fun invoke(): ActivityVisitorBinding {

        // 反射调用 inflate 创建绑定，并设为页面内容
        val binding = ActivityVisitorBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityVisitorBinding

        activity.setContentView(binding.root)

        return binding
    }
}
