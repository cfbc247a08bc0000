/*
 * Shows a single-choice list of launch conditions for a scene. When the user picks one, it stores
 * the choice in the view model and opens the city chooser. The companion launcher packs position,
 * state, title and type into the intent. initData reads them into the view model, fills the option
 * list for type "0" or "1" and builds the adapter. Type "0" saves the picked range at once, while
 * type "1" first asks for a temperature in a bottom popup and saves it together with the picked
 * comparison.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import app.binding2.SceneLaunchAirBinding as ActivitySceneLaunchAirBinding
import com.elrenix.customer.ui.function.activity.model.LaunchConditionViewModel
import com.elrenix.customer.widget.TempSelectPopup
import resource.ResourceHelper
import app.view.clickWithTrigger

class SceneLaunchAirAc : BaseActivity() {
    /**
     * Inflating here also calls setContentView, so the layout is attached the first time binding
     * is read.
     */
    private val binding by lazy { ActivitySceneLaunchAirBinding.inflate(layoutInflater).apply { setContentView(root)} }
    private val viewModel by lazy { ViewModelProvider(this)[LaunchConditionViewModel::class.java] }
    lateinit var popTemp : TempSelectPopup
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    companion object {
        fun start(context: Context, state: String, position: Int, title: String, type : String) {
            val starter = Intent(context, SceneLaunchAirAc::class.java)
                .putExtra("position", position)
                .putExtra("state", state)
                .putExtra("title", title)
                .putExtra("type", type)
            context.startActivity(starter)
        }

    }
    @SuppressLint("RestrictedApi")
    override fun initData() {

        // The !! throws if the activity was started with no extras at all; start always supplies
        // four.
        val extra = intent.extras!!
        // Falls back to -1 when no position was passed.
        viewModel.launchIndex = extra.getInt("position", -1)
        viewModel.condition = extra.getString("state", "")
        viewModel.rangeType = extra.getString("type", "")
        binding.titleBar.tvTitle.text = extra.getString("title", "")

        // Only "0" and "1" set the options; any other type leaves the view model's options as they
        // were.
        if (viewModel.rangeType == "0") {
            viewModel.options = ResourceHelper.getStringArray(this, R.array.env_air).toMutableList()
        } else if (viewModel.rangeType == "1") {
            val optionsList = mutableListOf<String>().apply {
                add(getString(R.string.scene_above_specified))
                add(getString(R.string.scene_below_specified))
            }
            viewModel.options = optionsList
        }
        refreshList()
    }

    override fun initView() {

    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackPressed()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()

    }
    /**
     * After the first call, the adapter is only told to redraw, and it keeps the list object it
     * was given when it was created.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        adapter?.apply {
            notifyDataSetChanged()
            return
        }
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_scene_device_tpl,
            viewModel.options
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_name, item)
                // The tick icon shows only on the row whose text equals the stored condition;
                // every other row hides it.
                if (viewModel.condition == item ) {
                    holder.setGone(R.id.iv_select,false)
                        .setImageResource(R.id.iv_select,R.mipmap.icon_room_config_select)
                }else {
                    holder.setGone(R.id.iv_select,true)
                }
                // Tapping a row updates the condition before branching, so both branches work with
                // the newly picked text.
                holder.itemView.clickWithTrigger{
                    viewModel.condition = item
                    when (viewModel.rangeType) {
                        "0" -> {
                            // The row text is saved together with its absoluteAdapterPosition in
                            // this list.
                            viewModel.saveRangeRule(item,holder.absoluteAdapterPosition)
                            // Both branches end by opening SceneChooseCityAc with the same
                            // arguments, passing the launch index on unchanged.
                            SceneChooseCityAc.start(this@SceneLaunchAirAc,2,viewModel.launchIndex,"1","")
                        }
                        "1" -> {
                            showTempPopup(item)
                        }
                    }
                }

            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

    }

    fun showTempPopup(control : String) {
        // The listener reads the popTemp field, which already holds this popup because the field
        // is assigned before the popup is shown.
        popTemp = TempSelectPopup(this, "26", -50, 51, "℃", "", object : TempSelectPopup.OnTempSelectedListener {
            override fun onTempSelected(mTemp: String) {
                popTemp.dismiss()
                viewModel.saveTemperatureRule(control,mTemp)
                SceneChooseCityAc.start(this@SceneLaunchAirAc,2,viewModel.launchIndex,"1","")

            }
        })

        // The background is dimmed to half alpha before showing and set back to full alpha on
        // dismiss, keeping the window in step with the popup.
        popTemp.setOnDismissListener { viewModel.setBackgroundAlpha(1.0f,this) }
        viewModel.setBackgroundAlpha(0.5f,this)

        popTemp.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

}
