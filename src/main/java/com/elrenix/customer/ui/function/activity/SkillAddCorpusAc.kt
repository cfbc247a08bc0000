/*
 * Lets the user write a new skill corpus entry or edit one held in
 * HomeDataCache.instance.skill.items, and offers a list of suggested asks that can be tapped to
 * add text. The screen is opened with a list position, where -1 means a new entry. On open it
 * fills the editor from that position and starts loading the asks; each result from skillAsksFlow
 * hides the loading view and then builds or refreshes the list. Next writes the text back into the
 * shared items list, posts event 251 and closes the screen, while viewModel.groupIndex and
 * viewModel.itemIndex carry the edited position and the highlighted ask between callbacks.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SkillAddCorpusBinding as ActivitySkillAddCorpusBinding
import com.elrenix.customer.ui.function.activity.model.SkillAddCorpusAcViewModel
import com.elrenix.customer.widget.AskLayoutManager
import event.EventMessage
import app.view.clickWithTrigger
import app.home.keys.ResponseCodes
import kotlinx.coroutines.launch

class SkillAddCorpusAc : BaseActivity() {
    private val viewModel by lazy { ViewModelProvider(this)[SkillAddCorpusAcViewModel::class.java] }

    companion object {
        /**
         * position is the index into skill.items to edit, or -1 to add a new entry; initData reads
         * it back under the "position" key.
         */
        fun startActivity(context: Context, position: Int) {
            val intent = Intent(context, SkillAddCorpusAc::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated and set as the content view on first access, so whichever method first touches
     * binding attaches the layout.
     */
    private val binding by lazy { ActivitySkillAddCorpusBinding.inflate(layoutInflater).apply { setContentView(this.root) } }

    override fun initData() {
        // A missing "position" key yields -1, so the screen falls back to adding a new entry.
        val view_position = intent.extras?.getInt("position", -1)
        viewModel.groupIndex = view_position!!
        // Prefills only in edit mode; for example, position 2 puts items[2] into the editor.
        if (viewModel.groupIndex != -1)
            binding.etCorpus.setText(HomeDataCache.instance.skill.items[viewModel.groupIndex])
        // The loading view stays up until the flow collector in initListener receives its first
        // result.
        showLoading()
        viewModel.getSkillAsksList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.skill_add_corpus_title)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackPressed() }
        binding.etCorpus.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reads the editor's own text instead of s. Empty text greys out Next and disables it,
            // and any character turns it red and enables it.
            override fun afterTextChanged(s: Editable) {
                if (binding.etCorpus.editableText == null || binding.etCorpus.editableText.isEmpty()) {
                    binding.tvNext.setBackgroundResource(R.drawable.sp_bg_eaeaeb_23dp)
                    binding.tvNext.setTextColor(
                        ContextCompat.getColor(
                            this@SkillAddCorpusAc,
                            R.color.c_313338
                        )
                    )
                    binding.tvNext.isClickable = false
                    binding.tvNext.isEnabled = false
                } else {
                    binding.tvNext.setBackgroundResource(R.drawable.sp_bg_solid_ff3434_23dp)
                    binding.tvNext.setTextColor(
                        ContextCompat.getColor(
                            this@SkillAddCorpusAc,
                            R.color.c_ffffff
                        )
                    )
                    binding.tvNext.isClickable = true
                    binding.tvNext.isEnabled = true
                }
            }

        })

        binding.tvNext.clickWithTrigger {
            if (binding.etCorpus.text.isNullOrEmpty()) {
                showFailTip(getString(R.string.skill_training_expectations_cannot_be_empty))
                return@clickWithTrigger
            }
            if (viewModel.groupIndex == -1)
                // Inserting at index size appends, so with 3 items the new text lands at index 3.
                HomeDataCache.instance.skill.items.add(HomeDataCache.instance.skill.items.size, binding.etCorpus.text.toString())
            else
                HomeDataCache.instance.skill.items[viewModel.groupIndex] = binding.etCorpus.text.toString()
            // Tell listeners that the corpus list has changed
            viewModel.postEvent(EventMessage(251, ""))
            // Leaves only after the cache is updated and the event is posted, so listeners see the
            // new list.
            onBackPressed()
        }
        // Runs for the activity's lifetime; code200 rebuilds or refreshes the list, and any other
        // code shows the server message.
        lifecycleScope.launch {
            viewModel.skillAsksFlow.collect {
                dismissLoading()
                when (it.code) {
                    ResponseCodes.code200 -> {
                        refreshList()
                    }
                    else -> {
                        showFailTip(it.message)
                    }
                }
            }
        }
    }

    /**
     * Stays null until the first successful load, which is how refreshList decides to build rather
     * than notify.
     */
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        // The adapter is built once around viewModel.skillAsks. Later loads only notify, so they
        // show up only if the new data lands in that same list.
        if (adapter != null) adapter!!.notifyDataSetChanged()
        else {
            adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(
                    R.layout.item_add_corpus_asks,
                    viewModel.skillAsks
                ) {
                // Highlights the row whose position equals viewModel.itemIndex. A tap stores that
                // position, appends the ask to the editor, and rebinds every row so the old
                // highlight clears. The append also fires the text watcher, which enables Next.
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(R.id.tv_content, item)
                    if (viewModel.itemIndex == holder.absoluteAdapterPosition) {
                        holder.setBackgroundResource(R.id.rl_content, R.drawable.sp_bg_solid_ff3434_23dp)
                        holder.setTextColor(R.id.tv_content, ContextCompat.getColor(this@SkillAddCorpusAc, R.color.c_ffffff))
                    } else {
                        holder.setBackgroundResource(R.id.rl_content, R.drawable.sp_bg_white_23dp)
                        holder.setTextColor(R.id.tv_content, ContextCompat.getColor(this@SkillAddCorpusAc, R.color.c_313338))
                    }
                    holder.itemView.clickWithTrigger {
                        viewModel.itemIndex = holder.absoluteAdapterPosition
                        binding.etCorpus.append(item)
                        notifyDataSetChanged()
                    }
                }
            }
            // The adapter is attached here once and reused by every later refresh.
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = AskLayoutManager().apply { isAutoMeasureEnabled = true }
        }
    }
}
