/*
 * Shows the preset repeat options as a single-choice list plus a custom-repeat entry, and reports
 * the chosen value when the screen is left. The "weekName" extra becomes the view model's label.
 * refreshSelection maps that label to its index in the time_repeat array; when it matches no
 * preset, it uses index 3 and shows the label in the custom field. Choosing the custom row or the
 * custom field opens the day-picker screen, whose code 201 event replaces the label and reruns the
 * mapping. Leaving through back or the close icon posts code 202 with the selected value.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.SceneTimeRepeatBinding
import event.EventMessage
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.IndexedTextViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SceneTimeRepeatAc : BaseActivity() {
    companion object {
        fun start(context: Context, weekName: String) {
            val intent = Intent(context, SceneTimeRepeatAc::class.java)
            intent.putExtra("weekName", weekName)
            context.startActivity(intent)
        }
    }
    // Inflates the binding through its static inflate method and sets it as the content view
    private val binding by lazy {
        val inflated = SceneTimeRepeatBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as SceneTimeRepeatBinding
        setContentView(inflated.root)
        inflated
    }
    private val viewModel: IndexedTextViewModel by lazy { ViewModelProvider(this)[IndexedTextViewModel::class.java] }
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    override fun initData() {
        viewModel.label = intent.extras?.getString("weekName", "")!!
        refreshSelection()
    }
    override fun initView() {
        binding.rlTitle.tvTitle.text = getString(R.string.scene_create_launch_additional_time_and_repeat)
    }
    override fun initListener() {
        binding.rlTitle.ivBack.clickWithTrigger { onCloseClicked(it) }
        binding.rlCustomRepeat.clickWithTrigger { onCustomRepeatClicked(it) }
        // Events are collected on the main dispatcher inside the lifecycle scope, so collection
        // stops when the activity is destroyed; only code 201 is handled.
        lifecycleScope.launch { viewModel.observeFlowEvent(false, Dispatchers.Main) { when (it.code) {
            //自定义重复
            201 -> {
                // The day picker sends a space-separated day list, which may be empty.
                viewModel.label = it.data.toString()
                refreshSelection()
            }
        } } }
    }
    override fun onBackPressed() {
        // Index 3 means a custom choice, so the label itself is returned; any other index returns
        // the preset text at that index, so position 0 sends the first time_repeat entry.
        val weekName = if (viewModel.position != 3) getStringList(R.array.time_repeat)[viewModel.position] else viewModel.label
        viewModel.postEvent(EventMessage(202, weekName))
        super.onBackPressed()
    }
    private fun onCloseClicked(iv: ImageView) {
        // Routing through onBackPressed makes the close icon post the same 202 event.
        onBackPressed()
    }
    private fun onCustomRepeatClicked(rl: RelativeLayout) {
        SceneRepeatCustomAc.start(this, viewModel.label)
    }
    private fun refreshSelection() {
        // An empty label leaves position untouched, so the previously selected row stays selected.
        if (viewModel.label.isNotEmpty()) {
            var inData = false
            // Every entry is compared without stopping, so if texts repeat, the last matching
            // index wins.
            getStringList(R.array.time_repeat).forEachIndexed { i, n ->
                if (viewModel.label == n) {
                    viewModel.position = i
                    inData = true
                }
            }
            if (!inData) {
                viewModel.position = 3
                binding.tvCustomRepeat.text = viewModel.label
            }
        }
        setupAdapter()
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun setupAdapter() {
        // Later calls only redraw the rows for the new position.
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
            return
        }
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_scene_time_repeat, getStringList(R.array.time_repeat).toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_name, item)
                // A row is marked only when its adapter position equals the shared position, so at
                // most one row shows the success icon.
                if (viewModel.position == holder.adapterPosition) holder.setImageResource(R.id.iv_select, R.mipmap.reset_success)
                else holder.setImageResource(R.id.iv_select, R.drawable.sp_bg_circle_grey)
                holder.itemView.clickWithTrigger {
                    // Tapping the custom row opens the day picker instead of selecting the row;
                    // the result arrives later through the 201 event.
                    if (item != getString(R.string.scene_create_add_launch_time_repeat_custom)) {
                        viewModel.position = holder.adapterPosition
                        notifyDataSetChanged()
                    } else SceneRepeatCustomAc.start(this@SceneTimeRepeatAc, viewModel.label)
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }
}
