/*
 * Shows one linked scene: its name, its trigger list and its action list, all read from
 * HomeDataCache. When the screen is opened from the mine tab, the cached scene is bound at once.
 * Otherwise the view model reloads the scene and DetailRespCollector caches the result and calls
 * bindSceneData. Leaving the screen through either back path clears the cached detail.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.keys.TabTypes
import app.view.clickWithTrigger
import app.view.toPixels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.SceneListViewModel
import com.elrenix.customer.util.SceneTextFormatter
import decoration.SpaceItemDecoration
import kotlinx.coroutines.launch

/**
 * 联动详情
 */
class SceneDetailAc : BaseActivity() {

    /**
     * Reading binding the first time inflates the layout and sets it as the content view.
     */
    private val binding by lazy(SceneDetailBindingInflater(this))
    private val viewModel by lazy { createViewModel() }

    /**
     * Both adapters stay null until the first setup call. Later calls reuse them.
     */
    private var launchAdapter: BaseQuickAdapter<Launch, BaseViewHolder>? = null
    private var actionAdapter: BaseQuickAdapter<Action, BaseViewHolder>? = null

    companion object{
    }

    override fun initData() {
        // If extras exist but lack "from", the value defaults to TabTypes.tabMine. If there are no
        // extras at all, the !! throws.
        viewModel.sourceId = intent.extras?.getString("from", TabTypes.tabMine)!!
        // The scene id from the "sceneId" extra is stored in keyword. It defaults to an empty
        // string when the extra is missing.
        viewModel.keyword = intent.extras?.getString("sceneId", "")!!

        // The mine tab binds from whatever is already cached. Any other source shows loading and
        // waits for sceneFlow to deliver the scene.
        if (viewModel.sourceId == TabTypes.tabMine){
            bindSceneData()
        }else{
            showLoading()
            viewModel.reload()
        }
    }

    override fun initView() {
    }

    /**
     * 注册监听
     */
    override fun initListener() {
        binding.run {
            titleBar.ivBack.clickWithTrigger { onBackClicked(it) }
            tvEdit.clickWithTrigger { openEditSceneClicked(it) }
        }
        /**
         * 注册监听
         */
        lifecycleScope.launch {
            // Each emission is passed to DetailRespCollector, which caches the scene and calls
            // bindSceneData on success.
            viewModel.sceneFlow.collect(DetailRespCollector(this@SceneDetailAc))
        }
    }

    override fun onBackPressed() {
        // The cached detail is cleared before the screen closes, so the next screen does not read
        // this scene.
        HomeDataCache.instance.setSceneDetail(null)
        super.onBackPressed()
    }

    /**
     * 返回
     */
    private fun onBackClicked(view: ImageView){
        // Routing through onBackPressed means the back icon also clears the cached detail.
        onBackPressed()
    }

    /**
     * 编辑场景
     */
    private fun openEditSceneClicked(view: TextView){
        // Opens the scene-creation screen with true as the second argument.
        SceneCreateAc.launcher.open(this, true)
    }

    private fun createViewModel(): SceneListViewModel {
        return ViewModelProvider(this)[SceneListViewModel::class.java]
    }

    /**
     * 设置动作
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setupActionList(){
        // When the adapter already exists, it is only notified and the method returns. The rows
        // therefore come from the list captured on the first call, not from a fresh read of the
        // cache.
        actionAdapter?.also {
            actionAdapter?.notifyDataSetChanged()
            return
        }
        // The list is null when no current scene is cached.
        val data = HomeDataCache.instance.getSceneCurrent()?.actionList
        actionAdapter = object : BaseQuickAdapter<Action, BaseViewHolder>(
            R.layout.item_scene_detail_action, data
        ) {
            override fun convert(holder: BaseViewHolder, item: Action) {
                holder.getView<TextView>(R.id.tv_content).text =
                    SceneTextFormatter.actionText(item, this@SceneDetailAc)
            }
        }
        binding.actionList.run {
            adapter = actionAdapter
            layoutManager = LinearLayoutManager(this@SceneDetailAc)
            // This check stops repeated setup from stacking extra 10-pixel spacing decorations.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpaceItemDecoration(10.toPixels()))
            }
        }
    }

    /**
     * 绑定场景数据
     */
    fun bindSceneData(){
        // The name, then the trigger list, then the action list are all read from the same cached
        // current scene.
        binding.name.text = HomeDataCache.instance.getSceneCurrent()?.name

        setupLaunchList()
        setupActionList()
    }

    /**
     * 设置触发方式
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setupLaunchList(){
        // Like setupActionList, a second call only refreshes the existing adapter.
        launchAdapter?.also {
            launchAdapter?.notifyDataSetChanged()
            return
        }
        val data = HomeDataCache.instance.getSceneCurrent()?.launchList
        launchAdapter = object : BaseQuickAdapter<Launch, BaseViewHolder>(
            R.layout.item_scene_detail_launch,
            data
        ) {
            override fun convert(holder: BaseViewHolder, item: Launch) {
                // The row's adapter position and the item's src are passed along with the item to
                // build each trigger line.
                holder.getView<TextView>(R.id.tv_content).text =
                    SceneTextFormatter.launchText(
                        item,
                        this@SceneDetailAc,
                        holder.adapterPosition,
                        item.src
                    )
            }
        }
        binding.launchList.run {
            adapter = launchAdapter
            layoutManager = LinearLayoutManager(this@SceneDetailAc)
            // Adds 5-pixel spacing only once, however many times the list is set up.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpaceItemDecoration(5.toPixels()))
            }
        }
    }
}
