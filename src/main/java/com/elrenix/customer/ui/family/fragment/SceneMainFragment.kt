/*
 * Shows the current house's scenes as two lists from the view model: otherItems as a two-column
 * grid in the auto section and pinnedItems as a vertical list in the manual section. Becoming
 * visible, or receiving an event with code 204, calls loadSceneList; each sceneListFlow emission
 * then redraws both lists and shows a tip on failure. Tapping an item stores a sceneType and calls
 * loadSceneDetail, and the sceneDetailFlow result opens SceneExploreCreateAc with that type. The
 * adapters are built on the first list emission and only notified after that.
 */
package com.elrenix.customer.ui.family.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.RecommendBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.fragment.model.SceneMainFgViewModel
import com.elrenix.customer.ui.function.activity.SceneExploreCreateAc
import com.elrenix.tablet.widgets.RecyclerViewNoBugGridLayoutManager
import com.elrenix.tablet.widgets.RecyclerViewNoBugLinearLayoutManager
import app.binding2.SceneMainBinding
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import app.view.toPixels
import app.home.keys.ResponseCodes
import decoration.GridSpacingItemDecoration
import decoration.SpaceItemDecoration
import base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SceneMainFragment : BaseFragment(R.layout.fragment_scene_main) {
    val binding by FragmentBindingDelegate(SceneMainBinding::class.java)

    /**
     * Both adapters stay null until the first sceneListFlow emission builds them. onDestroyView
     * resets them so the next view builds fresh adapters for its new RecyclerViews.
     */
    private var autoSceneAdapter: BaseQuickAdapter<RecommendBeanItem, BaseViewHolder>? = null
    private var manualSceneAdapter: BaseQuickAdapter<RecommendBeanItem, BaseViewHolder>? = null

    val viewModel by lazy {
        ViewModelProvider(this)[SceneMainFgViewModel::class.java]
    }

    override fun initListener() {
        // These collectors run in the view lifecycle scope, so they are cancelled with the view
        // and never touch binding after it is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sceneListFlow.collect {
                updateAutoSceneList()
                updateManualSceneList()
                // The lists are redrawn before this check, so a failed load still shows whatever
                // the view model holds. A null code counts as a failure.
                if (it.code == null || it.code != ResponseCodes.successCode) {
                    showFailTip(it.message)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sceneDetailFlow.collect {
                // 加载到场景详情 请求结束
                dismissLoading()

                if (it.code == null || it.code != ResponseCodes.successCode) {
                    showFailTip(it.message)
                } else {

                    // sceneType was set by the item click ("3" from the grid, "4" from the list)
                    // just before loadSceneDetail, so the started activity gets the type of the
                    // tapped list.
                    SceneExploreCreateAc.start(
                        requireActivity(), viewModel.sceneType,
                        true
                    )

                }
            }
        }

        // Runs in the fragment's own scope rather than the view's, so it is cancelled only when
        // the fragment is destroyed. An event with code 204 reloads the scene list.
        lifecycleScope.launch {
            viewModel.observeFlowEvent(isSticky = true, dispatcher = Dispatchers.Main) { eventMessage ->
                // 刷新场景列表
                if (eventMessage.code == 204) {
                    fetchScenes()
                }
            }
        }
    }

    override fun onVisible() {
        // Without a current house nothing is requested, and the lists keep their previous content.
        if (HomeDataCache.instance.currentHouse != null) {
            fetchScenes()
        }
    }

    override fun onInvisible() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        autoSceneAdapter = null
        manualSceneAdapter = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAutoSceneList() {
        // The empty layout is shown only when both lists are null or empty. Otherwise each section
        // is hidden on its own; for example, an empty otherItems with three pinnedItems shows only
        // the manual section.
        if (viewModel.otherItems.isNullOrEmpty() && viewModel.pinnedItems.isNullOrEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.sceneLayout.visibility = View.GONE
            binding.manualLayout.visibility = View.GONE
            binding.autoLayout.visibility = View.GONE
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.sceneLayout.visibility = View.VISIBLE

            binding.autoLayout.visibility = if (viewModel.otherItems.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.manualLayout.visibility = if (viewModel.pinnedItems.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // notifyDataSetChanged returns Unit, not null, so the elvis branch runs only while the
        // adapter is still null.
        autoSceneAdapter?.run {
            notifyDataSetChanged()
        } ?: run {
            autoSceneAdapter = object : BaseQuickAdapter<RecommendBeanItem, BaseViewHolder>(
                R.layout.item_explore_auto_scene, viewModel.otherItems
            ) {
                override fun convert(holder: BaseViewHolder, item: RecommendBeanItem) {
                    holder.setText(R.id.tv_name, item.rname)
                    // Only the last row shows the space view. With 5 items, position 4 shows it
                    // and positions 0 to 3 hide it.
                    if (holder.absoluteAdapterPosition == viewModel.otherItems.size - 1) {
                        holder.setGone(R.id.space, false)
                    } else {
                        holder.setGone(R.id.space, true)
                    }
                    holder.getView<RelativeLayout>(R.id.rl_item).clickWithTrigger {
                        trackExploreClick()
                        trackEvent(getString(R.string.event_name_ExploreClick), getString(R.string.explore_click_autcd), "")
                        viewModel.sceneType = "3"

                        viewModel.loadSceneDetail(item.sceneId)
                    }
                }
            }
            binding.autoList.adapter = autoSceneAdapter
            binding.autoList.layoutManager = RecyclerViewNoBugGridLayoutManager(requireActivity(), 2)
            binding.autoList.isFocusable = false
            // A zero change duration lets item changes appear without the change animation.
            binding.autoList.itemAnimator?.changeDuration = 0
            // The guard keeps a second decoration from doubling the 10-pixel-unit grid spacing if
            // this block runs again on the same RecyclerView.
            if (binding.autoList.itemDecorationCount == 0)
                binding.autoList.addItemDecoration(GridSpacingItemDecoration(2, 10.toPixels(), false))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateManualSceneList() {
        // This method sets no visibility. The manual section's visibility comes from
        // updateAutoSceneList, which the flow collector calls first.
        manualSceneAdapter?.run {
            notifyDataSetChanged()
        } ?: run {
            manualSceneAdapter = object : BaseQuickAdapter<RecommendBeanItem, BaseViewHolder>(
                R.layout.item_explore_manual_scene, viewModel.pinnedItems
            ) {
                override fun convert(holder: BaseViewHolder, item: RecommendBeanItem) {
                    holder.setText(R.id.tv_manaul_name, item.rname)
                    // A null or empty smallIcon falls back to the bundled default scene icon.
                    if (!item.smallIcon.isNullOrEmpty()) {
                        Glide.with(requireActivity()).load(item.smallIcon)
                            .into(holder.getView<ImageView>(R.id.iv_manaul))
                    } else {
                        holder.setImageResource(R.id.iv_manaul, R.mipmap.icon_scene_normal)
                    }

                    // The space rule matches the grid: it is shown only for the last item in
                    // pinnedItems.
                    if (holder.absoluteAdapterPosition == viewModel.pinnedItems.size - 1) {
                        holder.setGone(R.id.space, false)
                    } else {
                        holder.setGone(R.id.space, true)
                    }
                    holder.getView<RelativeLayout>(R.id.rl_item).clickWithTrigger {
                        trackExploreClick()
                        trackEvent(getString(R.string.event_name_ExploreClick), getString(R.string.explore_click_mnlcd), "")
                        viewModel.sceneType = "4"

                        viewModel.loadSceneDetail(item.sceneId)
                    }
                }
            }
            binding.manualList.adapter = manualSceneAdapter
            binding.manualList.layoutManager = RecyclerViewNoBugLinearLayoutManager(requireActivity())
            binding.manualList.isFocusable = false
            if (binding.manualList.itemDecorationCount == 0)
                binding.manualList.addItemDecoration(SpaceItemDecoration(10.toPixels()))
        }
    }

    /**
     * The result comes back through sceneListFlow, not as a return value.
     */
    fun fetchScenes() {
        viewModel.loadSceneList()
    }

    companion object {
        /**
         * The argument bundle is empty, and no argument is read back in this class.
         */
        fun newInstance(): SceneMainFragment {
            val args = Bundle()
            val fragment = SceneMainFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
