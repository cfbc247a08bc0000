/*
 * Shows the current house's automation scenes in a swipe-menu list and sends row actions to
 * SceneAutoFgViewModel. Requests go out through the view model, and their results come back as
 * flows collected in setListeners. Each flow has its own collector class, which calls back into
 * hideLoading, refreshAdapter or finishRefresh. HomeDataCache is shared state throughout: it holds
 * the current house, the member check, the long-select mode and index, and the selected scenes in
 * sceneListSecondary. refreshAdapter builds the row adapter once over viewModel.sceneItems and
 * later only notifies it. Changes reach the screen only if they happen in the list object the
 * adapter was built with.
 */
package com.elrenix.customer.ui.function.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.SceneCreateAc
import com.elrenix.customer.ui.function.fragment.model.SceneAutoFgViewModel
import com.elrenix.customer.widget.InputNamePopupWindow
import com.elrenix.customer.widget.SwitchButtonView
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import decoration.SpaceItemDecoration
import app.binding2.SceneAutoBinding as FragmentSceneAutoBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import event.EventMessage
import base.BaseFragment
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import app.view.toPixels

/**
 * Lists the current house's automation scenes. When isLongSelectMode is true, tapping a row toggles its
 * selection; otherwise it opens the scene editor. Results of view-model requests come back through
 * the collectors started in setListeners.
 */
class SceneAutoFragment : BaseFragment(R.layout.fragment_scene_auto) {

