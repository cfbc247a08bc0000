/*
 * Shows a full-screen image that Glide loads from a URL passed in the launching intent. The screen
 * sits under an untitled, transparent title bar whose back button closes it. The URL is stored in
 * the view model's text field before it is loaded.
 */
package com.elrenix.customer.ui.family.activity

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.elrenix.baselibrary.base.baseac.BaseActivity
import app.binding2.FamilyPaperDetailBinding as ActivityFamilyPaperDetailBinding
import com.elrenix.customer.ui.family.activity.model.TextViewModel
import app.view.clickWithTrigger

class FamilyPaperDetailAc : BaseActivity() {

    companion object {

    }

    // Inflates the view binding through its static inflate method and uses it as the content view
    val binding by lazy {
        (ActivityFamilyPaperDetailBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityFamilyPaperDetailBinding).apply {
            setContentView(root)
        }
    }
    val viewModel by lazy { createViewModel() }

    override fun initData() {
        // The intent must carry extras, because !! throws when there are none; a missing "url" key
        // falls back to the given default.
        viewModel.text = intent.extras?.getString("url", "")!!
        Glide.with(this).load(viewModel.text).into(binding.ivBackground)
    }

    override fun initView() {
        binding.rlTitle.tvTitle.text = ""
        // A color value of 0 is fully transparent in ARGB, so the title bar has no background of
        // its own.
        binding.rlTitle.titleRoot.setBackgroundColor(0)
    }

    override fun initListener() {
        binding.rlTitle.ivBack.clickWithTrigger { onCloseClick(it) }
    }

    private fun createViewModel(): TextViewModel {
        return ViewModelProvider(this).get(TextViewModel::class.java)
    }

    private fun onCloseClick(v: ImageView) {
        // Only finishes the activity; no result or event is posted.
        finish()
    }
}
