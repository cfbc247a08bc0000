/*
 * Used as the lazy initializer for binding: it calls ResidentDetailsBinding's static
 * inflate(LayoutInflater) by reflection and installs the root as the activity's content view on
 * first access.
 */
package com.elrenix.customer.ui.mine.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.ResidentDetailsBinding

class ResidentDetailsBindingInitializer(private val activity: Activity) :
    Function0<ResidentDetailsBinding> {
    override fun invoke(): ResidentDetailsBinding {
        val layoutInflater = activity.layoutInflater
        // 通过反射调用生成的 inflate(LayoutInflater) 方法
        val viewBinding = ResidentDetailsBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ResidentDetailsBinding
        activity.setContentView(viewBinding.root)
        return viewBinding
    }
}