    companion object {
        /**
         * Creates the fragment with an empty argument bundle; nothing in this class reads the
         * arguments.
         */
        fun newInstance(): SceneAutoFragment {
            val args = Bundle()
            val fragment = SceneAutoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by FragmentBindingDelegate(FragmentSceneAutoBinding::class.java)
    /**
     * Created on first access. It is public because the collector classes and SceneIconAdapter
     * reach it through the fragment. ViewModelProvider(this) scopes it to this fragment, so it
     * outlives a recreated view.
     */
    val viewModel by lazy { ViewModelProvider(this).get(SceneAutoFgViewModel::class.java) }

    /**
     * Set by the first refreshAdapter call and kept afterwards; later calls only notify it.
     */
    private var adapter: BaseQuickAdapter<SceneBeanItem, BaseViewHolder>? = null
    private var touchHelper: ItemTouchHelper? = null
    /**
     * Holds the rename popup that is showing, so that its confirm listener can dismiss it.
     */
    private var popup: InputNamePopupWindow? = null

    /**
     * Requests the scene list only once a current house is known. Without one, nothing is
     * requested and the list keeps what it showed.
     */
    override fun loadData() {
        if (HomeDataCache.instance.currentHouse != null) viewModel.loadAutoSceneList()
    }

    /**
     * Ends the pull-to-refresh animation. SceneListCollector calls it for every list response,
     * success or failure, so the spinner also stops on errors.
     */
    fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Re-enables pull-to-refresh and reloads each time the fragment becomes visible. The house
     * check here repeats the one inside loadData.
     */
    override fun onVisible() {
        binding.refreshLayout.setEnableRefresh(true)
        if (HomeDataCache.instance.currentHouse != null) {
            loadData()
        }
    }

    override fun onInvisible() {
    }

    override fun setListeners() {
        // The collectors below run in the view's lifecycleScope. They stop when the view is
        // destroyed and start again when setListeners runs for a new view.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        // When isCurrentHouseMember is true, adding is refused with the no-permission toast. Delete
        // and rename below use the same check.
        binding.addAutoText.clickWithTrigger {
            if (HomeDataCache.instance.isCurrentHouseMember()) {
                showToast(getString(R.string.member_no_permission))
                return@clickWithTrigger
            }
            // 统计,点击添加情景联动按钮
            trackEvent(getString(R.string.event_name_Aut), getString(R.string.aut_click_btn), "")
            // The row tap passes true here instead, after it stores the scene with setEditScene.
            SceneCreateAc.startFromDetail(requireActivity(), false)
        }

        // Pull-to-refresh reloads without showing the loading indicator, and SceneListCollector
        // ends the refresh animation.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadAutoSceneList()
        }

        // Each flow gets its own coroutine because collect suspends while the flow is active. One
        // coroutine would only ever reach its first collect.
        lifecycleScope.launch {
            viewModel.uiState_pendingScene.collect(ActionResultCollector(this@SceneAutoFragment))
        }
        lifecycleScope.launch {
            viewModel.uiState_sceneList.collect(SceneListCollector(this@SceneAutoFragment))
        }

        lifecycleScope.launch {
            viewModel.uiState_deleteSceneList.collect(RefreshListCollector(this@SceneAutoFragment))
        }
        lifecycleScope.launch {
            viewModel.uiState_moveScene.collect(MoveResultCollector(this@SceneAutoFragment))
        }
        lifecycleScope.launch {
            viewModel.uiState_startOffScene.collect(TipResultCollector(this@SceneAutoFragment))
        }
        lifecycleScope.launch {
            viewModel.uiState_deleteScene.collect(DeleteResultCollector(this@SceneAutoFragment))
        }
        // Events posted through the view model reach onEventMessage on the main dispatcher.
        lifecycleScope.launch {
            viewModel.observeFlowEvent(true, Dispatchers.Main) { event: EventMessage ->
                onEventMessage(event)
            }
        }
    }

    /**
     * Logs a page-view event every time the fragment resumes, not only the first time.
     */
    override fun onResume() {
        super.onResume()
        trackEvent(getString(R.string.event_name_Aut), getString(R.string.aut), "")
    }

    /**
     * Asks for a new name for scene s. A non-empty name is sent through switchScene together with
     * the scene's current s.enable value, so renaming reuses the switch request without changing
     * the on/off value passed in.
     */
    private fun showRenameDialog(s: SceneBeanItem) {
        popup = InputNamePopupWindow(
            requireActivity(),
            getString(R.string.function_create_page_input_name_title),
            object : InputNamePopupWindow.OnConfirmListener {
                override fun onConfirm(pName: String, pos: Int) {
                    // An empty name only shows a hint toast and returns before dismiss, so the
                    // popup stays open for another try.
                    if (pName.isEmpty()) {
                        showToast(getString(R.string.function_create_page_input_name_title_tips))
                        return
                    }
                    popup?.dismiss()
                    showLoading()
                    viewModel.switchScene(s.enable, s, pName)
                }
            }
        )
        popup?.showWithName(binding.root, s.name.toString())
    }

    /**
     * Switches between the empty layout and the list based on viewModel.sceneItems. Then it either
     * notifies the existing adapter or, on the first call, builds the adapter and sets up the
     * RecyclerView. The success paths of SceneListCollector, RefreshListCollector and
     * MoveResultCollector call it. Example: a first call with 3 items shows autoLayout and creates
     * the adapter. A later call after the list became empty shows emptyLayout and only notifies.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        // 设置情景列表显示或隐藏
        if (viewModel.sceneItems.isNullOrEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.autoLayout.visibility = View.GONE
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.autoLayout.visibility = View.VISIBLE
        }

        // Later calls return here, so the layout manager, item decoration and animator setup below
        // run only when the adapter is created.
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
            return
        }

        // Rows are bound from the viewModel.sceneItems list passed in at this moment. convert runs
        // for each bound row and registers its click listeners again on every bind.
        adapter = object : BaseQuickAdapter<SceneBeanItem, BaseViewHolder>(R.layout.item_auto_scene, viewModel.sceneItems) {

            override fun convert(holder: BaseViewHolder, item: SceneBeanItem) {
                holder.setText(R.id.tv_name, item.name)
                // Only the string "0" shows the abnormal icon. Any other value, null included,
                // hides it.
                if (item.isException == "0") {
                    holder.setGone(R.id.iv_abnormal, false)
                } else {
                    holder.setGone(R.id.iv_abnormal, true)
                }
                // A null or empty sceneType and "1" both show the cloud label, and "2" shows the
                // local label. Any other value clears the label, so a recycled row never keeps an
                // old one.
                if (item.sceneType.isNullOrEmpty()) {
                    holder.setText(R.id.tv_gatetype, getString(R.string.scene_cloud_text))
                } else {
                    if (item.sceneType == "1") {
                        holder.setText(R.id.tv_gatetype, getString(R.string.scene_cloud_text))
                    } else if (item.sceneType == "2") {
                        holder.setText(R.id.tv_gatetype, getString(R.string.scene_local_text))
                    } else {
                        holder.setText(R.id.tv_gatetype, "")
                    }
                }
                // A row with icons gets a new SceneIconAdapter and a horizontal layout manager on
                // each bind. When iconList is null or empty, the nested list is left as it was.
                if (!item.iconList.isNullOrEmpty()) {
                    holder.getView<RecyclerView>(R.id.recyclerView).adapter = SceneIconAdapter(this@SceneAutoFragment, item, item.iconList!!)
                    val flowLayoutManager = LinearLayoutManager(requireActivity())
                    flowLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    holder.getView<RecyclerView>(R.id.recyclerView).layoutManager = flowLayoutManager
                }

                // 用于在情景模式长按处理逻辑，显示选中状态和隐藏编辑状态
                if (HomeDataCache.instance.isLongSelectMode && HomeDataCache.instance.selectedIndex == 2) {
                    // With long-select mode on and selectedIndex equal to 2, the switch is hidden
                    // and the selection mark follows item.longSelected. In this branch, no switch,
                    // delete or rename listeners are bound.
                    holder.setGone(R.id.switch_auto, true)
                    if (item.longSelected) {
                        holder.setGone(R.id.iv_selected, false)
                    } else {
                        holder.setGone(R.id.iv_selected, true)
                    }
                } else {
                    // Outside that mode the switch shows and the selection mark hides.
                    holder.setGone(R.id.switch_auto, false).setGone(R.id.iv_selected, true)
                    val rlSwitch = holder.getView<RelativeLayout>(R.id.rl_switch)
                    // Tapping the switch area flips the local item and the switch view at once,
                    // without waiting for the response.
                    rlSwitch.clickWithTrigger {
                        // Setting enabled lets TipResultCollector show one failure tip for this
                        // tap; it clears the flag after showing that tip. The tipMessage set below
                        // is replaced by the server message on failure.
                        viewModel.enabled = true
                        when (item.enable) {
                            "1" -> {
                                trackEvent(getString(R.string.event_name_Aut), getString(R.string.aut_tf), "")
                                // 关闭自动化，或者手动开关
                                viewModel.tipMessage = getString(R.string.scene_close)
                                viewModel.switchScene("0", item, "")
                                item.enable = "0"
                                holder.getView<SwitchButtonView>(R.id.switch_auto).switchStatus = false
                            }

                            else -> {
                                trackEvent(getString(R.string.event_name_Aut), getString(R.string.aut_tn), "")
                                // 开启自动化，Or 手动开启
                                viewModel.tipMessage = getString(R.string.scene_open)
                                viewModel.switchScene("1", item, "")
                                item.enable = "1"
                                holder.getView<SwitchButtonView>(R.id.switch_auto).switchStatus = true

                            }
                        }
                    }
                    // Sets the switch from item.enable on each bind. Values other than "0" and "1"
                    // leave the recycled view's previous state.
                    when (item.enable) {
                        "0" -> {
                            holder.getView<SwitchButtonView>(R.id.switch_auto).switchStatus = false
                        }

                        "1" -> {
                            holder.getView<SwitchButtonView>(R.id.switch_auto).switchStatus = true
                        }
                    }

                    val btnDelete = holder.getView<Button>(R.id.btnDelete)
                    btnDelete.clickWithTrigger {
                        if (HomeDataCache.instance.isCurrentHouseMember()) {
                            showToast(getString(R.string.member_no_permission))
                            return@clickWithTrigger
                        }
                        // Closes the open swipe menu before acting. The cast expects the row root
                        // of item_auto_scene to be a SwipeMenuLayout.
                        val item2 = holder.itemView as SwipeMenuLayout
                        item2.quickClose()
                        showLoading()
                        viewModel.deleteScene(item.sceneId)
                    }

                    val btnRename = holder.getView<Button>(R.id.btnRename)
                    btnRename.clickWithTrigger {
                        if (HomeDataCache.instance.isCurrentHouseMember()) {
                            showToast(getString(R.string.member_no_permission))
                            return@clickWithTrigger
                        }
                        val item2 = holder.itemView as SwipeMenuLayout
                        item2.quickClose()
                        showRenameDialog(item)
                    }
                }

                // The row tap is bound in both modes and checks isLongSelectMode when tapped, so a
                // mode change needs only a redraw, not a new listener.
                val rlItem = holder.getView<RelativeLayout>(R.id.rl_item)
                rlItem.clickWithTrigger {

                    if (HomeDataCache.instance.isLongSelectMode) {
                        // 长按选择模式下切换选中状态
                        if (item.longSelected) {
                            item.longSelected = false
                            // 取消选中
                            val any = HomeDataCache.instance.sceneListSecondary.firstOrNull { it.sceneId == item.sceneId }
                            if (any != null) {
                                HomeDataCache.instance.sceneListSecondary.remove(any)
                            }
                        } else {
                            item.longSelected = true
                            // Adds without a duplicate check; longSelected stops this row from
                            // adding the same item twice.
                            HomeDataCache.instance.sceneListSecondary.add(item)
                        }
                        // Events 108 and 110 are posted after each toggle. Then this adapter is
                        // redrawn so that the selection marks update.
                        viewModel.postEvent(EventMessage(108, ""))
                        viewModel.postEvent(EventMessage(110, ""))
                        this.notifyDataSetChanged()
                    } else {
                        // 点击跳转创建情景页面
                        // 复制条件、动作列表后保存当前情景
                        val launchList = ArrayList<Launch>()
                        // The item keeps the same elements but now holds new list objects, so it
                        // shares none of them with any other holder of the old lists.
                        launchList.addAll(item.launchList)
                        item.launchList = launchList
                        val actionList = ArrayList<Action>()
                        actionList.addAll(item.actionList)
                        item.actionList = actionList
                        val skillPhrases = ArrayList<Any>()
                        skillPhrases.addAll(item.skillPhrases)
                        item.skillPhrases = skillPhrases
                        HomeDataCache.instance.setEditScene(item)
                        SceneCreateAc.startFromDetail(requireActivity(), true)
                    }
                }
            }

        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = VerticalLayoutManager(requireActivity())
        binding.recyclerView.isFocusable = false
        // 将动画时长设为 0
        binding.recyclerView.itemAnimator?.changeDuration = 0
        // The check stops repeated setup from stacking decorations, which would add the
        // 10.toPixels() gap more than once.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
        }
    }

    /**
     * Handles the events delivered by observeFlowEvent. Codes other than 111, 204, 207 and 208 are
     * ignored.
     */
    private fun onEventMessage(event: EventMessage) {
        when (event.code) {

            111 -> {
                // The long-select reset runs only when selectedIndex is 2; for other indexes this
                // event does nothing here.
                if (HomeDataCache.instance.selectedIndex != 2) return
                HomeDataCache.instance.setLongSelectIndex(-1)
                HomeDataCache.instance.setLongSelectName("")
                HomeDataCache.instance.setLongSelectMode(false)
                // Clears both planList and sceneListSecondary before posting 108 and 204. Code 204
                // is the one handled below by reloading.
                HomeDataCache.instance.planList.clear()
                HomeDataCache.instance.sceneListSecondary.clear()
                viewModel.postEvent(EventMessage(108, ""))
                viewModel.postEvent(EventMessage(204, ""))
            }

            204 -> {
                if (touchHelper != null) {
                    touchHelper?.attachToRecyclerView(binding.recyclerView)
                }
                // Reloads through loadData, which requests nothing without a current house.
                loadData()
            }

            // Both 207 and 208 show loading first and pass no arguments; their result collectors
            // hide the indicator.
            207 -> {
                showLoading()
                viewModel.deleteSceneList()
            }

            208 -> {
                showLoading()
                viewModel.moveScene()
            }
        }
    }
}
