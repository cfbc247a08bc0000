/*
 * Shows the current home's manual scenes in a swipeable list and lets users add, run, rename and
 * delete them; users the cache reports as house members only get a permission tip for add, rename
 * and delete. Requests go to the view model, and results come back through its flows, which
 * initListeners collects. A list result ends the pull-to-refresh and redraws rows through
 * updateList, which builds the adapter once and later only notifies it. Run state lives in the
 * view model's pendingScenes map, which each row reads when bound. A successful rename or delete
 * posts event 204, and the event observer answers it by reloading the list.
 */
package com.elrenix.customer.ui.function.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SceneManualBinding2 as FragmentSceneManaulBinding
import com.elrenix.customer.ui.function.activity.SceneCreateAc
import com.elrenix.customer.ui.function.fragment.model.SceneManualFgViewModel
import com.elrenix.customer.widget.InputNamePopupWindow
import com.elrenix.tablet.widgets.RecyclerViewNoBugLinearLayoutManager
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import decoration.SpaceItemDecoration
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import app.view.toPixels
import app.home.keys.ResponseCodes
import event.EventMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Inflates fragment_scene_manaul, and the binding delegate reads its views from that layout.
 */
class SceneManualFragment : BaseFragment(R.layout.fragment_scene_manaul) {
    val binding: FragmentSceneManaulBinding by FragmentBindingDelegate(FragmentSceneManaulBinding::class.java)
    /**
     * The provider is keyed on the fragment, so one view model serves this fragment across view
     * recreation; lazy delays the lookup until first use.
     */
    val viewModel: SceneManualFgViewModel by lazy {
        ViewModelProvider(this).get(SceneManualFgViewModel::class.java)
    }

    // Rename popup, kept so it can be dismissed once a name is confirmed
    var namePopup: InputNamePopupWindow? = null
        private set

    companion object {
        /**
         * Returns a new instance whose arguments are an empty Bundle.
         */
        fun create(): SceneManualFragment {
            return SceneManualFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Stays null until the first updateList call, then holds the adapter built over the list
     * object viewModel.manualScenes returned at that moment.
     */
    private var sceneAdapter: BaseQuickAdapter<SceneBeanItem, BaseViewHolder>? = null

    /**
     * An empty name shows a tip and leaves the popup open. A non-empty name closes it, shows
     * loading and sends the update with the item's current enable flag; the updateSceneFlow
     * collector hides the loading.
     */
    private fun showRenameDialog(item: SceneBeanItem) {
        namePopup = InputNamePopupWindow(
            requireActivity(),
            getString(R.string.function_create_page_input_manaul_name_title),
            object : InputNamePopupWindow.OnConfirmListener {
                override fun onConfirm(pName: String, pos: Int) {
                    if (pName.isEmpty()) {
                        showTip(getString(R.string.function_create_page_input_name_title_tips))
                        return
                    }
                    namePopup?.dismiss()
                    showLoading()
                    viewModel.updateScene(item.enable, item, pName)
                }
            },
        )
        namePopup?.showWithName(binding.root, item.name.toString())
    }

    /**
     * A fresh instance on each call, so every executing row spins its own icon; the linear
     * interpolator keeps the rotation speed even, and the listener reacts to nothing.
     */
    private fun createLoadingAnimation(): Animation {
        return AnimationUtils.loadAnimation(requireActivity(), R.anim.img_xz).apply {
            interpolator = LinearInterpolator()
            setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {}

                    override fun onAnimationRepeat(animation: Animation?) {}
                },
            )
        }
    }

    override fun initListeners() {
        // The collectors below run in the view's lifecycleScope. They stop when the view is
        // destroyed and start again when initListeners runs for a new view.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        // Logs a tracking event, then opens the creation screen with false; rows that open an
        // existing scene pass true.
        binding.addManualText.clickWithTrigger {
            if (HomeDataCache.getInstance().isCurrentHouseMember()) {
                showTip(getString(R.string.member_no_permission))
            } else {
                trackEvent(getString(R.string.event_name_ManualControl), getString(R.string.mnl_click_btn), "")
                SceneCreateAc.start(requireActivity(), "4", false)
            }
        }

        // The spinner stays up until sceneListFlow emits and its collector calls stopRefreshing.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.requestManualSceneList()
        }

        // Observe scene list changes
        lifecycleScope.launch {
            viewModel.sceneListFlow.collect {
                stopRefreshing()
                updateList()
            }
        }

