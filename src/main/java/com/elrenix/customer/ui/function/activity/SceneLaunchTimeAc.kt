/*
 * Edits when a scene may launch: either all day or a start and end time, plus a repeat option,
 * with all state kept in RecommendTimeViewModel. initData loads that state from HomeDataCache.
 * When pageStatus is "2" it reads recomScene, otherwise sceneCurrent, and then builds the two
 * lists. Clicks on the mode rows, the time slots and the repeat rows change the view model and
 * redraw through refreshViews, refreshTimeSlots and refreshRepeatOptions. A custom repeat label
 * comes in as a flow event with code 201. Saving chooses one of four view-model save methods from
 * the repeat index and pageStatus, and then closes the screen.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SceneLaunchTimeBinding as ActivitySceneLaunchTimeBinding
import com.elrenix.customer.ui.function.activity.model.RecommendTimeViewModel
import com.elrenix.customer.util.TimePickerHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class SceneLaunchTimeAc : BaseActivity() {

    /**
     * The initializer inflates the layout and sets it as the content view, so the first read of
     * binding also installs the layout.
     */
    private val binding: ActivitySceneLaunchTimeBinding by lazy(SceneLaunchTimeBindingInflater(this))
    /**
     * Holds customTimeEnabled, timeRanges, repeatIndex and repeatLabel, which every handler and
     * adapter below reads or writes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(RecommendTimeViewModel::class.java) }
    /**
     * Each adapter is built on its first refresh and is only notified after that, so it stays null
     * until the first refresh runs.
     */
    private var timeSlotAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    private var repeatAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    companion object {
        fun start(context: Context, position: Int) {
            context.startActivity(Intent(context, SceneLaunchTimeAc::class.java).apply {
                putExtra("position", position)
            })
        }
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.scene_create_launch_time_title)
        binding.titleBar.ivBack.setImageResource(R.drawable.icon_close_time)
        binding.titleBar.ivRight.setImageResource(R.drawable.icon_create_time)
    }

    override fun initListener() {

        binding.titleBar.ivBack.clickWithTrigger {
            finish()
        }

        binding.titleBar.ivRight.clickWithTrigger {
            // With custom time on, a null or empty range list blocks saving and shows a tip.
            // All-day mode saves without this check.
            if (viewModel.customTimeEnabled && viewModel.timeRanges.isNullOrEmpty()) {
                showFailTip(getString(R.string.scene_create_launch_time_save_no_time))
                return@clickWithTrigger
            }
            // Finishes any SceneAddLaunchAc still on the activity stack before saving, so that
            // screen closes together with this one.
            if (ActivityStack.getInstance().isActivityExists(SceneAddLaunchAc::class.java.name))
                ActivityStack.getInstance().finishActivities(SceneAddLaunchAc::class.java)
            // Indices 1 and 2 are the workday and weekend rows and use the plain span save.
            // Indices 0 and 3 (every day and custom) use the weekday variants. pageStatus "2"
            // chooses the recommendation save over the scene save.
            if (viewModel.repeatIndex == 1 || viewModel.repeatIndex == 2) {
                if (HomeDataCache.getInstance().pageStatus == "2")
                    viewModel.saveRecommendSpan(this@SceneLaunchTimeAc)
                else
                    viewModel.saveSceneSpan(this@SceneLaunchTimeAc)
            } else {
                //其他
                if (HomeDataCache.getInstance().pageStatus == "2")
                    viewModel.saveRecommendSpanWithWeekdays(this@SceneLaunchTimeAc)
                else
                    viewModel.saveSceneSpanWithWeekdays(this@SceneLaunchTimeAc)
            }
            // The screen closes as soon as the save call returns.
            finish()
        }

        binding.rlTimeSelect.clickWithTrigger {
            // Custom mode needs at least two slots, a start and an end. With fewer, the no-time
            // tip is shown and the mode stays unchanged.
            if (viewModel.timeRanges.size <= 1) {
                showFailTip(getString(R.string.scene_create_launch_time_save_no_time))
                return@clickWithTrigger
            }
            viewModel.customTimeEnabled = true
            refreshViews()
        }

        binding.rlTimeAllDay.clickWithTrigger {
            viewModel.customTimeEnabled = false
            // Going all day blanks both slots. refreshViews then refills them with now and now
            // plus two hours, so switching back to custom shows fresh defaults.
            viewModel.timeRanges[0] = ""
            viewModel.timeRanges[1] = ""
            refreshViews()
        }

        // Collected in the lifecycle scope on the main dispatcher, so the event handler can
        // refresh the adapter directly.
        lifecycleScope.launch {
            //自定义重复日期
            viewModel.observeFlowEvent(false, Dispatchers.Main) { flowData ->
                when (flowData.code) {
                    201 -> {//场景重复日期
                        // The label is stored even when empty. An empty label leaves repeatIndex
                        // unchanged but shows a blank custom text.
                        viewModel.repeatLabel = flowData.data.toString()
                        val dateText = viewModel.repeatLabel
                        if (!dateText.isNullOrEmpty()) {
                            viewModel.repeatIndex = 3
                            // Splits the label on single spaces. Three entries keep index 3 and
                            // show the label. Seven entries mean every day, so the index becomes 0
                            // and the label is cleared.
                            val selectDays: List<String> = dateText.split(" ")
                            //如果当前自定义的重复日期是选择全部时间范围，则其为【每天】
                            if (selectDays.size == 7) {
                                viewModel.repeatIndex = 0
                                viewModel.repeatLabel = ""
                            }
                        }
                        refreshRepeatOptions()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Both branches do the same work on different sources. Each one needs its cached scene to be
     * non-null because of the !! reads. If the start hour is null or empty, the view model keeps
     * its current values.
     */
    override fun initData() {
        if (HomeDataCache.getInstance().pageStatus == "2") {
            if (!HomeDataCache.getInstance().recomScene!!.timeSpan.from.hour.isNullOrEmpty()) {
                // Builds the start and end entries by joining the padded hour and minute of the
                // span's from and to with a colon.
                viewModel.timeRanges = mutableListOf<String>().apply {
                    add(
                        "${
                            CommonUtils.padWithZero(
                                HomeDataCache.getInstance().recomScene!!.timeSpan.from.hour
                            )
                        }:${
                            CommonUtils.padWithZero(
                                HomeDataCache.getInstance().recomScene!!.timeSpan.from.min
                            )
                        }"
                    )
                    add(
                        "${
                            CommonUtils.padWithZero(
                                HomeDataCache.getInstance().recomScene!!.timeSpan.to.hour
                            )
                        }:${
                            CommonUtils.padWithZero(
                                HomeDataCache.getInstance().recomScene!!.timeSpan.to.min
                            )
                        }"
                    )
                }
                // A stored span from 00:00 to 23:59 counts as all day. Custom time is switched off
                // and both slots are blanked, so refreshViews fills them with defaults.
                if (viewModel.timeRanges[0] == "00:00" && viewModel.timeRanges[1] == "23:59") {
                    viewModel.customTimeEnabled = false
                    viewModel.timeRanges = mutableListOf<String>().apply {
                        add("")
                        add("")
                    }
                } else {
                    viewModel.customTimeEnabled = true
                }
                // Maps timeType to a repeat row: "2" goes to index 1 (workday), "3" to index 2
                // (weekend), "4" to index 3 with the repeat_one string, "5" to index 3 with a
                // weekday description, and any other value to 0.
                when (HomeDataCache.getInstance().recomScene?.timeSpan?.timeType) {
                    "2" -> {
                        viewModel.repeatIndex = 1
                        viewModel.repeatLabel =
                            this@SceneLaunchTimeAc.getString(R.string.scene_create_add_launch_time_repeat_workday)
                    }

                    "3" -> {
                        viewModel.repeatIndex = 2
                        viewModel.repeatLabel =
                            this@SceneLaunchTimeAc.getString(R.string.scene_create_add_launch_time_repeat_weekend)
                    }

                    "4" -> {
                        viewModel.repeatIndex = 3
                        viewModel.repeatLabel =
                            this@SceneLaunchTimeAc.getString(R.string.scene_create_add_launch_time_repeat_one)
                    }

                    "5" -> {
                        viewModel.repeatIndex = 3
                        viewModel.repeatLabel =
                            CommonUtils.describeRecommendWeekdays(
                                HomeDataCache.getInstance().recomScene!!.timeSpan,
                                this@SceneLaunchTimeAc
                            )
                    }

                    else -> {
                        viewModel.repeatIndex = 0
                        viewModel.repeatLabel =
                            CommonUtils.describeRecommendWeekdays(
                                HomeDataCache.getInstance().recomScene!!.timeSpan,
                                this@SceneLaunchTimeAc
                            )
                    }
                }
            }
        } else {
            // Same mapping as the recommendation branch, but it reads sceneCurrent and builds
            // labels with describeTimeSpanWeekdays.
            if (!HomeDataCache.getInstance().sceneCurrent!!.timeSpan.from.hour.isNullOrEmpty()) {
                viewModel.timeRanges = mutableListOf<String>().apply {
                    add(
                        "${
                            CommonUtils.padWithZero(
                                HomeDataCache.getInstance().sceneCurrent!!.timeSpan.from.hour
                            )
                        }:${
                            CommonUtils.padWithZero(
                                HomeDataCache.getInstance().sceneCurrent!!.timeSpan.from.min
                            )
                        }"
                    )
                    add(
                        "${
                            CommonUtils.padWithZero(
                                HomeDataCache.getInstance().sceneCurrent!!.timeSpan.to.hour
                            )
                        }:${
                            CommonUtils.padWithZero(
                                HomeDataCache.getInstance().sceneCurrent!!.timeSpan.to.min
                            )
                        }"
                    )
                }
                if (viewModel.timeRanges[0] == "00:00" && viewModel.timeRanges[1] == "23:59") {
                    viewModel.customTimeEnabled = false
                    viewModel.timeRanges = mutableListOf<String>().apply {
                        add("")
                        add("")
                    }
                } else {
                    viewModel.customTimeEnabled = true
                }
                when (HomeDataCache.getInstance().sceneCurrent?.timeSpan?.timeType) {
                    "2" -> {
                        viewModel.repeatIndex = 1
                        viewModel.repeatLabel =
                            this@SceneLaunchTimeAc.getString(R.string.scene_create_add_launch_time_repeat_workday)
                    }

                    "3" -> {
                        viewModel.repeatIndex = 2
                        viewModel.repeatLabel =
                            this@SceneLaunchTimeAc.getString(R.string.scene_create_add_launch_time_repeat_weekend)
                    }

                    "4" -> {
                        viewModel.repeatIndex = 3
                        viewModel.repeatLabel =
                            this@SceneLaunchTimeAc.getString(R.string.scene_create_add_launch_time_repeat_one)
                    }

                    "5" -> {
                        viewModel.repeatIndex = 3
                        viewModel.repeatLabel =
                            CommonUtils.describeTimeSpanWeekdays(
                                HomeDataCache.getInstance().sceneCurrent!!.timeSpan,
                                this@SceneLaunchTimeAc
                            )
                    }

                    else -> {
                        viewModel.repeatIndex = 0
                        viewModel.repeatLabel =
                            CommonUtils.describeTimeSpanWeekdays(
                                HomeDataCache.getInstance().sceneCurrent!!.timeSpan,
                                this@SceneLaunchTimeAc
                            )
                    }
                }
            }
        }
        // refreshViews can fill blank slots and creates the slot adapter on its first call. The
        // refreshTimeSlots call after it only notifies that adapter.
        refreshViews()
        refreshTimeSlots()
        refreshRepeatOptions()
    }

    /**
     * Opens an hour and minute picker for slot index (0 is start, 1 is end) and writes the chosen
     * time back in HH:MM form.
     */
    private fun pickTime(index: Int) {
        TimePickerHelper.showDefaultTimePicker(
            activity = this@SceneLaunchTimeAc,
            isHour = true,
            isMin = true,
            isSec = false,
            hourLabel = getString(R.string.function_create_page_launch_condition_tips_end),
            minLabel = getString(R.string.common_min_text),
            secLabel = ""
        ) { select: Date, view: View? ->
            viewModel.timeRanges[index] = formatTime(select)
            // Picking a time turns custom mode on whenever the list holds both slots.
            if (viewModel.timeRanges.size > 1)
                viewModel.customTimeEnabled = true
            refreshViews()
            refreshTimeSlots()
        }
    }

    /**
     * 格式化时间
     */
    fun formatTime(date: Date): String {
        // Uses the default calendar and its 24-hour field and pads each part to two digits. For
        // example, 9:05 in the evening gives "21:05" and 7:03 in the morning gives "07:03".
        val calendar = Calendar.getInstance()
        calendar.time = date
        var mm: String = calendar.get(Calendar.MINUTE).toString();
        var hh: String = calendar.get(Calendar.HOUR_OF_DAY).toString();
        if (mm.length == 1)
            mm = "0$mm";
        if (hh.length == 1)
            hh = "0$hh";
        return "$hh:$mm"
    }

    //存储时间列表的适配器
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshTimeSlots() {
        // Later calls only notify. The adapter keeps the list object that viewModel.timeRanges
        // held when it was built, so that list must be replaced before the first refresh, as
        // initData does.
        if (timeSlotAdapter != null) {
            timeSlotAdapter?.notifyDataSetChanged()
            return
        }
        timeSlotAdapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_scene_launch_time, viewModel.timeRanges) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // In all-day mode every slot shows an empty time. In custom mode spaces are
                // removed from the stored text.
                if (viewModel.customTimeEnabled) {
                    if (item.isEmpty()) {
                        holder.setText(R.id.tv_time, "")
                    } else {
                        holder.setText(R.id.tv_time, item.replace(" ", ""))
                    }
                } else {
                    holder.setText(R.id.tv_time, "")
                }
                // Only positions 0 and 1 get a start or end title. The click handler reads the
                // position at click time, so it stays right after rebinding.
                when (holder.absoluteAdapterPosition) {
                    0 -> holder.setText( R.id.tv_title, this@SceneLaunchTimeAc.getString(R.string.scene_create_launch_time_detail_start))
                    1 -> holder.setText( R.id.tv_title,  this@SceneLaunchTimeAc.getString(R.string.scene_create_launch_time_detail_end))
                }
                holder.itemView.clickWithTrigger {
                    pickTime(holder.absoluteAdapterPosition)
                }
            }
        };binding.recyclerView.adapter = timeSlotAdapter;binding.recyclerView.layoutManager =
        LinearLayoutManager(this);
    }

    //重复选项的适配器
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshRepeatOptions() {
        if (repeatAdapter != null) {
            repeatAdapter?.notifyDataSetChanged()
            return
        }
        repeatAdapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_scene_time_repeat, getStringList(R.array.time_repeat).toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_name, item)
                if (viewModel.repeatIndex == holder.absoluteAdapterPosition) {
                    holder.setImageResource(R.id.iv_select, R.mipmap.icon_time_selected)
                    holder.setGone(R.id.iv_select, false)
                } else {
                    holder.setGone(R.id.iv_select, true)
                }
                // The custom row is found by comparing its text with the custom string. It shows
                // repeatLabel only while it is the selected row.
                if (item == this@SceneLaunchTimeAc.getString(R.string.scene_create_add_launch_time_repeat_custom)) {
                    if (viewModel.repeatIndex == holder.absoluteAdapterPosition) {
                        holder.setText(R.id.tv_custom, viewModel.repeatLabel)
                        holder.getView<TextView>(R.id.tv_custom).visibility = View.VISIBLE
                    } else {
                        holder.getView<TextView>(R.id.tv_custom).visibility = View.GONE
                    }
                } else {
                    holder.getView<TextView>(R.id.tv_custom).visibility = View.GONE
                }

                holder.itemView.clickWithTrigger {
                    // A fixed option selects its own position and clears the label. The custom row
                    // opens SceneRepeatCustomAc with the current label and leaves the selection
                    // unchanged here.
                    if (item != this@SceneLaunchTimeAc.getString(R.string.scene_create_add_launch_time_repeat_custom)) {
                        viewModel.repeatIndex = holder.absoluteAdapterPosition
                        viewModel.repeatLabel = ""
                        notifyDataSetChanged()
                    } else {
                        SceneRepeatCustomAc.start(this@SceneLaunchTimeAc, viewModel.repeatLabel)
                    }
                }
            }
        };binding.recyclerViewRepeat.adapter =
        repeatAdapter;binding.recyclerViewRepeat.layoutManager = LinearLayoutManager(this);
    }

    private fun refreshViews() {
        // Switches the check marks and shows or hides the slot list by mode. This needs at least
        // two entries in timeRanges.
        if (viewModel.customTimeEnabled) {
            binding.ivTimeAllDaySelect.visibility = View.GONE
            binding.ivTimeSelect.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.ivTimeAllDaySelect.visibility = View.VISIBLE
            binding.ivTimeSelect.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            // In all-day mode, empty slots get default times. At 14:30 the start becomes "14:30"
            // and the end becomes now plus 7,200,000 ms, which is "16:30". At 23:00 the end wraps
            // to "01:00".
            if (viewModel.timeRanges[0].isNullOrEmpty()) {
                viewModel.timeRanges[0] = formatTime(Date(System.currentTimeMillis()))
            }
            if (viewModel.timeRanges[1].isNullOrEmpty()) {
                viewModel.timeRanges[1] = formatTime(Date(System.currentTimeMillis() + (1000 * 60 * 60 * 2)))
            }
        }
        refreshTimeSlots()
    }
}
