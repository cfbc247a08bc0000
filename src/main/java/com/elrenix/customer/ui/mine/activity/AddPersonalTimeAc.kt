/*
 * Lets the user pick a schedule type and a time of day, then writes that time into the shared
 * HomeDataCache schedule, posts an event and closes. Tapping the type row opens a SchedulePopup
 * built from HomeDataCache.instance.scheduleTimeSelect. The choice is kept in the
 * ScheduleTimeViewModel, and its default time fills the time label. Tapping the time row opens a
 * picker seeded from that label; a picked time is rejected when RemindUtils finds a schedule at
 * the same second of the day, and otherwise it is formatted into the label and the local schedule
 * bean. Confirm detects unselected fields by checking whether the labels still show their
 * placeholder text.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.PersonalScheduleBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.RemindUtils
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.model.ScheduleTimeViewModel
import com.elrenix.customer.util.TimePickerHelper
import com.elrenix.customer.widget.SchedulePopup
import app.binding2.ActivityAddPersonalTimeBinding
import event.EventMessage
import app.view.clickWithTrigger
import ando.widget.pickerview.OnTimeSelectListener as TimeSelectListener
import java.util.Calendar
import java.util.Date

class AddPersonalTimeAc : BaseActivity() {


    // inflates the binding reflectively and sets it as the content view
    private val binding: ActivityAddPersonalTimeBinding by lazy {
        val inflate = ActivityAddPersonalTimeBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val viewBinding = inflate.invoke(null, layoutInflater) as ActivityAddPersonalTimeBinding
        setContentView(viewBinding.root)
        viewBinding
    }
    private var popupWindow:SchedulePopup?=null
    private val viewModel:com.elrenix.customer.ui.mine.activity.model.ScheduleTimeViewModel by lazy {
        ViewModelProvider(this)[ScheduleTimeViewModel::class.java]
    }
    /**
     * Filled by onTimeClick and the picker callback; onConfirmClick reads only the label text, not
     * this bean.
     */
    private var schedule: PersonalScheduleBean = PersonalScheduleBean()

    companion object {
        fun start(context: Context) {
            Intent(context, AddPersonalTimeAc::class.java).let {
                context.startActivity(it)
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.personal_schedule)
        binding.titleBar.ivRight.visibility = View.VISIBLE
        binding.titleBar.ivRight.setImageResource(R.drawable.icon_create_time)

    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackClick(it) }
        binding.titleBar.ivRight.clickWithTrigger{ onConfirmClick(it) }
        binding.llType.clickWithTrigger { onTypeClick(it) }
        binding.llTime.clickWithTrigger { onTimeClick(it) }
    }


    private fun onBackClick(it: ImageView) {
        finish()
    }

    private fun onConfirmClick(it: ImageView) {
        // Each label holds its prompt string until a choice is made, so equality with the prompt
        // means that field was never selected.
        if(binding.tvType.text.toString()==getString(R.string.select_time_type)){//select_time_type
           showFailTip(getString(R.string.select_time_type))
            return
        }
        if(binding.tvTime.text.toString()==getString(R.string.select_time_tip)){//select_time_tip
            showFailTip(getString(R.string.select_time_tip))
            return
        }
        // Only the indices "6" to "9" write a field. Any other index, or a null timeSelect or
        // scheduleTime, skips the write but still posts the event and finishes.
        when(viewModel.timeSelect?.index){
            "8"-> HomeDataCache.instance.scheduleTime?.lunchBreakTime= binding.tvTime.text.toString()
            "6"-> HomeDataCache.instance.scheduleTime?.bedBrushTeethTime= binding.tvTime.text.toString()
            "7"-> HomeDataCache.instance.scheduleTime?.exerciseTime= binding.tvTime.text.toString()
            "9"-> HomeDataCache.instance.scheduleTime?.wateringTime= binding.tvTime.text.toString()
        }
        // Posted through the application-scoped EventBusCore, keyed by the EventMessage class name
        // with zero delay, so receivers outside this activity get it after it closes.
        val message = EventMessage(707,"")
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(EventMessage::class.java.name, message, 0L)
        finish()
    }

    private fun onTypeClick(it: LinearLayout) {
        showTypePopup()
    }

    private fun onTimeClick(it: LinearLayout) {
       // Seeds the picker from the shown time. For example, "7:05" splits into h=7 and m=5, and
       // CommonUtils.todayAt turns that into today's millis. With the placeholder still shown, the
       // picker opens at the current time.
       val time= if(binding.tvTime.text.toString() == getString(R.string.select_time_tip)){
           System.currentTimeMillis()
       }else {
           val str = binding.tvTime.text.split(":")
           val h=str[0].toInt()
           val m=str[1].toInt()
           schedule.milliTime= CommonUtils.todayAt(h,m)
           schedule.milliTime
       }
        showTimePicker(time)
    }



    private fun showTimePicker(time:Long) {
        TimePickerHelper.showTimedTitledPicker(
            this,
            true,
            true,
            false,
            getString(R.string.function_create_page_launch_condition_tips_end),
            getString(R.string.common_min_text),
            "",
            getString(R.string.select_time_tip),
            time,
            object : TimeSelectListener {

                // Exact equality of second-of-day values, used as the matcher passed to
                // RemindUtils.noScheduleMatches.
                private fun isSameTime(second1: Long, second2: Long): Boolean {

                    return second1==second2
                }
                @SuppressLint("SetTextI18n")
                override fun onTimeSelect(date: Date, v: View?) {
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.time = date
                    val s = calendar[Calendar.SECOND]
                    val min = calendar[Calendar.MINUTE]
                    val hour = calendar[Calendar.HOUR_OF_DAY]

                    // Seconds since midnight. For example, 14:30:15 gives 14*3600 + 30*60 + 15 =
                    // 52215.
                    val seconds = hour * 3600L + min * 60L + s
                    //此时间点是否已被占用
                    if (!RemindUtils.noScheduleMatches(seconds){a,b->isSameTime(a,b)}) {
                        showFailTip("当前时间已被占用,请选择其他时间!")
                        return
                    }
                   val value = StringBuilder()
                    // Only minutes are zero-padded, so 9:05 shows as "9:05" and hours never get a
                    // leading zero.
                    if (min.toString().length == 1) {
                        value.append("$hour:0$min")
                    } else {
                        value.append("$hour:$min")
                    }
                    binding.tvTime.text= value.toString()
                    schedule.value=value.toString()
                    schedule.seconds= seconds
                    schedule.milliTime = calendar.timeInMillis
                    // RemindUtils derives startTime from the bean, so this line must come after
                    // value, seconds and milliTime are set.
                    schedule.startTime = RemindUtils.getTriggerTime(schedule)
                }
            })
    }


    private fun showTypePopup() {
        //选择时间类型
        popupWindow = SchedulePopup(this, true, getString(R.string.select_time_type),HomeDataCache.instance.scheduleTimeSelect,
            object : SchedulePopup.OnScheduleSelectListener {
                override fun onItemSelected(itemPosition: Int) {
                    // The popup closes before the selection is applied, through the reference
                    // stored when it was built.
                    popupWindow?.dismiss()

                    // itemPosition indexes the same list the popup was built from.
                    viewModel.timeSelect = HomeDataCache.instance.scheduleTimeSelect[itemPosition]
                    val s = viewModel.timeSelect
                    // Falls back to a different prompt string when the selected item has no name.
                    binding.tvType.text = s?.name ?: getString(R.string.add_feedback_input_tip)
                    // Replaces any previously picked time with the type's default, which then
                    // seeds the next picker opening.
                    binding.tvTime.text = viewModel.timeSelect?.default
                }
            })
        popupWindow?.showWithDim(binding.root)
    }
}
