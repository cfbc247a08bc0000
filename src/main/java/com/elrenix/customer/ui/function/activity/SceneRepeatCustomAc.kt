/*
 * Lets the user pick a set of days for a custom repeat and returns them as one space-separated
 * string. The "weekName" extra seeds the view model's keyword list, and the adapter shows one row
 * per week-array entry with a tick for each selected day. Tapping a row toggles that day in the
 * shared list. Confirming sends the selection back as an event with code 201 and closes the
 * screen, while the back icon closes without sending anything.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.SceneRepeatCustomBinding
import event.EventMessage
import resource.ResourceHelper
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.SearchKeywordViewModel

class SceneRepeatCustomAc : BaseActivity() {
    companion object {
        fun start(context: Context, weekName: String) {
            val intent = Intent(context, SceneRepeatCustomAc::class.java)
            intent.putExtra("weekName", weekName)
            context.startActivity(intent)
        }
    }
    // Inflates the binding through its static inflate method and sets it as the content view
    private val binding by lazy {
        val inflated = SceneRepeatCustomBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as SceneRepeatCustomBinding
        setContentView(inflated.root)
        inflated
    }
    private val viewModel: SearchKeywordViewModel by lazy { ViewModelProvider(this)[SearchKeywordViewModel::class.java] }
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    override fun initData() {
        // A missing extra or key gives an empty keyword, which takes the else branch and starts
        // with no days selected.
        viewModel.searchKeyword = intent.extras?.getString("weekName", "")?: ""
        if (viewModel.searchKeyword.isNotEmpty()) {
            // A value equal to one of the preset repeat options is not treated as a list of days,
            // so it is cleared before splitting.
            if (ResourceHelper.getStringArray(this, R.array.time_repeat).contains(viewModel.searchKeyword)) viewModel.searchKeyword = ""
            // Days travel as names joined by single spaces, so "A B" becomes ["A", "B"].
            viewModel.keywordList = viewModel.searchKeyword.split(" ").toMutableList()
            if (viewModel.keywordList.isEmpty()) viewModel.keywordList = mutableListOf()
        } else viewModel.keywordList = mutableListOf()
        setupAdapter()
    }
    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.scene_create_add_launch_time_repeat_custom)
        binding.titleBar.ivRight.setImageResource(R.drawable.icon_create_time)
    }
    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onCloseClicked(it) }
        binding.titleBar.ivRight.clickWithTrigger { onConfirmClicked(it) }
    }
    private fun onCloseClicked(iv: ImageView) {
        finish()
    }
    private fun onConfirmClicked(iv: ImageView) {
        var name = ""
        if (viewModel.keywordList.isNotEmpty()) {
            val weeks = getStringList(R.array.week)
            // Walking the week array instead of the selection keeps the output in week order and
            // skips any entry that is not a week name; for week order A, B, C and selection [C,
            // A], name becomes "A C ".
            weeks.forEach { week ->
                for (i in 0 until viewModel.keywordList.size) {
                    if (week == viewModel.keywordList[i]) {
                        name += "${viewModel.keywordList[i]} "
                        // Stopping at the first match appends each day at most once.
                        break
                    }
                }
            }
            // Drops the trailing space left by the loop.
            if (name.isNotEmpty()) name = name.substring(0, name.length-1)
        }
        // The repeat screen listens for code 201; an empty string is sent when no day matched.
        viewModel.postEvent(EventMessage(201, name))
        finish()
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun setupAdapter() {
        // Later calls only redraw the rows instead of building a second adapter.
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
            return
        }
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_scene_time_repeat, getStringList(R.array.week).toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_name, item)
                if (viewModel.keywordList.contains(item)) holder.setGone(R.id.iv_select, false)
                else holder.setGone(R.id.iv_select, true)
                holder.itemView.clickWithTrigger {
                    // Toggles membership, then rebinds every row so the ticks follow the shared
                    // list.
                    if (viewModel.keywordList.contains(item)) viewModel.keywordList.remove(item)
                    else viewModel.keywordList.add(item)
                    notifyDataSetChanged()
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }
}
