/*
 * Screen for creating or editing a manual or automatic scene. The scene being edited lives in
 * HomeDataCache.sceneCurrent and is read through scene; the condition, task and time pages opened
 * from here edit that same object, and events 200–203 and 206 make this page redraw from it.
 * Confirm checks permission and content, then saves at once when editing, or emits the current
 * name on nameFlow for a new scene; the outcomes come back through the nameFlow and createResult
 * collectors. Back and cancel replace sceneCurrent with an empty scene and post event 204.
 */
package com.elrenix.customer.ui.function.activity

import app.home.keys.ReportKeys
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.SceneCreateAcViewModel
import com.elrenix.customer.widget.InputNamePopupWindow
import app.view.clickWithTrigger
import event.EventMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 创建/编辑场景：名称、图标、触发条件、执行动作、生效时间，保存到 createScene。
 * 场景内容在 HomeDataCache.sceneCurrent，条件与动作页修改后发事件 200/203/206 通知刷新。
 */
class SceneCreateAc : BaseActivity() {

    val viewModel: SceneCreateAcViewModel by lazy { ViewModelProvider(this)[SceneCreateAcViewModel::class.java] }
    private val binding by lazy(SceneCreateBindingInflater(this))
    private var namePopup: InputNamePopupWindow? = null
    private var launchAdapter: BaseQuickAdapter<Launch, BaseViewHolder>? = null
    private var actionAdapter: BaseQuickAdapter<Action, BaseViewHolder>? = null

    /**
     * `!!` throws if sceneCurrent is null; initView puts a new scene there whenever it finds none.
     */
    private val scene: SceneBeanItem get() = HomeDataCache.getInstance().sceneCurrent!!

    override fun initData() {
        viewModel.loadManualIconList()
        refresh()
    }

    override fun initView() {
        // update and type come from start; a missing type falls back to automation, "3".
        viewModel.update = intent.getBooleanExtra("update", false)
        viewModel.sceneType = intent.getStringExtra("type") ?: "3"
        // A new scene, or an edit with nothing cached, starts from an empty SceneBeanItem; an edit
        // with a cached scene keeps and edits that object.
        if (!viewModel.update || HomeDataCache.getInstance().sceneCurrent == null) {
            HomeDataCache.getInstance().sceneCurrent = SceneBeanItem()
        }
        HomeDataCache.getInstance().aiTypeValue = viewModel.sceneType
        binding.titleBar.tvTitle.text = if (viewModel.update) scene.name else getString(R.string.scene_create_confirm)
        binding.titleBar.ivRight.visibility = if (viewModel.update) View.VISIBLE else View.GONE
        // 手动场景没有触发条件和生效时间
        val auto = if (viewModel.sceneType == "4") View.GONE else View.VISIBLE
        binding.launchLayout.visibility = auto
        binding.timeLayout.visibility = auto
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { finishWithCancel() }
        binding.cancelText.clickWithTrigger { finishWithCancel() }
        binding.titleBar.ivRight.clickWithTrigger { SceneMoreSettingAc.start(this, viewModel.sceneType) }
        binding.launchEmptyLayout.clickWithTrigger { SceneAddLaunchAc.start(this) }
        binding.launchRelativeLayout.clickWithTrigger { SceneAddLaunchAc.start(this) }
        binding.actionEmptyLayout.clickWithTrigger { SceneTaskAc.start(this, viewModel.sceneType) }
        binding.actionRelativeLayout.clickWithTrigger { SceneTaskAc.start(this, viewModel.sceneType) }
        binding.timeLayout.clickWithTrigger { SceneAdditionalAc.start(this) }
        binding.conditionLayout.clickWithTrigger {
            // Flips express from "0" to "1"; any other value, "1" included, becomes "0". refresh
            // shows "0" with the all-conditions text.
            scene.express = if (scene.express == "0") "1" else "0"
            refresh()
        }
        binding.confirmText.clickWithTrigger { onConfirm() }
        // For a new scene, onConfirm only emits the name on nameFlow; saving continues in this
        // collector.
        lifecycleScope.launch { viewModel.nameFlow.collect(CreateResultSignalCollector(this@SceneCreateAc)) }
        lifecycleScope.launch { viewModel.createResult.collect(CreateSaveResultWithModeCollector(this@SceneCreateAc)) }
        // Redraws from the cached scene when a sub-page reports a change; all other event codes
        // are ignored.
        viewModel.observeFlowEvent(false, Dispatchers.Main) {
            when (it.code) {
                200, 201, 202, 203, 206 -> refresh()
            }
        }
    }

    private fun onConfirm() {
        // The checks run in this order: house permission, then a trigger (automation only), then
        // at least one action.
        if (HomeDataCache.getInstance().isCurrentHouseMember()) {
            showFailTip(getString(R.string.member_no_permission))
            return
        }
        // Only automation, type "3", needs a trigger; a manual scene may have none.
        if (viewModel.sceneType == "3" && scene.launchList.isEmpty()) {
            showFailTip(getString(R.string.scene_create_no_launch))
            return
        }
        if (scene.actionList.isEmpty()) {
            showFailTip(getString(R.string.scene_create_no_action))
            return
        }
        // Editing saves under the existing name without opening the name popup.
        if (viewModel.update) {
            showLoading()
            viewModel.createScene(scene.name)
        } else {
            showLoading()
            viewModel.nameFlow.tryEmit(scene.name)
        }
    }

