/*
 * Shows a city picker made of a grouped region list under index headings plus a letter index, and
 * routes the final choice either into a family-location event or into the current scene's launch
 * list. initData copies position, from, type and city from the intent into the view model and
 * starts loading. initListener collects status to build both lists once "success" arrives, and
 * collects scrollPosition to jump the grouped list after a letter tap. Both finishing methods
 * close the stacked picker screens through ActivityStack.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.bean.CityBean
import com.elrenix.commonmodule.bean.FamilyLocationBean
import com.elrenix.commonmodule.bean.RegionBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import app.binding2.SceneChooseCityBinding as ActivitySceneChooseCityBinding
import com.elrenix.customer.ui.function.activity.model.SceneChooseCityAcViewModel
import decoration.SpaceItemDecoration
import event.EventMessage
import app.view.clickWithTrigger
import app.view.toPixels
import app.home.keys.ReportKeys
import kotlinx.coroutines.launch

class SceneChooseCityAc : BaseActivity() {

    /**
     * The first access inflates the layout and installs it as the content view, and every later
     * access reuses the same views.
     */
    private val binding: ActivitySceneChooseCityBinding by lazy {
        ActivitySceneChooseCityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private var cityAdapter: BaseQuickAdapter<CityBean, BaseViewHolder>? = null

    private var letterAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    val viewModel: SceneChooseCityAcViewModel by lazy {
        ViewModelProvider(this)[SceneChooseCityAcViewModel::class.java]
    }

    /**
     * One manager is kept as a field so the scrollPosition collector can scroll the grouped list
     * it is attached to in showCityList.
     */
    private val layoutManager = LinearLayoutManager(this)

    override fun initData() {
        showLoading()
        // extras is force-unwrapped, so this screen must be started with extras, as start does.
        // The defaults give position -1, which makes updateLaunchArea append, and type "1", which
        // is the first step.
        viewModel.position = intent.extras!!.getInt("position", -1)
        viewModel.from = intent.extras!!.getInt("from", -1)
        viewModel.type = intent.extras!!.getString("type", "1")
        viewModel.cityName = intent.extras!!.getString("city", "")
        viewModel.loadData()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(com.elrenix.customer.R.string.permission_location)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }
        // Every status emission dismisses the loading shown in initData, but only "success" builds
        // or refreshes the lists.
        lifecycleScope.launch {
            viewModel.status.collect {
                dismissLoading()
                if (it == "success") {
                    showCityList()
                    showLetterList()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.scrollPosition.collect {
                // -1 means no target; an offset of 0 puts the target group, for example group 3,
                // flush with the top of the list.
                if (it != -1) {
                    layoutManager.scrollToPositionWithOffset(it, 0)
                }
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showCityList() {
        // The first success creates the adapter over viewModel.cityList, and later emissions only
        // call notifyDataSetChanged on it.
        if (cityAdapter != null) {
            cityAdapter?.notifyDataSetChanged()
        } else {
            cityAdapter = object : BaseQuickAdapter<CityBean, BaseViewHolder>(
                com.elrenix.customer.R.layout.item_choose_city,
                viewModel.cityList
            ) {
                override fun convert(holder: BaseViewHolder, item: CityBean) {
                    holder.setText(com.elrenix.customer.R.id.tv_pre, item.pre)
                    // Each heading row gets its own RegionAdapter over that group's itemList, and
                    // it receives the activity so that row taps can reach viewModel and the
                    // finishing methods.
                    holder.getView<RecyclerView>(com.elrenix.customer.R.id.recyclerViewCity).adapter =
                        RegionAdapter(
                            this@SceneChooseCityAc,
                            item.itemList,
                        )
                    holder.getView<RecyclerView>(com.elrenix.customer.R.id.recyclerViewCity).layoutManager =
                        LinearLayoutManager(this@SceneChooseCityAc)
                }
            }
            binding.recyclerView.adapter = cityAdapter
            binding.recyclerView.layoutManager = layoutManager
            // The count check adds the spacing decoration only when none is present, so it cannot
            // stack.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showLetterList() {
        if (letterAdapter != null) {
            letterAdapter?.notifyDataSetChanged()
        } else {
            letterAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(
                com.elrenix.customer.R.layout.item_letter_choose,
                viewModel.letterList
            ) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(com.elrenix.customer.R.id.tv_letter, item)
                    // The tap only asks the view model to select the letter; the scroll itself
                    // comes back through the scrollPosition collector.
                    holder.itemView.setOnClickListener {
                        viewModel.selectLetter(item)
                    }
                }
            }
            binding.recyclerViewChoose.adapter = letterAdapter
            binding.recyclerViewChoose.layoutManager = LinearLayoutManager(this)
            if (binding.recyclerViewChoose.itemDecorationCount == 0) {
                binding.recyclerViewChoose.addItemDecoration(SpaceItemDecoration(2.toPixels()))
            }
        }
    }

   // 发送指定家位置 ，并结束当前页面
    fun sendFamilyLocation(item: RegionBeanItem) {
        // Event code 303 carries the item with the city from the extras joined to the region name,
        // so city "A" and region "B" give "AB".
        viewModel.postEvent(EventMessage(303, FamilyLocationBean(item,
            viewModel.cityName + item.name
        )))
        // finishActivities with this class closes every instance of this screen, so both picker
        // steps close.
        if (ActivityStack.getInstance()
                .isActivityExists(SceneChooseCityAc::class.java.name)
        ) {
            ActivityStack.getInstance().finishActivities(
                SceneChooseCityAc::class.java
            )
        }
    }

    // 更新scene
    fun updateLaunchArea(item: RegionBeanItem) {
        // launch is force-unwrapped below, so it must be set before this runs. areaName joins the
        // address stored in the first step with this region's name.
        HomeDataCache.getInstance().launch?.areaCode = item.locationId
        HomeDataCache.getInstance().launch?.areaName =HomeDataCache.getInstance().launch?.address + item.name
        // A position of -1 appends the launch to the current scene. Any other value replaces the
        // entry at that index, which must lie within launchList.
        if (viewModel.position == -1){
            HomeDataCache.getInstance().sceneCurrent!!.launchList.add(HomeDataCache.getInstance().launch!!)
        }else{
            HomeDataCache.getInstance().sceneCurrent!!.launchList[viewModel.position] = HomeDataCache.getInstance().launch!!
        }
        // Code 200 is posted with the matching key only when src equals one of these two
        // ReportKeys; any other source posts nothing.
        if (HomeDataCache.getInstance().launch?.src == ReportKeys.outEnvAqiKey ){
            viewModel.postEvent(EventMessage(200, ReportKeys.outEnvAqiKey))
        }else if (HomeDataCache.getInstance().launch?.src == ReportKeys.outEnvTempKey){
            viewModel.postEvent(EventMessage(200, ReportKeys.outEnvTempKey))
        }
        // Each screen of the flow that is still on the stack is closed, ending with both picker
        // steps.
        if (ActivityStack.getInstance()
                .isActivityExists(SceneAddLaunchAc::class.java.name)
        ) {
            ActivityStack.getInstance().finishActivities(
                SceneAddLaunchAc::class.java
            )
        }
        if (ActivityStack.getInstance()
                .isActivityExists(SceneEnvAc::class.java.name)
        ) {
            ActivityStack.getInstance().finishActivities(
                SceneEnvAc::class.java
            )
        }
        if (ActivityStack.getInstance()
                .isActivityExists(SceneLaunchAirAc::class.java.name)
        ) {
            ActivityStack.getInstance().finishActivities(
                SceneLaunchAirAc::class.java
            )
        }
        if (ActivityStack.getInstance()
                .isActivityExists(SceneChooseCityAc::class.java.name)
        ) {
            ActivityStack.getInstance().finishActivities(
                SceneChooseCityAc::class.java
            )
        }
        // Clears the shared launch once it is stored in the scene, so the next flow does not find
        // it.
        HomeDataCache.getInstance().launch = null
    }
    companion object {
        /**
         * type "1" opens the first step and "2" the second. city is the name chosen in the first
         * step and becomes the prefix of the family location text.
         */
        fun start(context: Context, from: Int,position: Int, type: String, city: String) {
            val intent = Intent(context, SceneChooseCityAc::class.java)
            intent.putExtra("from", from)
            intent.putExtra("position", position)
            intent.putExtra("type", type)
            intent.putExtra("city", city)
            context.startActivity(intent)
        }
    }
}
