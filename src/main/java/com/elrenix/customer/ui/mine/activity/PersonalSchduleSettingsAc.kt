/*
 * Shows the user's daily schedule times from a shared cache, lets the user change one through a
 * time picker, and saves the edited schedule through the view model. initData asks for the
 * schedule. Each result on scheduleTimeFlow is written into HomeDataCache, falling back to an
 * empty ScheduleTimeBean. Calendar sync and daily reminders are then redone and the list is
 * rebuilt from the cache. Edits and deletions write straight into the cached ScheduleTimeBean and
 * then call editScheduleTimeDetail. Each save result triggers a fresh fetch, so the list only
 * changes after that round trip.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.commonmodule.bean.PersonalScheduleBean
import com.elrenix.commonmodule.bean.ScheduleTimeBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.RemindUtils
import com.elrenix.customer.R
import app.binding2.PersonalScheduleSettingsBinding as ActivityPersonalScheduleSettingsBinding
import com.elrenix.customer.ui.mine.activity.model.PersonalScheduleSettingsAcViewModel
import com.elrenix.customer.util.CalendarSync
import com.elrenix.customer.util.TimePickerHelper
import com.elrenix.customer.widget.ConfirmDialogPopupWindow

import event.EventMessage

import app.view.clickWithTrigger

import ando.widget.pickerview.OnTimeSelectListener

import com.chad.library.adapter.base.BaseQuickAdapter

import java.util.Calendar
import java.util.Date

import app.home.keys.ResponseCodes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * PersonalScheduleSettingsAc(我的-日程设置页面)
 */
class PersonalSchduleSettingsAc : BaseActivity() {

    /**
     * The first access to binding, wherever it happens, inflates the layout and installs it as the
     * content view, so no separate setContentView call is needed.
     */
    private val binding by lazy{ ActivityPersonalScheduleSettingsBinding.inflate(layoutInflater).apply { setContentView(root) } }
    /**
     * Obtained through ViewModelProvider scoped to this activity, so the nested TimeSelectListener
     * and the delete dialog share the same instance as the flow collectors.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Holds the most recent delete dialog; each confirmDelete call replaces it with a new one.
     */
    private var confirmDialog: ConfirmDialogPopupWindow? = null
    private fun createViewModel(): PersonalScheduleSettingsAcViewModel {
        return ViewModelProvider(this).get(PersonalScheduleSettingsAcViewModel::class.java)
    }

    private fun onBackClick(view: ImageView) {
        finish()
    }
    private fun onAddClick(view: TextView) {
        AddPersonalTimeAc.start(this)
    }


