/*
 * Screen for choosing which kind of linked scene to create. Each of its two rows opens
 * SceneManualAutoAc with a different type string, and the back icon finishes the screen. The
 * layout is inflated and set as content when binding is first read.
 */
package com.elrenix.customer.ui.function.activity

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import app.binding2.SceneControlBinding
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.SceneSettingViewModel

class SceneControlAc : BaseActivity() {

    companion object {
    }

    /**
     * The first read of binding runs the inflater, which also calls setContentView. The click
     * setup in initData and initView depends on that first read.
     */
    private val binding: SceneControlBinding by lazy(SceneControlBindingInflater(this))
    /**
     * Created lazily from this activity's ViewModelProvider, so it is built only on first access.
     */
    private val viewModel: SceneSettingViewModel by lazy { createViewModel() }

    override fun initData() {
        // The manual row passes type "4" to SceneManualAutoAc.
        binding.rlManual.clickWithTrigger { openManualModeFour(it) }
        // The auto row passes type "3".
        binding.rlAuto.clickWithTrigger { openManualModeThree(it) }
    }

    override fun initView() {
        binding.titleBar.run {
            tvTitle.text = getString(R.string.scene_create_control_scene)
        }
    }

    override fun initListener() {
        // The back icon calls finish directly and does not go through onBackPressed.
        binding.titleBar.ivBack.clickWithTrigger { finishActivity(it) }
    }

    private fun openManualModeFour(layout: RelativeLayout) {
        SceneManualAutoAc.startWithType(this, "4")
    }

    private fun openManualModeThree(layout: RelativeLayout) {
        SceneManualAutoAc.startWithType(this, "3")
    }

    private fun finishActivity(view: ImageView) {
        finish()
    }

    private fun createViewModel(): SceneSettingViewModel {
        return ViewModelProvider(this).get(SceneSettingViewModel::class.java)
    }
}
