/*
 * Shows a bottom popup with two wheel pickers, one for a day and one for an hour, and passes the
 * chosen pair to a TimeSelectListener as one string. The constructor builds the views first and
 * then fills the day list with today plus the next 365 days and the hour list with 24 labels. The
 * wheel adapters read those lists on demand, so they see items added after initPopup. showAtDate
 * moves both wheels to a given date, dims the host window and shows the popup, and dismissing it
 * restores full opacity.
 */
package com.elrenix.customer.widget

import ando.widget.wheelview.WheelView
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.binding2.SelectVisitorTimePopupBinding
import app.view.clickWithTrigger
import androidx.core.content.ContextCompat
import com.elrenix.customer.R
import com.elrenix.customer.util.WindowAlphaHelper
import ando.widget.wheelview.WheelAdapter as WheelItemAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class VisitorTimePopup(private val activity: Activity, private val title: String?, private val callBack: TimeSelectListener) : PopupWindow() {

    private lateinit var binding: SelectVisitorTimePopupBinding
    private val maxDays = 365
    private val dateItems = ArrayList<String>()//时间选择器的日期列表
    private val timeItems = ArrayList<String>()//时间选择器的小时列表
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
    private var currentDateText = ""
    private var hourIndex = 0


    init {
        initPopup()
        currentDateText = dateFormat.format(System.currentTimeMillis())
        // Takes the HH part of the text after the space, so a time of 14:30 gives 14, which is
        // also the hour wheel index because the labels start at 00:00.
        hourIndex = currentDateText.split(" ")[1].split(":")[0].toInt()
        val calendar = Calendar.getInstance()
        // Index 0 is today, labelled with 今天 instead of a weekday; the loop advances the calendar
        // one day per pass, giving 366 entries in all.
        dateItems.add(currentDateText.split(" ")[0] + " 今天")
        for (i in 0 until maxDays) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val day = dateFormat.format(calendar.time)
            dateItems.add(day.split(" ")[0] + " " + getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK)))
        }
        for (i in 0..23) {
            // Single digits are zero-padded, so index 9 reads 09:00 and each index equals its
            // hour.
            if (i < 10) {
                timeItems.add("0$i:00")
            } else {
                timeItems.add("$i:00")
            }
        }
    }

    /**
     * Any value that is not a Calendar weekday constant yields an empty string.
     */
    fun getWeekdayName(code: Int) = when (code) {
        Calendar.SUNDAY -> activity.getString(R.string.Sunday)
        Calendar.MONDAY -> activity.getString(R.string.Monday)
        Calendar.TUESDAY -> activity.getString(R.string.Tuesday)
        Calendar.WEDNESDAY -> activity.getString(R.string.Wednesday)
        Calendar.THURSDAY -> activity.getString(R.string.Thursday)
        Calendar.FRIDAY -> activity.getString(R.string.Friday)
        Calendar.SATURDAY -> activity.getString(R.string.Saturday)
        else -> ""
    }

    private fun restoreWindowAlpha() {
        WindowAlphaHelper.setWindowAlpha(1.0f, activity)
    }

    private fun onCancelClick(view: TextView) {
        dismiss()
    }

    private fun onConfirmClick(view: TextView) {
        // Keeps only the text before the first space, which drops the today or weekday suffix,
        // then appends the hour label, giving the day text, a space and, for example, 14:00.
        val rightDate = dateItems[binding.dateWheel.currentItem].split(" ")[0]
        val rightHour = timeItems[binding.hourWheel.currentItem]
        callBack.onTimeSelected("$rightDate $rightHour")
    }

    fun initPopup() {
        val popupView = View.inflate(activity, R.layout.select_visitor_time_popup_window, null)
        binding = SelectVisitorTimePopupBinding.bind(popupView)
        contentView = popupView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.pop_anim
        isFocusable = true
        isOutsideTouchable = true
        // A background drawable is set so that, together with isOutsideTouchable, a tap outside
        // the popup dismisses it.
        setBackgroundDrawable(ColorDrawable())
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = title
            binding.tvTitle.visibility = View.VISIBLE
        }
        //时间选择器
        binding.dateWheel.setAdapter(object : WheelItemAdapter<String> {
            override fun getItemCount() = dateItems.size
            override fun getItem(index: Int) = dateItems[index]
        })
        // The day list has fixed ends, so this wheel stops at today and at the last day, whereas
        // the hour wheel below wraps from 23:00 back to 00:00.
        binding.dateWheel.setCyclic(false)
        binding.dateWheel.setLineSpacingMultiplier(2.0f)         //设置两横线上下间隔，设置字体间距倍数,
        binding.dateWheel.setTextColorOut(ContextCompat.getColor(activity, R.color.c_313338))     //未选择区域字体颜色
        binding.dateWheel.setTextColorCenter(ContextCompat.getColor(activity, R.color.c_313338))   //选择区域字体颜色
        binding.dateWheel.setDividerType(WheelView.DividerType.WRAP)
        binding.dateWheel.setDividerColor(ContextCompat.getColor(activity, R.color.trans))


        binding.hourWheel.setAdapter(object : WheelItemAdapter<String> {
            override fun getItemCount() = timeItems.size
            override fun getItem(index: Int) = timeItems[index]
        })
        binding.hourWheel.currentItem = hourIndex
        //小时选择器
        binding.hourWheel.setCyclic(true)
        binding.hourWheel.setTextColorOut(ContextCompat.getColor(activity, R.color.c_313338))     //未选择区域字体颜色
        binding.hourWheel.setTextColorCenter(ContextCompat.getColor(activity, R.color.c_313338))    //选择区域字体颜色
        binding.hourWheel.setLineSpacingMultiplier(2.0f)         //设置两横线上下间隔，设置字体间距倍数,
        binding.hourWheel.setDividerType(WheelView.DividerType.WRAP)
        binding.hourWheel.setDividerColor(ContextCompat.getColor(activity, R.color.trans))

        // Undoes the 0.5 dimming from showAtDate however the popup is closed, whether by cancel,
        // an outside tap or back.
        setOnDismissListener { restoreWindowAlpha() }

        binding.tvCancel.clickWithTrigger {
            onCancelClick(it)
        }

        binding.tvConfirm.clickWithTrigger {
            onConfirmClick(it)
        }

    }

    fun showAtDate(pRootView: View, date: Date?) {
        // A null date keeps the wheels' current selection.
        date?.let {
            currentDateText = dateFormat.format(date.time)
            hourIndex = currentDateText.split(" ")[1].split(":")[0].toInt()
            // The day wheel moves only when its current entry does not already hold that day; the
            // search matches the day part as a substring, and a date outside the 366 listed days
            // leaves the wheel where it is.
            val dateText = binding.dateWheel.currentItem
            if (!dateItems[dateText].contains(currentDateText.split(" ")[0])) {
                dateItems.forEachIndexed { index, s ->
                    if (s.contains(currentDateText.split(" ")[0]))
                        binding.dateWheel.currentItem = index
                }
            }
            binding.hourWheel.currentItem = hourIndex
        }

        WindowAlphaHelper.setWindowAlpha(0.5f, activity)
        showAtLocation(pRootView, Gravity.BOTTOM, 0, 0)
    }

    interface TimeSelectListener {
        fun onTimeSelected(date: String)
    }
}