    /**
     * Only starts the request; the result arrives on scheduleTimeFlow, which setListener collects.
     */
    override fun initData() {
        viewModel.getScheduleTimeDetail()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.personal_schedule)
        binding.titleBar.tvRight.visibility = View.VISIBLE
        binding.titleBar.tvRight.text = getString(R.string.common_text_add_new)
        binding.titleBar.tvRight.setTextColor(ContextCompat.getColor(this, R.color.c_58C583))
    }

    override fun setListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackClick(it)
        }
        binding.titleBar.tvRight.clickWithTrigger {
            onAddClick(it)
        }
        // dismissLoading runs first because every save shows a loading indicator, and its round
        // trip ends with this fetch result.
        lifecycleScope.launch {
            viewModel.scheduleTimeFlow.collect{
                dismissLoading()
                // Only a success code with non-null data overwrites the cache; a failed fetch
                // keeps whatever schedule was cached before.
                if (it.code == ResponseCodes.successCode && it.data != null){
                    HomeDataCache.instance.setScheduleTime(it.data)
                }
                // Guarantees a bean exists, because every edit writes through getScheduleTime()?.
                // and would otherwise be skipped silently.
                if (HomeDataCache.instance.getScheduleTime() == null){
                    HomeDataCache.instance.setScheduleTime(ScheduleTimeBean())
                }
                // Sync and reminder setup run only after the cache holds the latest schedule, and
                // before the list is redrawn.
                CalendarSync.sync(this@PersonalSchduleSettingsAc)
                RemindUtils.initDailyTask(this@PersonalSchduleSettingsAc)
                refreshAdapter()
            }
        }

        lifecycleScope.launch {
            // Any save result, successful or not, triggers a refetch; the display refresh and
            // dismissLoading happen in the fetch collector above.
            viewModel.saveResultFlow.collect{
                viewModel.getScheduleTimeDetail()
            }
        }
        lifecycleScope.launch {
            // An event with code 707 saves the current cached schedule without showing loading,
            // and its result flows through the same refetch path.
            viewModel.observeFlowEventWithJob(false, Dispatchers.Main) { event: EventMessage ->
                if (event.code == 707) {
                    viewModel.editScheduleTimeDetail()
                }
            }
        }

    }

    /**
     * Built lazily on the first refreshAdapter call and reused afterwards.
     */
    private var adapter: BaseQuickAdapter<PersonalScheduleBean, BaseViewHolder>? = null
    @SuppressLint("NotifyDataSetChanged")
    public fun refreshAdapter() {
        // Later refreshes replace the whole list from the cache and redraw every row.
        if (adapter != null) {
            adapter?.setList(HomeDataCache.instance.getPersonalScheduleList())
            adapter?.notifyDataSetChanged()
            return
        }
        // The first call creates the adapter over the cached list and attaches it together with a
        // vertical linear layout manager.
        adapter =
            object :
                BaseQuickAdapter<PersonalScheduleBean, BaseViewHolder>(R.layout.item_mine_person_info, HomeDataCache.instance.getPersonalScheduleList()) {
                override fun convert(holder: BaseViewHolder, item: PersonalScheduleBean) {
                    holder.setText(R.id.tv_title, item.name)
                    val defaultValue = item.defaultValue
                    // An item whose value is null or empty shows its defaultValue instead.
                    holder.setText(R.id.tv_name, if (item.value.isNullOrEmpty()) defaultValue else {item.value})
                    holder.itemView.clickWithTrigger {
                        showTimePicker(item)
                    }
                    // Ids 6 and above may be deleted; lower ids only get a failure tip. The id
                    // must parse as an integer. Returning true consumes the long press, so no
                    // click fires after it.
                    holder.itemView.setOnLongClickListener {
                        if (item.id.toInt() >= 6) {
                            confirmDelete(item)
                        }else{
                            showFailTip("默认时间不可删除!")
                        }
                        true
                    }
                }
            }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

    }

    /**
     * The picker is titled with the item's name and opens at item.milliTime; the chosen time is
     * handled by TimeSelectListener.
     */
    private fun showTimePicker(item: PersonalScheduleBean) {
        TimePickerHelper.showTimedTitledPicker(
            this,
            true,
            true,
            false,
            getString(R.string.function_create_page_launch_condition_tips_end),
            getString(R.string.common_min_text),
            "",
            item.name,
            item.milliTime,
            TimeSelectListener(item,this)
        )
    }

    /**
     * Checks the picked time against its neighbours and writes it as text into the matching field
     * of the cached bean. It then shows loading and saves. A rejected pick only shows a tip and
     * leaves the cache unchanged.
     */
    class TimeSelectListener(val item: PersonalScheduleBean, val activity: PersonalSchduleSettingsAc) : OnTimeSelectListener {
        override fun onTimeSelect(date: Date, v: View?) {
            val calendar = Calendar.getInstance()
            calendar.setTime(date)
            val minute: Int = calendar.get(Calendar.MINUTE)
            val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
            // The hour is unpadded and the minute is padded to two digits. For example, 7 h 5 min
            // first gives "7:5", and the check below turns it into "7:05"; 14 h 30 min stays
            // "14:30".
            var time: String = "$hour:$minute"
            if (minute.toString().length == 1) {
                time = "$hour:0$minute"
            }

            // Ids 0 to 5 carry ordering checks; ids 6 to 9 are stored without checks. The index
            // lookups assume the cached list keeps the core items at the positions used here: 0
            // wake-up, 1 breakfast, 3 lunch, 4 dinner, 5 sleep.
            when (item.id) {
                "0" -> { // 起床时间-合法性检测
                    // The comparison lambda is passed to RemindUtils.noOtherMatches together with
                    // this item; a false result rejects the pick.
                    if (!RemindUtils.noOtherMatches(item, calendar.timeInMillis) { timeStamp1: Long, timeStamp2: Long -> timeStamp1 <= timeStamp2 }) {
                        activity.showFailTip("起床时间需早于其他时间")
                        return
                    }
                    HomeDataCache.instance.getScheduleTime()?.wakeUpTime = time
                }

                "1" -> {
                    // 早餐时间-判断要在起床时间之后/中餐之前
                    if (!RemindUtils.isAfter(calendar.timeInMillis, HomeDataCache.instance.getPersonalScheduleList()[0].milliTime)) {
                        activity.showFailTip("早餐时间需晚于起床时间")
                        return
                    }
                    // The second check compares breakfast only with lunch at index 3, using a
                    // strict greater-than lambda.
                    if (!RemindUtils.isNotMatch(calendar.timeInMillis,
                            HomeDataCache.instance.getPersonalScheduleList()[3].milliTime) { timeStamp1: Long, timeStamp2: Long -> timeStamp1 > timeStamp2 }) {
                        activity.showFailTip("早餐时间需早于午饭时间")
                        return
                    }
                    HomeDataCache.instance.getScheduleTime()?.breakfastTime = time
                }

                "2" -> {
                    // 出门时间-判断要在起床时间之后/睡觉时间之前
                    if (!RemindUtils.isAfter(calendar.timeInMillis, HomeDataCache.instance.getPersonalScheduleList()[0].milliTime)) {
                        activity.showFailTip("出门时间需晚于起床时间")
                        return
                    }
                    // Going out is bounded by wake-up and sleep only, not by the meal times.
                    if (!RemindUtils.isNotMatch(calendar.timeInMillis, HomeDataCache.instance.getPersonalScheduleList()[5].milliTime) { calendarTimeInMillis: Long, listSleepTimeInMillis: Long ->  calendarTimeInMillis > listSleepTimeInMillis }) {
                        activity.showFailTip("出门时间需早于睡觉时间")
                        return
                    }
                    HomeDataCache.instance.getScheduleTime()?.goOutTime = time
                }

                "3" -> {
                    // 中餐时间-判断要在早餐时间之后/晚餐时间之前
                    if (!RemindUtils.isAfter(calendar.timeInMillis, HomeDataCache.instance.getPersonalScheduleList()[1].milliTime)) {
                        activity.showFailTip("午饭时间需晚于早餐时间")
                        return
                    }
                    if (!RemindUtils.isNotMatch(calendar.timeInMillis, HomeDataCache.instance.getPersonalScheduleList()[4].milliTime) { calendarTimeInMillis: Long, listSleepTimeInMillis: Long ->  calendarTimeInMillis > listSleepTimeInMillis }) {
                        activity.showFailTip("午饭时间需早于晚饭时间")
                        return
                    }
                    HomeDataCache.instance.getScheduleTime()?.lunchTime = time
                }

                "4" -> {
                    // 晚餐时间-判断要在午餐时间之后/睡觉时间之前
                    if (!RemindUtils.isAfter(calendar.timeInMillis, HomeDataCache.instance.getPersonalScheduleList()[3].milliTime)) {
                        activity.showFailTip("晚饭时间需晚于午饭时间")
                        return
                    }
                    if (!RemindUtils.isNotMatch(calendar.timeInMillis, HomeDataCache.instance.getPersonalScheduleList()[5].milliTime) { calendarTimeInMillis: Long, listSleepTimeInMillis: Long ->  calendarTimeInMillis > listSleepTimeInMillis }) {
                        activity.showFailTip("晚饭时间需早于睡觉时间")
                        return
                    }
                    HomeDataCache.instance.getScheduleTime()?.dinnerTime = time
                }

                "5" -> {
                    // 睡觉时间-合法性检测
                    if (!RemindUtils.noOtherMatches(item, calendar.timeInMillis) { timeStamp1: Long, timeStamp2: Long -> timeStamp1 >= timeStamp2 }) {
                        activity.showFailTip("睡觉时间需晚于其他时间")
                        return
                    }
                    HomeDataCache.instance.getScheduleTime()?.sleepTime = time
                }

                "6" -> HomeDataCache.instance.getScheduleTime()?.bedBrushTeethTime = time
                "7" -> HomeDataCache.instance.getScheduleTime()?.exerciseTime = time
                "8" -> HomeDataCache.instance.getScheduleTime()?.lunchBreakTime = time
                "9" -> HomeDataCache.instance.getScheduleTime()?.wateringTime = time
                else -> {
                }
            }
            // Reached by every accepted pick, including ids that fall into the empty else branch,
            // so those still trigger a save of the unchanged bean.
            activity.showLoading()
            activity.viewModel.editScheduleTimeDetail()
        }
    }

    /**
     * Only ids 6 to 9 are reachable here, because the long-press handler blocks lower ids.
     * Confirming clears the matching field to an empty string and saves; the row disappears or
     * changes only after the refetch.
     */
    private fun confirmDelete(item: PersonalScheduleBean) {
        confirmDialog = ConfirmDialogPopupWindow(
            this,
            "确认删除该时间?",
            getString(R.string.login_page_register_ok_btn),
            object : ConfirmDialogPopupWindow.ConfirmListener {
                override fun onConfirm() {
                    showTip(getString(R.string.common_delete_success), TipType.SUCCESS)
                    when (item.id) {
                        "6" -> HomeDataCache.instance.getScheduleTime()?.bedBrushTeethTime = ""
                        "7" -> HomeDataCache.instance.getScheduleTime()?.exerciseTime = ""
                        "8" -> HomeDataCache.instance.getScheduleTime()?.lunchBreakTime = ""
                        "9" -> HomeDataCache.instance.getScheduleTime()?.wateringTime = ""
                    }
                    showLoading()
                    viewModel.editScheduleTimeDetail()
                }
            }
        )
        // The dialog was assigned just above, so the non-null assertion holds.
        confirmDialog!!.showAtBottom(binding.root)
    }

    companion object{
        /**
         * Starts this screen with a plain intent carrying no extras; the schedule is always loaded
         * from the view model.
         */
        fun start(context: Context){
            val intent = Intent(context, PersonalSchduleSettingsAc::class.java)
            context.startActivity(intent)
        }
    }

}