        // Observe executed scene changes
        lifecycleScope.launch {
            // Rebinds every row so each one picks up its current pendingScenes entry.
            viewModel.executedSceneFlow.collect {
                sceneAdapter?.notifyDataSetChanged()
            }
        }

        // Observe offline scene changes
        lifecycleScope.launch {
            viewModel.offSceneFlow.collect {
                showTip(getString(R.string.execute_scene_failed))
                sceneAdapter?.notifyDataSetChanged()
            }
        }

        // A rename's answer: on success event 204 reloads the scenes, a refusal shows its message
        lifecycleScope.launch {
            viewModel.updateSceneFlow.collect {
                hideLoading()
                if (it.code == ResponseCodes.code200) viewModel.postEvent(EventMessage(204, "")) else showFailTip(it.message)
            }
        }

        // Observe deleted scene changes
        lifecycleScope.launch {
            viewModel.deleteSceneFlow.collect {
                hideLoading()
                // Returning the Unit from showFailTip ends this emission early, so a failure skips
                // the success tip and the reload.
                if (it.code != ResponseCodes.code200) return@collect showFailTip(it.message)
                showTip(getString(R.string.function_create_page_delete_scene_success_tips))
                viewModel.postEvent(EventMessage(204, ""))
            }
        }

        // Reload the scenes when an event with code 204 arrives
        lifecycleScope.launch {
            viewModel.observeFlowEvent(true, Dispatchers.Main) { event ->
                if (event.code == 204) {
                    // Both the rename and the delete collectors post this code on success, so
                    // either one leads to a fresh list request.
                    refreshScenes()
                }
            }
        }
    }

    // Nothing to set up here
    override fun initView() {}

    fun refreshScenes() {
        viewModel.requestManualSceneList()
    }

    fun stopRefreshing() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * When residentReview is null no request is sent, and the list keeps whatever it showed until
     * a pull-to-refresh.
     */
    override fun loadData() {
        binding.refreshLayout.setEnableRefresh(true)
        if (HomeDataCache.getInstance().residentReview != null) {
            refreshScenes()
        }
    }

    override fun onResume() {
        super.onResume()
        trackEvent(getString(R.string.event_name_ManualControl), getString(R.string.mnl), "")
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList() {
        // A null or empty list hides the list layout and shows the empty layout; any other list
        // does the reverse.
        val sceneList = viewModel.manualScenes
        if (sceneList.isNullOrEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.manualLayout.visibility = View.GONE
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.manualLayout.visibility = View.VISIBLE
        }

        // Later calls only notify the existing adapter; the object below is built only when no
        // adapter exists yet.
        sceneAdapter?.apply {
            notifyDataSetChanged()
        } ?: run {
            sceneAdapter = object : BaseQuickAdapter<SceneBeanItem, BaseViewHolder>(
                R.layout.item_manual_scene,
                viewModel.manualScenes,
            ) {
                override fun convert(holder: BaseViewHolder, item: SceneBeanItem) {
                    holder.setText(R.id.tv_manaul_name, item.name)
                        .setText(R.id.tv_manaul_name, item.name)
                        .setBackgroundResource(R.id.sl_item, R.drawable.sp_bg_white_15dp)

                    // A null or empty photo falls back to the bundled default icon; any other
                    // value is loaded by Glide into the row's image.
                    if (item.photo.isNullOrEmpty()) {
                        holder.setImageResource(R.id.iv_manaul, R.mipmap.icon_scene_normal)
                    } else {
                        Glide.with(requireActivity()).load(item.photo).into(holder.getView<ImageView>(R.id.iv_manaul))
                    }

                    // Only "0" (abnormal) shows the abnormal icon; any other value hides it.
                    if (item.isException == "0") {
                        holder.setGone(R.id.iv_abnormal, false)
                    } else {
                        holder.setGone(R.id.iv_abnormal, true)
                    }

                    // Only "2" shows the local label; null, empty, "1" and any other value show
                    // the cloud label, so "3" reads as cloud.
                    if (item.sceneType.isNullOrEmpty()) {
                        holder.setText(R.id.tv_type, getString(R.string.scene_cloud_text))
                    } else {
                        if (item.sceneType == "1") {
                            holder.setText(R.id.tv_type, getString(R.string.scene_cloud_text))
                        } else if (item.sceneType == "2") {
                            holder.setText(R.id.tv_type, getString(R.string.scene_local_text))
                        } else {
                            holder.setText(R.id.tv_type, getString(R.string.scene_cloud_text))
                        }
                    }

                    // 1 = executing, 2 = executed successfully
                    if (viewModel.pendingScenes.containsKey(item.sceneId)) {
                        // With value 1 the run button hides and a spinning loading icon shows;
                        // with 2 the spin stops and the success icon shows. Any other stored value
                        // leaves the row as it was last bound.
                        when (viewModel.pendingScenes[item.sceneId]) {
                            1 -> {
                                holder.setGone(R.id.iv_action, true)
                                    .setGone(R.id.rl_action, false)
                                    .setImageResource(R.id.iv_action_icon, R.mipmap.icon_manual_loading)
                                holder.getView<ImageView>(R.id.iv_action_icon)
                                    .startAnimation(createLoadingAnimation())
                            }
                            2 -> {
                                holder.getView<ImageView>(R.id.iv_action_icon).clearAnimation()
                                holder.setGone(R.id.iv_action, true)
                                    .setGone(R.id.rl_action, false)
                                    .setImageResource(R.id.iv_action_icon, R.mipmap.icon_manual_success)
                            }
                        }
                    } else {
                        // Rows are recycled, so a row with no pending entry must stop any spin
                        // left from a previous item and show the run button again.
                        holder.getView<ImageView>(R.id.iv_action_icon).clearAnimation()
                        holder.setGone(R.id.iv_action, false).setGone(R.id.rl_action, true)
                            .setImageResource(R.id.iv_action_icon, R.mipmap.icon_manual_loading)
                    }


                    // Consume long presses
                    holder.itemView.setOnLongClickListener {
                        true
                    }

                    holder.getView<ImageView>(R.id.iv_action).clickWithTrigger {
                        // Setting the entry to 1 before the call lets the spinner appear at once,
                        // even before the request finishes.
                        viewModel.pendingScenes[item.sceneId] = 1
                        notifyDataSetChanged()
                        viewModel.executeScene(item)
                    }

                    // Closing the swipe menu first returns the row to its normal position, and the
                    // deleteSceneFlow collector later hides the loading.
                    holder.getView<Button>(R.id.btnDelete).clickWithTrigger {
                        if (HomeDataCache.getInstance().isCurrentHouseMember()) {
                            showTip(getString(R.string.member_no_permission))
                        } else {
                            (holder.itemView as SwipeMenuLayout).quickClose()
                            showLoading()
                            viewModel.deleteScene(item.sceneId)
                        }
                    }

                    holder.getView<Button>(R.id.btnRename).clickWithTrigger {
                        if (HomeDataCache.getInstance().isCurrentHouseMember()) {
                            showTip(getString(R.string.member_no_permission))
                        } else {
                            (holder.itemView as SwipeMenuLayout).quickClose()
                            showRenameDialog(item)
                        }
                    }

                    // The item's three lists are replaced with fresh ArrayList copies. Then this
                    // same item object, not a copy, is put in editingScene, so the row and the
                    // editor share one object.
                    holder.getView<RelativeLayout>(R.id.rl_item).clickWithTrigger {
                        trackEvent(getString(R.string.event_name_ManualControl), getString(R.string.mnl_click_mnlcard), "")
                        val cache = HomeDataCache.getInstance()
                        val launches = arrayListOf<Launch>().apply { addAll(item.launchList) }
                        val actions = arrayListOf<Action>().apply { addAll(item.actionList) }
                        val skills = arrayListOf<Any>().apply {
                            addAll(item.skillPhrases)
                        }

                        item.launchList = launches
                        item.actionList = actions
                        item.skillPhrases = skills
                        cache.editingScene = item

                        SceneCreateAc.start(requireActivity(), "4", true)
                    }
                }
            }

            // This block runs only when the adapter is first created. It attaches that adapter
            // with a vertical layout manager.
            binding.recyclerView.apply {
                adapter = sceneAdapter
                layoutManager = RecyclerViewNoBugLinearLayoutManager(requireActivity())
                isFocusable = false
                // The count check keeps this from stacking a second 10-unit spacing decoration on
                // a RecyclerView that already has one.
                if (itemDecorationCount == 0) addItemDecoration(
                    SpaceItemDecoration(
                        10.toPixels(),
                    ),
                )
            }
        }
    }
}
