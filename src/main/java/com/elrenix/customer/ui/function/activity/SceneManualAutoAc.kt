/*
 * Shows one list of home scenes, either manual or automatic, chosen by the "type" extra passed
 * through the launch helpers at the bottom. initData copies the extras into the view model, sets
 * the matching title, empty image and tip, and starts the load. initListener then collects the
 * view model's manual and auto result streams and, on a success code, builds or refreshes the
 * list. Both list builders share one RecyclerView and one empty layout, create their adapter on
 * the first success and only notify it afterwards. Tapping a manual scene asks the view model to
 * run it and closes the screen; tapping an automatic scene or one of its icons stores it in
 * HomeDataCache and opens SceneActionStateAc.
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
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SceneManualBinding
import decoration.SpaceItemDecoration
import app.home.keys.ReportKeys
import app.home.keys.ResponseCodes
import app.home.keys.StatusCodes
import app.view.clickWithTrigger
import app.view.toPixels
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.SceneManualAcViewModel
import kotlinx.coroutines.launch

class SceneManualAutoAc : BaseActivity() {

    /**
     * The first access inflates the layout and also makes it the content view, so whichever
     * lifecycle hook touches binding first attaches the screen.
     */
    val binding by lazy { SceneManualBinding.inflate(layoutInflater).apply { setContentView(root) } }
    /**
     * Resolved through ViewModelProvider with this activity as owner, so the instance and its
     * type, position and item lists outlive configuration changes.
     */
    val viewModel: SceneManualAcViewModel by lazy { createViewModel() }

    /**
     * Stays null until the first successful manual load; refreshManualList uses null to decide
     * between building the adapter and only notifying it.
     */
    var manualAdapter : BaseQuickAdapter<SceneBeanItem, BaseViewHolder> ?= null
    /**
     * Same role as manualAdapter, but for the automatic list built by refreshAutoList.
     */
    var autoAdapter : BaseQuickAdapter<SceneBeanItem, BaseViewHolder> ?= null

    override fun initView() {

    }

    override fun initData() {
        // "4" selects the manual list and any other value selects the automatic list; when the key
        // is missing from the extras, "4" is used.
        viewModel.type = intent.extras?.getString("type", "4")!!
        // -1 is the value used when the caller went through startWithType, which puts no position
        // extra.
        viewModel.editPosition = intent.extras?.getInt("position", -1)!!
        // The loading indicator is dismissed in the result collectors of initListener, on both
        // success and failure.
        showLoading()
        if(viewModel.type == "4") {
            binding.titleBar.tvTitle.text = getString(R.string.tab_manual)
            binding.ivEmpty.setImageResource(R.drawable.icon_scene_manaul_empty)
            binding.tvAddAutoTips.text = getString(R.string.main_scene_empty_tips)
            viewModel.loadManualScenes()
        }else{
            binding.titleBar.tvTitle.text = getString(R.string.tab_auto)
            binding.ivEmpty.setImageResource(R.drawable.icon_scene_auto_empty)
            binding.tvAddAutoTips.text = getString(R.string.scene_create_auto_scene_empty_tips)
            viewModel.loadAutoScenes()
        }
    }

    private fun createViewModel(): SceneManualAcViewModel {
        return ViewModelProvider(this).get(SceneManualAcViewModel::class.java)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            if(viewModel.type == "3") {
                val aiType = HomeDataCache.getInstance().aiTypeValue
                if(aiType == "3" || aiType == "4"){
                }
            }else{
                val aiType = HomeDataCache.getInstance().aiTypeValue
                if(aiType == "3" || aiType == "4"){
                }
            }
            finish()
        }
        // Each emission hides the loading indicator first; a success code rebuilds or refreshes
        // the manual list, any other code shows the server message instead.
        lifecycleScope.launch {
            viewModel.manualResult.collect { res ->
                dismissLoading()
                if (res.code == ResponseCodes.successCode) {
                    refreshManualList()
                } else {
                    showFailTip(res.message)
                }
            }
        }

        // Mirrors the manual collector; only the stream matching the load started in initData is
        // expected to drive the screen.
        lifecycleScope.launch {
            viewModel.autoResult.collect { res ->
                dismissLoading()
                if (res.code == ResponseCodes.successCode) {
                    refreshAutoList()
                } else {
                    showFailTip(res.message)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshManualList(){
        // A null list counts as empty, because the null-safe call makes the comparison false, so
        // the empty layout is shown.
        if(viewModel.manualItems?.isNotEmpty() == true) {
            binding.rlEmpty.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }else{
            binding.recyclerView.visibility = View.GONE
            binding.rlEmpty.visibility = View.VISIBLE
        }

        // After the first call the adapter is already attached, so this early return also skips
        // resetting the adapter, layout manager and decoration; new rows appear only if they are
        // in the same list object that was handed to the adapter.
        if(manualAdapter != null){
            manualAdapter?.notifyDataSetChanged()
            return
        }else {
            manualAdapter = object : BaseQuickAdapter<SceneBeanItem, BaseViewHolder>(
                R.layout.item_control_manual_scene,
                viewModel.manualItems
            ) {
                override fun convert(holder: BaseViewHolder, item: SceneBeanItem) {


                    holder.setText(
                        R.id.tv_manaul_name,
                        item.name
                    )
                        .setText(R.id.tv_manaul_name, item.name)
                    // A null or empty photo falls back to the bundled default icon; anything else
                    // is handed to Glide as the image source.
                    if (item.photo == null || item.photo!!.isEmpty()) {
                        holder.setImageResource(R.id.iv_manaul, R.mipmap.icon_scene_normal)
                    } else {
                        Glide.with(this@SceneManualAutoAc).load(item.photo)
                            .into(holder.getView<ImageView>(R.id.iv_manaul))
                    }
                    //types
                    //场景类型 1=云场景  2=本地场景
                    if (item.sceneType == null || item.sceneType!!.isEmpty()) {
                        // Only "2" gives the local label; null, empty, "1" or any other value such
                        // as "3" gives the cloud label.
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

                    holder.itemView.clickWithTrigger {

                        //关闭场景动作 编辑 和服务卡片页面
                        if(ActivityStack.getInstance().isActivityExists(SceneTaskAc::class.java.name)){
                            ActivityStack.getInstance().finishActivities(SceneTaskAc::class.java)
                        }
                        if(ActivityStack.getInstance().isActivityExists(SceneControlAc::class.java.name)){
                            ActivityStack.getInstance().finishActivities(SceneControlAc::class.java)
                        }
                        // The position is read at tap time rather than bind time, so it matches
                        // the row's current place in the adapter.
                        viewModel.applyAction("1", holder.absoluteAdapterPosition)

                        // Leaves this screen once the scene has been sent to the view model, after
                        // the two scene activities above were closed.
                        onBackPressed()
                    }


                }

            }
        }

        // Reached only on the first successful load, since the notify branch returns early.
        binding.recyclerView.adapter = manualAdapter

        //recyclerView加载数据
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The guard keeps the 10-unit spacing from stacking if this setup runs again on the same
        // RecyclerView.
        if (binding.recyclerView.itemDecorationCount == 0) {
        val decoration = SpaceItemDecoration(toPixels(10))
        binding.recyclerView.addItemDecoration(decoration)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAutoList(){

        // Same null-or-empty rule as the manual list decides between the list and the empty
        // layout.
        if(viewModel.autoItems?.isNotEmpty() == true) {
            binding.rlEmpty.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }else{
            binding.recyclerView.visibility = View.GONE
            binding.rlEmpty.visibility = View.VISIBLE
        }

        // As with the manual list, the adapter is built once and later successful loads only
        // notify it.
        if(autoAdapter != null){
            autoAdapter?.notifyDataSetChanged()
            return
        }else {
            autoAdapter =
                object : BaseQuickAdapter<SceneBeanItem, BaseViewHolder>(R.layout.item_control_scene,
                    viewModel.autoItems
                ) {
                    override fun convert(holder: BaseViewHolder, item: SceneBeanItem) {

                        holder.setText(
                            R.id.tv_name,
                            item.name
                        )
                        // Rows without icons keep whatever adapter their inner RecyclerView
                        // already had; rows with icons get a new inner adapter on every bind.
                        if (item.iconList != null && item.iconList!!.isNotEmpty()) {
                            holder.getView<RecyclerView>(R.id.recyclerView).adapter =
                                object : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_scene_icon, item.iconList) {
                                    override fun convert(
                                        holderItem: BaseViewHolder,
                                        mItem: String
                                    ) {
                                        // Each string in iconList picks one small icon; matching
                                        // compares against fixed strings and the ReportKeys and
                                        // StatusCodes constants, and a string that matches none of
                                        // them sets no image.
                                        if (mItem == "SCENE_OMISSION") {
                                            holderItem.setImageResource(R.id.iv_icon,  R.mipmap.icon_scene_omission)
                                        } else if (mItem == ReportKeys.timerKey) {
                                            holderItem.setImageResource(R.id.iv_icon, R.mipmap.icon_scene_time_small)
                                        } else if (mItem == ReportKeys.deviceKey) {
                                            //设备
                                            if (item.launchList.size > 0) {
                                                // Only the first launch condition supplies the
                                                // device picture, whatever the device's place in
                                                // iconList; an empty picon, or no launches at all,
                                                // gives the default device image.
                                                if ((item.launchList[0] as Launch).deviceTplVo?.picon.isNullOrEmpty()){
                                                    Glide.with(this@SceneManualAutoAc).load(R.mipmap.icon_default_device).into(holderItem.getView<ImageView>(R.id.iv_icon))
                                                }else{
                                                    Glide.with(this@SceneManualAutoAc).load((item.launchList[0] as Launch).deviceTplVo?.picon).into(holderItem.getView<ImageView>(R.id.iv_icon))
                                                }
                                            }else{
                                                Glide.with(this@SceneManualAutoAc).load(R.mipmap.icon_default_device).into(holderItem.getView<ImageView>(R.id.iv_icon))
                                            }

                                        }else if(mItem == ReportKeys.outEnvAqiKey || mItem == ReportKeys.outEnvTempKey){
                                            holderItem.setImageResource(R.id.iv_icon, R.mipmap.icon_scene_env_small)
                                        }
                                        else if (mItem == StatusCodes.sixth) {
                                            holderItem.setImageResource(R.id.iv_icon, R.mipmap.icon_scene_message_small)

                                        } else if (mItem == StatusCodes.second) {
                                            //执行设备动作
                                            if (item.actionList.size > 0) {
                                                // The action is found by subtracting
                                                // actionStartIndex from the icon's position in the
                                                // inner list; for example, with actionStartIndex 2,
                                                // the icon at position 3 uses actionList[1].
                                                if ((item.actionList[holderItem.absoluteAdapterPosition - item.actionStartIndex] as Action).deviceTplVo?.picon.isNullOrEmpty()){
                                                }else{
                                                    Glide.with(this@SceneManualAutoAc).load((item.actionList[holderItem.absoluteAdapterPosition - item.actionStartIndex] as Action).deviceTplVo?.picon).into(holderItem.getView<ImageView>(R.id.iv_icon))
                                                }
                                            }
                                        } else if (mItem == StatusCodes.first) {
                                            holderItem.setImageResource(R.id.iv_icon, R.mipmap.icon_scene_delay_small)
                                        } else if (mItem == StatusCodes.third) {
                                            holderItem.setImageResource(R.id.iv_icon, R.mipmap.icon_scene_auto_small)

                                        } else if (mItem == StatusCodes.fourth) {
                                            holderItem.setImageResource(R.id.iv_icon, R.mipmap.icon_scene_manual_small)

                                        } else if (mItem == "SCENE_AND") {
                                            holderItem.setImageResource(R.id.iv_icon, R.mipmap.icon_scene_connect)

                                        }

                                        // A tap on an icon opens SceneActionStateAc with "4",
                                        // while a tap on the whole row below passes "3"; both
                                        // first store the scene in HomeDataCache.
                                        holderItem.itemView.clickWithTrigger {

                                            HomeDataCache.getInstance().selectedScene = item
                                            SceneActionStateAc.start(this@SceneManualAutoAc, "", -1, item.name, "4")

                                        }

                                    }




                                }
                            // The inner icon strip scrolls horizontally and gets a new layout
                            // manager each time a row with icons is bound.
                            val layoutManager = LinearLayoutManager(this@SceneManualAutoAc)
                            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                            holder.getView<RecyclerView>(R.id.recyclerView).layoutManager =
                                layoutManager
                        }

                        holder.itemView.clickWithTrigger {

                            HomeDataCache.getInstance().selectedScene = item

                            SceneActionStateAc.start(this@SceneManualAutoAc, "", -1, item.name, "3")

                        }

                    }

                }

        }


        // Reached only on the first successful load, like the manual list's attach step.
        binding.recyclerView.adapter = autoAdapter

        //recyclerView加载数据
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        if (binding.recyclerView.itemDecorationCount == 0) {
            val decoration = SpaceItemDecoration(toPixels(10))
            binding.recyclerView.addItemDecoration(decoration)
        }
    }


    /**
     * Two launchers share the "type" extra that initData reads; only startWithPosition also sets
     * the "position" extra that becomes editPosition.
     */
    companion object{
        /**
         * 启动方法
         */
        fun startWithType(context: Context, type: String) {
            val intent = Intent(context, SceneManualAutoAc::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /**
         * Adds the "position" extra that startWithType leaves out, so editPosition receives this
         * value instead of -1.
         */
        fun startWithPosition(context: Context, type: String,  position: Int) {
            val intent = Intent(context, SceneManualAutoAc::class.java)
            intent.putExtra("type", type)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }





    }

}
