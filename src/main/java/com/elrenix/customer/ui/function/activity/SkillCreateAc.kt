/*
 * Screen for composing a skill kept in HomeDataCache: trigger phrases in skill.items, actions in
 * skill.results, and a speaker scope. Both lists are drawn straight from the cache and edited here
 * or in other activities, and event 251 makes this page redraw them. Saving checks that both lists
 * are non-empty, fills spaceId and name, then asks the view model to create the skill. Each
 * request shows loading first, and its collector (DeviceListCollector or SaveResultCollector)
 * dismisses it when the response flow emits. Leaving the page resets the cached skill and posts
 * event 252.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.Result
import com.elrenix.commonmodule.bean.SkillBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.SkillCreateAcViewModel
import com.elrenix.customer.widget.DeviceDragCallback
import com.elrenix.customer.widget.DeviceSkillPopup
import com.elrenix.customer.widget.SkillActionPopupWindow

import decoration.SpaceItemDecoration

import app.home.keys.PriorityLevels
import app.view.clickWithTrigger
import app.view.toPixels

import event.EventMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SkillCreateAc : BaseActivity() {
    /**
     * Built on first access by SkillCreateBindingInflater, which also sets the content view, so
     * the layout is attached the first time binding is read.
     */
    internal val binding by lazy(SkillCreateBindingInflater(this))
    internal val viewModel: SkillCreateAcViewModel by lazy {
        ViewModelProvider(this)[SkillCreateAcViewModel::class.java]
    }

    companion object Launcher {
        /**
         * The isCreate flag put here is read back in initData into viewModel.useAiotApi.
         */
        fun start(context: Context, isCreate:Boolean) {
            val intent = Intent(context, SkillCreateAc::class.java)
            intent.putExtra("isCreate", isCreate)
            context.startActivity(intent)
        }
    }

    /**
     * Adapters and touch helpers are created once, by the first refresh call, and later refreshes
     * check isInitialized to reuse them.
     */
    private lateinit var itemsAdapter: BaseQuickAdapter<String, BaseViewHolder>
    private lateinit var  resultsAdapter: BaseQuickAdapter<Result, BaseViewHolder>
    private lateinit var  itemsTouchHelper: ItemTouchHelper
    private lateinit var  resultsTouchHelper: ItemTouchHelper

    /**
     * Both popups are rebuilt each time they are shown and dim the window until dismissed.
     */
    lateinit var actionPop: SkillActionPopupWindow
    lateinit var speakerPop: DeviceSkillPopup

    override fun initData() {
        // Defaults to true when the extras lack the key, and decides whether DeviceListCollector
        // shows the first device or looks one up by the skill's did.
        viewModel.useAiotApi = intent.extras?.getBoolean("isCreate", true)!!
        refreshItemList()
        refreshResultList()
        // Loading is shown before the request and is hidden by DeviceListCollector once a response
        // emits, whether or not it succeeded.
        showLoading()
        viewModel.getSkillSpeakerList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.skill_create_page_title)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { handleBackClick(it) }
        binding.rlMore.clickWithTrigger { handleSpeakerClick(it) }
        binding.tvNext.clickWithTrigger { handleSaveClick(it) }
        lifecycleScope.launch {
            viewModel.createResultFlow.collect(SaveResultCollector(this@SkillCreateAc))
        }
        binding.rlLaunchEmpty.clickWithTrigger { handleAddCorpusClick(it) }
        binding.rlActionEmpty.clickWithTrigger { handleActionClick(it) }
        lifecycleScope.launch {
            viewModel.speakerListFlow.collect(DeviceListCollector(this@SkillCreateAc))
        }
        lifecycleScope.launch {
            // The callback runs on the main dispatcher because it touches views.
            viewModel.observeFlowEvent(false, Dispatchers.Main) {
                // 251: the skill's items or results changed, redraw both lists
                if (it.code == 251) {
                    refreshItemList()
                    refreshResultList()
                }
            }
        }
    }

    private fun handleBackClick(view: ImageView) {
        onBackPressed()
    }

    private fun handleSpeakerClick(view: RelativeLayout) {
        showSpeakerPop()
    }

    private fun handleSaveClick(view: TextView) {
        // 创建技能
        if (HomeDataCache.getInstance().skill.items.isNullOrEmpty()) {
            showFailTip(getString(R.string.skill_add_xiaozhi_corpus))
            return
        }
        if (HomeDataCache.getInstance().skill.results.isNullOrEmpty()) {
            showFailTip(getString(R.string.skill_add_device_action))
            return
        }
        // The skill is bound to the space of the currently selected house.
        HomeDataCache.getInstance().skill.spaceId = HomeDataCache.getInstance().currentHouse?.spaceId!!

        if (!HomeDataCache.getInstance().skill.items.isNullOrEmpty()) {
            var name = ""
            // Phrases are joined with slashes, e.g. items ["lights on", "bright"] give "lights
            // on/bright/", and the trailing slash is cut below to leave "lights on/bright".
            for (i in HomeDataCache.getInstance().skill.items) {
                name += "$i/"
            }
            if (name.isNotEmpty()) {
                name = name.substring(0, name.length - 1 )
            }
            HomeDataCache.getInstance().skill.name = name
        }
        //保存技能
        showLoading()
        // SaveResultCollector hides the loading shown just above and either leaves the page or
        // shows the failure.
        viewModel.createSkill()
    }

    private fun handleAddCorpusClick(view: RelativeLayout) {
        // Passes -1 rather than a row position, unlike tapping an existing phrase row.
        SkillAddCorpusAc.startActivity(this, -1)
    }

    private fun handleActionClick(view: RelativeLayout) {
        showActionPop()
    }

    private fun showActionPop() {
        // The chosen type picks the editor: defaultLevel opens text, levelThree scene, levelFour
        // device. Any other type only dismisses the popup.
        actionPop = SkillActionPopupWindow(this, object : SkillActionPopupWindow.SkillSelectListener {
            override fun onSkillSelected(type: Int) {
                actionPop?.dismiss()
                if (type == PriorityLevels.defaultLevel) {
                    SkillActionTextAc.start(this@SkillCreateAc, -1)
                } else if (type == PriorityLevels.levelThree) {
                    SkillActionSceneAc.start(this@SkillCreateAc, -1)
                } else if (type == PriorityLevels.levelFour) {
                    SkillActionDeviceAc.start(this@SkillCreateAc, -1)
                }
            }
        })
        actionPop.setOnDismissListener { onActionPopDismiss() }

        // The window is dimmed to 0.5 while the popup is open, and the dismiss listener restores
        // it to 1.
        viewModel.setBackgroundAlpha(0.5f, this)
        actionPop.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshResultList() {
        // The action section and its spacer are hidden while the cached skill has no results.
        if (!HomeDataCache.getInstance().skill?.results.isNullOrEmpty()) {
            binding.spaceAction.visibility = View.VISIBLE
            binding.recyclerViewAction.visibility = View.VISIBLE
        } else {
            binding.spaceAction.visibility = View.GONE
            binding.recyclerViewAction.visibility = View.GONE
        }

        // After the first call, this only redraws; the adapter, decoration and drag helper are not
        // rebuilt.
        if (::resultsAdapter.isInitialized) {
            resultsAdapter.notifyDataSetChanged()
        } else {
            resultsAdapter = object : BaseQuickAdapter<Result, BaseViewHolder>(
                R.layout.item_skill_create_result, HomeDataCache.getInstance().skill
                        ?.results
            ) {
                override fun convert(holder: BaseViewHolder, item: Result) {
                    // The type is a string, so it is compared with the text of each int level. A
                    // type matching none keeps the text icon.
                    val level = item.type
                    var iconResId = R.drawable.icon_skill_text
                    if (level == PriorityLevels.defaultLevel.toString()) {
                        iconResId = R.drawable.icon_skill_text
                    } else if (level == PriorityLevels.levelThree.toString()) {
                        iconResId = R.drawable.icon_skill_scene
                    } else if (level == PriorityLevels.levelFour.toString()) {
                        iconResId = R.drawable.icon_skill_device
                    }
                    holder.setImageResource(R.id.iv_result, iconResId)
                    holder.setText(R.id.tv_content, item.value)
                    holder.getView<Button>(R.id.btnDelete).clickWithTrigger {
                        if (!HomeDataCache.getInstance().skill?.results.isNullOrEmpty()) {
                            // Removes the row at its current position from the cached results,
                            // then redraws the whole list so later rows pick up their new
                            // positions.
                            HomeDataCache.getInstance().skill?.results?.removeAt(holder.absoluteAdapterPosition)
                        }
                        notifyDataSetChanged()
                    }
                    val contentView = holder.getView<RelativeLayout>(R.id.rl_content)
                    contentView.clickWithTrigger {
                        val type = item.type
                        if (type == PriorityLevels.defaultLevel.toString()) {
                            // Existing rows pass their position so the editor works on that entry
                            // instead of adding one.
                            SkillActionTextAc.start(this@SkillCreateAc, holder.absoluteAdapterPosition)
                        } else if (type == PriorityLevels.levelThree.toString()) {
                            SkillActionSceneAc.start(this@SkillCreateAc, holder.absoluteAdapterPosition)
                        } else if (type == PriorityLevels.levelFour.toString()) {
                            // Device actions open a detail screen with the action id and property
                            // value, sending "" when the value is null.
                            SkillActionDeviceDetailAc.start(this@SkillCreateAc, holder.absoluteAdapterPosition, item.actionId, item.propertyValue ?: "")
                        }
                    }
                }
            }
            binding.recyclerViewAction.adapter = resultsAdapter
            binding.recyclerViewAction.layoutManager = LinearLayoutManager(this)
            // The spacing decoration is added only if the list has none, so it is never stacked.
            if (binding.recyclerViewAction.itemDecorationCount == 0) {
                binding.recyclerViewAction.addItemDecoration(SpaceItemDecoration(10.toPixels()))
            }
            // Drag handling gets both the adapter and the cached results list.
            val callback: ItemTouchHelper.Callback = DeviceDragCallback(resultsAdapter, HomeDataCache.getInstance().skill
                .results ,1)
            resultsTouchHelper = ItemTouchHelper(callback)
            resultsTouchHelper.attachToRecyclerView(binding.recyclerViewAction)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun refreshItemList() {
        // The phrase section and its spacer are hidden while the cached skill has no items.
        if (!HomeDataCache.getInstance().skill?.items.isNullOrEmpty()) {
            binding.spaceLaunch.visibility = View.VISIBLE
            binding.recyclerViewLaunch.visibility = View.VISIBLE
        } else {
            binding.spaceLaunch.visibility = View.GONE
            binding.recyclerViewLaunch.visibility = View.GONE
        }
        // Later calls only redraw, keeping the adapter and drag helper built on the first call.
        if (::itemsAdapter.isInitialized) {
            itemsAdapter.notifyDataSetChanged()
            return
        }

        itemsAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_skill_create_result,
            HomeDataCache.getInstance().skill?.items
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_content, item)
                holder.getView<Button>(R.id.btnDelete).clickWithTrigger {
                    if (!HomeDataCache.getInstance().skill?.items.isNullOrEmpty()) {
                        // Deletes the phrase at the row's current position in the cache, then
                        // redraws all rows.
                        HomeDataCache.getInstance().skill?.items?.removeAt(holder.absoluteAdapterPosition)
                    }
                    notifyDataSetChanged()
                }
                val contentView = holder.getView<RelativeLayout>(R.id.rl_content)
                contentView.clickWithTrigger {
                    // Opens the phrase editor on this row's position.
                    SkillAddCorpusAc.startActivity(this@SkillCreateAc, holder.absoluteAdapterPosition)
                }
            }
        }
        binding.recyclerViewLaunch.adapter = itemsAdapter
        binding.recyclerViewLaunch.layoutManager = LinearLayoutManager(this)
        if (binding.recyclerViewLaunch.itemDecorationCount == 0) {
            binding.recyclerViewLaunch.addItemDecoration(SpaceItemDecoration(10.toPixels()))
        }
        val callback: ItemTouchHelper.Callback = DeviceDragCallback(itemsAdapter, HomeDataCache.getInstance().skill
            .items ,1)
        itemsTouchHelper = ItemTouchHelper(callback)
        itemsTouchHelper.attachToRecyclerView(binding.recyclerViewLaunch)
    }


    private fun showSpeakerPop() {
        // The current label is passed in, presumably so the popup can mark the active choice.
        speakerPop = DeviceSkillPopup(this, binding.tvDevice.text.toString(), object : DeviceSkillPopup.OnDeviceSkillSelectListener {
            override fun onItemSelected(position: Int) {
                speakerPop?.dismiss()
                // Positions index HomeDataCache's deviceList, and index 0 is the common entry.
                binding.tvDevice.text = HomeDataCache.getInstance().deviceList[position].name
                if (position == 0) { // 公共
                    HomeDataCache.getInstance().skill.scope = "1" // common
                    HomeDataCache.getInstance().skill.did = ""
                } else { // 设备
                    HomeDataCache.getInstance().skill.scope = "2"
                    // This thirdRealId is the value DeviceListCollector later matches to find the
                    // device name.
                    HomeDataCache.getInstance().skill.did = HomeDataCache.getInstance().deviceList[position].thirdRealId
                }
            }
        })
        speakerPop.setOnDismissListener { onSpeakerPopDismiss() }

        viewModel.setBackgroundAlpha(0.5f, this)
        speakerPop.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    private fun onActionPopDismiss() {
        // Restores the full window alpha dimmed in showActionPop.
        viewModel.setBackgroundAlpha(1f, this)
    }

    private fun onSpeakerPopDismiss() {
        // Restores the full window alpha dimmed in showSpeakerPop.
        viewModel.setBackgroundAlpha(1f, this)
    }

    override fun onBackPressed() {
        // Clears the phrases and replaces the skill with a fresh one. This also runs after a
        // successful save, because SaveResultCollector calls onBackPressed, so both exits leave an
        // empty draft.
        HomeDataCache.getInstance().setSkillItems(arrayListOf())
        HomeDataCache.getInstance().skill = SkillBeanItem()
        // 252: leaving the skill creation page
        viewModel.postEvent(EventMessage(252, ""))
        // The cache is reset and the event posted before the activity finishes.
        super.onBackPressed()
    }

}
