/*
 * Inflates RepairRecordBinding by calling its static inflate(LayoutInflater) through reflection
 * and sets the root as the activity's content view; as a lazy initializer it runs on first access
 * to binding.
 */
package com.elrenix.customer.ui.mine.activity

import android.app.Activity
import android.view.LayoutInflater
import app.binding2.RepairRecordBinding

class RepairRecordBindingInitializer(private val activity: Activity) :
    Function0<RepairRecordBinding> {
    override fun invoke(): RepairRecordBinding {
        val layoutInflater = activity.layoutInflater
        // 通过反射调用生成的 inflate(LayoutInflater) 方法
        val viewBinding = RepairRecordBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as RepairRecordBinding
        activity.setContentView(viewBinding.root)
        return viewBinding
    }
}
