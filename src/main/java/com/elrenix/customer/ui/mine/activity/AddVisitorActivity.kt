/*
 * Runs a form for registering a visitor and sends it for creation. The name, count, reason, times,
 * devices, car number and face photo come from popups and other screens, and each choice is
 * written into a label of the layout. submitVisitor later reads those labels back, so the layout
 * holds most of the form state, with placeholder texts standing for "not filled". Shared state
 * outside the layout is viewModel.plates (device entries) and picPath (the uploaded photo path).
 * Request codes 1001, 1002 and 1003 link each launched screen to its branch in onActivityResult.
 * Results arrive asynchronously through two view-model flows, which are collected in initListener.
 */
package com.elrenix.customer.ui.mine.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.toPixels
import com.blankj.utilcode.util.CollectionUtils
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.LocaleUtils
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.AddVisitorBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import app.binding2.AddVisitorBinding as ActivityAddVisitorBinding
import com.elrenix.customer.ui.mine.activity.model.AddVisitorViewModel
import com.elrenix.customer.widget.SwitchButtonView
import java.util.Date
import kotlinx.coroutines.launch
import permission.RxPermissionRequester
import com.blankj.utilcode.util.StringUtils

class AddVisitorActivity : BaseActivity() {

    companion object {
        /**
         * Starts the form for a result. The caller gets RESULT_OK only after the add request
         * succeeds, in the collector at the end of initListener.
         */
        fun start(activity: BaseActivity, requestCode: Int) {
            val intent = Intent(activity, AddVisitorActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Returns the element after the first comma, so "d1,Gate A" gives "Gate A". The input must
         * contain at least one comma. Device entries are read as "id,label": the id part goes into
         * the request and this label part is displayed.
         */
        private fun extractSecondField(str: String): CharSequence = str.split(",")[1]

        /**
         * Each handler takes the activity explicitly, so the click lambdas in initListener only
         * forward this and the clicked view.
         */
        private fun onBackClick(activity: AddVisitorActivity, view: ImageView) = activity.finish()
        private fun onVisitTypeZeroClick(activity: AddVisitorActivity, view: TextView) = activity.setVisitType(0)
        private fun onVisitTypeOneClick(activity: AddVisitorActivity, view: TextView) = activity.setVisitType(1)
        private fun onPhotoClick(activity: AddVisitorActivity, view: LinearLayout) = activity.showPhotoPicker()
        /**
         * Reads the current switch state and passes its negation, so the switch and the car-number
         * row change together through setDriveMode.
         */
        private fun onDriveSwitchClick(activity: AddVisitorActivity, view: SwitchButtonView) = activity.setDriveMode(!activity.binding.swCar.switchStatus)
        /**
         * Code 1003 must match the onActivityResult branch that reads the "car_number" extra.
         */
        private fun onCarNumberClick(activity: AddVisitorActivity, view: LinearLayout) = com.elrenix.customer.ui.mine.activity.CarNumberActivity.start(activity, 1003)
        /**
         * Turning SMS off needs confirmation: with the switch on, the notice popup opens and only
         * its confirm flips the switch. With it off, the switch is turned on right away.
         */
        private fun onSmsSwitchClick(activity: AddVisitorActivity, view: SwitchButtonView) {
            if (activity.binding.swSmsNotify.switchStatus) activity.showSmsNotice() else activity.binding.swSmsNotify.switchStatus = !activity.binding.swSmsNotify.switchStatus
        }
        private fun onSubmitClick(activity: AddVisitorActivity, view: TextView) = activity.submitVisitor()
        private fun onNameClick(activity: AddVisitorActivity, view: LinearLayout) = activity.showNamePopup()
        private fun onContactClick(activity: AddVisitorActivity, view: ImageView) = activity.checkContactPermission()
        /**
         * Hides the soft keyboard attached to the phone field before the wheel popup opens; the
         * reason and time handlers below do the same.
         */
        private fun onNumberClick(activity: AddVisitorActivity, view: LinearLayout) {
            com.elrenix.commonmodule.utils.KeyboardUtils.hideSoftInput(activity.binding.etVisitorPhone, true); activity.showNumberPopup()
        }
        private fun onReasonClick(activity: AddVisitorActivity, view: LinearLayout) {
            com.elrenix.commonmodule.utils.KeyboardUtils.hideSoftInput(activity.binding.etVisitorPhone, true); activity.showReasonPopup()
        }
        private fun onEmptyClick(view: LinearLayout) {}
        /**
         * The title string doubles as the target selector, because showTimePicker compares it with
         * the start-time title to choose which label receives the date.
         */
        private fun onStartTimeClick(activity: AddVisitorActivity, view: LinearLayout) {
            com.elrenix.commonmodule.utils.KeyboardUtils.hideSoftInput(activity.binding.etVisitorPhone, true)
            activity.showTimePicker(activity.getString(R.string.visit_start_time_text))
        }
        private fun onEndTimeClick(activity: AddVisitorActivity, view: LinearLayout) {
            com.elrenix.commonmodule.utils.KeyboardUtils.hideSoftInput(activity.binding.etVisitorPhone, true)
            activity.showTimePicker(activity.getString(R.string.visit_end_time_text))
        }
        /**
         * Code 1002 must match the onActivityResult branch that reads "SELECT_ID".
         */
        private fun onGeneralAuthClick(activity: AddVisitorActivity, view: LinearLayout) = com.elrenix.customer.ui.mine.activity.GeneralAuthActivity.start(activity, 1002)
    }

    /**
     * These popups are created on first use and then reused, except timePopup and typePopup, which
     * are rebuilt on every call.
     */
    private var nameInputPopup: com.elrenix.customer.widget.InputNamePopupWindow? = null
    private var typePopup: com.elrenix.customer.widget.PermissionTipsPopupWindow? = null
    private var numberPopup: com.elrenix.customer.widget.WheelPickerPopup? = null
    private var reasonPopup: com.elrenix.customer.widget.ListPopup? = null
    private var visitorAddressDialog: com.elrenix.customer.widget.ListPopup? = null
    private var timePopup: com.elrenix.customer.widget.VisitorTimePopup? = null
    private var smsNoticePopup: com.elrenix.customer.widget.ConfirmDialogPopupWindow? = null

    /**
     * Holds 0 for the code option and 1 for the face option. submitVisitor reads
     * tvGeneralFace.isSelected instead, which setVisitType keeps in step with this value.
     */
    private var visitType: Int = 0
    val viewModel by lazy { ViewModelProvider(this).get(AddVisitorViewModel::class.java) }
    /**
     * Built while the activity is being constructed. A picked file shows loading and starts the
     * upload, and the outcome arrives through uploadResultFlow.
     */
    private val imagePopup = com.elrenix.customer.widget.CommonSelectImgPopupWindow(this, object : com.elrenix.customer.widget.CommonSelectImgPopupWindow.OnImagePickedListener {
        override fun onImagePicked(filePath: String) {
            showLoading(); viewModel.uploadFile(filePath)
        }
    })
    /**
     * The first access inflates the layout and attaches it as the content view, so whichever
     * lifecycle method touches binding first decides when the views exist.
     */
    val binding by lazy { ActivityAddVisitorBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    /**
     * Stays empty until an upload succeeds. After a failed upload it keeps its previous value.
     */
    private var picPath = ""

    /**
     * The reason list comes from a string array. showReasonPopup displays it, and its click
     * handler indexes into it.
     */
    override fun initData() { viewModel.selectedItems = resources.getStringArray(R.array.visitor_reason).toList() }
    override fun initView() {
        // Sets the defaults: code access, driving off, SMS on, and the face option view hidden.
        binding.titleBar.tvTitle.text = getString(R.string.service_invite); binding.tvGeneralFace.visibility = View.GONE; setVisitType(0); setDriveMode(false)
        val timeLabelText = "* ${getString(R.string.visit_select_time_tip)}"
        val styleSpan = SpannableStringBuilder(timeLabelText).apply {
            // Colours one character counted from the end of the text. With a Chinese locale the
            // span is [len-2, len-1); otherwise it is [len-7, len-6). For example, a 20-character
            // text gets 18..19 or 13..14.
            setSpan(ForegroundColorSpan(ContextCompat.getColor(this@AddVisitorActivity, R.color.c_FB3747)), timeLabelText.length - if (LocaleUtils.isChinese()) 2 else 7, timeLabelText.length - if (LocaleUtils.isChinese()) 1 else 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvTimeTip.text = styleSpan; binding.swSmsNotify.switchStatus = true
        // With no current house the label becomes empty, and submitVisitor then stops at the
        // address check.
        binding.tvVisitorLocation.text = HomeDataCache.getInstance().getCurrentHouse()?.spaceName
    }

    private fun submitVisitor() {
        // The checks run in a fixed order, and the first failure shows its own tip and returns, so
        // only one message appears per tap. isEmptyInput also treats placeholder labels as empty.
        val name = binding.tvVisitorName.text.toString(); if (isEmptyInput(name)) { showFailTip(getString(R.string.input_visitor_name_tip_text)); return }
        val phone = binding.etVisitorPhone.text.toString(); if (isEmptyInput(phone)) { showFailTip(getString(R.string.input_visitor_phone_tip_text)); return }
        if (!ValidatorUtils.isMobile(phone)) { showFailTip(getString(R.string.common_input_correct_phone)); return }
        val number = binding.tvVisitorNumber.text.toString(); if (isEmptyInput(number)) { showFailTip(getString(R.string.input_visitor_number_tip_text)); return }
        val reason = binding.tvVisitorReason.text.toString(); if (isEmptyInput(reason)) { showFailTip(getString(R.string.input_visitor_reason_tip_text)); return }
        val address = binding.tvVisitorLocation.text.toString(); if (isEmptyInput(address)) { showFailTip(getString(R.string.input_visitor_address_tip_text)); return }
        val startTimeStr = binding.tvVisitorStartTime.text.toString(); if (isEmptyInput(startTimeStr)) { showFailTip(getString(R.string.select_visitor_start_time_tip)); return }
        val endTimeStr = binding.tvVisitorEndTime.text.toString(); if (isEmptyInput(endTimeStr)) { showFailTip(getString(R.string.input_visitor_end_time_tip_text)); return }

        // The pattern must match the text the time picker writes into both labels.
        val startMillis = CommonUtils.Helper.parseDateToMillis(startTimeStr, "yyyy年MM月dd日 HH:mm")
        // The window is three days. For a start at 10日 09:00, an end at 13日 09:00 passes, 13日
        // 09:01 fails, and an end equal to the start fails the check before this one.
        val maxEndMillis = CommonUtils.Helper.addDays(Date(startMillis), 3).time
        val endMillis = CommonUtils.Helper.parseDateToMillis(endTimeStr, "yyyy年MM月dd日 HH:mm")
        if (endMillis <= startMillis) { showFailTip(getString(R.string.select_visitor_time_tip)); return }
        if (endMillis > maxEndMillis) { showFailTip(getString(R.string.visit_select_time_tip)); return }
        // Fails when the auth label still shows a placeholder or when the CollectionUtils.isEmpty check on plates
        // holds.
        if (isEmptyInput(binding.tvGeneralAuth.text.toString()) || CollectionUtils.isEmpty(viewModel.plates)) { showFailTip(getString(R.string.input_visitor_auth_tip_text)); return }
        // Face access needs both a non-placeholder entry label and an uploaded picPath. Code
        // access skips this check.
        val enterState = binding.tvEnterState.text.toString(); if (binding.tvGeneralFace.isSelected && (isEmptyInput(enterState) || StringUtils.isEmpty(picPath))) { showFailTip(getString(R.string.input_visitor_face_tip_text)); return }
        // A car number is required only while the driving switch is on.
        val carNumber = binding.tvCarNumber.text.toString(); if (binding.swCar.switchStatus && isEmptyInput(carNumber)) { showFailTip(getString(R.string.input_visitor_car_tip_text)); return }

        val bean = AddVisitorBean()
        bean.projectId = HomeDataCache.getInstance().getCurrentHouse()?.projectId!!
        bean.personName = name; bean.mobile = phone; bean.visitorNum = number; bean.visitReason = reason; bean.visitAddress = address
        bean.visitStartTime = startMillis; bean.visitEndTime = endMillis

        // Each device id is the text before the first comma of a plates entry, so "d1,Gate A" adds
        // "d1".
        viewModel.plates.forEach { plate -> bean.deviceIdList.add(plate.split(",")[0]) }

        // 1 means face and 0 means code; faceUrl is filled only for face.
        bean.accessType = if (binding.tvGeneralFace.isSelected) 1 else 0
        if (bean.accessType == 1) bean.faceUrl = picPath
        if (binding.swCar.switchStatus) bean.carNoList = mutableListOf<String>().also { it.add(carNumber) }
        bean.sendSMS = binding.swSmsNotify.switchStatus

        // The bean is stored on the view model before the call. Loading stays visible until
        // addVisitorResultFlow emits.
        viewModel.visitorBean = bean; showLoading(); viewModel.addHaiKangVisitor()
    }

    /**
     * Keeps the switch and the visibility of the car-number row in step.
     */
    fun setDriveMode(enabled: Boolean) { binding.swCar.switchStatus = enabled; binding.llCarNumber.visibility = if (enabled) View.VISIBLE else View.GONE }
    /**
     * Any value other than 0 selects the face option and shows the photo row.
     */
    fun setVisitType(type: Int) {
        visitType = type
        if (type == 0) { binding.tvGeneralCode.isSelected = true; binding.tvGeneralFace.isSelected = false; binding.llVisitorFace.visibility = View.GONE }
        else { binding.tvGeneralCode.isSelected = false; binding.tvGeneralFace.isSelected = true; binding.llVisitorFace.visibility = View.VISIBLE }
    }
    /**
     * Counts null, "" and four placeholder strings as empty. Whitespace is not trimmed, so " "
     * passes. The placeholders written back by onActivityResult (device and car number) are among
     * the four.
     */
    fun isEmptyInput(input: String?): Boolean = input == null || input.isEmpty() || input == getString(R.string.add_feedback_input_tip) || input == getString(R.string.scene_device_action_bottom_title) || input == getString(R.string.not_entered_text) || input == getString(R.string.login_page_card_account_hint)
    fun dismissTypePopup() { typePopup?.dismiss() }
    override fun initListener() {
        // 顶部导航栏返回
        binding.titleBar.ivBack.clickWithTrigger { onBackClick(this, it) }
        // 访客姓名输入弹窗
        binding.llVisitorName.clickWithTrigger { onNameClick(this, it) }
        // 从手机通讯录选择访客手机号
        binding.ivVisitorPhone.clickWithTrigger { onContactClick(this, it) }
        // 选择访客来访人数
        binding.llVisitorNumber.clickWithTrigger { onNumberClick(this, it) }
        // 选择访客来访原因
        binding.llVisitorReason.clickWithTrigger { onReasonClick(this, it) }
        // 访客来访地址（点击无操作）
        binding.llVisitorLocation.clickWithTrigger { onEmptyClick(it) }
        // 访客开始时间选择
        binding.llVisitorStartTime.clickWithTrigger { onStartTimeClick(this, it) }
        // 访客结束时间选择
        binding.llVisitorEndTime.clickWithTrigger { onEndTimeClick(this, it) }
        // 进入通用授权选择页
        binding.llGeneralAuth.clickWithTrigger { onGeneralAuthClick(this, it) }
        // 选择通行方式（type = 0）
        binding.tvGeneralCode.clickWithTrigger { onVisitTypeZeroClick(this, it) }
        // 选择通行方式-人脸类型
        binding.tvGeneralFace.clickWithTrigger { onVisitTypeOneClick(this, it) }
        // 访客录入照片相机选择弹窗
        binding.llVisitorFace.clickWithTrigger { onPhotoClick(this, it) }
        // 是否驾车
        binding.swCar.clickWithTrigger { onDriveSwitchClick(this, it) }
        // 录入车牌号
        binding.llCarNumber.clickWithTrigger { onCarNumberClick(this, it) }
        // 是否启用短信通知提示
        binding.swSmsNotify.clickWithTrigger { onSmsSwitchClick(this, it) }
        // 添加访客信息
        binding.btnConfirm.clickWithTrigger { onSubmitClick(this, it) }

        // Collected in lifecycleScope until the activity is destroyed. A bad code shows the server
        // message, and empty data shows a generic failure. Only a success stores the path and
        // marks the photo as entered.
        lifecycleScope.launch {
            viewModel.uploadResultFlow.collect { result ->
                dismissLoading()
                if (result.code != ResponseCodes.accessor.successCode) return@collect showFailTip(result.message)
                val uploadedPath = result.data
                if (uploadedPath.isNullOrEmpty()) return@collect showFailTip(getString(R.string.feedback_upload_picture_failed))
                picPath = uploadedPath; LogUtils.log("upload picPath = $picPath"); binding.tvEnterState.text = getString(R.string.entered_text)
            }
        }
        // On success it reports RESULT_OK to the launching screen and closes. On failure the form
        // stays open with its values.
        lifecycleScope.launch {
            viewModel.addVisitorResultFlow.collect { result ->
                dismissLoading()
                if (result.code != ResponseCodes.accessor.successCode) showFailTip(result.message) else { showTip(getString(R.string.common_create_success), TipType.SUCCESS); setResult(Activity.RESULT_OK); finish() }
            }
        }
    }

    /**
     * The popup is built once. Confirm flips the switch, which turns SMS off in the path from
     * onSmsSwitchClick; dismissing it leaves SMS on.
     */
    fun showSmsNotice() {
        if (smsNoticePopup == null) smsNoticePopup = com.elrenix.customer.widget.ConfirmDialogPopupWindow(this, getString(R.string.visitor_close_sms_notice_tip), getString(R.string.login_page_register_ok_btn), object : com.elrenix.customer.widget.ConfirmDialogPopupWindow.ConfirmListener {
            override fun onConfirm() { binding.swSmsNotify.switchStatus = !binding.swSmsNotify.switchStatus }
        })
        smsNoticePopup?.showAtBottom(binding.root) }
    /**
     * An empty name keeps the popup open with a tip. Only a non-empty name closes it and fills the
     * label.
     */
    fun showNamePopup() {
        if (nameInputPopup == null) nameInputPopup = com.elrenix.customer.widget.InputNamePopupWindow(this, getString(R.string.input_visitor_name_tip_text), object : com.elrenix.customer.widget.InputNamePopupWindow.OnConfirmListener {
            override fun onConfirm(name: String, type: Int) { if (StringUtils.isEmpty(name)) showFailTip(getString(R.string.input_visitor_name_tip_text)) else { nameInputPopup?.dismiss(); binding.tvVisitorName.text = name } }
        })
        nameInputPopup?.showWithName(binding.root, null) }
    /**
     * showOptions is called before the popup is shown at the bottom.
     */
    private fun showPhotoPicker() { imagePopup.showOptions(); imagePopup.showAtBottom(binding.root) }
    /**
     * A new popup opens on the current date each time. The selected string is written unchanged,
     * so its format must match the parse pattern in submitVisitor.
     */
    fun showTimePicker(title: String) {
        timePopup = com.elrenix.customer.widget.VisitorTimePopup(this, title, object : com.elrenix.customer.widget.VisitorTimePopup.TimeSelectListener {
            override fun onTimeSelected(selectedDate: String) { timePopup?.dismiss(); LogUtils.log("showSelectTimeDialog date = $selectedDate")
                if (title == getString(R.string.visit_start_time_text)) binding.tvVisitorStartTime.text = selectedDate else binding.tvVisitorEndTime.text = selectedDate }
        })
        timePopup?.showAtDate(binding.root, Date()) }
    /**
     * Places the permission tip at the top of the window, offset by 40 converted to pixels.
     */
    fun showPopupByType(type: Int) { typePopup = com.elrenix.customer.widget.PermissionTipsPopupWindow(this, type); typePopup?.showAtLocation(binding.root, Gravity.TOP, 0, 40.toPixels()) }
    fun showNumberPopup() {
        // numberOptions is captured when the popup is first built, and the selected index is read
        // back from the same list.
        if (numberPopup == null) numberPopup = com.elrenix.customer.widget.WheelPickerPopup(this, getString(R.string.person_number_text), viewModel.numberOptions, object : com.elrenix.customer.widget.WheelPickerPopup.OnPositionSelectedListener {
            override fun onPositionSelected(index: Int) { LogUtils.log("showVisitorNumberDialog position $index"); numberPopup?.dismiss(); binding.tvVisitorNumber.text = viewModel.numberOptions[index] }
        })
        numberPopup?.showAtBottom(binding.root) }
    fun showReasonPopup() {
        // The popup receives a copy of selectedItems, while clicks index the original, so the two
        // must keep the same order.
        if (reasonPopup == null) reasonPopup = com.elrenix.customer.widget.ListPopup(this, true, null, viewModel.selectedItems.toMutableList(), object : com.elrenix.customer.widget.ListPopup.OnItemClickListener {
            override fun onItemClick(position: Int) { reasonPopup?.dismiss(); binding.tvVisitorReason.text = viewModel.selectedItems[position] }
        })
        reasonPopup?.show(binding.root) }

    @SuppressLint("CheckResult")
    fun checkContactPermission() {
        // The explanation tip is shown only if the permission is currently denied. The request
        // runs in either case. Its callback closes the tip, then opens the phone picker with code
        // 1001 or shows a failure tip.
        if (CommonUtils.Helper.isAnyPermissionDenied(this, arrayOf(Manifest.permission.READ_CONTACTS))) showPopupByType(8)
        RxPermissionRequester(this).request(Manifest.permission.READ_CONTACTS).subscribe { granted ->
            dismissTypePopup(); if (granted) { val intent = Intent(Intent.ACTION_PICK); intent.type = "vnd.android.cursor.dir/phone_v2"; startActivityForResult(intent, 1001) }
            else showFailTip(getString(R.string.permission_open_address_book_tips)) }
    }

    @SuppressLint("Recycle", "Range")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data); LogUtils.log("requestCode = $requestCode, resultCode = $resultCode")
        // Any non-OK result is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1001 && data != null) {
            val contactUri = data.data; if (contactUri == null) { LogUtils.log("contactUri = null"); return }
            // Reads column "data1" from the first row of the picked contact. A null cursor or an
            // empty value leaves the phone field unchanged.
            val cursor = contentResolver.query(contactUri, null, null, null, null); cursor?.moveToFirst()
            val phone = cursor?.getString(cursor.getColumnIndex("data1")); if (!StringUtils.isEmpty(phone)) binding.etVisitorPhone.setText(phone)
        } else if (requestCode == 1002 && data != null) {
            // Plates are cleared before refilling so they match only the latest selection. For
            // example, ["d1,Gate A","d2,Lobby"] shows "Gate A | Lobby", and an empty result shows
            // a placeholder that isEmptyInput treats as empty.
            val selected = data.getStringArrayListExtra("SELECT_ID"); viewModel.plates.clear()
            if (CollectionUtils.isNotEmpty(selected)) {
                viewModel.plates.addAll(selected!!); binding.tvGeneralAuth.text = selected.joinToString(" | ") { extractSecondField(it) }
            } else binding.tvGeneralAuth.text = getString(R.string.scene_device_action_bottom_title)
        } else if (requestCode == 1003 && data != null) {
            // An empty car number shows an error and restores the placeholder, so submission fails
            // while the driving switch is on.
            val carNo = data.getStringExtra("car_number")
            if (carNo.isNullOrEmpty()) { showFailTip(getString(R.string.car_number_input_error_tip)); binding.tvCarNumber.text = getString(R.string.add_feedback_input_tip) }
            else binding.tvCarNumber.text = carNo
        }
    }
}
