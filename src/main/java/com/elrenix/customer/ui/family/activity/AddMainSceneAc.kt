/*
 * Lets the user choose which manual scenes appear on the main page. onResume and pull-to-refresh
 * ask AddMainSceneAcViewModel for the manual scene list, and sceneResultFlow ends the refresh and
 * redraws it. Each row's switch flips that scene's indexFlag and saves it. saveResultFlow then
 * redraws the list on success or reloads it on failure. The adapter is built on the first redraw
 * over viewModel.sceneList.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.clickWithTrigger
import app.view.toPixels
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.AddMainSceneBinding as ActivityAddMainSceneBinding
import com.elrenix.customer.ui.family.activity.model.AddMainSceneAcViewModel
import com.elrenix.customer.ui.function.activity.SceneCreateAc
import com.elrenix.customer.widget.SwitchButtonView
import decoration.SpaceItemDecoration
import kotlinx.coroutines.launch
import app.home.keys.ResponseCodes

class AddMainSceneAc : BaseActivity() {

    val binding by lazy {
        ActivityAddMainSceneBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    val viewModel by lazy {
        ViewModelProvider(this).get(AddMainSceneAcViewModel::class.java)
    }

    private var adapter: BaseQuickAdapter<SceneBeanItem, BaseViewHolder>? = null

    companion object {

    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.add_main_scene_page_title)
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.titleBar.ivBack.setOnClickListener { view ->
            onBackClick(view)
        }
        binding.addManualTips.clickWithTrigger {
            onCreateSceneClick(it)

        }
        // finishRefreshing and the redraw run for every result, so the spinner stops and the list
        // or empty state is shown even when the load fails.
        lifecycleScope.launch {
            viewModel.sceneResultFlow.collect { it ->
                finishRefreshing()
                refreshSceneList()
                if (it.code != ResponseCodes.code200) {
                    showFailTip(it.message)
                }
            }
        }

        lifecycleScope.launch {
            // dismissLoading closes the dialog opened in onSwitchClick. On failure the row's
            // indexFlag was already flipped locally, so the list is fetched again rather than only
            // redrawn.
            viewModel.saveResultFlow.collect { it ->
                dismissLoading()
                if (it.code != ResponseCodes.code200){
                    showFailTip(it.message)
                    loadScenes()
                }else{
                    refreshSceneList()
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * This runs on every return to the screen, for example after SceneCreateAc closes, so newly
     * created scenes show up.
     */
    override fun onResume() {
        super.onResume()
        loadScenes()
    }

    fun loadScenes() {
        viewModel.getManualSceneList()
    }

    fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshSceneList() {
        // A null list and an empty list both show the empty layout.
        if (viewModel.sceneList.isNullOrEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.mainSceneLayout.visibility = View.GONE
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.mainSceneLayout.visibility = View.VISIBLE
        }
        // notifyDataSetChanged returns Unit, so the run block executes only while adapter is null.
        // The setup below therefore runs only on the first redraw.
        adapter?.notifyDataSetChanged() ?: run {
            adapter = object : BaseQuickAdapter<SceneBeanItem, BaseViewHolder>(
                R.layout.item_main_scene,
                viewModel.sceneList
            ) {

                @SuppressLint("UseSwitchCompatOrMaterialCode")
                override fun convert(holder: BaseViewHolder, item: SceneBeanItem) {
                    holder.setText(R.id.tv_name, item.name)
                    if (item.photo.isNullOrEmpty()) {
                        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_scene_normal)
                    } else {
                        Glide.with(this@AddMainSceneAc).load(item.photo)
                            .into(holder.getView<ImageView>(R.id.iv_icon))
                    }
                    // Only "0" and "1" set the switch; any other value leaves the row's switch
                    // state unchanged.
                    when (item.indexFlag) {
                        "0" -> {
                            holder.getView<SwitchButtonView>(R.id.switch_show).switchStatus = false
                        }

                        "1" -> {
                            holder.getView<SwitchButtonView>(R.id.switch_show).switchStatus = true
                        }

                    }
                    // A new listener is attached on every bind, so a recycled row acts on the item
                    // it currently shows.
                    holder.getView<SwitchButtonView>(R.id.switch_show).clickWithTrigger { view ->
                        onSwitchClick(item, this@AddMainSceneAc, view)

                    }
                }

                // Toggles whether the scene is shown on the main page; at most four can be shown there.
                private fun onSwitchClick(
                    item: SceneBeanItem,
                    activity: AddMainSceneAc,
                    switchView: SwitchButtonView
                ) {
                    // Only switching a scene on is limited. For example, with indexFlag "0" a
                    // cached list of size 3 passes and size 4 is refused, while switching off is
                    // never blocked.
                    if (item.indexFlag == "0" && HomeDataCache.instance().sceneList.size >= 4) {

                        activity.showFailTip(activity.getString(R.string.main_scene_max_size))
                        return
                    }

                    activity.showLoading()
                    // The flag is flipped before saving, so the new value is the one sent to
                    // saveMainScene.
                    if (item.indexFlag == "0") {
                        item.indexFlag = "1"
                    } else {
                        item.indexFlag = "0"
                    }
                    activity.viewModel.saveMainScene(
                        item,
                        item.indexFlag
                    )
                }
            }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            // A zero add duration makes inserted rows appear at once, without the add animation.
            binding.recyclerView.itemAnimator?.addDuration = 0
            // This check keeps spacing decorations from piling up if this setup ever runs again on
            // the same RecyclerView.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(
                    SpaceItemDecoration(
                        10.toPixels()
                    )
                )
            }
        }
    }

    fun onCreateSceneClick(view: TextView) {
        // House members are refused with a tip and never reach SceneCreateAc.
        if (HomeDataCache.instance().isCurrentHouseMember()) {
            showFailTip(getString(R.string.member_no_permission))
            return
        }
        SceneCreateAc.start(this, "4", false)
    }

    /**
     * Pull-to-refresh makes the same request as loadScenes, and sceneResultFlow later stops the
     * spinner.
     */
    private fun onRefresh() {
        viewModel.getManualSceneList()
    }

}
