/*
 * Shows the scene event menu: the back button finishes the screen and the lock row opens
 * SceneEventLockAc.
 */
package com.elrenix.customer.ui.function.activity

import androidx.lifecycle.ViewModelProvider
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.SceneRemarkViewModel

class SceneEventAc : BaseActivity() {
    /**
     * The first read of binding inflates the layout and sets it as the content view.
     */
    private val binding by lazy(SceneEventBindingInflater())
    private val viewModel by lazy { ViewModelProvider(this)[SceneRemarkViewModel::class.java] }
    override fun initData() {}
    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.scene_create_event_title)
    }

    override fun initListener() {
        //返回
        binding.titleBar.ivBack.clickWithTrigger {
            // finish() closes the screen directly, while the environment screen's back button
            // calls onBackPressed.
            finish()
        }

        //门锁
        binding.rlLock.clickWithTrigger {
            SceneEventLockAc.launch(this)
        }
    }

    companion object {

    }
}
