/*
 * Shows bottom-sheet wheel pickers for a time of day or a date, all from one layout,
 * pop_bottom_scene_time_picker. Each show method configures a TimePickerBuilder the same way
 * except for the enabled wheel slots, the unit labels, the start date and a layout callback, then
 * stores the built picker in popup and shows it. The callback wires the layout's tv_finish and
 * tv_cancel buttons to handlers that read popup at click time: confirm calls returnData and then
 * dismiss, and cancel only dismisses. The selectListener passed to each show method goes straight
 * into the builder.
 */
package com.elrenix.customer.util

import ando.widget.wheelview.WheelView

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elrenix.baselibrary.BaseApp
import com.elrenix.customer.R

import ando.widget.pickerview.OnTimeSelectListener

import ando.widget.pickerview.TimePickerBuilder
import ando.widget.pickerview.TimePickerView

import java.util.Calendar
import java.util.Date

class TimePickerHelper {
    companion object {
        /**
         * Only one picker is tracked at a time: every show method overwrites this field and no
         * shown code sets it back to null. After a second picker is shown, the first picker's
         * buttons act on the second.
         */
        private var popup: TimePickerView? = null

        /**
         * Layout callback for showDefaultTimePicker, run on the inflated custom layout. The layout
         * must hold tv_finish and tv_cancel as TextViews, or the non-null casts throw.
         */
        private fun bindDefaultView(view: View) {
            val finish = view.findViewById<View>(R.id.tv_finish) as TextView
            val cancel = view.findViewById<View>(R.id.tv_cancel) as TextView
            // The lambda's view is the clicked button and shadows the layout view; the handlers
            // take it but never use it.
            finish.setOnClickListener { view -> onDefaultConfirm(view) }
            cancel.setOnClickListener { view -> onDefaultCancel(view) }
        }

        /**
         * Confirm calls returnData() and then dismiss(); cancel calls only dismiss(). The second null check reads popup
         * again, so f() is skipped if the field is null by then.
         */
        private fun onDefaultConfirm(view: View?) {
            if (null != popup) {
                popup!!.returnData()
            }
            if (null != popup) {
                popup!!.dismiss()
            }

        }

        /**
         * Dismisses without calling returnData, so the current wheel values are not handed back as
         * a selection.
         */
        private fun onDefaultCancel(view: View?) {
            if (null != popup) {
                popup!!.dismiss()
            }
        }

        /**
         * Like bindDefaultView, but also writes the caller's title into tv_title. Here the layout
         * view is nullable and forced with !!, so a null view throws NullPointerException before
         * any lookup.
         */
        private fun bindTitledView(title: String, view: View?) {
            val finish = view!!.findViewById<View>(R.id.tv_finish) as TextView
            val cancel = view.findViewById<View>(R.id.tv_cancel) as TextView
            val titleView = view.findViewById<View>(R.id.tv_title) as TextView
            titleView.text = title
            finish.setOnClickListener { view -> onTitledConfirm(view) }
            cancel.setOnClickListener { view -> onTitledCancel(view) }
        }

        /**
         * Same two steps as the default confirm: returnData first, then dismiss, each guarded by
         * its own read of popup.
         */
        private fun onTitledConfirm(view: View?) {
            if (null != popup) {
                popup!!.returnData()
            }
            if (null != popup) {
                popup!!.dismiss()
            }

        }

        private fun onTitledCancel(view: View?) {
            if (null != popup) {
                popup!!.dismiss()
            }
        }

        /**
         * Binds the buttons for showTypedTimePicker; the wiring is the same as bindDefaultView,
         * with its own pair of handlers.
         */
        private fun bindSceneView(view: View) {
            val finish = view.findViewById<View>(R.id.tv_finish) as TextView
            val cancel = view.findViewById<View>(R.id.tv_cancel) as TextView
            finish.setOnClickListener { view -> onSceneConfirm(view) }
            cancel.setOnClickListener { view -> onSceneCancel(view) }
        }

        private fun onSceneConfirm(view: View?) {
            if (null != popup) {
                popup!!.returnData()
            }
            if (null != popup) {
                popup!!.dismiss()
            }

        }

        private fun onSceneCancel(view: View?) {
            if (null != popup) {
                popup!!.dismiss()
            }
        }

        /**
         * Binds the buttons and tv_title for showTimedTitledPicker; unlike bindTitledView, view is
         * non-null, so no !! is needed.
         */
        private fun bindSceneTitledView(title: String, view: View) {
            val finish = view.findViewById<View>(R.id.tv_finish) as TextView
            val cancel = view.findViewById<View>(R.id.tv_cancel) as TextView
            val titleView = view.findViewById<View>(R.id.tv_title) as TextView
            titleView.text = title
            finish.setOnClickListener { view -> onSceneTitledConfirm(view) }
            cancel.setOnClickListener { view -> onSceneTitledCancel(view) }
        }

        private fun onSceneTitledConfirm(view: View?) {
            if (null != popup) {
                popup!!.returnData()
            }
            if (null != popup) {
                popup!!.dismiss()
            }

        }

        private fun onSceneTitledCancel(view: View?) {
            if (null != popup) {
                popup!!.dismiss()
            }
        }

        /**
         * Date-picker binding with a fixed title. The text comes from the
         * person_info_page_birthday string through the BaseApp instance rather than the activity,
         * and the finish button is recoloured with c_ffffff resolved against the activity.
         */
        private fun bindBirthdayView(activity: Activity, view: View) {
            val title = view.findViewById<View>(R.id.tv_title) as TextView
            title.text = BaseApp.getInstance().getString(R.string.person_info_page_birthday)

            val finish = view.findViewById<View>(R.id.tv_finish) as TextView
            finish.setTextColor(ContextCompat.getColor(activity, R.color.c_ffffff))
            val cancel = view.findViewById<View>(R.id.tv_cancel) as TextView
            finish.setOnClickListener { view -> onBirthdayConfirm(view) }
            cancel.setOnClickListener { view -> onBirthdayCancel(view) }
        }

        private fun onBirthdayConfirm(view: View?) {
            if (null != popup) {
                popup!!.returnData()
            }
            if (null != popup) {
                popup!!.dismiss()
            }

        }

        private fun onBirthdayCancel(view: View?) {
            if (null != popup) {
                popup!!.dismiss()
            }
        }


        /**
         * Binding for showTitledDatePicker. An empty title falls back to the birthday string, so
         * "" shows person_info_page_birthday while "Start date" is shown as given; a title of only
         * spaces is not empty and is shown unchanged.
         */
        private fun bindTitleView(title: String, activity: Activity, view: View) {
            val titleView = view.findViewById<View>(R.id.tv_title) as TextView
            if (title.isEmpty()) {
                titleView.text = BaseApp.getInstance().getString(R.string.person_info_page_birthday)
            } else {
                titleView.text = title
            }

            val finish = view.findViewById<View>(R.id.tv_finish) as TextView
            finish.setTextColor(ContextCompat.getColor(activity, R.color.c_ffffff))
            val cancel = view.findViewById<View>(R.id.tv_cancel) as TextView
            finish.setOnClickListener { view -> onTitleConfirm(view) }
            cancel.setOnClickListener { view -> onTitleCancel(view) }
        }

        /**
         * Confirm for the titled date picker: it reports through returnData, then dismisses, and
         * both steps are skipped when popup is null.
         */
        private fun onTitleConfirm(view: View?) {
            if (null != popup) {
                popup!!.returnData()
            }
            if (null != popup) {
                popup!!.dismiss()
            }

        }

        private fun onTitleCancel(view: View?) {
            if (null != popup) {
                popup!!.dismiss()
            }
        }


        /**
         * 带有时分秒的选择自己的时间
         */
        fun showDefaultTimePicker(
            activity: Activity,
            isHour: Boolean,
            isMin: Boolean,
            isSec: Boolean,
            hourLabel: String,
            minLabel: String,
            secLabel: String,
            selectListener: OnTimeSelectListener
        ) {
            // The picker is stored before show so the button handlers can reach it. The six
            // setType flags are year, month, day, hour, minute and second slots in that order,
            // which is why time pickers pass three false values first. For example, isHour=true,
            // isMin=true, isSec=false gives hour and minute wheels only. The first setLabel gives
            // all six slots empty labels; the later one puts hourLabel, minLabel and secLabel in
            // the time slots.
            popup = TimePickerBuilder(
                activity,
                selectListener
            ).setLayoutRes(
                R.layout.pop_bottom_scene_time_picker
            ) { view -> bindDefaultView(view) }
                .setType(booleanArrayOf(false, false, false, isHour, isMin, isSec))
                .setLabel("", "", "", "", "", "")
                .setDividerColor(ContextCompat.getColor(activity, R.color.trans))
                .setBgColor(ContextCompat.getColor(activity, R.color.trans))
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.trans))
                .setContentTextSize(14)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.c_313338))
                .setLabel("", "", "", hourLabel, minLabel, secLabel)
                .isCenterLabel(false)
                .isCyclic(true)
                .setOutSideCancelable(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .isAlphaGradient(true)
                .setLineSpacingMultiplier(3f)
                .setItemVisibleCount(5)
                .build()
            // Shows the stored picker. With setOutSideCancelable(false), a tap outside the sheet
            // does not close it, leaving the bound buttons to do so.
            if (null != popup) {
                popup!!.show()
            }
        }

        /**
         * 带有时分秒的选择自己的时间带有标题
         */
        fun showTitledTimePicker(
            activity: Activity,
            isHour: Boolean,
            isMin: Boolean,
            isSec: Boolean,
            hourLabel: String,
            minLabel: String,
            secLabel: String,
            title: String,
            selectListener: OnTimeSelectListener
        ) {
            // Same wheel setup as showDefaultTimePicker; only the layout callback differs, writing
            // title into tv_title through bindTitledView.
            popup = TimePickerBuilder(
                activity,
                selectListener
            ).setLayoutRes(
                R.layout.pop_bottom_scene_time_picker
            ) { view -> bindTitledView(title, view) }
                .setType(booleanArrayOf(false, false, false, isHour, isMin, isSec))
                .setLabel("", "", "", "", "", "")
                .setDividerColor(ContextCompat.getColor(activity, R.color.trans))
                .setBgColor(ContextCompat.getColor(activity, R.color.trans))
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.trans))
                .setContentTextSize(14)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.c_313338))
                .setLabel("", "", "", hourLabel, minLabel, secLabel)
                .isCenterLabel(false)
                .isCyclic(true)
                .setDividerType(WheelView.DividerType.WRAP)
                .isAlphaGradient(true)
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(3f)
                .setItemVisibleCount(5)
                .build()
            if (null != popup) {
                popup!!.show()
            }
        }

        /**
         * 带有时分秒的选择自己的时间
         *
         * @param type 0:当前时间为中央时间,1:当前时间2小时后为中央时间
         */
        fun showTypedTimePicker(
            activity: Activity,
            isHour: Boolean,
            isMin: Boolean,
            isSec: Boolean,
            hourLabel: String,
            minLabel: String,
            secLabel: String,
            type: Int,
            selectListener: OnTimeSelectListener
        ) {
            // The builder is kept unfinished so the starting calendar can be applied before build()
            // builds the picker.
            val pickerBuilder = TimePickerBuilder(
                activity,
                selectListener
            ).setLayoutRes(
                R.layout.pop_bottom_scene_time_picker
            ) { view -> bindSceneView(view) }
                .setType(booleanArrayOf(false, false, false, isHour, isMin, isSec))
                .setLabel("", "", "", "", "", "")
                .setDividerColor(ContextCompat.getColor(activity, R.color.trans))
                .setBgColor(ContextCompat.getColor(activity, R.color.trans))
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.trans))
                .setContentTextSize(14)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.c_313338))
                .setLabel("", "", "", hourLabel, minLabel, secLabel) //设置单位
                .isCenterLabel(false)
                .isCyclic(true)
                .setOutSideCancelable(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .isAlphaGradient(true)
                .setLineSpacingMultiplier(3f)
                .setItemVisibleCount(5)

            // Calendar.getInstance() already holds the current time, so type 0 and any unlisted
            // type both start near now; only type 1 moves the start.
            val calendar = Calendar.getInstance()
            when (type) {
                0 -> calendar.setTime(Date(System.currentTimeMillis()))
                // 1000 * 60 * 60 * 2 is 7,200,000 ms, which is two hours; it fits in Int and is
                // widened when added to the Long clock. Example: at 10:15 the wheels open centred
                // on 12:15, and at 23:30 on 01:30, though only the enabled hour, minute and second
                // wheels show it.
                1 -> calendar.setTime(Date(System.currentTimeMillis() + 1000 * 60 * 60 * 2))
                else -> {
                }
            }
            // setDate is applied to the builder before build(), so the picker is created with this
            // start time.
            popup = pickerBuilder.setDate(calendar).build()
            if (null != popup) {
                popup!!.show()
            }
        }

        /**
         * Titled time picker that opens at a caller-given instant: time is epoch milliseconds
         * turned into a Calendar below, and bindSceneTitledView writes title into tv_title.
         */
        fun showTimedTitledPicker(
            activity: Activity,
            isHour: Boolean,
            isMin: Boolean,
            isSec: Boolean,
            hourLabel: String,
            minLabel: String,
            secLabel: String,
            title: String,
            time: Long,
            selectListener: OnTimeSelectListener
        ) {
            val pickerBuilder = TimePickerBuilder(
                activity,
                selectListener
            ).setLayoutRes(
                R.layout.pop_bottom_scene_time_picker
            ) { view -> bindSceneTitledView(title, view) }
                .setType(booleanArrayOf(false, false, false, isHour, isMin, isSec))
                .setLabel("", "", "", "", "", "")
                .setDividerColor(ContextCompat.getColor(activity, R.color.trans))
                .setBgColor(ContextCompat.getColor(activity, R.color.trans))
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.trans))
                .setContentTextSize(14)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.c_313338))
                .setLabel("", "", "", hourLabel, minLabel, secLabel) //设置单位
                .isCenterLabel(false)
                .isCyclic(true)
                .setDividerType(WheelView.DividerType.WRAP)
                .isAlphaGradient(true)
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(3f)
                .setItemVisibleCount(5)
            val calendar = Calendar.getInstance()
            // Date(time) reads time as milliseconds since the epoch, so a value given in seconds
            // would open close to the epoch.
            calendar.setTime(Date(time))
            popup = pickerBuilder.setDate(calendar).build()
            if (null != popup) {
                popup!!.show()
            }
        }

        /**
         * Date picker whose flags choose the year, month and day slots and whose labels fill the
         * first three slots. Its binding ignores any caller title and always shows the birthday
         * string. No setDate is called, so the starting date is whatever the builder uses by
         * default.
         */
        fun showDatePicker(
            activity: Activity,
            isYear: Boolean,
            isMonth: Boolean,
            isDay: Boolean,
            yearLabel: String,
            monthLabel: String,
            dayLabel: String,
            selectListener: OnTimeSelectListener
        ) {
            popup = TimePickerBuilder(
                activity,
                selectListener
            ).setLayoutRes(
                R.layout.pop_bottom_scene_time_picker
            ) { view -> bindBirthdayView(activity, view) }
                .setType(booleanArrayOf(isYear, isMonth, isDay, false, false, false))
                .setLabel("", "", "", "", "", "")
                .setDividerColor(ContextCompat.getColor(activity, R.color.trans))
                .setBgColor(ContextCompat.getColor(activity, R.color.trans))
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.trans))
                .setContentTextSize(14)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.c_313338))
                .setLabel(yearLabel, monthLabel, dayLabel, "", "", "")
                .isCenterLabel(false)
                .isCyclic(true)
                .setDividerType(WheelView.DividerType.WRAP)
                .isAlphaGradient(true)
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(3f)
                .setItemVisibleCount(5)
                .build()
            if (null != popup) {
                popup!!.show()
            }
        }

        /**
         * Date picker like showDatePicker but with a caller title, which bindTitleView replaces
         * with the birthday string when it is empty.
         */
        fun showTitledDatePicker(
            activity: Activity,
            isYear: Boolean,
            isMonth: Boolean,
            isDay: Boolean,
            yearLabel: String,
            monthLabel: String,
            dayLabel: String,
            title: String,
            selectListener: OnTimeSelectListener
        ) {
            popup = TimePickerBuilder(
                activity,
                selectListener
            ).setLayoutRes(
                R.layout.pop_bottom_scene_time_picker
            ) { view -> bindTitleView(title, activity, view) }
                .setType(booleanArrayOf(isYear, isMonth, isDay, false, false, false))
                .setLabel("", "", "", "", "", "")
                .setDividerColor(ContextCompat.getColor(activity, R.color.trans))
                .setBgColor(ContextCompat.getColor(activity, R.color.trans))
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.trans))
                .setContentTextSize(14)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.c_313338))
                .setLabel(yearLabel, monthLabel, dayLabel, "", "", "")
                .isCenterLabel(false)
                .isCyclic(true)
                .setDividerType(WheelView.DividerType.WRAP)
                .isAlphaGradient(true)
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(3f)
                .setItemVisibleCount(5)
                .build()
            // Each show method ends the same way: the picker just stored in popup is shown, and it
            // stays the target of every button handler until the next show call replaces it.
            if (null != popup) {
                popup!!.show()
            }
        }
    }
}