    /** 输入名称并选择图标，确认后保存 */
    fun showIconPicker() {
        val title = if (viewModel.sceneType == "4") getString(R.string.function_create_page_input_manaul_name_and_icon_title)
        else getString(R.string.function_create_page_input_name_title)
        namePopup = InputNamePopupWindow(this, title, object : InputNamePopupWindow.OnConfirmListener {
            override fun onConfirm(pName: String, selectPos: Int) {
                if (pName.isEmpty()) {
                    showFailTip(getString(R.string.function_create_page_input_name_title_tips))
                    return
                }
                namePopup?.dismiss()
                // -1 means no icon was chosen and keeps the current photo; any other index selects
                // that entry of roomIconList.
                if (selectPos != -1) {
                    scene.photo = HomeDataCache.getInstance().roomIconList[selectPos].url
                }
                showLoading()
                viewModel.createScene(pName)
            }
        })
        // The popup opens already filled with the scene's current name.
        namePopup!!.showWithName(binding.root, scene.name)
    }

    /** 关闭页面：清掉正在编辑的场景，通知列表刷新 */
    fun finishWithCancel() {
        // sceneCurrent is replaced with an empty scene rather than set to null, so a later read
        // through scene finds a blank scene instead of throwing.
        HomeDataCache.getInstance().sceneCurrent = SceneBeanItem()
        viewModel.postEvent(EventMessage(204, ""))
        finish()
    }

    /**
     * The system back button also discards the edit and posts event 204.
     */
    override fun onBackPressed() {
        finishWithCancel()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refresh() {
        binding.conditionText.text = if (scene.express == "0") getString(R.string.function_create_page_launch_condition_all_tips)
        else getString(R.string.function_create_page_launch_condition_or_tips)
        // A missing start hour, or the span 00:00–23:59, shows as all day; any other span shows as
        // hh:mm-hh:mm with its weekdays, e.g. 08:00-18:30.
        val from = scene.timeSpan.from
        val to = scene.timeSpan.to
        if (from.hour.isNullOrEmpty() || (from.hour == "00" && from.min == "00" && to.hour == "23" && to.min == "59")) {
            binding.allDayText.visibility = View.VISIBLE
            binding.notAllDayLayout.visibility = View.GONE
        } else {
            binding.allDayText.visibility = View.GONE
            binding.notAllDayLayout.visibility = View.VISIBLE
            binding.timeText.text = "${from.hour}:${from.min}-${to.hour}:${to.min}"
            binding.timeWeekText.text = CommonUtils.describeTimeSpanWeekdays(scene.timeSpan, this)
        }
        binding.launchEmptyLayout.visibility = if (scene.launchList.isEmpty()) View.VISIBLE else View.GONE
        binding.launchInfoLayout.visibility = if (scene.launchList.isEmpty()) View.GONE else View.VISIBLE
        binding.actionEmptyLayout.visibility = if (scene.actionList.isEmpty()) View.VISIBLE else View.GONE
        binding.actionListLayout.visibility = if (scene.actionList.isEmpty()) View.GONE else View.VISIBLE
        // Both adapters are rebuilt on every refresh over copies of the scene's lists, so changes
        // made through an adapter never reach the scene.
        launchAdapter = object : BaseQuickAdapter<Launch, BaseViewHolder>(R.layout.item_create_explore_scene_launch, scene.launchList.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: Launch) {
                holder.setText(R.id.tv_launch_normal, item.name).setText(R.id.tv_launch_tips_normal, item.state)
            }
        }
        actionAdapter = object : BaseQuickAdapter<Action, BaseViewHolder>(R.layout.item_create_explore_scene_launch, scene.actionList.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: Action) {
                holder.setText(R.id.tv_launch_normal, item.name).setText(R.id.tv_launch_tips_normal, item.state)
            }
        }
        binding.launchRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.launchRecyclerView.adapter = launchAdapter
        binding.actionRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.actionRecyclerView.adapter = actionAdapter
    }

    companion object {
        /** type: "4" 手动场景，"3" 自动化；update: 编辑 HomeDataCache.sceneCurrent */
        fun start(activity: Activity, type: String, update: Boolean) {
            activity.startActivity(Intent(activity, SceneCreateAc::class.java)
                .putExtra("type", type).putExtra("update", update))
        }

        /** 自动化（从列表或详情进入） */
        fun startFromDetail(activity: Activity, update: Boolean) = start(activity, "3", update)

        val launcher = Launcher

        object Launcher {
            /**
             * The type is chosen here: if any launch has src equal to ReportKeys.userKey, the
             * scene opens as manual "4", otherwise as automation "3".
             */
            fun open(context: Context, update: Boolean) =
                context.startActivity(Intent(context, SceneCreateAc::class.java)
                    .putExtra("type", if (HomeDataCache.getInstance().sceneCurrent?.launchList.orEmpty().any { it.src == ReportKeys.userKey }) "4" else "3")
                    .putExtra("update", update))
        }
    }
}
