/*
 * Edits the recommended scene kept in HomeDataCache.recomScene: its time span, launch conditions
 * and actions. Launch conditions and actions are shown in RecyclerViews whose adapters are bound
 * directly to the scene's lists. Rows open other scene screens or local popups for devices,
 * temperature and delay, and events collected in initListener refresh the matching section and the
 * confirm button. initData must run before the refresh methods, because it stores sceneType in
 * aiTypeValue, creates recomScene when it is missing and fills a default time span. Confirming
 * asks for a name and calls viewModel.createScene; exitPage clears recomScene and posts event 204
 * before closing.
 */
package com.elrenix.customer.ui.function.activity

import app.home.keys.ResponseCodes
import com.elrenix.baselibrary.base.bean.TipType
import ando.widget.pickerview.OnTimeSelectListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.From
import com.elrenix.commonmodule.bean.RangeValueBean
import com.elrenix.commonmodule.bean.RecomSceneBean
import com.elrenix.commonmodule.bean.RecommendAction
import com.elrenix.commonmodule.bean.RecommendDeviceVO
import com.elrenix.commonmodule.bean.RecommendLaunch
import com.elrenix.commonmodule.bean.RecommendTimeSpan
import com.elrenix.commonmodule.bean.To
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.function.activity.model.SceneExploreCreateAcViewModel
import com.elrenix.customer.util.TimePickerHelper
import com.elrenix.customer.widget.ConfirmDialogPopupWindow
import com.elrenix.customer.widget.DeviceDragCallback
import com.elrenix.customer.widget.DeviceSelectPopup
import com.elrenix.customer.widget.FamilyGroupPopupWindow
import com.elrenix.customer.widget.InputNamePopupWindow
import com.elrenix.customer.widget.TempSelectPopup
import app.home.keys.EventTypes
import constants.ReportModule
import app.home.keys.StatusCodes
import app.binding2.ActivitySceneCreateExploreBinding
import decoration.SpaceItemDecoration
import event.EventMessage
import app.view.clickWithTrigger
import app.view.toPixels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.SceneIconPopup
import vc.b_2
import java.util.Calendar
import java.util.Date

class SceneExploreCreateAc : BaseActivity() {

    /**
     * Assigned in showBackTipDialog just before it is shown, so its confirm callback can dismiss
     * it.
     */
    private lateinit var tipDialog: ConfirmDialogPopupWindow
    /**
     * Popups are kept in fields so that their own listeners can dismiss them.
     */
    var namePopup: InputNamePopupWindow? = null
    var iconPopup: SceneIconPopup? = null
    var menuPopup: FamilyGroupPopupWindow? = null
    /**
     * Scoped to this activity through ViewModelProvider; it holds sceneType, flowType and the
     * flows collected in initListener.
     */
    val viewModel: SceneExploreCreateAcViewModel by lazy {
        ViewModelProvider(this).get(SceneExploreCreateAcViewModel::class.java)
    }
    /**
     * The first access inflates the layout and attaches it with setContentView.
     */
    val binding by lazy { ActivitySceneCreateExploreBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    override fun initData() {
        // Set to "2" while this screen is open; onDestroy sets it back to "1".
        HomeDataCache.getInstance().pageStatus = "2"
        // start always puts "type"; if that key is missing from extras that are present, the value
        // falls back to "3".
        viewModel.sceneType = intent.extras?.getString("type", "3")!!
        // Copies sceneType into the shared cache, where SceneCreateExploreAc and other code read
        // it.
        HomeDataCache.getInstance().aiTypeValue = viewModel.sceneType
        // Created here if absent, so the non-null assertions on recomScene elsewhere in this class
        // hold while the screen is open.
        if (HomeDataCache.getInstance().recomScene == null) {
            HomeDataCache.getInstance().recomScene = RecomSceneBean()
        }
        // sceneType "4" hides the launch and time sections and "3" shows them; any other value
        // keeps the layout's defaults.
        if (viewModel.sceneType == "4") {
            binding.llLaunch.visibility = View.GONE
            binding.rlTime.visibility = View.GONE
        } else if (viewModel.sceneType == "3") {
            binding.llLaunch.visibility = View.VISIBLE
            binding.rlTime.visibility = View.VISIBLE
        }
        binding.titleBar.tvTitle.text = HomeDataCache.getInstance().recomScene?.name.toString()
        binding.rlActionEmpty.visibility = View.GONE
        binding.rlLaunchEmpty.visibility = View.GONE
        binding.tvConfirm.text = getString(R.string.scene_create_confirm)
        binding.titleBar.ivRight.visibility = View.GONE
        // express "0" and "1" pick the two condition texts; other values keep the layout's text.
        when(HomeDataCache.getInstance().recomScene?.express){
            "0" -> {
                binding.tvCondition.text = getString(R.string.function_create_page_launch_condition_all_tips) + getString(R.string.function_create_page_launch_condition_tips_end)
            }
            "1" -> {
                binding.tvCondition.text = getString(R.string.function_create_page_launch_condition_or_tips)+ getString(R.string.function_create_page_launch_condition_tips_end)
            }
        }
        viewModel.getManaulIconList()
        // A scene without a start hour gets a whole-day default: 00:00 to 23:59 on all seven wday
        // values "0" to "6", with times and timeType set to "1". refreshTimeSpan later shows this
        // as the all-day and every-day labels.
        if (HomeDataCache.getInstance().recomScene!!.timeSpan.from.hour.isNullOrEmpty()){
            HomeDataCache.getInstance().recomScene!!.timeSpan.times="1"
            HomeDataCache.getInstance().recomScene!!.timeSpan.timeType="1"
            HomeDataCache.getInstance().recomScene!!.timeSpan.from=From().apply {
                hour="00"
                min="00"
            }
            HomeDataCache.getInstance().recomScene!!.timeSpan.to=To().apply {
                hour="23"
                min="59"
            }
            HomeDataCache.getInstance().recomScene!!.timeSpan.wday= arrayListOf<String>().apply {
                add("0")
                add("1")
                add("2")
                add("3")
                add("4")
                add("5")
                add("6")
            }

        }
        // The refreshes run after the defaults are in place; updateConfirmButton reads
        // recomScene.canCreate with a non-null assertion.
        updateConfirmButton()
        refreshTimeSpan()
        refreshLaunchList()
        refreshActionList()
    }

    override fun initView() {
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackIconClick(it) }
        binding.tvConfirm.clickWithTrigger { onConfirmClick(it) }
        binding.titleBar.ivRight.clickWithTrigger { onNameClick(it)  }
        binding.llCondition.clickWithTrigger { onEmptyLayoutClick(it) }
        binding.rlTime.clickWithTrigger { onAddLaunchClick(it) }
        binding.rlLaunchEmpty.clickWithTrigger { onAddActionClick(it) }
        binding.rlActionEmpty.clickWithTrigger { onTaskClick(it) }
        binding.rlAction.clickWithTrigger { onTaskEditClick(it) }

        // Any emission from createSceneFlow counts as success: loading is dismissed, a success tip
        // is shown and the page exits without checking a code.
        lifecycleScope.launch {
            viewModel.createSceneFlow.collect{
                dismissLoading()
                showTip(getString(R.string.scene_mine_create_success), TipType.SUCCESS)
                exitPage()
            }
        }


        lifecycleScope.launch {
            // Unlike createSceneFlow, this flow exits only on code200; other codes keep the page
            // open and show no message.
            viewModel.saveResultFlow.collect{
                if (it.code == ResponseCodes.code200){
                    exitPage()
                }
            }
        }
        
        lifecycleScope.launch {
            // Every string on textFlow is shown as a success tip.
            viewModel.textFlow.collect{
                showTip(it, TipType.SUCCESS)
            }
        }
        
        lifecycleScope.launch {
            // Event 206 redraws the time span. Event 203 redraws the action list when its content
            // matches one of the handled StatusCodes. Event 200 redraws the launch list when its
            // content is one of the six ReportModule levels. All three update the confirm button.
            viewModel.observeFlowEvent(false, Dispatchers.Main) {
                when (it.code) {
                    206 -> {
                        refreshTimeSpan()
                        updateConfirmButton()
                    }

                    203 -> {
                        // the scene type needs no separate handling here
                        when (HomeDataCache.getInstance().aiTypeValue) {
                            "3" -> {}
                            "4" -> {}
                        }
                        // Every listed content value ends in the same refreshActionList; an
                        // unlisted value skips the redraw but still reaches updateConfirmButton.
                        when (it.content.toString()) {
                            StatusCodes.second -> {
                                refreshActionList()
                            }

                            StatusCodes.first -> {
                                when (HomeDataCache.getInstance().aiTypeValue) {
                                    "3" -> {}
                                    "4" -> {}
                                }
                                refreshActionList()
                            }

                            StatusCodes.third -> {
                                when (HomeDataCache.getInstance().aiTypeValue) {
                                    "3" -> {}
                                    "4" -> {}
                                }
                                refreshActionList()
                            }

                            StatusCodes.fourth -> {
                                when (HomeDataCache.getInstance().aiTypeValue) {
                                    "3" -> {}
                                    "4" -> {}
                                }
                                refreshActionList()
                            }

                            StatusCodes.sixth -> {
                                refreshActionList()
                            }
                        }
                        updateConfirmButton()
                    }

                    200 -> {
                        // Other content values skip the list redraw but still update the confirm
                        // button.
                        if (it.content.toString() == ReportModule.USER_LEVEL || it.content.toString() == ReportModule.TIME_LEVEL || it.content.toString() == ReportModule.DEVICE_LEVEL || it.content.toString() == ReportModule.ACCESS_LEVEL || it.content.toString() == ReportModule.AIR_LEVEL || it.content.toString() == ReportModule.TEMP_LEVEL) {
                            refreshLaunchList()
                        }
                        updateConfirmButton()
                    }

                }
            }
        }
    }

