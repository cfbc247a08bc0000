/*
 * Shows a reminder settings screen as a fixed list of rows whose text and switches are read from
 * the HomeDataCache singleton and the view model. initData shows loading and asks the view model
 * for the schedule time. The collectors set up in initListener store that result in the cache, run
 * calendar sync and the daily task, then rebuild the rows. Row clicks first change the cached
 * ScheduleTimeBean, then either ask for calendar permission or send an edit. Each edit result
 * triggers a fresh fetch, which closes the loop and dismisses the loading indicator.
 */
package com.elrenix.customer.ui.mine.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.keys.ResponseCodes
import permission.RxPermissionRequester
import app.view.clickWithTrigger
import app.view.toPixels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.HealthFrequencyBean
import com.elrenix.commonmodule.bean.ScheduleTimeBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.RemindUtils
import com.elrenix.customer.R
import app.binding2.RemindSettingsBinding as ActivityRemindSettingsBinding
import com.elrenix.customer.ui.mine.activity.model.RemindSettingsAcViewModel
import com.elrenix.customer.util.CalendarSync
import com.elrenix.customer.widget.CommonListPopup2
import com.elrenix.customer.widget.PermissionTipsPopupWindow
import com.elrenix.customer.widget.SwitchButtonView
import kotlinx.coroutines.launch

class RemindSettingsAc : BaseActivity() {

    // Inflates the binding through its static inflate method and sets it as the content view
    private val viewBinding by lazy {
        // Because setContentView runs inside the lazy block, the layout is attached on the first
        // access of viewBinding, not at declaration.
        val instance = ActivityRemindSettingsBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRemindSettingsBinding
        setContentView(instance.root)
        instance
    }
    /**
     * Holds the most recent permission tips popup so the permission result callback can dismiss
     * it.
     */
    private var tipsPopup : PermissionTipsPopupWindow? = null
    private var listPopup : CommonListPopup2? = null
    private fun dismissTipsPopup(){tipsPopup?.apply { dismiss() }}
    /**
     * Stays null until the first refreshAdapter call builds it; after that, refreshAdapter only
     * asks it to rebind.
     */
    private var adapter : BaseQuickAdapter<String, BaseViewHolder>? = null
    private val viewModel by lazy { ViewModelProvider(this@RemindSettingsAc).get(RemindSettingsAcViewModel::class.java) }

    override fun initView() {
        viewBinding.titleBar.tvTitle.text = getString(R.string.remind_settings_title)
    }

    override fun initListener() {
        viewBinding.titleBar.ivBack.clickWithTrigger { finish() }
        lifecycleScope.launch {
            // Handles every schedule fetch, including each refetch made after an edit, so it also
            // ends the loading state started by the click handlers and the picker.
            viewModel.scheduleTimeFlow.collect { rsp ->
                dismissLoading()
                // Only a 200 response that carries data replaces the cache; any other response
                // keeps the previous cached value.
                if(rsp.code == ResponseCodes.accessor.code200 && rsp.data != null){
                    HomeDataCache.instance.scheduleTime = rsp.data
                }
                // Ensures scheduleTime is non-null, because the click handlers assign through
                // scheduleTime?. and would silently do nothing on null.
                if(HomeDataCache.instance.scheduleTime == null) HomeDataCache.instance.scheduleTime = ScheduleTimeBean()
                //同步状态
                CalendarSync.syncCalendar(this@RemindSettingsAc)
                //初始化定时任务
                RemindUtils.initDailyTask(this@RemindSettingsAc)
                refreshAdapter()
            }
        }
        // The edit response itself is ignored; any result causes a refetch, and that refetch
        // refreshes the rows through the collector above.
        lifecycleScope.launch { viewModel.editResultFlow.collect { rsp -> viewModel.fetchScheduleTimeDetail() } }
        // Any message re-initialises the daily task, and the message content is not read.
        lifecycleScope.launch { viewModel.messageFlow.collect { _ -> RemindUtils.initDailyTask(this@RemindSettingsAc) } }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds row content when returning from TravelSettingAc or PersonalSchduleSettingsAc,
        // since those screens may have changed the cached values shown here.
        refreshAdapter()
    }

    override fun initData() {
        // This loading indicator is dismissed by the scheduleTimeFlow collector once the fetch
        // result arrives.
        showLoading()
        viewModel.fetchScheduleTimeDetail()
    }

companion object {
    fun start(context: Context) {
        val intent = Intent(context, RemindSettingsAc::class.java)
        context.startActivity(intent)
    }
}

