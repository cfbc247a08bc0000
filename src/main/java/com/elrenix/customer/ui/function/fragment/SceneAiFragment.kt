/*
 * Shows the skills held in SceneAiFgViewModel as a pull-to-refresh list. Each row has a nested
 * list of its results, a swipe-menu delete button, and a tap that opens SkillCreateAc. initData
 * and the refresh listener call loadSkillList. Each skillFlow result stops the refresh and then
 * rebuilds or notifies the adapter. Each resultFlow result hides the dialog and reloads on
 * success. The adapter wraps viewModel.skillList itself, so the list has to change in place for a
 * notify to show new data.
 */
package com.elrenix.customer.ui.function.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.commonmodule.bean.SkillBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.SkillCreateAc
import com.elrenix.customer.ui.function.fragment.model.SceneAiFgViewModel
import com.elrenix.tablet.widgets.RecyclerViewNoBugLinearLayoutManager
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import app.home.keys.ResponseCodes
import app.binding2.FragmentSceneAiBinding
import decoration.SpaceItemDecoration
import app.view.FragmentBindingDelegate
import app.view.clickWithTrigger
import app.view.toPixels
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SceneAiFragment : BaseFragment(R.layout.fragment_scene_ai) {
    val binding: FragmentSceneAiBinding by FragmentBindingDelegate(FragmentSceneAiBinding::class.java)
    /**
     * Created on first use and scoped to this fragment through ViewModelProvider, so it lasts
     * across configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[SceneAiFgViewModel::class.java]
    }

    /**
     * Null until the first successful load, then reused while it is still the adapter of
     * binding.recyclerView.
     */
    private var skillAdapter: BaseQuickAdapter<SkillBeanItem, BaseViewHolder>? = null
    override fun initView() {
    }

    override fun initData() {
        binding.refreshLayout.setEnableRefresh(true)
        loadData()
    }

    override fun setListener() {
        // Runs on the fragment's lifecycleScope, unlike the two collectors below, which use the
        // view's. Codes not listed in the when are ignored.
        lifecycleScope.launch {
            viewModel.observeFlowEvent(false, Dispatchers.Main) {
                //分别实现自己的回调
                when (it.code) {
                    204 -> {
                        loadData()
                    }

                    250 -> {
                        // Passes true here, while a tap on a row's content passes false.
                        SkillCreateAc.start(requireActivity(), true)
                    }

                    252 -> {
                        loadData()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.skillFlow.collect {
                // Stopped before the code check, so a failed load also ends the refresh indicator.
                finishRefreshing()
                if (it.code != ResponseCodes.code200) {
                    showToast(it.message)
                    return@collect
                }
                showSkillList()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resultFlow.collect {
                // Hides the dialog shown by the delete button on both success and failure.
                hidDialog()
                finishRefreshing()
                if (it.code != ResponseCodes.code200) {
                    showToast(it.message)
                    return@collect
                }
                // On success the whole list is fetched again, and that result is handled by the
                // skillFlow collector.
                viewModel.loadSkillList()

            }
        }

        binding.refreshLayout.setOnRefreshListener { viewModel.loadSkillList() }
    }

    override fun loadData() {
        viewModel.loadSkillList()
    }

    fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun showSkillList() {
        // The count is the current size of viewModel.skillList, so three skills fill the format
        // argument with 3.
        binding.tvNum.text =
            String.format(getString(R.string.scene_all_training_num), viewModel.skillList.size)
        // The adapter is built once per list view around viewModel.skillList, and later loads only
        // notify, so new data must arrive through that same list.
        if (skillAdapter != null && binding.recyclerView.adapter === skillAdapter) {
            skillAdapter?.notifyDataSetChanged()
            return
        }
        // Reached on the first load, or when binding.recyclerView is a new view that does not yet
        // hold skillAdapter.
        skillAdapter = object : BaseQuickAdapter<SkillBeanItem, BaseViewHolder>(
            R.layout.item_skill_list,
            viewModel.skillList,
        ) {
            @SuppressLint("ClickableViewAccessibility")
            override fun convert(holder: BaseViewHolder, item: SkillBeanItem) {
                holder.setText(R.id.tv_title, item.name)
                // Rows are recycled across items, so every bind sets a fresh adapter and layout
                // manager on the nested list.
                holder.getView<RecyclerView>(R.id.recyclerView).adapter =
                    SkillResultAdapter(item.results)
                holder.getView<RecyclerView>(R.id.recyclerView).layoutManager =
                    LinearLayoutManager(requireActivity())

                // Recycled rows keep their decorations, so the spacing is added only once per
                // nested view instead of stacking.
                if (holder.getView<RecyclerView>(R.id.recyclerView).itemDecorationCount == 0) {
                    holder.getView<RecyclerView>(R.id.recyclerView).addItemDecoration(
                        SpaceItemDecoration(10.toPixels())
                    )
                }
                holder.getView<Button>(R.id.btnDelete).clickWithTrigger {
                    // Members get a toast and nothing is deleted.
                    if (HomeDataCache.getInstance().isMember()) {
                        showToast(getString(R.string.member_no_permission))
                        return@clickWithTrigger
                    }
                    (holder.itemView as SwipeMenuLayout).quickClose()
                    showDialog()
                    viewModel.deleteSkill(item.skillId)
                }

                holder.getView<LinearLayout>(R.id.ll_content).clickWithTrigger {
                    // The tapped skill is stored in HomeDataCache before SkillCreateAc starts.
                    HomeDataCache.getInstance().setCurrentSkill(item)
                    SkillCreateAc.start(requireActivity(),false)
                }

                // A single tap on the nested list is forwarded to ll_content as a click, so it
                // opens the same skill as a tap on the row content.
                val gestureDetector =
                    GestureDetector(holder.itemView.context, ContentTapListener(holder))
                // The touch listener returns true when the detector handles the event or the event
                // is ACTION_MOVE. This keeps those events from the nested RecyclerView's own
                // handling.
                holder.getView<RecyclerView>(R.id.recyclerView)
                    .setOnTouchListener { v, event ->
                        gestureDetector.onTouchEvent(event) || event.action == MotionEvent.ACTION_MOVE
                    }
            }
        }
        binding.recyclerView.adapter = skillAdapter
        // The layout manager is set only when a new adapter is built. Reused adapters return early
        // above.
        binding.recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(requireActivity())

        // The count check keeps the spacing from being added again when the same RecyclerView gets
        // a new adapter.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): SceneAiFragment {
            val args = Bundle()
            val fragment = SceneAiFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