    private fun onBackIconClick(view: ImageView) {
        onBackPressed()
    }

    private fun onConfirmClick(view: TextView) {
        // Members are stopped before any check on the scene.
        if (HomeDataCache.getInstance().isMember) {
            showFailTip(getString(R.string.member_no_permission))
            return
        }

        // Only sceneType "3" needs at least one launch condition; every type needs at least one
        // action.
        if (viewModel.sceneType == "3") {
            if (HomeDataCache.getInstance().recomScene!!.launchList.isNullOrEmpty()) {
                showFailTip(getString(R.string.scene_create_no_launch))
                return
            }
        }
        if (HomeDataCache.getInstance().recomScene!!.actionList.isNullOrEmpty()) {
            showFailTip(getString(R.string.scene_create_no_action))
            return
        }
        // Creation continues in showNamePopup's confirm callback.
        showNamePopup()


    }

    private fun onNameClick(view: ImageView) {
        if (HomeDataCache.getInstance().isMember) {
            showFailTip(getString(R.string.member_no_permission))
            return
        }
        // Creates the scene at once with the current recomScene name, which must not be null for
        // the assertion to pass.
        showLoading()
        viewModel.createScene(HomeDataCache.getInstance().recomScene?.name!!)
    }

    private fun onEmptyLayoutClick(layout: LinearLayout) {
    }

    private fun onAddLaunchClick(layout: RelativeLayout) {
        trackEvent(getString(R.string.event_name_ExploreClick),getString(R.string.autect_click_ed),"")
        SceneLaunchTimeAc.start(this,-1)
    }

    private fun onAddActionClick(layout: RelativeLayout) {
        SceneAddLaunchAc.start(this)
    }

    private fun onTaskClick(layout: RelativeLayout) {
        SceneTaskAc.start(this, viewModel.sceneType)
    }

    private fun onTaskEditClick(layout: RelativeLayout) {
        SceneTaskAc.start(this, viewModel.sceneType)

    }

