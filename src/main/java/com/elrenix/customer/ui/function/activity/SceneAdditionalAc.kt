/*
 * Shows one entry for a scene's extra settings. Tapping it opens SceneAdditionalSettingAc, and the
 * title back button finishes this screen.
 */
package com.elrenix.customer.ui.function.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import app.binding2.ActivitySceneAdditionalBinding
import com.elrenix.customer.ui.function.activity.model.SceneBaseViewModel

/**
 * 新建场景-》设备联动-》其他设置
 */
class SceneAdditionalAc : BaseActivity() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, SceneAdditionalAc::class.java))
        }

    }

    val binding: ActivitySceneAdditionalBinding by lazy { ActivitySceneAdditionalBinding.inflate(layoutInflater).apply {
        setContentView(root)
    } }

    /**
     * Lazy, so no SceneBaseViewModel is created unless this property is read.
     */
    private val viewModel by lazy { ViewModelProvider(this)[SceneBaseViewModel::class.java] }

    /**
     * Nothing is loaded here; the screen only shows static views.
     */
    override fun initData() {

    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.scene_create_add_launch)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { finish() }
        // Opens the settings screen through its own launch helper and leaves this activity on the
        // back stack.
        binding.rlContent.clickWithTrigger {
            SceneAdditionalSettingAc.launch(this)
        }
    }

}
