/*
 * Lets the user pick a scene for a skill action and writes it into the skill results held in
 * HomeDataCache. initData stores the position from the intent and requests the manual scene list.
 * The manual-list collector then requests the auto list. The auto-list collector hides the loading
 * indicator and redraws both lists. Tapping a scene either overwrites the result at that position
 * or appends a new one, posts event 251 and closes the screen.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.keys.PriorityLevels
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.dp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.Result
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SkillActionSceneBinding as ActivitySkillActionSceneBinding
import com.elrenix.customer.ui.function.activity.model.SkillActionSceneAcViewModel
import decoration.SpaceItemDecoration
import event.EventMessage
import kotlinx.coroutines.launch

class SkillActionSceneAc : BaseActivity() {
    companion object {
        /**
         * Pass the index of an existing result to overwrite it, or -1 to append a new result when
         * a scene is picked.
         */
        fun start(context: Context, position: Int) {
            context.startActivity(
                Intent(context, SkillActionSceneAc::class.java).apply {
                    putExtra("position", position)
                }
            )
        }
    }

    /**
     * The first access inflates the layout and installs it as the content view, so the binding
     * must be touched before any view is used.
     */
    private val binding by lazy { ActivitySkillActionSceneBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val viewModel: SkillActionSceneAcViewModel by lazy { ViewModelProvider(this)[SkillActionSceneAcViewModel::class.java] }
    /**
     * Both adapters stay null until their list is first drawn; after that they are reused and only
     * notified.
     */
    private var commonSceneAdapter: BaseQuickAdapter<SceneBeanItem, BaseViewHolder>? = null
    private var recentSceneAdapter: BaseQuickAdapter<SceneBeanItem, BaseViewHolder>? = null

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.skill_action_scene_title)
    }

    override fun initData() {
        // The -1 default covers a missing key, but a missing extras bundle leaves position null
        // and the !! throws, so the screen must be opened with extras, as start does.
        val position = intent.extras?.getInt("position", -1)
        viewModel.selectedIndex = position!!
        // Only the auto-list collector dismisses this, so loading stays up until the second
        // request answers.
        showLoading()
        viewModel.getManualSceneList()
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackClick(it) }
        lifecycleScope.launch {
            // This stream only asks for the automations and reports errors. Both lists are redrawn
            // only when autoSceneFlow emits, so once both answers are in.
            viewModel.manualSceneFlow.collect { result ->
                viewModel.getAutoSceneList()
                // The auto list is requested before this check, so a failed manual request still
                // leads to a redraw and to loading being dismissed.
                if (result.code != ResponseCodes.code200) {
                    showFailTip(result.message)
                }
            }
        }
        lifecycleScope.launch {
            // Every emission redraws both lists whatever its code; a failure only adds a tip after
            // the redraw.
            viewModel.autoSceneFlow.collect { result ->
                dismissLoading()
                refreshRecentSceneList()
                refreshCommonSceneList()
                if (result.code != ResponseCodes.code200) {
                    showFailTip(result.message)
                }
            }
        }
    }

    private fun onBackClick(view: ImageView) {
        finish()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshRecentSceneList() {
        // A null or empty list hides both the heading text and the list.
        if (viewModel.getAutoSceneListItems().isNullOrEmpty()) {
            binding.autoTipsText.visibility = View.GONE
            binding.autoRecyclerView.visibility = View.GONE
        } else {
            binding.autoTipsText.visibility = View.VISIBLE
            binding.autoRecyclerView.visibility = View.VISIBLE
        }
        // The adapter keeps the list object it was built with. Later calls only notify it, so new
        // items show only if the view model changed that same list.
        if (null == recentSceneAdapter) {
            recentSceneAdapter = object : BaseQuickAdapter<SceneBeanItem, BaseViewHolder>(
                R.layout.item_skill_action_scene,
                viewModel.getAutoSceneListItems()
            ) {
                override fun convert(holder: BaseViewHolder, item: SceneBeanItem) {
                    holder.setText(R.id.tv_name, item.name)
                    holder.itemView.clickWithTrigger {
                        onSceneClick(item, it)
                    }
                }
            }
            binding.autoRecyclerView.adapter = recentSceneAdapter
            binding.autoRecyclerView.layoutManager = LinearLayoutManager(this@SkillActionSceneAc)
            // The check stops the 10dp spacing from being added twice to the same RecyclerView.
            if (binding.autoRecyclerView.itemDecorationCount == 0) {
                binding.autoRecyclerView.addItemDecoration(SpaceItemDecoration(10.dp))
            }
        } else {
            recentSceneAdapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshCommonSceneList() {
        // This mirrors the auto-list refresh, but uses the manual items and their own heading and
        // RecyclerView.
        if (viewModel.getManualSceneListItems().isNullOrEmpty()) {
            binding.manualTipsText.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.manualTipsText.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
        }
        if (null == commonSceneAdapter) {
            commonSceneAdapter = object : BaseQuickAdapter<SceneBeanItem, BaseViewHolder>(
                R.layout.item_skill_action_scene,
                viewModel.getManualSceneListItems()
            ) {
                override fun convert(holder: BaseViewHolder, item: SceneBeanItem) {
                    holder.setText(R.id.tv_name, item.name)
                    holder.itemView.clickWithTrigger {
                        onSceneClick(item, it)
                    }
                }
            }
            binding.recyclerView.adapter = commonSceneAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this@SkillActionSceneAc)
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.dp))
            }
        } else {
            commonSceneAdapter?.notifyDataSetChanged()
        }
    }

    private fun onSceneClick(item: SceneBeanItem, view: View) {
        // -1 means no existing action is being edited, so a new one is appended
        if (-1 != viewModel.selectedIndex) {
            // selectedIndex must be a valid index into results. The entry's type is kept, and only
            // its value and actionId are replaced by the scene's.
            val result = HomeDataCache.getHomeData().skill.results[viewModel.selectedIndex]
            result.value = item.name
            result.actionId = item.sceneId
        } else {
            // Adding at index size appends to the end. A new scene action gets type levelThree and
            // the scene's id as actionId.
            HomeDataCache.getHomeData().skill.results.add(HomeDataCache.getHomeData().skill.results.size, Result().apply {
                type = PriorityLevels.levelThree.toString()
                value = item.name
                actionId = item.sceneId
            })
        }
        // The event is posted only after the cache has been changed in either branch.
        viewModel.postEvent(EventMessage(251, ""))
        finish()
    }
}