    /**
     * Dims the window to half alpha while the popup is open; the dismiss listener restores full
     * alpha, including after onIconSelected dismisses the popup.
     */
    fun showIconPopup() {
        iconPopup = SceneIconPopup(this, viewModel.flowType, object : SceneIconPopup.OnIconSelectedListener {
            override fun onIconSelected(position: Int) {
                // Stores the iconId at the tapped position of the cached icon list in
                // viewModel.flowType.
                viewModel.flowType = HomeDataCache.getInstance().iconList[position].iconId
                iconPopup?.dismiss()
            }
        })

        iconPopup?.setOnDismissListener { restoreAlphaForIcon() }
        // 设置背景变灰
        viewModel.setBackgroundAlpha(0.5f, this)

        // 显示弹窗
        iconPopup?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    private fun restoreAlphaForIcon() {
        viewModel.setBackgroundAlpha(1f, this)
    }

    /**
     * Opens the row menu next to view. typeName and type go to FamilyGroupPopupWindow, and
     * position is the row index that onConditionSelected removes.
     */
    fun showMenuPopup(view: View, position: Int, typeName: String, type: String) {
        menuPopup = FamilyGroupPopupWindow(
            this, position, typeName, type,
            object : FamilyGroupPopupWindow.GroupActionListener {
                override fun onDelete(position: Int) {}

                override fun onRename(position: Int) {
                    menuPopup?.dismiss()
                    SceneAdditionalAc.start(this@SceneExploreCreateAc)
                }

                // Asks for confirmation before the time span is cleared.
                override fun onClear(position: Int) {
                    menuPopup?.dismiss()
                    builderDialog()
                }

                override fun onDelay(position: Int) {
                    menuPopup?.dismiss()
                }

                override fun onConditionSelected(position: Int, conditionType: String) {
                    menuPopup?.dismiss()
                    // Removes the row at position from the launch list when the popup reports
                    // launchEvent, and from the action list otherwise. Removing in place keeps the
                    // adapters, which hold these same lists, in step once the list is redrawn.
                    if (conditionType == EventTypes.launchEvent){
                        if (HomeDataCache.getInstance().recomScene!!.launchList.isNotEmpty()) {
                            HomeDataCache.getInstance().recomScene!!.launchList.removeAt(position)
                        }
                        refreshLaunchList()
                    }else{
                        if (HomeDataCache.getInstance().recomScene!!.actionList.isNotEmpty()) {
                            HomeDataCache.getInstance().recomScene!!.actionList.removeAt(position)
                        }
                        refreshActionList()
                    }
                }

                private fun builderDialog() {
                    val kStr = getString(R.string.login_page_register_ok_btn)
                    b_2.a_2(this@SceneExploreCreateAc)
                        .t(getString(R.string.family_manage_page_delete_tips))
                        .z(getString(R.string.additional_delete_tips))
                        .c(getString(R.string.common_text_cancel), { dialog, _ -> dialog.dismiss() })
                        .c(kStr, { dialog, _ ->
                            dialog.dismiss()
                            // Replaces the whole time span with a new RecommendTimeSpan, then
                            // redraws the launch list.
                            HomeDataCache.getInstance().recomScene!!.timeSpan = RecommendTimeSpan()
                            refreshLaunchList()
                        })
                        .f()
                        .show()

                }

            }
        )
        menuPopup?.setOnDismissListener { restoreAlphaForMenu() }
        // 设置背景变灰
        viewModel.setBackgroundAlpha(0.5f, this)

        // measure(0, 0) passes unspecified size specs, so the content view reports its natural
        // width and height before the popup is shown.
        menuPopup?.contentView?.measure(0,0)
        val popupWidth = menuPopup?.contentView?.measuredWidth!!
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val x = location[0]
        val y = location[1]
        // bottom is where the menu would end if it dropped below view. For example, a view at y
        // 1800 with height 150 and a 300 px menu gives 2250.
        val bottom = y + view.measuredHeight + menuPopup?.contentView?.measuredHeight!!
        val screenHeight = resources.displayMetrics.heightPixels

        // Past the screen bottom, e.g. 2250 on a 2200 px screen, the menu is pinned with its
        // bottom at the screen bottom (2200 − 300 = 1900), its x set to screen width minus the
        // view's x minus the menu width. Otherwise the menu drops below the view, shifted by its
        // own width with Gravity.END.
        if (bottom > screenHeight){
            menuPopup?.showAtLocation(
                binding.root, Gravity.NO_GRAVITY,
                resources.displayMetrics.widthPixels - x - popupWidth,
                resources.displayMetrics.heightPixels - menuPopup?.contentView?.measuredHeight!!
            )
        }else{
            // 显示弹窗
            PopupWindowCompat.showAsDropDown(menuPopup!!, view,  - popupWidth, 0, Gravity.END)
        }

    }

    private fun restoreAlphaForMenu() {
        viewModel.setBackgroundAlpha(1f, this)
    }


    /**
     * sceneType "3" and "4" get their own titles; any other type opens the popup with an empty
     * title.
     */
    private fun showNamePopup() {
        val displayTitle =  when (viewModel.sceneType) {
            "3" -> getString(R.string.function_create_page_input_name_title)
            "4" -> getString(R.string.function_create_page_input_manaul_name_and_icon_title)
            else -> ""
        }
        namePopup = InputNamePopupWindow(
            this, displayTitle, object : InputNamePopupWindow.OnConfirmListener { override fun onConfirm(name: String, pos: Int) {
            // An empty name keeps the popup open and only shows a tip.
            if (name.isEmpty()) {
                showFailTip(getString(R.string.function_create_page_input_name_title_tips))
                return
            }
            namePopup?.dismiss()
            showLoading()
            // pos -1 keeps the current photo; any other value takes the url at that index in
            // roomIconList.
            if (pos!=-1){
                HomeDataCache.getInstance().recomScene?.photo = HomeDataCache.getInstance().roomIconList[pos].url
            }
            viewModel.createScene(name)
        } })
        // The popup opens with an empty prefilled name.
        namePopup!!.showWithName(binding.root, "")
    }

    override fun onBackPressed() {
        // Asks before leaving only when the scene can be created and has at least one action or
        // launch; otherwise the page closes at once. A null canCreate makes the assertion throw.
        if (HomeDataCache.getInstance().recomScene?.canCreate!! && (!HomeDataCache.getInstance().recomScene?.actionList.isNullOrEmpty()
                || !HomeDataCache.getInstance().recomScene?.launchList.isNullOrEmpty())) {
            showBackTipDialog()
            return
        }
        exitPage()
    }

    private fun showBackTipDialog() {
        val title = getString(R.string.scene_create_back_tips)

        val confirmText = getString(R.string.login_page_register_ok_btn)

        // Confirming leaves through exitPage; any other outcome is handled by
        // ConfirmDialogPopupWindow.
        tipDialog = ConfirmDialogPopupWindow(this, title,
            confirmText,
            object : ConfirmDialogPopupWindow.ConfirmListener {
                override fun onConfirm() {
                    tipDialog.dismiss()
                    exitPage()
                }
            })
        tipDialog.showAtBottom(binding.root)
    }

    fun exitPage() {
        // The cache holds no scene by the time event 204 is posted.
        HomeDataCache.getInstance().recomScene = null

        viewModel.postEvent(EventMessage(204, ""))

        // Calls the base class directly, because the override above would read canCreate from the
        // now-null recomScene and throw.
        super.onBackPressed()
    }

    fun updateConfirmButton() {
        // canCreate false greys the button, shows the recommend-empty text and disables it; true
        // restores the red background, the confirm text and clicks. A null canCreate throws.
        if (!HomeDataCache.getInstance().recomScene?.canCreate!!) {
            binding.tvConfirm.setBackgroundResource(R.drawable.sp_bg_b7b7b7_12dp)
            binding.tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.c_ffffff))
            binding.tvConfirm.text = getString(R.string.scene_create_confirm_recommend_empty)
            binding.tvConfirm.isEnabled = false
            binding.tvConfirm.isClickable = false
        } else {
            binding.tvConfirm.setBackgroundResource(R.drawable.sp_bg_fb3747_12dp)
            binding.tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.c_ffffff))
            binding.tvConfirm.text = getString(R.string.scene_create_confirm)
            binding.tvConfirm.isEnabled = true
            binding.tvConfirm.isClickable = true
        }
    }

    override fun onDestroy() {
        // Resets the pageStatus value that initData set to "2".
        HomeDataCache.getInstance().pageStatus = "1"
        super.onDestroy()
    }

    /**
     * Built once by the refresh methods and then reused; each adapter stays bound to the list
     * object recomScene held when it was built.
     */
    private var launchAdapter: BaseQuickAdapter<RecommendLaunch, BaseViewHolder>? = null
    private var actionAdapter: BaseQuickAdapter<RecommendAction, BaseViewHolder>? = null
    /**
     * Drag helpers that the refresh methods attach to the two RecyclerViews.
     */
    private var launchTouchHelper: ItemTouchHelper? = null
    private var actionTouchHelper: ItemTouchHelper? = null
    var devicePopup: DeviceSelectPopup? = null
    var tempPopup: TempSelectPopup? = null

    private fun restoreAlphaForDevice() {
        viewModel.setBackgroundAlpha(1f, this)
    }

    private fun restoreAlphaForTemp() {
        viewModel.setBackgroundAlpha(1f, this)
    }


    /**
     * Shows or hides the launch section by whether the list is empty. It then either notifies the
     * existing adapter or, on the first call, builds the adapter on recomScene.launchList and sets
     * up the RecyclerView; recomScene must be non-null for that first build.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshLaunchList() {

        if (HomeDataCache.getInstance().recomScene != null && HomeDataCache.getInstance().recomScene!!.launchList.isNotEmpty()) {
            binding.spaceLaunch.visibility = View.VISIBLE
            binding.llLaunchList.visibility = View.VISIBLE
        } else {
            binding.spaceLaunch.visibility = View.GONE
            binding.llLaunchList.visibility = View.GONE
        }
        // Later calls stop here, so the adapter, decoration and drag helper are set up only once.
        if (launchAdapter != null) {
            launchAdapter!!.notifyDataSetChanged()
            return
        }

        launchAdapter = object : BaseQuickAdapter<RecommendLaunch, BaseViewHolder>(
            R.layout.item_create_explore_scene_launch,
            HomeDataCache.getInstance().recomScene!!.launchList
        ) {
            override fun convert(holder: BaseViewHolder, item: RecommendLaunch) {
                when (item.src) {
                    ReportModule.TIME_LEVEL -> {
                        var mTime = ""
                        var mWeek = ""
                        // timeType "2", "3" and "4" show the stored time with a fixed repeat
                        // label; any other type gets both texts from CommonUtils, derived from the
                        // item.
                        when (item.timeType) {
                            "2" -> {
                                mTime = item.time
                                mWeek =
                                    getString(R.string.scene_create_add_launch_time_repeat_workday)
                            }

                            "3" -> {
                                mTime = item.time
                                mWeek =
                                    getString(R.string.scene_create_add_launch_time_repeat_weekend)
                            }

                            "4" -> {
                                mTime = item.time
                                mWeek = getString(R.string.scene_create_add_launch_time_repeat_one)
                            }

                            else -> {
                                mTime = CommonUtils.formatRecommendCronTime(item)
                                mWeek =
                                    CommonUtils.describeRecommendCronRepeat(item, this@SceneExploreCreateAc)
                            }
                        }
                        // Time rows use the plain layout, with ll_device hidden and ll_normal
                        // shown.
                        holder.setImageResource(R.id.iv_icon, R.mipmap.icon_scene_time)
                            .setText(R.id.tv_launch_normal, mTime)
                            .setText(R.id.tv_launch_tips_normal, mWeek)
                            .setGone(R.id.ll_device, true)
                            .setGone(R.id.ll_normal, false)
                    }

                    ReportModule.DEVICE_LEVEL -> {
                        // A row with a deviceId shows that device's icon and name. Without one,
                        // the row shows the placeholder icon and the ll_device_empty block instead
                        // of ll_device_select.
                        if (!item.deviceTplVo?.deviceId.isNullOrEmpty()){
                            if (!item.deviceTplVo?.picon.isNullOrEmpty()) {
                                Glide.with(this@SceneExploreCreateAc).load(item.deviceTplVo?.picon).into(holder.getView<ImageView>(R.id.iv_icon))
                            }
                            holder.setText(R.id.tv_launch_tips,item.deviceTplVo?.deviceName)
                            // needValue "true" shows the temperature block: with a paramValue it
                            // shows the template name and paramValue with ℃, and without one it
                            // shows item.state. Any other needValue hides the block.
                            if (item.deviceTplVo?.needValue=="true"){
                                if (!item.deviceTplVo?.paramValue.isNullOrEmpty()){
                                    holder.setText(R.id.tv_launch,item.deviceTplVo?.name + "")
                                        .setText(R.id.tv_temp,item.deviceTplVo?.paramValue + "℃")
                                        .setGone(R.id.ll_temp,false)
                                        .setGone(R.id.ll_device,false)
                                        .setGone(R.id.ll_normal,true)
                                }else{
                                    holder.setText(R.id.tv_launch,item.state + "")
                                        .setGone(R.id.ll_temp,false)
                                        .setGone(R.id.ll_device,false)
                                        .setGone(R.id.ll_normal,true)
                                }
                            }else{
                                holder.setText(R.id.tv_launch,item.deviceTplVo?.name + "")
                                    .setGone(R.id.ll_temp,true)
                                    .setGone(R.id.ll_device,false)
                                    .setGone(R.id.ll_normal,true)
                            }
                        }else{
                            Glide.with(this@SceneExploreCreateAc).load(R.mipmap.icon_explore_no_device).into(holder.getView<ImageView>(R.id.iv_icon))
                            // Without a template name the row shows the
                            // recommend_scene_device_tpl_empty text and no temperature block.
                            if (item.deviceTplVo?.name.isNullOrEmpty()){
                                holder.setText(R.id.tv_launch,getString(R.string.recommend_scene_device_tpl_empty))
                                    .setGone(R.id.ll_temp,true)
                            }else{
                                if (item.deviceTplVo?.needValue=="true"){
                                    if (!item.deviceTplVo?.paramValue.isNullOrEmpty()){
                                        holder.setText(R.id.tv_launch,item.deviceTplVo?.name + "")
                                            .setText(R.id.tv_temp,item.deviceTplVo?.paramValue + "℃")
                                            .setGone(R.id.ll_temp,false)
                                    }else{
                                        holder.setText(R.id.tv_launch,item.state + "")
                                            .setGone(R.id.ll_temp,false)
                                    }
                                }else{
                                    holder.setText(R.id.tv_launch,item.deviceTplVo?.name + "")
                                        .setGone(R.id.ll_temp,true)
                                }
                            }
                            holder.setGone(R.id.ll_device_select,true)
                                .setGone(R.id.ll_device_empty,false)
                                .setGone(R.id.ll_device,false)
                                .setGone(R.id.ll_normal,true)
                        }


                        //设备点击事件
                        holder.getView<LinearLayout>(R.id.ll_device_name).clickWithTrigger {
                            // "1" marks a launch row, so the chosen device is written back into
                            // item.
                            showDevicePopup(item,null,"1")
                        }

                        //控制温度
                        holder.getView<LinearLayout>(R.id.ll_temp).clickWithTrigger {
                            // A missing range falls back to "-50" and "50". showTempPopup adds one
                            // to a non-empty max, so the picker gets -50 and 51.
                            var mTempRange = item.deviceTplVo?.rangeValue
                            if (mTempRange == null){
                                mTempRange = RangeValueBean().apply {
                                    min = "-50"
                                    max = "50"
                                }
                            }
                            showTempPopup(mTempRange,item,null,"1")
                        }
                    }

                    ReportModule.USER_LEVEL -> {

                    }

                    ReportModule.ACCESS_LEVEL -> {}

                    ReportModule.AIR_LEVEL -> {
                        var area = ""
                        if (!item.rangeValue.isNullOrEmpty()){
                            // rangeValue is comma-separated and only its first part picks the
                            // label, e.g. "51,100" shows scene_create_env_air_liang; a first part
                            // outside the six listed values leaves the text empty.
                            val arr = item.rangeValue.split(",")

                            when(arr[0]){
                                "0"->{
                                    area = getString(R.string.scene_create_env_air_you)
                                }
                                "51"->{
                                    area = getString(R.string.scene_create_env_air_liang)
                                }
                                "101"->{
                                    area = getString(R.string.scene_create_env_air_qingduwuran)
                                }
                                "151"->{
                                    area = getString(R.string.scene_create_env_air_normalwuran)
                                }
                                "201"->{
                                    area = getString(R.string.scene_create_env_air_highwuran)
                                }
                                "301"->{
                                    area = getString(R.string.scene_create_env_air_yanzhongwuran)
                                }
                            }
                        }
                        // Air rows show the level text with the area name below it, in the plain
                        // layout.
                        holder.setImageResource(R.id.iv_icon,R.mipmap.icon_scene_env)
                            .setText(R.id.tv_launch_normal,area)
                            .setText(R.id.tv_launch_tips_normal,item.areaName)
                            .setGone(R.id.ll_device,true)
                            .setGone(R.id.ll_normal,false)
                    }

                    ReportModule.TEMP_LEVEL -> {
                        var mTemp = ""
                        if (!item.rangeValue.isNullOrEmpty()){
                            val arr = item.rangeValue.split(",")

                            // A first part of "-99" puts the second part into the
                            // below-temperature text, e.g. "-99,10" uses "10"; any other first
                            // part goes into the above-temperature text, e.g. "28,99" uses "28".
                            if (arr[0] == "-99"){
                                mTemp = String.format(getString(R.string.scene_below_specified_temperature),arr[1])
                            }else{
                                mTemp = String.format(getString(R.string.scene_above_specified_temperature),arr[0])
                            }
                        }
                        holder.setImageResource(R.id.iv_icon,R.mipmap.icon_scene_env)
                            .setText(R.id.tv_launch_normal,mTemp)
                            .setText(R.id.tv_launch_tips_normal,item.areaName)
                            .setGone(R.id.ll_device,true)
                            .setGone(R.id.ll_normal,false)
                    }
                }

                // A tap logs the click, then opens the editor for the row's src at the row's
                // current position; device, user and access rows open nothing.
                holder.getView<RelativeLayout>(R.id.rl_content).clickWithTrigger {
                    trackEvent(getString(R.string.event_name_ExploreClick),getString(R.string.autmw_click_opnm),"")

                    when (item.src){
                        ReportModule.TIME_LEVEL -> {
                            // Time rows open SceneLaunchTimeTaskAc for the tapped position.
                            SceneLaunchTimeTaskAc.start(this@SceneExploreCreateAc,holder.absoluteAdapterPosition)
                        }
                        ReportModule.DEVICE_LEVEL -> {

                        }
                        ReportModule.USER_LEVEL->{

                        }
                        ReportModule.ACCESS_LEVEL -> {

                        }
                        ReportModule.AIR_LEVEL->{
                            val mTitle = getString(R.string.scene_create_add_launch_event_env_air)
                            // Air and temperature rows share SceneLaunchAirAc; the title and the
                            // last argument, "0" or "1", tell which kind of row it is.
                            SceneLaunchAirAc.start(this@SceneExploreCreateAc,item.name,holder.absoluteAdapterPosition,mTitle,"0")
                        }
                        ReportModule.TEMP_LEVEL->{
                            val mTitle = getString(R.string.scene_create_add_launch_event_env_temp)
                            SceneLaunchAirAc.start(this@SceneExploreCreateAc,item.name,holder.absoluteAdapterPosition,mTitle,"1")
                        }
                    }
                }
            }
        }
        binding.recyclerViewLaunch.adapter = launchAdapter
        binding.recyclerViewLaunch.layoutManager = LinearLayoutManager(this@SceneExploreCreateAc)
        // Adds the spacing decoration only if the RecyclerView has none yet.
        if (binding.recyclerViewLaunch.itemDecorationCount == 0) {
            binding.recyclerViewLaunch.addItemDecoration(SpaceItemDecoration(10.toPixels()))
        }
        // The drag callback receives the adapter and the same launchList that the adapter shows.
        val callback = DeviceDragCallback(
            launchAdapter!!,
            HomeDataCache.getInstance().recomScene!!.launchList,
            1
        )
        launchTouchHelper = ItemTouchHelper(callback)
        launchTouchHelper!!.attachToRecyclerView(binding.recyclerViewLaunch)
    }

    fun refreshTimeSpan() {
        // Blank texts when there is no scene or no start hour.
        if (HomeDataCache.getInstance().recomScene == null || HomeDataCache.getInstance().recomScene?.timeSpan?.from?.hour.isNullOrEmpty()){
            binding.tvTimeInfo.text = ""
            binding.tvTimeWeek.text = ""
        }else{
            // mTime feeds only the all-day check; weekText, built the same way, is what the label
            // shows, e.g. 07:30 to 18:00 gives "07:30-18:00".
            val mTime = arrayListOf<String>()
            mTime.add("${CommonUtils.padWithZero(HomeDataCache.getInstance().recomScene!!.timeSpan.from.hour)}:${CommonUtils.padWithZero(HomeDataCache.getInstance().recomScene!!.timeSpan.from.min)}")
            mTime.add("${CommonUtils.padWithZero(HomeDataCache.getInstance().recomScene!!.timeSpan.to.hour)}:${CommonUtils.padWithZero(HomeDataCache.getInstance().recomScene!!.timeSpan.to.min)}")

            binding.tvAllday.visibility = View.GONE
            binding.rlNotAllday.visibility = View.VISIBLE

            val weekText = "${CommonUtils.padWithZero(HomeDataCache.getInstance().recomScene?.timeSpan?.from?.hour!!)}:${CommonUtils.padWithZero(HomeDataCache.getInstance().recomScene?.timeSpan?.from?.min!!)}-${CommonUtils.padWithZero(HomeDataCache.getInstance().recomScene?.timeSpan?.to?.hour!!)}:${CommonUtils.padWithZero(HomeDataCache.getInstance().recomScene?.timeSpan?.to?.min!!)}"
            // The initData default of 00:00 to 23:59 shows the all-day label instead of the range.
            if (mTime[0] == "00:00" && mTime[1] == "23:59"){
                binding.tvTimeInfo.text = getString(R.string.scene_create_launch_time_all_day)
            }else{
                binding.tvTimeInfo.text = weekText
            }
            // timeType "1" to "4" use fixed repeat labels; any other type lists the chosen
            // weekdays through CommonUtils.describeRecommendWeekdays.
            when (HomeDataCache.getInstance().recomScene?.timeSpan?.timeType){
                "1" -> {
                    binding.tvTimeWeek.text = getString(R.string.scene_create_add_launch_time_repeat_everyday)
                }
                "2" -> {
                    binding.tvTimeWeek.text = getString(R.string.scene_create_add_launch_time_repeat_workday)
                }
                "3" -> {
                    binding.tvTimeWeek.text = getString(R.string.scene_create_add_launch_time_repeat_weekend)
                }
                "4" -> {
                    binding.tvTimeWeek.text = getString(R.string.scene_create_add_launch_time_repeat_one)
                }
                else -> {
                    binding.tvTimeWeek.text = CommonUtils.describeRecommendWeekdays(HomeDataCache.getInstance().recomScene?.timeSpan!!, this@SceneExploreCreateAc)
                }
            }



        }
    }

    /**
     * Same pattern as refreshLaunchList, applied to recomScene.actionList and recyclerViewAction;
     * action rows are also wired to the row menu.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshActionList() {

        if (HomeDataCache.getInstance().recomScene != null && HomeDataCache.getInstance().recomScene!!.actionList.isNotEmpty()) {
            binding.spaceAction.visibility = View.VISIBLE
            binding.llActionList.visibility = View.VISIBLE
        } else {
            binding.spaceAction.visibility = View.GONE
            binding.llActionList.visibility = View.GONE
        }

        // Later calls stop after notifying, because the existing adapter already reads actionList
        // in place.
        if (actionAdapter != null) {
            actionAdapter!!.notifyDataSetChanged()
            return
        }

        actionAdapter = object : BaseQuickAdapter<RecommendAction, BaseViewHolder>(
            R.layout.item_create_explore_scene_launch,
            HomeDataCache.getInstance().recomScene!!.actionList
        ) {
            override fun convert(holder: BaseViewHolder, item: RecommendAction) {
                // StatusCodes.second rows are device actions and use the same device layout as
                // device launch conditions.
                when (item.type) {
                    StatusCodes.second -> {
                        if (!item.deviceTplVo?.deviceId.isNullOrEmpty()){
                            if (!item.deviceTplVo?.picon.isNullOrEmpty()) {
                                Glide.with(this@SceneExploreCreateAc).load(item.deviceTplVo?.picon).into(holder.getView<ImageView>(R.id.iv_icon))
                            }
                            holder.setText(R.id.tv_launch_tips,item.deviceTplVo?.deviceName)
                            if (item.deviceTplVo?.needValue=="true"){
                                if (!item.deviceTplVo?.paramValue.isNullOrEmpty()){
                                    holder.setText(R.id.tv_launch,item.deviceTplVo?.name + "")
                                        .setText(R.id.tv_temp,item.deviceTplVo?.paramValue + "℃")
                                        .setGone(R.id.ll_temp,false)
                                        .setGone(R.id.ll_device,false)
                                        .setGone(R.id.ll_normal,true)
                                }else{
                                    holder.setText(R.id.tv_launch,item.state + "")
                                        .setGone(R.id.ll_temp,false)
                                        .setGone(R.id.ll_device,false)
                                        .setGone(R.id.ll_normal,true)
                                }
                            }else{
                                holder.setText(R.id.tv_launch,item.deviceTplVo?.name + "")
                                    .setGone(R.id.ll_temp,true)
                                    .setGone(R.id.ll_device,false)
                                    .setGone(R.id.ll_normal,true)
                            }
                        }else{
                            Glide.with(this@SceneExploreCreateAc).load(R.mipmap.icon_explore_no_device).into(holder.getView<ImageView>(R.id.iv_icon))
                            if (item.deviceTplVo?.name.isNullOrEmpty()){
                                holder.setText(R.id.tv_launch,getString(R.string.recommend_scene_device_tpl_empty))
                                    .setGone(R.id.ll_temp,true)
                            }else{
                                if (item.deviceTplVo?.needValue=="true"){
                                    if (!item.deviceTplVo?.paramValue.isNullOrEmpty()){
                                        holder.setText(R.id.tv_launch,item.deviceTplVo?.name + "")
                                            .setText(R.id.tv_temp,item.deviceTplVo?.paramValue + "℃")
                                            .setGone(R.id.ll_temp,false)
                                    }else{
                                        holder.setText(R.id.tv_launch,item.state + "")
                                            .setGone(R.id.ll_temp,false)
                                    }
                                }else{
                                    holder.setText(R.id.tv_launch,item.deviceTplVo?.name + "")
                                        .setGone(R.id.ll_temp,true)
                                }
                            }
                            holder.setGone(R.id.ll_device_select,true)
                                .setGone(R.id.ll_device_empty,false)
                                .setGone(R.id.ll_device,false)
                                .setGone(R.id.ll_normal,true)
                        }


                        //设备点击事件
                        holder.getView<LinearLayout>(R.id.ll_device_name).clickWithTrigger {
                            // "2" marks an action row, so the chosen device is written back into
                            // item.
                            showDevicePopup(null,item,"2")
                        }

                        //控制温度
                        holder.getView<LinearLayout>(R.id.ll_temp).clickWithTrigger {
                            var mTempRange = item.deviceTplVo?.rangeValue
                            if (mTempRange == null){
                                mTempRange = RangeValueBean().apply {
                                    min = "-50"
                                    max = "50"
                                }
                            }
                            showTempPopup(mTempRange,null,item,"2")
                        }
                    }

                    // Delay rows split item.second into minutes and seconds, e.g. "150" gives 2
                    // and 30; a non-numeric value makes toLong throw.
                    StatusCodes.first -> {
                        holder.setImageResource(R.id.iv_icon,R.mipmap.icon_scene_delay)
                            .setText(R.id.tv_launch_normal,String.format(getString(R.string.scene_delay_state_text),item.second.toLong() / 60,item.second.toLong() % 60))
                            .setText(R.id.tv_launch_tips_normal,getString(R.string.scene_create_add_action_delay))
                            .setGone(R.id.ll_device,true)
                            .setGone(R.id.ll_normal,false)
                    }

                    StatusCodes.third -> {
                        // enable "1" shows the open text before the scene name; any other value
                        // shows the close text.
                        holder.setImageResource(R.id.iv_icon,R.mipmap.icon_scene_auto)
                            .setText(R.id.tv_launch_normal,if (item.enable == "1") getString(R.string.common_str_perform_open) + " " + item.sceneName else getString(R.string.common_str_close) + " " + item.sceneName)
                            .setText(R.id.tv_launch_tips_normal,getString(R.string.tab_auto))
                            .setGone(R.id.ll_device,true)
                            .setGone(R.id.ll_normal,false)
                    }

                    StatusCodes.fourth -> {
                        holder.setImageResource(R.id.iv_icon,R.mipmap.icon_scene_manual)
                            .setText(R.id.tv_launch_normal,getString(R.string.common_str_perform)  + " " + item.sceneName)
                            .setText(R.id.tv_launch_tips_normal,getString(R.string.scene_mine_manaul_scene))
                            .setGone(R.id.ll_device,true)
                            .setGone(R.id.ll_normal,false)
                    }

                    StatusCodes.sixth -> {
                        holder.setImageResource(R.id.iv_icon,R.mipmap.icon_scene_message)
                            .setText(R.id.tv_launch_normal,item.messageContent)
                            .setText(R.id.tv_launch_tips_normal,getString(R.string.scene_create_add_action_message))
                            .setGone(R.id.ll_device,true)
                            .setGone(R.id.ll_normal,false)
                    }
                }

                holder.getView<ImageView>(R.id.iv_more).clickWithTrigger {
                    // Passes EventTypes.actionEvent as the type name; onConditionSelected removes
                    // from the action list unless the popup reports launchEvent.
                    showMenuPopup(
                        holder.itemView,
                        holder.absoluteAdapterPosition,
                        EventTypes.actionEvent,""
                    )
                }

                holder.getView<RelativeLayout>(R.id.rl_content).clickWithTrigger {

                    // Logs the click, then opens the editor for the row type at its current
                    // position; device action rows open nothing here.
                    trackEvent(getString(R.string.event_name_ExploreClick),getString(R.string.autect_click_opnm),"")

                    when (item.type){
                        StatusCodes.second -> {

                        }
                        StatusCodes.first -> {
                            // Delay rows are edited in place with the time picker.
                            showDelayPicker(holder.absoluteAdapterPosition)
                        }
                        StatusCodes.fourth -> {
                            SceneManualAutoAc.startWithPosition(this@SceneExploreCreateAc,"4",holder.absoluteAdapterPosition)
                        }
                        StatusCodes.third -> {
                            // The current enable state goes to the state screen as the text it
                            // starts from.
                            SceneActionStateAc.start(this@SceneExploreCreateAc, if (item.enable == "1") getString(R.string.common_str_perform_open) else getString(R.string.common_str_close), holder.absoluteAdapterPosition,item.name.toString(),"3")
                        }
                        StatusCodes.sixth -> {
                            SceneMessageAc.start(this@SceneExploreCreateAc, item.messageContent, item.settingType, holder.absoluteAdapterPosition,viewModel.sceneType)
                        }

                    }
                }
            }
        }
        binding.recyclerViewAction.adapter = actionAdapter
        binding.recyclerViewAction.layoutManager = LinearLayoutManager(this@SceneExploreCreateAc)
        if (binding.recyclerViewAction.itemDecorationCount == 0) {
            binding.recyclerViewAction.addItemDecoration(SpaceItemDecoration(10.toPixels()))
        }
        val callback = DeviceDragCallback(
            actionAdapter!!,
            HomeDataCache.getInstance().recomScene!!.actionList,
            1
        )
        actionTouchHelper = ItemTouchHelper(callback)
        actionTouchHelper!!.attachToRecyclerView(binding.recyclerViewAction)
    }

    companion object {
        /**
         * Puts isFromDetail and type in the intent; initData reads "type" as sceneType.
         */
        fun start(context: Context, type: String, isFromDetail: Boolean) {
            val intent = Intent(context, SceneExploreCreateAc::class.java)
            intent.putExtra("isFromDetail", isFromDetail)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * type "1" edits launch and "2" edits action, with the other argument null. Without candidate
     * devices, a tip is shown and the popup does not open. deviceData describes the row's current
     * device, and deviceList copies the candidates; both go to DeviceSelectPopup.
     */
    fun showDevicePopup(launch: RecommendLaunch?, action: RecommendAction?, type: String) {
        var deviceData = RecommendDeviceVO()
        var deviceList: MutableList<RecommendDeviceVO> = arrayListOf()
        if (type == "1"){
            if (launch?.deviceTplVo?.deviceVOList.isNullOrEmpty()){
                showFailTip(getString(R.string.scene_not_device))
                return
            }else{
                deviceData = RecommendDeviceVO().apply {
                    pictureUrlApp = launch?.deviceTplVo?.picon ?: ""
                    name = launch?.deviceTplVo?.deviceName ?: ""
                    roomName = launch?.deviceTplVo?.roomName ?: ""
                    thirdRealId = launch?.deviceTplVo?.deviceId ?: ""
                }
                deviceList = arrayListOf<RecommendDeviceVO>()
                if (!launch?.deviceTplVo?.deviceVOList.isNullOrEmpty()) {
                    deviceList.addAll(launch?.deviceTplVo?.deviceVOList!!)
                }
            }
        }else if (type == "2"){
            if (action?.deviceTplVo?.deviceVOList.isNullOrEmpty()){
                showFailTip(getString(R.string.scene_not_device))
                return
            }else{
                deviceData = RecommendDeviceVO().apply {
                    pictureUrlApp = action?.deviceTplVo?.picon ?: ""
                    name = action?.deviceTplVo?.deviceName ?: ""
                    roomName = action?.deviceTplVo?.roomName ?: ""
                    thirdRealId = action?.deviceTplVo?.deviceId ?: ""
                }
                deviceList = arrayListOf<RecommendDeviceVO>()
                if (!action?.deviceTplVo?.deviceVOList.isNullOrEmpty()) {
                    deviceList.addAll(action?.deviceTplVo?.deviceVOList!!)
                }
            }
        }

        // The chosen device is written into the row's template in place, with isExist set to "1"
        // and deviceId taken from thirdRealId. Because the row object sits in recomScene's list,
        // the scene itself changes before the list is redrawn.
        devicePopup = DeviceSelectPopup(this, deviceData, deviceList,
            object : DeviceSelectPopup.OnDeviceSelectedListener {
                override fun onDeviceSelected(device: RecommendDeviceVO) {
                    devicePopup?.dismiss()
                    if (type == "1"){
                        launch?.name = device.name
                        launch?.deviceTplVo?.deviceName = device.name
                        launch?.deviceTplVo?.isExist = "1"
                        launch?.deviceTplVo?.online = device.online
                        launch?.deviceTplVo?.picon = device.pictureUrlApp
                        launch?.deviceTplVo?.roomName = device.roomName
                        launch?.deviceTplVo?.deviceId = device.thirdRealId
                        refreshLaunchList()
                    }else if (type == "2"){
                        action?.name = device.name
                        action?.deviceTplVo?.deviceName = device.name
                        action?.deviceTplVo?.isExist = "1"
                        action?.deviceTplVo?.online = device.online
                        action?.deviceTplVo?.picon = device.pictureUrlApp
                        action?.deviceTplVo?.roomName = device.roomName
                        action?.deviceTplVo?.deviceId = device.thirdRealId
                        refreshActionList()
                    }
                }
            })
        // Dims to half alpha while the popup is open; any dismissal, including the one in the
        // selection callback, restores full alpha.
        devicePopup?.setOnDismissListener { restoreAlphaForDevice() }
        viewModel.setBackgroundAlpha(0.5f, this)
        devicePopup?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    fun showTempPopup(item: RangeValueBean, launch: RecommendLaunch?, action: RecommendAction?, type: String) {
        // The picker's upper bound is the given max plus one, and a missing bound falls back to
        // -50 or 50; e.g. min "16" and max "30" give 16 and 31. A non-numeric bound makes toInt
        // throw.
        val minValue = if (!item.min.isNullOrEmpty()) item.min.toInt() else -50
        val maxValue = if (!item.max.isNullOrEmpty()) (item.max.toInt() + 1) else 50
        var mCurTemp = ""
        if (type == "1"){
            // The picker starts at the row's paramValue, or at "16" when none is set.
            mCurTemp = if (launch?.deviceTplVo?.paramValue.isNullOrEmpty()) "16" else launch?.deviceTplVo?.paramValue!!
        }else if (type == "2"){
            mCurTemp = if (action?.deviceTplVo?.paramValue.isNullOrEmpty()) "16" else action?.deviceTplVo?.paramValue!!
        }else{
            mCurTemp = "16"
        }
        tempPopup = TempSelectPopup(
            this,
            mCurTemp, minValue, maxValue, "℃", "",
            object : TempSelectPopup.OnTempSelectedListener {
                override fun onTempSelected(mTemp: String) {
                    tempPopup?.dismiss()
                    if (type == "1"){
                        // The ℃ suffix is stripped, so paramValue holds only the number.
                        launch?.deviceTplVo?.paramValue = mTemp.replace("℃", "")
                        refreshLaunchList()
                    }else if (type == "2"){
                        action?.deviceTplVo?.paramValue = mTemp.replace("℃", "")
                        refreshActionList()
                    }
                }
            })
        tempPopup?.setOnDismissListener({ restoreAlphaForTemp() })
        viewModel.setBackgroundAlpha(0.5f, this)
        tempPopup?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Only the MINUTE and SECOND fields of the picked time are read, so each is 0–59. For example,
     * 2 min 30 s goes to updateDelayAction with the row position, and then the action list is
     * redrawn.
     */
    fun showDelayPicker(position: Int) {
        TimePickerHelper.showTitledTimePicker(this,false,true, true,"", getString(R.string.common_min_text), getString(R.string.common_sec_text), getString(R.string.scene_create_add_action_delay), object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                val cal = Calendar.getInstance()
                cal.time = date
                val mMin = cal.get(Calendar.MINUTE)
                val mSec = cal.get(Calendar.SECOND)
                viewModel.updateDelayAction(mMin,mSec,position)
                refreshActionList()
            }
        })

    }
}
