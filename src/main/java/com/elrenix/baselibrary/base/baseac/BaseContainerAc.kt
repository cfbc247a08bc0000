/*
 * Hosts the fragment returned by createFragment in the container view. The intent extras are
 * passed both as the fragment's arguments and as a fragment result under the key "rk".
 */
package com.elrenix.baselibrary.base.baseac

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.binding3.BaseContainerBinding as AcBaseContainerBinding

abstract class BaseContainerAc: BaseActivity() {

    abstract fun createFragment(): Fragment
    // Inflates the binding through its static inflate method and uses it as the content view
    val binding: AcBaseContainerBinding by lazy {
        val inflated = AcBaseContainerBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as AcBaseContainerBinding
        setContentView(inflated.root)
        inflated
    }
    override fun initView() {
        super.initView()
        val bundle = intent?.extras
        val fragment = createFragment()
        if (intent.extras != null) {
            supportFragmentManager.setFragmentResult("rk", intent.extras!!)
        }
        fragment.arguments = bundle
        // Reading binding here triggers the lazy inflate and setContentView, so the container view
        // exists before the fragment is added.
        supportFragmentManager.beginTransaction()
            .add(binding.container.id, fragment)
            .commit()
    }


}
