package com.elrenix.customer.ui.mine.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding2.MineCommunityBinding

/**
 * 创建页面的视图绑定，并设置为 Activity 的内容视图
 */
class BindingInitializer(private val activity: Activity) : () -> MineCommunityBinding {
    override fun invoke(): MineCommunityBinding {
        val clazz = MineCommunityBinding::class.java
        // 使用反射动态调用 inflate() 方法，适配自动生成的 ViewBinding 类
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        // inflate is static, so the receiver is null. Setting the content view happens on the
        // first access to binding.
        val binding = method.invoke(null, activity.layoutInflater) as MineCommunityBinding
        activity.setContentView(binding.root)
        return binding
    }
}

/**
 * Activity Binding 布局加载
 */
inline fun <reified VB : ViewBinding> Activity.binding() = lazy {
    // Calls the generated static inflate(LayoutInflater) of the binding class
    val inflated = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB
    // The layout is set on first access of the lazy value, not when the activity is created.
    setContentView(inflated.root)
    inflated
}
