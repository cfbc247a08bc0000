/*
 * Lets the user set an avatar and a display name, submit them, and then go to the home screen. The
 * image picker hands a path to the crop screen, the name popup writes userName, and confirm calls
 * submit on the view model. Two coroutines listen to the view model. A flow event with code 304
 * supplies the avatar URL, and submitResultFlow reports how the submit went. The confirm button
 * starts disabled and becomes enabled once a name or an avatar exists.
 */
package com.elrenix.customer.ui.login.info.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.AccountInfoBinding as ActivityAccountInfoBinding
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.home.HomeAc
import com.elrenix.customer.ui.login.info.activity.model.AccountInfoAcViewModel
import com.elrenix.customer.ui.mine.activity.ImageCropAc
import com.elrenix.customer.widget.CommonSelectImgPopupWindow
import com.elrenix.customer.widget.InputNamePopupWindow
import app.home.keys.ResponseCodes
import event.EventMessage as FlowEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountInfoAc : BaseActivity() {
    /**
     * On first access, the binding is inflated by reflection through its static
     * inflate(LayoutInflater), and setContentView is called. The layout is therefore attached
     * whenever binding is first touched.
     */
    val binding: ActivityAccountInfoBinding by lazy {
        (ActivityAccountInfoBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityAccountInfoBinding).also {
            setContentView(it.root)
        }
    }
    /**
     * Obtained through ViewModelProvider scoped to this activity, so it outlives configuration
     * changes.
     */
    val viewModel: AccountInfoAcViewModel by lazy { createViewModel(this) }
    private var popupWindow: InputNamePopupWindow? = null
    /**
     * Built during construction. A picked image path goes to the crop screen, not to the view
     * model.
     */
    private val imageSelector = CommonSelectImgPopupWindow(this,object :
        CommonSelectImgPopupWindow.OnImagePickedListener{
        override fun onImagePicked(path: String) {
            //跳转到剪切页面
            ImageCropAc.start(this@AccountInfoAc, path)
        }
    })
    /**
     * 完善头像跳过
     */
    private fun onSkipClick(view: TextView) {
        val eventName = this.getString(R.string.event_name_Prvdinfo_Click_Skip)
        trackEvent(eventName, "", "")
        HomeAc.start(this@AccountInfoAc)
        finish()
        // Called after finish() so the closing transition has no animation.
        overridePendingTransition(0, 0)
    }
    /**
     * 返回首页
     */
    private fun returnHome() {
        HomeAc.start(this@AccountInfoAc)
        overridePendingTransition(0, 0)
        // HomeAc is started first, and then onBackPressed leaves this screen.
        onBackPressed()
    }
    /**
     * 显示编辑名称
     */
    fun showNameDialog() {
        // The popup is created once and reused, so its confirm listener persists across openings.
        if (popupWindow == null){
            val dt = getString(R.string.dialog_edit_name)
            popupWindow = InputNamePopupWindow(this, dt, object : InputNamePopupWindow.OnConfirmListener{
                override fun onConfirm(pName: String, pos: Int) {
                    popupWindow?.dismiss()
                    if (pName.isEmpty()){
                        binding.nameText.text = getString(R.string.add_person_info_page_tips_name)
                        viewModel.userName = ""
                        // An empty name disables submit only when there is no avatar either. For
                        // example, a name of "" with an avatar URL already set keeps the button
                        // enabled.
                        if (viewModel.avatarUrl.isEmpty()){
                            setSubmitEnabled(false)
                        }
                    }else{
                        binding.nameText.text = pName
                        viewModel.userName = pName
                        setSubmitEnabled(true)
                    }
                }

            })
        }
        popupWindow?.showWithName(binding.root, null)
    }
    /**
     * 创建视图模型
     *
     * @param activity 活动
     */
    private fun createViewModel(activity: AccountInfoAc): AccountInfoAcViewModel {
        return ViewModelProvider(activity)[AccountInfoAcViewModel::class.java]
    }
    /**
     * 更新信息
     */
    private fun submitInfo(){
        // Only registers an observer. Events are delivered on the main dispatcher to
        // onSubmitResult and do not trigger a submit.
        viewModel.observeFlowEvent(false,Dispatchers.Main) { event ->
            onSubmitResult(event)
        }
    }

    private fun onSubmitResult(event: FlowEvent) {
        // A code 304 event carries the new avatar URL as data, and the cast throws if data is not
        // a String. Having an avatar is enough to enable submit.
        if (event.code == 304){
            setSubmitEnabled(true)
            viewModel.avatarUrl = event.data as String
            ImageLoader.loadCircleWithPlaceholder(this@AccountInfoAc, binding.ivPersonPic, viewModel.avatarUrl, R.mipmap.icon_person_image)
        }
    }


    override fun initData() {
        val eventName = this.getString(R.string.event_name_Prvdinfo)
        val eventId = this.getString(R.string.pv_prvdinfo)
        trackEvent(eventName, eventId, "")
        // Writes true to MMKV under the key HomeDataCache returns for 4 each time this screen
        // initialises.
        mmkv.encode(HomeDataCache.getInstance().getStorageKey(4), true)
    }

    override fun initView() {
        // Disabled until a name or an avatar is supplied.
        setSubmitEnabled(false)
    }

    override fun initListener() {
        binding.skipText.clickWithTrigger {
            onSkipClick(it)
        }
        binding.confirmText.clickWithTrigger {
            onConfirmClick(it)
        }
        binding.personImageLayout.clickWithTrigger {
            onAddClick(it)
        }
        binding.nameLayout.clickWithTrigger {
            onEditNameClick(it)
        }
        lifecycleScope.launch {
            viewModel.submitResultFlow.collect{
                // This is the only place that dismisses the loading indicator shown by
                // onConfirmClick, so every submit must emit here.
                dismissLoading()
                if (it.code != ResponseCodes.code200){
                    showFailTip(it.message)
                }else{
                    showTip(getString(R.string.common_update_success), TipType.SUCCESS)
                    // The 500 ms delay keeps the success tip visible before going home.
                    binding.topLayout.postDelayed({
                        returnHome()
                    }, 500)
                }
            }
        }
        lifecycleScope.launch {
            //订阅信息设置成功
            submitInfo()
        }
    }
    private fun onEditNameClick(layout: LinearLayout) {
        showNameDialog()
    }
    private fun onAddClick(layout: RelativeLayout) {
        val eventName = this.getString(R.string.event_name_Prvdinfo)
        val eventId = this.getString(R.string.prvdinfo_add)
        trackEvent(eventName, eventId, "")
        showImagePicker()
    }
    private fun onConfirmClick(view: TextView) {
        val eventName = this.getString(R.string.event_name_Prvdinfo)
        val eventId = this.getString(R.string.prvdinfo_click_confirm)
        trackEvent(eventName, eventId, "")
        showLoading()
        // The outcome arrives asynchronously on submitResultFlow.
        viewModel.submit()
    }
    fun setSubmitEnabled(isChecked: Boolean) {
        binding.confirmText.apply {
            isClickable = isChecked
            isEnabled = isChecked
            // Clickable, enabled and background are switched together, so the button looks and
            // behaves the same way.
            background = if (isChecked) ContextCompat.getDrawable(
                this@AccountInfoAc,
                R.drawable.sp_bg_login_button
            ) else ContextCompat.getDrawable(this@AccountInfoAc, R.drawable.sp_bg_login_button_unabled)
        }
    }
    private fun showImagePicker() {
        imageSelector.showOptions()
        imageSelector.showAtBottom(binding.root)
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, AccountInfoAc::class.java)
            context.startActivity(intent)
        }
    }
}
