/*
 * Shows the account and security settings screen. It requests account info, stores the reply in
 * HomeDataCache and renders fixed rows whose values are read back from that cache. Each user
 * action (avatar change, nickname edit, WeChat bind or unbind, logout) calls a view model request,
 * and a matching flow collector set up in initListener handles the reply, updating the cache and
 * refreshing the list. WeChat binding runs as a chain: the WXApiManager callback yields an auth
 * code, which is exchanged for an openId, which is then bound. Pending values are parked on the
 * view model (unionId for the new head image, sessionKey for the new nickname) so that the success
 * handlers can copy them into the cache.
 */
package com.elrenix.customer.ui.setting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jpush.android.api.JPushInterface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.WXResponseBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.SettingSecurityBinding as ActivitySettingSecurityBinding
import com.elrenix.customer.manager.WXApiManager
import com.elrenix.customer.ui.login.LoginAc
import com.elrenix.customer.ui.login.password.ForgetPwdAc
import com.elrenix.customer.ui.mine.activity.ImageCropAc
import com.elrenix.customer.ui.setting.activity.model.SettingSecurityAcViewModel
import com.elrenix.customer.widget.CommonSelectImgPopupWindow
import com.elrenix.customer.widget.ConfirmDialogPopupWindow
import com.elrenix.customer.widget.InputNamePopupWindow
import constant.Codes
import app.view.clickWithTrigger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingSecurityAc:BaseActivity() {

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, SettingSecurityAc::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the first access both inflates the layout and installs it as the content view;
     * whichever code touches binding first triggers the inflation.
     */
    val binding : ActivitySettingSecurityBinding by lazy {
        ActivitySettingSecurityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * Scoped to this activity through ViewModelProvider, so one instance, with its parked unionId,
     * sessionKey and openId, serves every collector and dialog below.
     */
    val viewModel: SettingSecurityAcViewModel by lazy {
        ViewModelProvider(this)[SettingSecurityAcViewModel::class.java]
    }

    /**
     * Stays null until the first successful list setup; after that, setupAdapter only asks it to
     * redraw.
     */
    private var adapter : BaseQuickAdapter<String,BaseViewHolder>?=null


    /**
     * Built on first use in showNickNameDialog and reused afterwards; the setter is private, so
     * only this class assigns it.
     */
    var nickNameDialog: InputNamePopupWindow? = null
        private set
    private var unbindDialog: ConfirmDialogPopupWindow? = null

    /**
     * The picked path is only handed to ImageCropAc; the upload happens later, from the code 304
     * event handled in initListener.
     */
    private val avatarPicker: CommonSelectImgPopupWindow =
        CommonSelectImgPopupWindow(this, object : CommonSelectImgPopupWindow.OnImagePickedListener {
            override fun onImagePicked(path: String) {
                ImageCropAc.start(this@SettingSecurityAc, path)
            }
        })

    /**
     * The loading indicator shown here is dismissed by the accountInfoFlow collector, whatever the
     * response code.
     */
    override fun initData() {
        showLoading()

        val eventName = getString(R.string.event_name_SettingsAcntsect)
        val eventValue = getString(R.string.acntsect)
        trackEvent(eventName, eventValue,"")
        viewModel.getAccountInfo()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.mine_setting_security)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { onBackPressed() }
        binding.rlIcon.clickWithTrigger {
            val eventName = getString(R.string.event_name_SettingsAcntsect)
            val eventValue = getString(R.string.st_click_editph)
            trackEvent(eventName, eventValue,"")
            showAvatarPicker()
        }
        binding.rlDelete.clickWithTrigger {
            val eventName = getString(R.string.event_name_SettingsAcntsect)
            val eventValue = getString(R.string.st_click_acntcnsl)
            trackEvent(eventName, eventValue,"")
            AccountDeleteAc.start(this)
        }
        binding.tvQuit.clickWithTrigger {
            viewModel.logout()
        }
        // Only errCode 0 moves on. The loading indicator then stays up across the openId exchange
        // and the bind request, until bindAccountFlow or a non-200 openId reply dismisses it.
        WXApiManager.getInstance().setCallback(object : WXApiManager.ResponseCallback {
            override fun onLoginResult(response: WXResponseBean) {
                if (response.errCode == 0) { // 授权成功
                    showLoading()
                    viewModel.getWeChatOpenId(response.code)
                }
            }
        })
        lifecycleScope.launch {
            viewModel.accountInfoFlow.collect { response ->
                dismissLoading()
                // Only a 200 reply replaces the cached profile and builds or refreshes the list;
                // on failure the list is left as it was.
                if (response.code == Codes.accessor.code200) {
                    HomeDataCache.getInstance().minePersonInfo = response.data
                    setupAdapter()
                } else {
                    showFailTip(response.message)
                }
                // The avatar is loaded from the cache after either outcome, so a failed reply
                // shows whatever head URL was cached earlier, or the default head image if there
                // is none.
                ImageLoader.loadCircleWithPlaceholder(this@SettingSecurityAc,binding.ivIcon,
                    HomeDataCache.getInstance().minePersonInfo?.headUrl,
                    R.mipmap.icon_default_head
                )
            }
        }

        lifecycleScope.launch {
            viewModel.headUrlFlow.collect { response ->
                dismissLoading()
                if (response.code == Codes.accessor.code200) {
                    showTip(getString(R.string.common_update_success), TipType.SUCCESS)
                    // unionId was set to the new head image value by the 304 event handler just
                    // before updateHeadUrl, so the value reaches the cache only once the server
                    // accepts it.
                    HomeDataCache.getInstance().minePersonInfo?.headUrl=viewModel.unionId!!
                    ImageLoader.loadCircleWithPlaceholder(this@SettingSecurityAc,binding.ivIcon,
                        HomeDataCache.getInstance().minePersonInfo?.headUrl,
                        R.mipmap.icon_default_head
                    )
                } else {
                    showFailTip(response.message)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.nikeNameFlow.collect { response ->
                dismissLoading()
                if (response.code == Codes.accessor.code200) {
                    showTip(getString(R.string.common_update_success), TipType.SUCCESS)
                    // sessionKey holds the name confirmed in the nickname dialog; refreshing the
                    // list makes the nickname row re-read it from the cache.
                    HomeDataCache.getInstance().minePersonInfo?.nickname=viewModel.sessionKey!!
                    setupAdapter()
                } else {
                    showFailTip(response.message)
                }
            }
        }

        lifecycleScope.launch {
            // Event with code 304 carries the new head image, which is then uploaded
            viewModel.observeFlowEvent(false, Dispatchers.Main) { event ->
                if (event.code == 304){
                    showLoading()
                    // Parked on the view model so that the headUrlFlow success handler can store
                    // the same value in the cache.
                    viewModel.unionId = event.data as String
                    viewModel.updateHeadUrl(viewModel.unionId!!)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.logoutFlow.collect { response ->
                showTip(response.message, if (response.code == Codes.accessor.code200) TipType.SUCCESS else TipType.FAIL)
                // Runs for any response code: the tip reflects success or failure, but the local
                // user data and push alias are cleared and the app returns to LoginAc either way.
                HomeDataCache.getInstance().clearUserData()
                JPushInterface.setAlias(this@SettingSecurityAc, 0, "")
                LoginAc.start(this@SettingSecurityAc)
                ActivityStack.getInstance().finishOthers(LoginAc::class.java)
            }
        }

        lifecycleScope.launch {
            viewModel.wechatOpenIdFlow.collect { response ->
                if (response.code == Codes.accessor.code200) {
                    viewModel.openId = response.data as String
                    // A 200 reply with an empty openId is treated as a failure, and no bind
                    // request is sent.
                    if (viewModel.openId?.isNotEmpty() == true) {
                        viewModel.bindAccount()
                    } else {
                        showFailTip(response.message)
                    }
                } else {
                    dismissLoading()
                    showFailTip(response.message)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.bindAccountFlow.collect { response ->
                dismissLoading()
                if (response.code == Codes.accessor.code200) {
                    showTip(getString(R.string.security_wechat_bind_success), TipType.SUCCESS)
                    // Setting wxBind to 1 locally lets isWechatBound switch the WeChat row to its
                    // bound label and unbind action without reloading the account info.
                    HomeDataCache.getInstance().minePersonInfo?.let {
                        it.wxBind = 1
                    }
                    setupAdapter()
                } else {
                    showFailTip(response.message)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.unbindAccountFlow.collect { response ->
                dismissLoading()
                if (response.code == Codes.accessor.code200) {
                    showTip(getString(R.string.security_wechat_unbind), TipType.SUCCESS)
                    // Setting wxBind back to 0 makes the next click on the WeChat row start
                    // binding again instead of showing the unbind dialog.
                    HomeDataCache.getInstance().minePersonInfo?.let {
                        it.wxBind = 0
                    }
                    setupAdapter()
                } else {
                    showFailTip(response.message)
                }
            }
        }
    }

    private fun showAvatarPicker() {
        avatarPicker.showOptions()
        avatarPicker.showAtBottom(binding.rootView)
    }

    /**
     * The dialog is built only once. On confirm it rejects an empty name, or one equal to the
     * nikeName from the call that built the dialog. Otherwise it closes, parks the name in
     * sessionKey and sends the update. Later calls only prefill the input through showWithName.
     */
    fun showNickNameDialog(nikeName: String?) {
        if (nickNameDialog == null) {
            this.nickNameDialog = InputNamePopupWindow(
                this,  getString(R.string.setting_security_input_nike_name),
                object : InputNamePopupWindow.OnConfirmListener {
                    override fun onConfirm(pName: String, pos: Int) {
                        if (pName.isEmpty()) {
                            showFailTip( getString(R.string.setting_security_input_nike_name))
                        } else if (pName == nikeName) {
                            showFailTip(getString(R.string.setting_security_nike_name_same))
                        } else {
                            nickNameDialog?.dismiss()
                            showLoading()
                            viewModel.sessionKey = pName
                            viewModel.updateNikeName(pName)
                        }
                    }

                }
            )
        }
        nickNameDialog?.showWithName(binding.rootView, nikeName)
    }

    /**
     * Built once; only the title is set again before each display. Confirming starts the unbind
     * request, whose reply is handled by the unbindAccountFlow collector.
     */
    fun showUnbindDialog() {
        if (unbindDialog == null) {
            unbindDialog = ConfirmDialogPopupWindow(
                this,
                getString(R.string.security_wechat_unbind_tip),
                getString(R.string.login_page_register_ok_btn),
                object : ConfirmDialogPopupWindow.ConfirmListener {
                    override fun onConfirm() {
                        showLoading()
                        viewModel.unBindAccount()
                    }
                })
        }
        unbindDialog?.setTitle(getString(R.string.security_wechat_unbind_title))
        unbindDialog?.showAtBottom(binding.rootView)
    }

    /**
     * Rows are identified by their localized title text, so each branch compares against the same
     * string resource used when the list was built. For example, havePwd true gives the reset
     * label and false the not-set label, and wxBind 1 gives the bound WeChat label. Titles that
     * match no branch return null.
     */
    fun getItemValue(type: String): String?
    {
        if (type == getString(R.string.setting_page_function_account_title)) {
            return HomeDataCache.getInstance().minePersonInfo?.userName
        } else if (type == getString(R.string.person_info_page_name)) {
            return HomeDataCache.getInstance().minePersonInfo?.nickname
        } else if (type == getString(R.string.repair_phone_tips_title)) {
            return HomeDataCache.getInstance().minePersonInfo?.phone
        } else if (type == getString(R.string.security_password)) {
            return if (HomeDataCache.getInstance().minePersonInfo?.havePwd!!) {
                getString(R.string.picture_crop_btn_reset)
            } else {
                getString(R.string.common_not_set)
            }
        } else if (type == getString(R.string.security_wechat_account)) {
            return if (this.isWechatBound()) {
                getString(R.string.security_wechat_bind)
            } else {
                getString(R.string.wechat_not_bound)
            }
        }
        return null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupAdapter() {
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
            return
        }
        val dataList = arrayListOf<String>()
        dataList.add(getString(R.string.setting_page_function_account_title))
        dataList.add(getString(R.string.person_info_page_name))
        dataList.add(getString(R.string.repair_phone_tips_title))
        dataList.add(getString(R.string.security_password))
        // The WeChat row exists only when LocaleUtils.isChinese is true, which gives 5 rows there
        // and 4 otherwise.
        if (com.elrenix.baselibrary.util.LocaleUtils.isChinese) {
            dataList.add(getString(R.string.security_wechat_account))
        }
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_person_info, dataList) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_title, item)
                    .setText(R.id.tv_name, getItemValue(item))
                // The arrow is made visible first, then hidden again for the account and phone
                // rows, because a recycled holder may still carry the hidden arrow from one of
                // those rows.
                holder.setVisible(R.id.iv_right, true)
                if (item == getString(R.string.setting_page_function_account_title)
                    || item == getString(R.string.repair_phone_tips_title)
                ) {
                    holder.setGone(R.id.iv_right, true)
                }
                // The account and phone branches are empty, so clicking those rows does nothing.
                holder.itemView.clickWithTrigger{
                    if (item == getString(R.string.setting_page_function_account_title)) {
                    } else if (item == getString(R.string.person_info_page_name)) {
                        val eventName = getString(R.string.event_name_SettingsAcntsect)
                        val eventValue = getString(R.string.st_click_editnm)
                        trackEvent(eventName, eventValue,"")
                        showNickNameDialog(getItemValue(item))
                    } else if (item == getString(R.string.repair_phone_tips_title)) {
                    } else if (item == getString(R.string.security_password)) { // 修改登录密码
                        val eventName = getString(R.string.event_name_SettingsAcntsect)
                        val eventValue = getString(R.string.st_click_pswd)
                        trackEvent(eventName, eventValue,"")
                        ForgetPwdAc.start(this@SettingSecurityAc, 1)
                    } else if (item == getString(R.string.security_wechat_account)) {
                        if (isWechatBound()) { // 已绑定
                            this@SettingSecurityAc.showUnbindDialog()
                        } else {    // 没有绑定
                            bindWechat() // 去绑定
                        }
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Any wxBind value other than 1, and a missing cached profile, count as unbound.
     */
    fun isWechatBound(): Boolean {
        val personInfo = HomeDataCache.getInstance().minePersonInfo
        return personInfo?.wxBind == 1
    }

    /**
     * When WeChat is unavailable, no loading indicator is shown and no request is sent; otherwise
     * the reply arrives through the callback registered in initListener.
     */
    private fun bindWechat() {
        if (!WXApiManager.getInstance().isWeChatAvailable(this)) {
            showFailTip(getString(R.string.wechat_login_not_install_tip))
            return
        }
        showLoading()
        WXApiManager.getInstance().sendLoginRequest(this)
    }
}
