/*
 * Activity that lists the actions one device offers and writes the chosen action into the shared
 * skill in HomeDataCache. It either overwrites the entry at the position passed in the intent or
 * appends a new entry when that position is -1. initData either takes the device data from
 * HomeDataCache.instance.skillDevice or asks the view model to fetch it. A fetch reports back
 * through resultFlow, which initListener collects. Both paths end in refreshList, which builds the
 * row adapter. A tap on a row either commits at once or, for items with a unit and a value range,
 * opens TempSelectPopup, whose dismiss commits. Every commit closes any SkillActionDeviceAc, posts
 * event 251 and goes back, which clears the cached device data.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.keys.PriorityLevels
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.toPixels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.bean.Result
import com.elrenix.commonmodule.bean.SkillDeviceBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SkillActionDeviceDetailBinding as ActivitySkillActionDeviceDetailBinding
import com.elrenix.customer.ui.function.activity.model.SkillActionDeviceDetailAcViewModel
import com.elrenix.customer.widget.TempSelectPopup
import decoration.SpaceItemDecoration
import event.EventMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SkillActionDeviceDetailAc : BaseActivity() {
    /**
     * The first access inflates the layout and calls setContentView through BindingInflater, so
     * the content view is set when initData first reads the binding.
     */
    val binding by lazy { BindingInflater(this).invoke() }
    val viewModel by lazy { ViewModelProvider(this).get(SkillActionDeviceDetailAcViewModel::class.java) }
    /**
     * Stays null until the first refreshList call, which is how refreshList decides between
     * building the adapter and only notifying it.
     */
    var adapter: BaseQuickAdapter<Result, BaseViewHolder>? = null
    /**
     * Assigned anew on each showTempPopup call, before its listener can fire, so the listener's
     * dismiss call always reaches the current popup.
     */
    lateinit var popTemp: TempSelectPopup


    override fun initData() {
        // The extras must exist, as Launcher.start provides them, or the !! throws. A position of
        // -1 means append mode; any other value indexes HomeDataCache.instance.skill.results for
        // overwriting.
        viewModel.selectedIndex  = intent.extras?.getInt("position",-1)!!
        viewModel.targetDeviceId = intent.extras?.getString("realId","")!!
        viewModel.valueOverride = intent.extras?.getString("propertyValue","")!!
        // On a cache hit the list fills at once. On a miss the loading view stays up until
        // ResultCollector receives the fetch result.
        if(HomeDataCache.instance.skillDevice == null){
            showLoading()
            viewModel.getSkillDeviceList()
        }else{
            viewModel.fillResults(HomeDataCache.instance.skillDevice!!)
            binding.titleBar.tvTitle.text = viewModel.deviceName
            refreshList()
        }
    }

    override fun initView() {

    }
    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }
        // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.resultFlow.collect(ResultCollector(this@SkillActionDeviceDetailAc))
        }
    }
    /**
     * For every emission it hides the loading view. It shows the message for any code other than
     * 200; otherwise it fills the title and the list from the view model.
     */
    private class ResultCollector(private val activity: SkillActionDeviceDetailAc) : FlowCollector<BaseRespRows<SkillDeviceBean?>> {
        override suspend fun emit(value: BaseRespRows<SkillDeviceBean?>) {
            activity.dismissLoading()
            if(value.code != ResponseCodes.code200) {
                activity.showFailTip(value.message)
            }else {
                activity.binding.titleBar.tvTitle.text = activity.viewModel.deviceName
                activity.refreshList()
            }
        }
    }
    override fun onBackPressed() {
        // Every commit path ends here, so the next opening of this screen fetches fresh device
        // data instead of reusing the cache.
        HomeDataCache.instance.skillDevice = null
        super.onBackPressed()
    }
    @SuppressLint("NotifyDataSetChanged")
    fun refreshList(){
        var rl_setting:Boolean
        // The adapter is built once over viewModel.results. Later calls only run
        // notifyDataSetChanged and never hand it a new list.
        if (adapter != null) adapter!!.notifyDataSetChanged() else {
            adapter = object : BaseQuickAdapter<Result,BaseViewHolder>(
                R.layout.item_skill_action_device_detail, viewModel.results
            )
            {
                // The row at matchedIndex gets the check icon. The settings area appears only for
                // items that have both a unit and a value range, even on rows whose earlier
                // setGone call hid it.
                override fun convert(holder: BaseViewHolder, item: Result) {
                    var min = "0";var max = "0"
                    var byDefaultTemp = ""
                    holder.setText(R.id.tv_name,item.value)
                    if(viewModel.matchedIndex == holder.absoluteAdapterPosition){
                        holder.getView<ImageView>(R.id.iv_select).visibility = View.VISIBLE
                    }else{
                        holder.getView<ImageView>(R.id.iv_select).visibility = View.GONE
                        holder.setGone(R.id.rl_setting,true)
                    }
                    if(viewModel.selectedIndex!=-1){
                        if (!item.unit.isNullOrEmpty() && !item.valueRange.isNullOrEmpty()) {
                            // Only a three-element range is read, with the first element as min
                            // and the second as max. For ["16","30","1"] that gives min 16 and max
                            // 30; any other size leaves both at "0".
                            if (!item.valueRange.isNullOrEmpty() && item.valueRange?.size == 3) {
                                min = item.valueRange!![0]
                                max = item.valueRange!![1]
                            }
                            if(viewModel.matchedIndex == holder.absoluteAdapterPosition){
                                // When editing, the matched row shows the value already saved in
                                // the skill entry, for example "24" with unit "℃" shows "24℃".
                                // Without a saved value it falls back to min.
                                val savedValue = HomeDataCache.instance.skill.results[viewModel.selectedIndex].propertyValue
                                if (!savedValue.isNullOrEmpty()){
                                    byDefaultTemp = savedValue
                                }else{
                                    byDefaultTemp = min
                                }
                            }else{
                                if(min.isNotEmpty())
                                    byDefaultTemp = min
                            }
                            rl_setting = false
                            holder.setGone(R.id.rl_setting,rl_setting)
                            holder.setText(R.id.tv_temp,"$byDefaultTemp${item.unit}")
                        } else{
                            rl_setting = true
                            holder.setGone(R.id.rl_setting,rl_setting)
                        }
                    }else{
                        if (!item.unit.isNullOrEmpty() && !item.valueRange.isNullOrEmpty()) {
                            if (!item.valueRange.isNullOrEmpty() && item.valueRange?.size == 3) {
                                min = item.valueRange!![0]
                                max = item.valueRange!![1]
                            }
                            if(min.isNotEmpty())
                                byDefaultTemp = min
                            rl_setting = false
                            holder.setGone(R.id.rl_setting,rl_setting)
                            // In append mode a row always shows the range minimum, for example
                            // "16℃".
                            holder.setText(R.id.tv_temp,"$min${item.unit}")
                        } else{
                            rl_setting = true
                            holder.setGone(R.id.rl_setting,rl_setting)
                        }
                    }
                    // These snapshots fix the row's item, default and max for the click handler.
                    val mData = item
                    val mByDefaultTemp = byDefaultTemp
                    val mMax = max
                    holder.itemView.clickWithTrigger {
                        if(viewModel.selectedIndex!=-1){
                            // The min, max and default strings must hold integers, because toInt
                            // and parseInt read them for the popup bounds and its start value.
                            if (!mData.unit.isNullOrEmpty() && !mData.valueRange.isNullOrEmpty()
                            ) showTempPopup(mData, min.toInt(), mMax.toInt(),Integer.parseInt(if(mByDefaultTemp.isNotEmpty()) mByDefaultTemp else min),mData.unit!!,mData.propertyName ?: "")
                            else{
                                // Overwrites the edited entry with a label made as "<item
                                // value>-<device name>", for example "Open-Curtain", and with the
                                // item's code and value.
                                HomeDataCache.instance.skill.results[viewModel.selectedIndex].let {
                                    it.value = "${mData.value}-${viewModel.deviceName}"
                                    it.propertyCode = mData.propertyCode
                                    it.propertyValue = mData.propertyValue
                                }
                                // Finishes the SkillActionDeviceAc screen if it is on the stack,
                                // and onBackPressed below then closes this screen too.
                                if (ActivityStack.getInstance().isActivityExists(SkillActionDeviceAc::class.java.name)) {
                                    ActivityStack.getInstance().finishActivities(SkillActionDeviceAc::class.java)
                                }
                                viewModel.postEvent(EventMessage(251,""))
                                onBackPressed()
                            }
                        }else{
                            if(!mData.unit.isNullOrEmpty() && !mData.valueRange.isNullOrEmpty()){
                                showTempPopup(mData, min.toInt(),max.toInt(),Integer.parseInt(if(mByDefaultTemp.isNotEmpty()) mByDefaultTemp else min),mData.unit!!,mData.propertyName ?: "")
                            }else{
                                // Appends at the end of the results a new entry of type levelFour
                                // that carries the item's actionId, code and value.
                                HomeDataCache.instance.skill.results.add(HomeDataCache.instance.skill.results.size,Result().apply {
                                    type = PriorityLevels.levelFour.toString()
                                    value = "${mData.value}-${viewModel.deviceName}"
                                    actionId = mData.actionId
                                    propertyCode = mData.propertyCode
                                    propertyValue = mData.propertyValue
                                })
                                if (ActivityStack.getInstance().isActivityExists(SkillActionDeviceAc::class.java.name)) {
                                    ActivityStack.getInstance().finishActivities(SkillActionDeviceAc::class.java)
                                }
                                viewModel.postEvent(EventMessage(251,""))
                                onBackPressed()
                            }
                        }
                    }
                }
            }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
            }
        }
    }
    /**
     * subtitle starts as the target, so a popup dismissed without any pick still commits the
     * starting value.
     */
    fun showTempPopup(item: Result,min:Int,max:Int,target:Int,unit:String,title:String){
        viewModel.subtitle = target.toString()
        // For "℃" the upper bound given to the popup is one higher, for example a max of 30 is
        // passed as 31.
        popTemp = TempSelectPopup(this,target.toString(),min,if(item.unit == "℃") max.plus(1) else max,unit, title, object : TempSelectPopup.OnTempSelectedListener {
            override fun onTempSelected(mTemp: String) {
                // Strips the unit from the pick, so "26℃" is stored as "26".
                viewModel.subtitle = mTemp.replace(item.unit.toString(),"")
                // For the units in this branch the popup stays open after a pick. For any other
                // unit it closes at once, and that close commits the value.
                when(unit){
                    "%","K","lux"->{
                        // these units keep the popup open
                    }
                    else ->{
                        popTemp.dismiss()
                    }
                }
            }
        })
        // Dims the window behind the popup, and the dismiss listener sets the alpha back to 1.
        viewModel.setBackgroundAlpha(0.5f,this)
        popTemp.setOnDismissListener {
            viewModel.setBackgroundAlpha(1f,this)
            // Builds the label as "<item value>-<value><unit>-<device name>", for example
            // "Temperature-26℃-AC", and stores the bare number as propertyValue.
            if (!viewModel.subtitle.isNullOrEmpty()) {
                if(viewModel.selectedIndex!=-1){
                    HomeDataCache.instance.skill.results[viewModel.selectedIndex].let {
                        it.value = "${item.value}-${viewModel.subtitle}${item.unit}-${viewModel.deviceName}"
                        it.propertyCode = item.propertyCode
                        it.propertyValue = viewModel.subtitle
                    }
                }else{
                    HomeDataCache.instance.skill.results.add(HomeDataCache.instance.skill.results.size,Result().apply {
                        type = PriorityLevels.levelFour.toString()
                        value = "${item.value}-${viewModel.subtitle}${item.unit}-${viewModel.deviceName}"
                        actionId = item.actionId
                        propertyCode = item.propertyCode
                        propertyValue = viewModel.subtitle
                    })
                }
                // Redraws the rows against the updated cache before the screen closes.
                refreshList()
                if (ActivityStack.getInstance().isActivityExists(SkillActionDeviceAc::class.java.name)) {
                    ActivityStack.getInstance().finishActivities(SkillActionDeviceAc::class.java)
                }
                viewModel.postEvent(EventMessage(251,""))
                onBackPressed()
            }
        }
        popTemp.showAtLocation(binding.root, Gravity.BOTTOM, 0 ,0)
    }
    /**
     * Serves as the factory for the lazy binding. The reflective lookup needs the binding class to
     * have a static inflate(LayoutInflater) method.
     */
    class BindingInflater(private val activity: Activity): () -> ActivitySkillActionDeviceDetailBinding {
        // Inflates the binding through its static inflate method and sets it as the content view
        override fun invoke() = activity.run {
            (ActivitySkillActionDeviceDetailBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as ActivitySkillActionDeviceDetailBinding).also { setContentView(it.root) }
        }
    }
    companion object Launcher {
        fun start(
            context: Context,
            position: Int,
            realId: String,
            propertyValue:String
        ) {
            // The extra keys must match the ones initData reads. Pass -1 as position to append a
            // new action instead of editing one.
            val intent = Intent(context, SkillActionDeviceDetailAc::class.java)
            intent.putExtra("position", position)
            intent.putExtra("realId", realId)
            intent.putExtra("propertyValue", propertyValue)
            context.startActivity(intent)
        }
    }
}