    @SuppressLint("CheckResult")
    fun showItinerary(){
    }

    @SuppressLint("CheckResult")
    fun requestCalendarPermission(){
        // The tips popup of type 9 is shown only when isPermissionDenied returns false; the system
        // request below runs in both cases.
        if(!CommonUtils.isPermissionDenied(this@RemindSettingsAc, Manifest.permission.READ_CALENDAR)) {
            showTipsPopup(9)
        }
        // Callers set scheduleSetting to "1" before calling this, so a granted result sends that
        // value to the server through editScheduleTimeDetail.
        RxPermissionRequester(this@RemindSettingsAc).request(Manifest.permission.READ_CALENDAR).subscribe {
            //关闭popwindow
            dismissTipsPopup()
            if(it){
                showLoading()
                viewModel.editScheduleTimeDetail()
            }else {
                showFailTip(getString(R.string.permission_open_calendar_tips))
            }

        }
    }

    /**
     * Any exception while creating or showing the popup is logged, so the permission request that
     * follows still runs.
     */
    private fun showTipsPopup(type: Int){
        try {
            tipsPopup = PermissionTipsPopupWindow(this@RemindSettingsAc, type)
            tipsPopup?.showAtLocation(viewBinding.root, Gravity.TOP, 0, toPixels(40))
        }catch (e: Exception){ Log.e("showTipsPop===", e.toString()) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter(){
        // Takes the name of the first frequency whose type matches the cached
        // healthCheckFrequency. For example, with types [1, 2, 3] and a frequency of 2, remark
        // becomes the second entry's name; if nothing matches, remark keeps its earlier value.
        for (it in HomeDataCache.instance.healthFrequencyList) {
            if(it.type == HomeDataCache.instance.scheduleTime?.healthCheckFrequency){
                viewModel.remark = it.name ?: ""
                break
            }
        }
        // The row labels never change, so later refreshes only rebind, and convert reads the
        // current cache again.
        if(adapter != null){
            adapter?.notifyDataSetChanged()
        }else{
            // Rows are identified by their label text in both convert and the click handler, so
            // every label must resolve to a distinct string.
            val listDatas = ArrayList<String>()
            listDatas.add(getString(R.string.common_travel_modes_and_locations))
            listDatas.add(getString(R.string.personal_schedule))
            listDatas.add(getString(R.string.schedule_settings))
            listDatas.add(getString(R.string.health_check_frequency))
            adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_person_info, listDatas) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(R.id.tv_title, item)
                    // Default row layout: the arrow and text are visible and the switch is hidden.
                    // The switch rows below reverse this.
                    holder.setGone(R.id.iv_right, false)
                        .setGone(R.id.tv_name, false)
                        .setGone(R.id.switch_show, true)
                    var content = ""
                    if( item == getString(R.string.common_travel_modes_and_locations)){
                        // Content stays empty when either a home or a company province or city is
                        // set; only when both are empty does the row show the add prompt.
                        if( !HomeDataCache.instance.commuteDetail?.homeProvinceCity.isNullOrEmpty() ||
                            !HomeDataCache.instance.commuteDetail?.companyProvinceCity.isNullOrEmpty()){ }else{
                            content = getString(R.string.common_go_to_add)
                        }
                    }else if( item == getString(R.string.personal_schedule)){
                        val list = HomeDataCache.instance.personalScheduleList
                        if(!list.isNullOrEmpty()){
                            // Uses entries 0 and 5 as the start and end of the range, each falling
                            // back to its defaultValue when value is empty, so a non-empty list
                            // needs at least six entries. A value "A" with an empty value and
                            // default "B" gives "A-B".
                            val start = if(list[0].value.isNullOrEmpty()) list[0].defaultValue else list[0].value
                            val end = if(list[5].value.isNullOrEmpty())  list[5].defaultValue  else list[5].value
                            content = "$start-$end"
                        }
                    }else if( item == getString(R.string.schedule_settings)){
                        holder.setGone(R.id.switch_show, false)
                            .setGone(R.id.tv_name, false)
                            .setGone(R.id.iv_right, true)
                        // The switch is forced off when isPermissionDenied returns false;
                        // otherwise it mirrors scheduleSetting == "1".
                        if(!CommonUtils.isPermissionDenied(this@RemindSettingsAc, Manifest.permission.READ_CALENDAR)){
                            holder.getView<SwitchButtonView>(R.id.switch_show).switchStatus = false
                        }else{
                            holder.getView<SwitchButtonView>(R.id.switch_show).switchStatus = HomeDataCache.instance.scheduleTime?.scheduleSetting == "1"
                        }
                    }else if( item == getString(R.string.itinerary_configuration)){
                        //行程配置
                        holder.setGone(R.id.switch_show, false)
                            .setGone(R.id.tv_name, false)
                            .setGone(R.id.iv_right, true)
                        holder.getView<SwitchButtonView>(R.id.switch_show).switchStatus = HomeDataCache.instance.scheduleTime?.itinerarySetting == "1"
                    }else if( item == getString(R.string.dietary_preferences_and_restrictions)){
                        content = "去配置"
                    }else if( item == getString(R.string.health_check_frequency)){
                        content = viewModel.remark
                    }
                    // Rows that set no content get an empty string, which clears text left over
                    // from a recycled holder.
                    holder.setText(R.id.tv_name, content)
                    // The listener is reattached on every bind and dispatches on the same label
                    // comparisons as convert.
                    holder.itemView.clickWithTrigger{
                        if(item == getString(R.string.common_travel_modes_and_locations)){
                            TravelSettingAc.start(this@RemindSettingsAc)
                        }else if(item == getString(R.string.personal_schedule)){
                            PersonalSchduleSettingsAc.start(this@RemindSettingsAc)
                        }else if(item == getString(R.string.schedule_settings)){
                            // When isPermissionDenied is true, the switch toggles: off becomes "1"
                            // followed by a permission request, and on becomes "0" followed by a
                            // direct edit. When it is false, the setting is always set to "1" and
                            // permission is requested.
                            if(CommonUtils.isPermissionDenied(this@RemindSettingsAc, Manifest.permission.READ_CALENDAR)){
                                if(HomeDataCache.instance.scheduleTime?.scheduleSetting != "1"){
                                    HomeDataCache.instance.scheduleTime?.scheduleSetting = "1"
                                    requestCalendarPermission()
                                }else{
                                    //当前开关打开 向服务器申请接口
                                    HomeDataCache.instance.scheduleTime?.scheduleSetting = "0"
                                    showLoading()
                                    viewModel.editScheduleTimeDetail()
                                }
                            }else{
                                HomeDataCache.instance.scheduleTime?.scheduleSetting = "1"
                                requestCalendarPermission()
                            }
                        }else if(item == getString(R.string.itinerary_configuration)){
                            // Same toggle pattern as the schedule row: turning the switch on marks
                            // "1" and calls showItinerary, while turning it off marks "0" and
                            // sends an edit.
                            if( HomeDataCache.instance.scheduleTime?.itinerarySetting != "1"){
                                HomeDataCache.instance.scheduleTime?.itinerarySetting = "1"
                                showItinerary()
                            }else{
                                //当前开关打开 向服务器申请接口
                                HomeDataCache.instance.scheduleTime?.itinerarySetting = "0"
                                showLoading()
                                viewModel.editScheduleTimeDetail()
                            }
                        }else if(item == getString(R.string.dietary_preferences_and_restrictions)){
                            showFailTip(getString(R.string.community_activity_empty_tips))
                        }else if(item == getString(R.string.health_check_frequency)){
                            showHealthFrequencyPicker()
                        }
                    }
                }
            }
            // Setting the adapter and layout manager here, rather than on every refresh, keeps the
            // list from being reinitialised each time.
            viewBinding.recyclerView.adapter = adapter
            viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        }
    }


    /**
     * 显示健康检查频率选项列表
     */
    fun showHealthFrequencyPicker() {
        val title = getString(R.string.health_check_frequency)
        // The popup receives its own copy of the frequency list, while the click handler indexes
        // the cached list.
        val strings : MutableList<HealthFrequencyBean> = ArrayList<HealthFrequencyBean>()
        strings.addAll(HomeDataCache.instance.healthFrequencyList)
        listPopup = CommonListPopup2(this, true, title, strings, object : CommonListPopup2.OnPositionClickListener {
            override fun onItemClick(position: Int) {
                listPopup?.dismiss()
                // Positions outside the cached list are ignored after the popup closes, and no
                // edit is sent for them.
                if(position < HomeDataCache.instance.healthFrequencyList.size){
                    showLoading()
                    // The cache is updated before the edit so the server gets the new frequency;
                    // the refetch that follows then updates remark through refreshAdapter.
                    HomeDataCache.instance.scheduleTime?.healthCheckFrequency = HomeDataCache.instance.healthFrequencyList[position].type
                    viewModel.editScheduleTimeDetail()
                }
            }
        })
        listPopup?.showAtBottom(viewBinding.root)
    }
}
