/*
 * Sets up a location page with a title, a "more" icon in the title bar, and a search view restyled
 * for compact single-line input. The back button finishes the activity. initPage runs from
 * onCreate after super.onCreate.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.binding2.FamilyLocationBinding
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.FeatureToggleViewModel

class FamilyLocationAc : BaseActivity() {
    val binding by lazy {
        FamilyLocationBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel by lazy { ViewModelProvider(this).get(FeatureToggleViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only after the base class's onCreate has returned.
        initPage(savedInstanceState)
    }

    fun initPage(savedInstanceState: Bundle?) {

    }

    override fun initData() {

    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.family_page_group_location_title)
        binding.titleBar.ivRight.setImageResource(R.mipmap.home_icon_more)

        // The search view's children are looked up by the search_close_btn and search_src_text ids
        // from com.king.zxing.R.
        binding.searchView.apply {
            // Hide the search view's close button
            val imgView = findViewById<ImageView>(com.king.zxing.R.id.search_close_btn)
            // The existing params object is changed in place to zero size, so the close button
            // takes no space from its next layout pass on.
            val params = imgView.layoutParams
            params.width = 0
            params.height = 0
            val editText = findViewById<EditText>(com.king.zxing.R.id.search_src_text)
            // Keeps the query on one line at 14sp, with the text cursor hidden.
            editText.isSingleLine = true
            editText.textSize = 14f
            editText.isCursorVisible = false
            editText.canScrollHorizontally(1)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            finish()
        }

        binding.titleBar.ivRight.clickWithTrigger {

        }
    }

    companion object
}
