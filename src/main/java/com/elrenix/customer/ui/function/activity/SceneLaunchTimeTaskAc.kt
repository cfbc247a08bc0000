/*
 * Edits the trigger time and repeat mode of one launch entry in a scene, chosen by the "position"
 * extra. initData copies that entry from HomeDataCache into LaunchTimeViewModel: the recommended
 * scene when pageStatus is "2", otherwise the current scene. Two RecyclerViews render the view
 * model's time list and repeat choice, and taps change that state in place before the adapters are
 * notified. The title-bar save button picks one of two save calls by repeat index, while a flow
 * event with code 201 brings a custom repeat text back.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ActivitySceneLaunchTimeTaskBinding
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.bean.RecommendLaunch
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.LaunchTimeViewModel
import com.elrenix.customer.util.TimePickerHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class SceneLaunchTimeTaskAc : BaseActivity() {

    companion object Launcher {
        /**
         * The position is the index into the scene's launchList, and the activity reads it back
         * with a default of -1.
         */
        fun start(context: Context, position: Int) {
            val intent = Intent(context, SceneLaunchTimeTaskAc::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    // Inflates the binding through its static inflate method and sets it as the content view
    val binding by lazy {
        val inflated = ActivitySceneLaunchTimeTaskBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySceneLaunchTimeTaskBinding
        // The layout is installed on the first read of binding, so the content view exists only
        // once some code has touched it.
        setContentView(inflated.root)
        inflated
    }

    /**
     * Scoped to this activity, the view model holds launchIndex, timeList, repeatIndex and
     * repeatText, which both adapters read directly.
     */
    val viewModel by lazy { ViewModelProvider(this).get(LaunchTimeViewModel::class.java) }
    /**
     * Each adapter is built on its first refresh only, and later refreshes just notify it.
     */
    var timeAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    var repeatAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    override fun initData() {
        viewModel.apply {
            // A missing key yields -1, but with no extras at all the null fails the !! and throws.
            this.launchIndex = intent.extras?.getInt("position", -1)!!
            // Without a position the view model fields keep whatever values they already held.
            if (launchIndex == -1) return@apply
            val home = HomeDataCache.instance
            // The stored time is split on "-", so "08:00-09:30" gives ["08:00", "09:30"]. It is
            // copied into a new mutable list so the time picker can replace entries.
            this.timeList = if (home.pageStatus == "2") {
                val recomLaunch = home.getRecomScene()!!.launchList[launchIndex] as RecommendLaunch
                mutableListOf<String>().apply {
                    addAll(recomLaunch.time.split("-") as MutableList<String>)
                }
            } else {
                val launch = home.getSceneCurrent()!!.launchList[launchIndex] as Launch
                mutableListOf<String>().apply {
                    addAll(launch.time.split("-") as MutableList<String>)
                }
            }
            this.repeatIndex = if (home.pageStatus == "2") {
                val recomLaunch = home.getRecomScene()!!.launchList[launchIndex] as RecommendLaunch
                // The repeat index is timeType minus one, with 5 folded into 3. So "2" gives index
                // 1, and both "4" and "5" give index 3.
                if (recomLaunch.timeType.toInt() - 1 == 4) 3 else recomLaunch.timeType.toInt() - 1
            } else {
                val launch = home.getSceneCurrent()!!.launchList[launchIndex] as Launch
                if (launch.timeType.toInt() - 1 == 4) 3 else launch.timeType.toInt() - 1
            }
            // Index 3 is the custom option, whose label text is rebuilt from the stored launch by
            // CommonUtils.
            if (repeatIndex == 3) {
                repeatText = if (home.pageStatus == "2") {
                    val recomLaunch = home.getRecomScene()!!.launchList[launchIndex] as RecommendLaunch
                    CommonUtils.describeRecommendCronRepeat(recomLaunch, this@SceneLaunchTimeTaskAc)
                } else {
                    val launch = home.getSceneCurrent()!!.launchList[launchIndex] as Launch
                    CommonUtils.describeCronRepeat(launch, this@SceneLaunchTimeTaskAc)
                }
            }
        }
        // An empty first time defaults to the current clock time, so 9:05 becomes "09:05".
        if (viewModel.timeList[0].isNullOrEmpty()) {
            viewModel.timeList[0] = formatTime(Date(System.currentTimeMillis()))
        }
        refreshTimeList()
        refreshRepeatList()
    }

    override fun initView() {
        binding.apply {
            titleBar.tvTitle.text = getString(R.string.scene_create_add_launch_time)
            titleBar.ivBack.setImageResource(R.drawable.icon_close_time)
            titleBar.ivRight.setImageResource(R.drawable.icon_create_time)
        }
    }

    override fun initListener() {
        binding.apply {
            titleBar.ivBack.clickWithTrigger {
                finish()
            }
            titleBar.ivRight.clickWithTrigger {
                // Saving is refused with a tip when there is no first time.
                if (viewModel.timeList.isEmpty() || viewModel.timeList[0].isNullOrEmpty()) {
                    showFailTip(getString(R.string.scene_create_launch_time_save_no_time))
                    return@clickWithTrigger
                }
                // Any open SceneAddLaunchAc is finished before saving, and this screen finishes
                // right after.
                if (ActivityStack.getInstance().isActivityExists(SceneAddLaunchAc::class.java.name)) {
                    ActivityStack.getInstance().finishActivities(SceneAddLaunchAc::class.java)
                }
                // Indices 1 and 2 go through saveLaunchTime, while every other index, such as 0 or
                // 3, goes through saveCronLaunch.
                if (viewModel.repeatIndex == 1 || viewModel.repeatIndex == 2) {
                    viewModel.saveLaunchTime(this@SceneLaunchTimeTaskAc)
                } else {
                    viewModel.saveCronLaunch(this@SceneLaunchTimeTaskAc)
                }
                finish()
            }
        }
        lifecycleScope.launch {
            // Events are collected on the main dispatcher, and only code 201 is handled, with its
            // data taken as the new repeat text.
            viewModel.observeFlowEvent(false, Dispatchers.Main) {
                if (it.code == 201) {
                    viewModel.repeatText = it.data.toString()
                    if (!viewModel.repeatText.isNullOrEmpty()) {
                        // A non-empty text selects the custom option at index 3.
                        viewModel.repeatIndex = 3
                        // A seven-part repeat text falls back to the first repeat option
                        if (viewModel.repeatText!!.split(" ").size == 7) {
                            viewModel.repeatIndex = 0
                            viewModel.repeatText = ""
                        }
                    }
                    // An empty text leaves the previous index in place but still redraws the list.
                    refreshRepeatList()
                }
            }
        }
    }

    /**
     * Uses 24-hour time with both fields zero-padded to two digits, so 7 hours and 5 minutes gives
     * "07:05".
     */
    fun formatTime(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val min = calendar.get(Calendar.MINUTE)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minuteStr = min.toString()
        val hourStr = hour.toString()
        val minute = if (minuteStr.length == 1) "0$min" else minuteStr
        val hours = if (hourStr.length == 1) "0$hour" else hourStr
        return "$hours:$minute"
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshTimeList() {
        // The adapter wraps the view model's list object itself, so a notify only shows new data
        // while that same list instance is kept.
        if (timeAdapter != null) {
            timeAdapter?.notifyDataSetChanged()
            return
        }
        val timeList = viewModel.timeList
        timeAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_scene_launch_time,
            timeList
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // Spaces are stripped from the displayed time.
                holder.setText(R.id.tv_time, item.replace(" ", ""))
                // Only the first row gets the task-time title, and the other rows keep the
                // layout's own title.
                if (holder.absoluteAdapterPosition == 0) {
                    holder.setText(
                        R.id.tv_title,
                        getString(R.string.scene_create_launch_time_detail_task)
                    )
                }
                // The listener is reattached on every bind and reads the holder's current position
                // when tapped.
                holder.itemView.clickWithTrigger {
                    showTimePicker(holder.absoluteAdapterPosition)
                }
            }
        }
        binding.recyclerView.apply {
            adapter = timeAdapter
            layoutManager = LinearLayoutManager(this@SceneLaunchTimeTaskAc)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshRepeatList() {
        if (repeatAdapter != null) {
            repeatAdapter?.notifyDataSetChanged()
            return
        }
        // Option positions in R.array.time_repeat are the values stored in repeatIndex.
        val repeatList = getStringList(R.array.time_repeat).toMutableList()
        repeatAdapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_scene_time_repeat,
                repeatList
            ) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(R.id.tv_name, item)
                    // The checkmark shows on the row whose position equals repeatIndex and is
                    // hidden on all others.
                    if (viewModel.repeatIndex == holder.absoluteAdapterPosition) {
                        holder.setImageResource(R.id.iv_select, R.mipmap.icon_time_selected)
                            .setGone(R.id.iv_select, false)
                    } else {
                        holder.setGone(R.id.iv_select, true)
                    }
                    // The custom text line appears only on the custom row, and only while that row
                    // is selected.
                    if (item != getString(R.string.scene_create_add_launch_time_repeat_custom)) {
                        holder.getView<TextView>(R.id.tv_custom).visibility = View.GONE
                    } else {
                        if (viewModel.repeatIndex == holder.absoluteAdapterPosition) {
                            holder.setText(R.id.tv_custom, viewModel.repeatText)
                            holder.getView<TextView>(R.id.tv_custom).visibility = View.VISIBLE
                        } else {
                            holder.getView<TextView>(R.id.tv_custom).visibility = View.GONE
                        }
                    }
                    holder.itemView.clickWithTrigger {
                        // Tapping the custom row opens SceneRepeatCustomAc with the current text
                        // but leaves the index unchanged. Selection happens later through the 201
                        // event.
                        if (item == getString(R.string.scene_create_add_launch_time_repeat_custom)) {
                            SceneRepeatCustomAc.start(
                                this@SceneLaunchTimeTaskAc,
                                viewModel.repeatText
                            )
                            return@clickWithTrigger
                        }
                        // Any other row becomes the selection and clears the custom text, then all
                        // rows are redrawn.
                        viewModel.repeatIndex = holder.absoluteAdapterPosition
                        viewModel.repeatText = ""
                        notifyDataSetChanged()
                    }
                }
            }
        binding.recyclerViewRepeat.apply {
            adapter = repeatAdapter
            layoutManager = LinearLayoutManager(this@SceneLaunchTimeTaskAc)
        }
    }

    /**
     * The picker's result replaces the time at the tapped position.
     */
    fun showTimePicker(position: Int) {
        TimePickerHelper.showDefaultTimePicker(
            this@SceneLaunchTimeTaskAc,
            true,
            true,
            false,
            getString(R.string.function_create_page_launch_condition_tips_end),
            getString(R.string.common_min_text),
            ""
        ) { date: Date, _ ->
            viewModel.timeList[position] = formatTime(date)
            // The adapter already exists at this point, so this only notifies it.
            refreshTimeList()
        }
    }

}
