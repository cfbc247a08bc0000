/*
 * Lets the user pick the launch conditions (type "1") or actions (any other type) of one device
 * for a scene, either adding new entries (position -1) or editing the entry at the given index of
 * the current scene held in HomeDataCache. initData seeds the view model with the type, edit index
 * and any existing entry, then requests the device list. initLaunchList and initActionList build
 * one adapter per kind on the same RecyclerView. Rows that need a value open TempSelectPopup
 * through showRangePopup, and speaker-text actions open SpeakerTextAc, whose result comes back as
 * a code 600 flow event. When an edit is finished, the picker activities below are closed through
 * ActivityStack before going back, and onDestroy clears the scene entries cached in HomeDataCache.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.bean.RangeValueBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.SpeakerTextAc
import com.elrenix.customer.ui.function.activity.model.SceneDeviceTplAcViewModel
import com.elrenix.customer.util.CalendarSync
import com.elrenix.customer.widget.TempSelectPopup
import app.binding2.SceneDeviceTplBinding
import decoration.SpaceItemDecoration
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The view model holds the type, edit index, last touched row, selections and the popup value;
 * this activity reads and writes them from list binding, click handlers and the popup dismiss
 * listener.
 */
class SceneDeviceTplAc : BaseActivity() {
    companion object{
        /**
         * Callers choose the list with type ("1" for launches, anything else for actions) and the
         * mode with position: -1 adds new entries, any other value edits that index of the current
         * scene's launchList or actionList.
         */
        fun start(context: Context, type: String, position: Int) {
            val intent = Intent(context, SceneDeviceTplAc::class.java)
            intent.putExtra("type", type)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
    /**
     * Inflating also calls setContentView, so the first access to binding installs the layout.
     */
    val binding by lazy {
        SceneDeviceTplBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * Scoped to this activity, so the same view model instance is returned on every access for its
     * lifetime.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(SceneDeviceTplAcViewModel::class.java)
    }
    /**
     * Both adapters stay null until their list is first built; a non-null adapter means later
     * builds only redraw.
     */
    private var launchAdapter : BaseQuickAdapter<Launch, BaseViewHolder>? = null
    private var actionAdapter : BaseQuickAdapter<Action, BaseViewHolder>? = null
    /**
     * Assigned anew by each showRangePopup call; reading it before any popup was shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var popTemp : TempSelectPopup
    /**
     * Holds the job returned by observeFlowEventWithJob so onDestroy can cancel it.
     */
    var listenJob : Job? = null
    override fun initData() {
        // The `!!` throws when the intent carries no extras bundle at all; a missing key alone
        // falls back to "1" or -1.
        viewModel.setType(intent.extras?.getString("type","1")!!)
        viewModel.setEditIndex(intent.extras?.getInt("position",-1)!!)
        // In add mode the right title icon acts as the save button. In edit mode it is hidden,
        // because an edit is completed by a row click or by dismissing the value popup instead.
        if (viewModel.getEditIndex() == -1){
            binding.titleBar.ivRight.visibility = View.VISIBLE
            binding.titleBar.ivRight.setImageResource(R.drawable.icon_create_time)
        }else{
            if (viewModel.getType() == "1"){
                // Seeds the selection with the one entry being edited; this needs a current scene
                // and an edit index inside its launchList or actionList, otherwise it throws.
                viewModel.setSelectedLaunches(arrayListOf(HomeDataCache.getInstance().getSceneCurrent()!!.launchList[viewModel.getEditIndex()]))
            }else{
                viewModel.setSelectedActions(arrayListOf(HomeDataCache.getInstance().getSceneCurrent()!!.actionList[viewModel.getEditIndex()]))
            }
            binding.titleBar.ivRight.visibility = View.GONE
        }
        // The loading indicator is shown before the device list request is made.
        showLoading()
        viewModel.getDeviceLaunchList()
    }

    override fun initView() {
        // A null device name leaves the title empty.
        binding.titleBar.tvTitle.text = HomeDataCache.getInstance().currentDevice?.name
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            this.onBackPressed()
        }
        // Dismisses the tips overlay; nothing else depends on it.
        binding.confirmText.clickWithTrigger {
            binding.tipsLayout.visibility = View.GONE
        }
        // Saving needs at least one selected launch or action, else a failure tip is shown. The
        // picker activities are finished before going back so that back lands below them rather
        // than on one of them.
        binding.titleBar.ivRight.clickWithTrigger {
            val launches = viewModel.getSelectedLaunches()
            val actions = viewModel.getSelectedActions()
            if (!launches.isNullOrEmpty() || !actions.isNullOrEmpty()){
              showLoading()
              viewModel.saveSelectedItems()
              if (ActivityStack.getInstance().isActivityExists(SceneAddLaunchAc::class.java.name)){
                  ActivityStack.getInstance().finishActivities(SceneAddLaunchAc::class.java)
              }
              if (ActivityStack.getInstance().isActivityExists(SceneTaskAc::class.java.name)){
                  ActivityStack.getInstance().finishActivities(SceneTaskAc::class.java)
              }
                if (ActivityStack.getInstance().isActivityExists(SceneLaunchDeviceAc::class.java.name)){
                    ActivityStack.getInstance().finishActivities(SceneLaunchDeviceAc::class.java)
                }
              dismissLoading()
              this.onBackPressed()
            }else{
                showFailTip(getString(R.string.scene_select_device_action))
            }
        }
        // collect suspends for as long as the flow runs, so each collector needs its own
        // coroutine; rows from rowsFlow are handed to RowsCollector.
        lifecycleScope.launch {
            viewModel.rowsFlow.collect(RowsCollector(this@SceneDeviceTplAc))
        }

        lifecycleScope.launch {
            // Events with code 600 carry a row index in data, read with toString().toInt(); a
            // non-numeric value throws NumberFormatException and an index outside getActions
            // throws too.
            listenJob = viewModel.observeFlowEventWithJob(false, Dispatchers.Main) {
                if (it.code == 600){
                    // Copies the voice settings from the cached voice action onto the row; each
                    // `!!` throws if the cache was cleared or the field is null.
                    viewModel.getActions()[it.data.toString().toInt()].voiceType = HomeDataCache.getInstance().getVoiceAction()?.voiceType!!
                    viewModel.getActions()[it.data.toString().toInt()].selected = true
                    // Type "2" copies area code and name, matching the weather and limit titles
                    // shown for that type in the list; any other type copies the voice text.
                    if (viewModel.getActions()[it.data.toString().toInt()].voiceType == "2"){
                        viewModel.getActions()[it.data.toString().toInt()].areaCode = HomeDataCache.getInstance().getVoiceAction()?.areaCode!!
                        viewModel.getActions()[it.data.toString().toInt()].areaName = HomeDataCache.getInstance().getVoiceAction()?.areaName!!
                    }else{
                        viewModel.getActions()[it.data.toString().toInt()].voiceText = HomeDataCache.getInstance().getVoiceAction()?.voiceText!!
                    }
                    viewModel.saveVoiceAction(it.data.toString().toInt())
                    // In edit mode the chosen voice action ends the edit, so the pickers are
                    // closed and the screen goes back; in add mode the list is only redrawn to
                    // show the new tick.
                    if (viewModel.getEditIndex() != -1){
                        if (ActivityStack.getInstance().isActivityExists(SceneTaskAc::class.java.name)){
                            ActivityStack.getInstance().finishActivities(SceneTaskAc::class.java)
                        }
                        if (ActivityStack.getInstance().isActivityExists(SceneLaunchDeviceAc::class.java.name)){
                            ActivityStack.getInstance().finishActivities(SceneLaunchDeviceAc::class.java)
                        }
                        this@SceneDeviceTplAc.onBackPressed()
                    }else{
                        initActionList()
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the default back handling; the handlers above rely on it closing this
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Clears the shared cache entries so a later scene edit does not pick up this screen's
        // voice action, scene device or template.
        HomeDataCache.getInstance().setVoiceAction(null)
        HomeDataCache.getInstance().setSceneDevice(null)
        HomeDataCache.getInstance().setSceneDeviceTpl(null)
        super.onDestroy()
        // The job is cancelled after super.onDestroy; lifecycleScope is cancelled on destroy as
        // well.
        listenJob?.cancel()
    }


    /**
     * Builds the launch adapter on the first call and only redraws all rows on later calls; the
     * early return skips re-attaching the adapter, layout manager and decoration.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initLaunchList(){
        if (launchAdapter != null){
            launchAdapter!!.notifyDataSetChanged()
            return
        }else{
            // Launches and actions share the row layout item_scene_device_tpl, with tv_name,
            // iv_select, rl_setting and tv_temp.
            launchAdapter = object  : BaseQuickAdapter<Launch,BaseViewHolder>(R.layout.item_scene_device_tpl,viewModel.getLaunches()){
                override fun convert(holder: BaseViewHolder, item: Launch) {
                    // temp keeps the value shown in tv_temp without its unit; the click handlers
                    // below capture it as the row's current value.
                    var temp = ""
                    holder.setText(R.id.tv_name,item.deviceTplVo?.name)
                    // Rows without a template name fall back to "℃", which later decides how the
                    // popup range and start value are computed.
                    val unit = if (item.deviceTplVo != null && !item.deviceTplVo?.name.isNullOrEmpty()){
                        CalendarSync.getUnit(this@SceneDeviceTplAc,item.deviceTplVo?.name!!)
                    }else{
                        "℃"
                    }
                    // Add mode shows a tick state on every row from item.selected. Edit mode hides
                    // the icon on all rows except the one at getLastIndex, which shows the tick.
                    if (viewModel.getEditIndex() == -1){
                        if (item.selected){
                            holder.setImageResource(R.id.iv_select,R.mipmap.icon_room_config_select)
                        }else{
                            holder.setImageResource(R.id.iv_select,R.mipmap.icon_room_config_not_select)
                        }
                    }else{
                        if (viewModel.getLastIndex() == holder.absoluteAdapterPosition){
                            holder.setGone(R.id.iv_select,false).setImageResource(R.id.iv_select,R.mipmap.icon_room_config_select)
                        }else{
                            holder.setGone(R.id.iv_select,true)
                        }
                    }
                    // The setting area with a value shows only when needValue is exactly "true"; a
                    // missing or other needValue hides it.
                    if (item.deviceTplVo != null && !item.deviceTplVo?.needValue.isNullOrEmpty()){
                        if (item.deviceTplVo?.needValue == "true"){
                            if (viewModel.getEditIndex() == -1){
                                holder.setGone(R.id.rl_setting,false)
                                // The value comes from content.payload.value when content has a
                                // payload object, else from a top-level value; for example
                                // {"payload":{"value":"24"}} gives "24". content must be valid
                                // JSON, or JSONObject throws JSONException.
                                val payload = item.deviceTplVo?.content?.let { JSONObject(it).optJSONObject("payload") }
                                temp = if (payload != null) {
                                    payload.optString("value","")
                                }else{
                                    JSONObject(item.deviceTplVo?.content).optString("value","")
                                }
                                // An empty value, or one containing "min" or "max", counts as no
                                // concrete value: the range minimum is shown if a range exists,
                                // else 16. For example temp "" with range min "18" and unit "℃"
                                // shows "18℃", and temp "24" shows "24℃".
                                if (temp.isEmpty() || temp.contains("min") || temp.contains("max")){
                                    if (item.deviceTplVo?.rangeValue != null){
                                        holder.setText(R.id.tv_temp,item.deviceTplVo?.rangeValue?.min + unit)
                                    }else{
                                        holder.setText(R.id.tv_temp, "16$unit")
                                    }
                                }else{
                                    holder.setText(R.id.tv_temp,temp+unit)
                                }
                            }else{
                                // When editing, if the scene's saved launch state contains this
                                // row's state, the saved template is read so the stored value
                                // shows; other rows show their default template value.
                                val launchTempVo = if (HomeDataCache.getInstance().getSceneCurrent()!!.launchList[viewModel.getEditIndex()].state.contains(item.state)){
                                    HomeDataCache.getInstance().getSceneCurrent()!!.launchList[viewModel.getEditIndex()].deviceTplVo
                                }else{
                                    item.deviceTplVo
                                }
                                val payload = launchTempVo?.content?.let { JSONObject(it).optJSONObject("payload") }
                                temp = if (payload != null) {
                                    payload.optString("value","")
                                }else{
                                    JSONObject(launchTempVo?.content).optString("value","")
                                }
                                if (temp.isEmpty() || temp.contains("min") || temp.contains("max")){
                                    if (launchTempVo?.rangeValue != null){
                                        holder.setText(R.id.tv_temp,launchTempVo.rangeValue?.min + unit)
                                    }else{
                                        holder.setText(R.id.tv_temp, "16$unit")
                                    }
                                }else{
                                    holder.setText(R.id.tv_temp,temp+unit)
                                }
                                // In edit mode only the row last touched keeps its setting area
                                // visible.
                                if (viewModel.getLastIndex() == holder.absoluteAdapterPosition){
                                    holder.setGone(R.id.rl_setting,false)
                                }else{
                                    holder.setGone(R.id.rl_setting,true)
                                }
                            }
                            val ac = this@SceneDeviceTplAc
                            // Rows without a range use -50 to 50; the popup opens at this row's
                            // position with the value shown in tv_temp.
                            holder.getView<RelativeLayout>(R.id.rl_setting).clickWithTrigger {
                                var range = item.deviceTplVo?.rangeValue
                                if (range == null){
                                    range = RangeValueBean()
                                    range.min = "-50"
                                    range.max = "50"
                                }
                                ac.showRangePopup(range,holder.absoluteAdapterPosition,unit,temp,item.deviceTplVo?.name ?: "")
                            }
                        }else{
                            holder.setGone(R.id.rl_setting,true)
                        }
                    }else{
                        holder.setGone(R.id.rl_setting,true)
                    }
                    val ac = this@SceneDeviceTplAc
                    // The row click toggles the selection in add mode, or finishes the edit in
                    // edit mode; each path ends with a redraw.
                    holder.itemView.clickWithTrigger {
                        if (ac.viewModel.getEditIndex() == -1){
                            if (item.selected){
                                item.selected = false
                                // Selected launches are matched by template name alone, so rows
                                // sharing a name match the same entry and only the first match is
                                // removed. When no match is found, the rows are only redrawn.
                                viewModel.getSelectedLaunches().find { launch -> launch.deviceTplVo?.name == item.deviceTplVo?.name } ?: run {
                                    initLaunchList()
                                    return@clickWithTrigger
                                }
                                val current = viewModel.getSelectedLaunches().find { launch -> launch.deviceTplVo?.name == item.deviceTplVo?.name }
                                viewModel.getSelectedLaunches().remove(current)
                            }else{
                                // Selecting a row with no concrete value stores the range minimum
                                // through updateLaunchValue, or the raw value when there is no
                                // range (an empty value stays empty, unlike actions, which fall
                                // back to "16"). A concrete value is saved as is through
                                // saveLaunch.
                                item.selected = true
                                val payload = item.deviceTplVo?.content?.let { JSONObject(it).optJSONObject("payload") }
                                val value = if (payload != null) {
                                    payload.optString("value","")
                                }else{
                                    JSONObject(item.deviceTplVo?.content).optString("value","")
                                }
                                if (value.isEmpty() || value.contains("min") || value.contains("max")){
                                    val rangeValue = item.deviceTplVo?.rangeValue
                                    val setValue = if (rangeValue != null) rangeValue.min else value
                                    viewModel.updateLaunchValue(setValue,holder.absoluteAdapterPosition)
                                } else{
                                    viewModel.saveLaunch(holder.absoluteAdapterPosition)
                                }
                            }
                        }else{
                            // needValue is compared with toBoolean here, which accepts "true" in
                            // any letter case, while convert above needs exactly "true". For "℃"
                            // the popup starts from the range minimum; for other units it starts
                            // from the shown value.
                            if (!item.deviceTplVo?.needValue.isNullOrEmpty() && item.deviceTplVo?.needValue.toBoolean()){
                                var range = item.deviceTplVo?.rangeValue
                                if (range == null){
                                    range = RangeValueBean()
                                    range.min = "-50"
                                    range.max = "50"
                                }
                                val temper = if (unit == "℃"){
                                    range.min!!
                                }else{
                                    if (temp.isNotEmpty()) temp else ""
                                }
                                ac.showRangePopup(range,holder.absoluteAdapterPosition,unit,temper,item.deviceTplVo?.name ?: "")
                            }else{
                                // A row that needs no value completes the edit at once: it becomes
                                // the last index, is saved, the launch pickers are finished and
                                // the screen goes back.
                                viewModel.setLastIndex(holder.absoluteAdapterPosition)
                                viewModel.saveLaunch(holder.absoluteAdapterPosition)
                                if (ActivityStack.getInstance().isActivityExists(SceneAddLaunchAc::class.java.name)){
                                    ActivityStack.getInstance().finishActivities(SceneAddLaunchAc::class.java)
                                }
                                if (ActivityStack.getInstance().isActivityExists(SceneLaunchDeviceAc::class.java.name)){
                                    ActivityStack.getInstance().finishActivities(SceneLaunchDeviceAc::class.java)
                                }
                                ac.onBackPressed()
                            }
                        }
                        // Runs after every path, including those that already called
                        // onBackPressed.
                        initLaunchList()
                    }
                }
            }
        }
        // Attaching replaces whichever adapter the shared RecyclerView had, so the list shown is
        // the one built last.
        binding.recyclerView.adapter = launchAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The count check keeps the 10-unit spacing from being added twice when both lists are
        // built on the same RecyclerView.
        if (binding.recyclerView.itemDecorationCount  == 0) {
            binding.recyclerView.addItemDecoration(
                SpaceItemDecoration(10.toPixels())
            )
        }
    }

    /**
     * Mirrors initLaunchList for actions. It differs in the "16" fallback when the value is
     * missing or a placeholder, and in the speaker-text row that opens SpeakerTextAc instead of a
     * value popup.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initActionList(){
        if (actionAdapter != null){
            actionAdapter!!.notifyDataSetChanged()
            return
        }else{
            actionAdapter = object  : BaseQuickAdapter<Action,BaseViewHolder>(R.layout.item_scene_device_tpl,viewModel.getActions()){
                override fun convert(holder: BaseViewHolder, item: Action) {
                    // Nullable because a range minimum can be null; the setting click below
                    // asserts it with `!!`.
                    var temp : String? = ""
                    holder.setText(R.id.tv_name,item.deviceTplVo?.name)
                    if (viewModel.getEditIndex() == -1){
                        if (item.selected){
                            holder.setImageResource(R.id.iv_select,R.mipmap.icon_room_config_select)
                        }else{
                            holder.setImageResource(R.id.iv_select,R.mipmap.icon_room_config_not_select)
                        }
                    }else{
                        if (viewModel.getLastIndex() == holder.absoluteAdapterPosition){
                            holder.setGone(R.id.iv_select,false)
                                .setImageResource(R.id.iv_select,R.mipmap.icon_room_config_select)
                        }else{
                            holder.setGone(R.id.iv_select,true)
                        }
                    }
                    val unit = if (item.deviceTplVo != null && !item.deviceTplVo?.name.isNullOrEmpty()){
                        CalendarSync.getUnit(this@SceneDeviceTplAc,item.deviceTplVo?.name!!)
                    }else{
                        "℃"
                    }
                    if (item.deviceTplVo != null){
                        if (!item.deviceTplVo?.needValue.isNullOrEmpty() && item.deviceTplVo?.needValue == "true"){
                            if (viewModel.getEditIndex() == -1){
                                holder.setGone(R.id.rl_setting,false)
                                val payload = item.deviceTplVo?.content?.let { JSONObject(it).optJSONObject("payload") }
                                // Without a payload, action rows take the range minimum or "16"
                                // and do not read a top-level value as launch rows do.
                                temp = if (payload != null) {
                                    payload.optString("value","")
                                }else{
                                    val rangeValue = item.deviceTplVo?.rangeValue
                                    if (rangeValue != null) rangeValue.min else "16"
                                }
                                if (temp.isNullOrEmpty() || temp.contains("min") || temp.contains("max")){
                                    if (item.deviceTplVo?.rangeValue != null){
                                        holder.setText(R.id.tv_temp, item.deviceTplVo?.rangeValue?.min + unit)
                                    }else{
                                        holder.setText(R.id.tv_temp, "16$unit")
                                    }
                                }else{
                                    holder.setText(R.id.tv_temp, "$temp$unit")
                                }

                            }else{
                                // Same saved-template lookup as for launches, but the placeholder
                                // fallback below uses the row's own range, not the saved
                                // template's.
                                val deviceTplVo = if (HomeDataCache.getInstance().getSceneCurrent()!!.actionList[viewModel.getEditIndex()].state.contains(item.state)){
                                    HomeDataCache.getInstance().getSceneCurrent()!!.actionList[viewModel.getEditIndex()].deviceTplVo
                                }else{
                                    item.deviceTplVo
                                }
                                val payload = deviceTplVo?.content?.let { JSONObject(it).optJSONObject("payload") }
                                temp = if (payload != null) {
                                    payload.optString("value","")
                                }else{
                                    val rangeValue = deviceTplVo?.rangeValue
                                    if (rangeValue != null) rangeValue.min else "16"
                                }
                                // For example a payload value "" with the row's range min "20" and
                                // unit "℃" shows "20℃"; without a range it shows "16℃".
                                if (temp.isNullOrEmpty() || temp.contains("min") || temp.contains("max")){
                                    if (item.deviceTplVo?.rangeValue != null){
                                        holder.setText(R.id.tv_temp, item.deviceTplVo?.rangeValue?.min + unit)
                                    }else{
                                        holder.setText(R.id.tv_temp, "16$unit")
                                    }
                                }else{
                                    holder.setText(R.id.tv_temp, "$temp$unit")
                                }
                                if (viewModel.getLastIndex() == holder.absoluteAdapterPosition){
                                    holder.setGone(R.id.rl_setting,false)
                                }else{
                                    holder.setGone(R.id.rl_setting,true)
                                }
                            }
                            val ac = this@SceneDeviceTplAc
                            holder.getView<RelativeLayout>(R.id.rl_setting).clickWithTrigger {
                                var range = item.deviceTplVo?.rangeValue
                                if (range == null){
                                    range = RangeValueBean()
                                    range.min = "-50"
                                    range.max = "50"
                                }
                                ac.showRangePopup(range,holder.absoluteAdapterPosition,unit,temp!!,item.deviceTplVo?.name ?: "")
                            }
                        }else{
                            // A speaker-text row has no numeric value: tv_temp shows a description
                            // of its voice type and the setting area is always visible.
                            if (item.deviceTplVo?.name == getString(R.string.device_speaker_text)){
                                // voiceType "2" shows the weather and limit titles joined by "、",
                                // any other non-empty type shows the text speaker title, and an
                                // empty type shows nothing. In edit mode the type is read from the
                                // scene's saved action.
                                val value = if (viewModel.getEditIndex() == -1){
                                    if (!item.voiceType.isNullOrEmpty()){
                                        if (item.voiceType == "2"){
                                            getString(R.string.scene_weather_title)+"、"+getString(R.string.scene_limit_title)
                                        }else{
                                            getString(R.string.scene_text_speaker_title)
                                        }
                                    }else{
                                        ""
                                    }
                                }else{
                                    if (!HomeDataCache.getInstance().getSceneCurrent()!!.actionList[viewModel.getEditIndex()].voiceType.isNullOrEmpty()){
                                        if (HomeDataCache.getInstance().getSceneCurrent()!!.actionList[viewModel.getEditIndex()].voiceType == "2"){
                                            getString(R.string.scene_weather_title)+"、"+getString(R.string.scene_limit_title)
                                        }else{
                                            getString(R.string.scene_text_speaker_title)
                                        }
                                    }else{
                                        ""
                                    }
                                }
                                holder.setText(R.id.tv_temp,value)
                                    .setGone(R.id.rl_setting,false)
                                val ac = this@SceneDeviceTplAc
                                // The action being set up is cached as the voice action before
                                // SpeakerTextAc opens; the code 600 handler in initListener copies
                                // the cached fields back onto the row at the same position.
                                holder.getView<RelativeLayout>(R.id.rl_setting).clickWithTrigger {
                                    if (viewModel.getEditIndex() == -1){
                                        HomeDataCache.getInstance().setVoiceAction(item)
                                    }else{
                                        HomeDataCache.getInstance().setVoiceAction(HomeDataCache.getInstance().getSceneCurrent()!!.actionList[viewModel.getEditIndex()])
                                    }
                                    SpeakerTextAc.start(ac,holder.absoluteAdapterPosition)
                                }
                            }else{
                                holder.setGone(R.id.rl_setting,true)
                            }
                        }
                    }else{
                        holder.setGone(R.id.rl_setting,true)
                    }
                    val ac = this@SceneDeviceTplAc
                    // Same add and edit behaviour as launch rows, with the speaker-text row
                    // handled separately in both modes.
                    holder.itemView.clickWithTrigger {
                        if (ac.viewModel.getEditIndex() == -1){
                            if (item.selected){
                                item.selected = false
                                // Matching by template name as for launches; with no match the
                                // rows are only redrawn.
                                viewModel.getSelectedActions().find { action -> action.deviceTplVo?.name == item.deviceTplVo?.name }
                                    ?: run {
                                        initActionList()
                                        return@clickWithTrigger
                                    }
                                val current = viewModel.getSelectedActions().find { action -> action.deviceTplVo?.name == item.deviceTplVo?.name }
                                viewModel.getSelectedActions().remove(current)
                            }else{
                                // A speaker action that already has a voiceType is ticked, saved
                                // and redrawn. Otherwise SpeakerTextAc is opened to choose one.
                                // The return skips the list refresh at the end.
                                if (item.deviceTplVo?.name == getString(R.string.device_speaker_text)){
                                    // The voice action is cached in both branches before deciding,
                                    // so SpeakerTextAc and the code 600 handler find it whichever
                                    // way the row goes.
                                    val value = if (viewModel.getEditIndex() == -1){
                                        HomeDataCache.getInstance().setVoiceAction(item)
                                        if (!item.voiceType.isNullOrEmpty()){
                                            item.voiceType
                                        }else{
                                            ""
                                        }
                                    }else{
                                        HomeDataCache.getInstance().setVoiceAction(HomeDataCache.getInstance().getSceneCurrent()!!.actionList[viewModel.getEditIndex()])
                                        if (!HomeDataCache.getInstance().getSceneCurrent()!!.actionList[viewModel.getEditIndex()].voiceType.isNullOrEmpty()){
                                            item.voiceType
                                        }else{
                                            ""
                                        }
                                    }
                                    if (!value.isNullOrEmpty()){
                                        item.selected = true
                                        viewModel.saveVoiceAction(holder.absoluteAdapterPosition)
                                        initActionList()
                                    }else{
                                        SpeakerTextAc.start(ac,holder.absoluteAdapterPosition)
                                    }
                                    return@clickWithTrigger
                                }else{
                                    // Non-speaker actions store the range minimum, or "16" when
                                    // there is no range, for a missing or placeholder value; a
                                    // concrete value is saved as is.
                                    item.selected = true
                                    val payload = item.deviceTplVo?.content?.let { JSONObject(it).optJSONObject("payload") }
                                    val value = if (payload != null) {
                                        payload.optString("value","")
                                    }else{
                                        JSONObject(item.deviceTplVo?.content).optString("value","")
                                    }
                                    if (value.isEmpty() || value.contains("min") || value.contains("max")){
                                        val rangeValue = item.deviceTplVo?.rangeValue
                                        val setValue = if (rangeValue != null) rangeValue.min else "16"
                                        viewModel.updateActionValue(setValue,holder.absoluteAdapterPosition)
                                    } else{
                                        viewModel.saveAction(holder.absoluteAdapterPosition)
                                    }
                                }
                            }
                        }else{
                            // Same rules as edit-mode launch rows: value rows open the popup,
                            // starting from the range minimum for "℃" and from the shown value for
                            // other units.
                            if (!item.deviceTplVo?.needValue.isNullOrEmpty() && item.deviceTplVo?.needValue.toBoolean()){
                                var range = item.deviceTplVo?.rangeValue
                                if (range == null){
                                    range = RangeValueBean()
                                    range.min = "-50"
                                    range.max = "50"
                                }
                                val temper = if (unit == "℃"){
                                    range.min!!
                                }else{
                                    temp ?: ""
                                }
                                ac.showRangePopup(range,holder.absoluteAdapterPosition,unit,temper,item.deviceTplVo?.name ?: "")
                            }else{
                                // In edit mode a row click on the speaker row caches the row item
                                // itself, whereas the setting click caches the scene's saved
                                // action.
                                if (item.deviceTplVo?.name == getString(R.string.device_speaker_text)){
                                    HomeDataCache.getInstance().setVoiceAction(item)
                                    SpeakerTextAc.start(ac,holder.absoluteAdapterPosition)
                                    return@clickWithTrigger
                                }else{
                                    // Completing an action edit closes SceneTaskAc and
                                    // SceneLaunchDeviceAc, where a launch edit closes
                                    // SceneAddLaunchAc instead.
                                    viewModel.setLastIndex(holder.absoluteAdapterPosition)
                                    viewModel.saveAction(holder.absoluteAdapterPosition)
                                    if (ActivityStack.getInstance().isActivityExists(SceneTaskAc::class.java.name)){
                                        ActivityStack.getInstance().finishActivities(SceneTaskAc::class.java)
                                    }
                                    if (ActivityStack.getInstance().isActivityExists(SceneLaunchDeviceAc::class.java.name)){
                                        ActivityStack.getInstance().finishActivities(SceneLaunchDeviceAc::class.java)
                                    }
                                    ac.onBackPressed()
                                }
                            }
                        }
                        // Runs after every path that did not return early above.
                        initActionList()
                    }
                }
            }
        }
        binding.recyclerView.adapter = actionAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        if (binding.recyclerView.itemDecorationCount  == 0) {
            binding.recyclerView.addItemDecoration(
                SpaceItemDecoration(10.toPixels())
            )
        }
    }

    /**
     * Computes the popup bounds and start value, stores the start value as the view model name and
     * shows TempSelectPopup. Whatever name holds when the popup is dismissed is then written to
     * the row at lastIndex.
     */
    fun showRangePopup(range : RangeValueBean,lastIndex : Int,unit : String,temp : String,name : String) {
        // A missing minimum defaults to -50; non-integer text such as "16.5" makes toInt throw
        // NumberFormatException, as it does for the maximum below.
        val min = if (!range.min.isNullOrEmpty()) range.min!!.toInt() else -50
        val max : Int
        var value = "16"
        if (!range.max.isNullOrEmpty()) {
            // For "℃" the upper bound is raised by one and the start value is 16, or the minimum
            // when that is higher, and the temp argument is ignored. For example min "18", max
            // "30" gives bounds 18 and 31 with start "18". For other units the max is used as is
            // and the start is temp without its unit, or empty for a placeholder.
            if (unit == "℃") {
                max = range.max!!.toInt() + 1
                if (16 < min){
                    value = min.toString()
                }
            } else {
                max = range.max!!.toInt()
                value = if (temp.isEmpty() || temp.contains("min") || temp.contains("max")) {
                    ""
                } else {
                    temp.replace(unit, "")
                }
            }
        } else {
            // Without a maximum the upper bound is 50 and the start value stays "16" for every
            // unit.
            max = 50
        }
        // The dismiss listener reads the result from getName, so this start value is applied
        // unless something changes it before dismissal; an empty name at dismissal applies
        // nothing.
        viewModel.setName(value)
        popTemp = TempSelectPopup(this, value, min, max, unit, name, ValueListener(unit, this, lastIndex))
        // Runs on every dismissal: it first restores the background alpha that was dimmed before
        // showing.
        popTemp.setOnDismissListener{
            viewModel.setBackgroundAlpha(1.0f,this)
            // The value has its unit stripped and is stored on the row at lastIndex for launches
            // or actions by type. Add mode only redraws the list; edit mode closes the matching
            // pickers and goes back.
            if (!viewModel.getName().isNullOrEmpty()){
                viewModel.setLastIndex(lastIndex)
                val data = viewModel.getName()
                if (viewModel.getType() == "1"){
                    viewModel.updateLaunchValue(data!!.replace(unit,""),lastIndex)
                    if (viewModel.getEditIndex() == -1){
                        initLaunchList()
                    }else{
                        if (ActivityStack.getInstance().isActivityExists(SceneAddLaunchAc::class.java.name)){
                            ActivityStack.getInstance().finishActivities(SceneAddLaunchAc::class.java)
                        }
                        if (ActivityStack.getInstance().isActivityExists(SceneLaunchDeviceAc::class.java.name)){
                            ActivityStack.getInstance().finishActivities(SceneLaunchDeviceAc::class.java)
                        }
                        this.onBackPressed()
                    }
                }else{
                    viewModel.updateActionValue(data!!.replace(unit,""),lastIndex)
                    if (viewModel.getEditIndex() == -1){
                        initActionList()
                    }else{
                        if (ActivityStack.getInstance().isActivityExists(SceneTaskAc::class.java.name)){
                            ActivityStack.getInstance().finishActivities(SceneTaskAc::class.java)
                        }
                        if (ActivityStack.getInstance().isActivityExists(SceneLaunchDeviceAc::class.java.name)){
                            ActivityStack.getInstance().finishActivities(SceneLaunchDeviceAc::class.java)
                        }
                        this.onBackPressed()
                    }
                }
            }
        }
        // The background is dimmed to half alpha while the popup shows at the bottom of the root
        // view.
        viewModel.setBackgroundAlpha(0.5f,this)
        popTemp.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

}
