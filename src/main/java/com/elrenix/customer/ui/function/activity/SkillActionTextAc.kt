/*
 * Edits or adds a text action in the skill results held in HomeDataCache. When the position from
 * the intent is not -1, the current text of that result is loaded into the input. A text watcher
 * keeps the save button disabled while the input is empty. Saving overwrites the value at that
 * position or appends a new default-level result, then posts event 251 and goes back.
 */
package com.elrenix.customer.ui.function.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.home.keys.PriorityLevels
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.Result
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SkillActionTextBinding as ActivitySkillActionTextBinding
import com.elrenix.customer.ui.function.activity.model.ListSelectionViewModel
import event.EventMessage

class SkillActionTextAc : BaseActivity() {
    companion object {
        /**
         * Pass the index of an existing result to edit its text, or -1 to append a new text
         * result.
         */
        fun start(context: Context, position: Int) {
            context.startActivity(
                Intent(context, SkillActionTextAc::class.java).apply {
                    putExtra("position", position)
                }
            )
        }
    }

    private val binding by lazy { ActivitySkillActionTextBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val viewModel: ListSelectionViewModel by lazy { ViewModelProvider(this)[ListSelectionViewModel::class.java] }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.skill_add_action_text_corpus_title)
    }

    override fun initData() {
        // A missing extras bundle makes position null, and the !! then throws, so callers must
        // supply extras as start does.
        val position = intent.extras?.getInt("position", -1)
        viewModel.selectedIndex = position!!
        // An existing action is being edited: show its current text
        if (-1 != viewModel.selectedIndex) {
            binding.etCorpus.setText(HomeDataCache.getHomeData().skill.results[viewModel.selectedIndex].value)
        }
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackClick(it) }
        binding.etCorpus.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // An empty input greys the button and disables it. Any text turns it red and enables
            // it, so the save handler normally only runs with text present.
            override fun afterTextChanged(s: Editable) {
                if (binding.etCorpus.editableText.isNullOrEmpty()) {
                    binding.tvNext.setBackgroundResource(R.drawable.sp_bg_eaeaeb_23dp)
                    binding.tvNext.setTextColor(ContextCompat.getColor(this@SkillActionTextAc, R.color.c_313338))
                    binding.tvNext.isClickable = false
                    binding.tvNext.isEnabled = false
                } else {
                    binding.tvNext.setBackgroundResource(R.drawable.sp_bg_solid_ff3434_23dp)
                    binding.tvNext.setTextColor(ContextCompat.getColor(this@SkillActionTextAc, R.color.c_ffffff))
                    binding.tvNext.isClickable = true
                    binding.tvNext.isEnabled = true
                }
            }
        })
        binding.tvNext.clickWithTrigger { onSaveClick(it) }
    }

    private fun onBackClick(view: ImageView) {
        onBackPressed()
    }

    private fun onSaveClick(view: TextView) {
        // This guard still rejects empty text if a click arrives while the field is empty.
        if (binding.etCorpus.text.isNullOrEmpty()) {
            showFailTip(getString(R.string.skill_text_broadcast_cannot_be_empty))
        } else {
            if (-1 != viewModel.selectedIndex) {
                // When editing, only the value changes; the entry's type and any actionId are left
                // as they were.
                HomeDataCache.getHomeData().skill.results[viewModel.selectedIndex].value = binding.etCorpus.text.toString()
            } else {
                // A new text result gets the default level type and no actionId, unlike a scene
                // result.
                HomeDataCache.getHomeData().skill.results.add(HomeDataCache.getHomeData().skill.results.size, Result().apply {
                    type = PriorityLevels.defaultLevel.toString()
                    value = binding.etCorpus.text.toString()
                })
            }
            viewModel.postEvent(EventMessage(251, ""))
            // Leaving goes through onBackPressed, the same path as the back arrow.
            onBackPressed()
        }
    }
}
