/*
 * Hosts the add-device flow in a single frame container. start launches the activity, initData
 * shows DeviceTypeFragment, and showFragment swaps any later fragment into the same container.
 * Back posts event 101 through the view model before the usual back handling.
 */
package com.elrenix.customer.ui.family.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.elrenix.baselibrary.base.baseac.BaseActivity
import app.binding2.AddDeviceBinding as ActivityAddDeviceBinding
import com.elrenix.customer.ui.family.activity.model.StubViewModel
import com.elrenix.customer.ui.family.fragment.DeviceTypeFragment
import event.EventMessage

class AddDeviceAc : BaseActivity() {

    val binding by lazy {
        ActivityAddDeviceBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    val viewModel by lazy {
        ViewModelProvider(this).get(StubViewModel::class.java)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AddDeviceAc::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
    }

    override fun initData() {
        showFragment(DeviceTypeFragment.newInstance())
    }

    override fun initListener() {

    }


    override fun onBackPressed() {
        viewModel.postEvent(EventMessage(101, ""))
        super.onBackPressed()
    }

    fun showFragment(fragment: BaseFragment) {
        // The fragment is replaced and not added to the back stack, so the container holds one
        // fragment and Back leaves the activity.
        supportFragmentManager.beginTransaction().replace(binding.flAdd.id, fragment).commit()
    }

}
