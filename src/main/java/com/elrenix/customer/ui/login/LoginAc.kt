/*
 * Runs the login screen. It builds the agreement line with two tappable links, switches between
 * SMS-code and password modes, checks input before passing it to LoginViewModel, and wires one-tap
 * carrier login through JVerifyManager and WeChat login through WXApiManager. initData gates the
 * screen on a stored flag under storage key 9: while that flag is false it opens the privacy
 * policy page and stops. Otherwise it jumps to HomeAc when a cached account already has a token.
 * The agreement checkbox guards every login path, and checking it stores that flag, which
 * enableQuickLogin needs before it starts the SDKs. Results come back through view-model flows,
 * collected in lifecycleScope coroutines into collector objects that are given this activity.
 */
package com.elrenix.customer.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.elrenix.baselibrary.BaseApp
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.LocaleUtils
import com.elrenix.baselibrary.util.LogUtils
import com.elrenix.commonmodule.bean.WXResponseBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.H5UrlConfig
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import com.elrenix.customer.manager.WXApiManager
import com.elrenix.customer.ui.home.HomeAc
import com.elrenix.customer.ui.login.message.SendMessageAc
import com.elrenix.customer.ui.login.password.ForgetPwdAc
import com.elrenix.customer.ui.login.policy.PrivatePolicyAc
import com.elrenix.customer.widget.TipsPopupWindow

import app.binding2.CaptchaDialogBinding
import app.binding2.LoginBinding
import app.home.keys.LevelCodes
import app.view.clickWithTrigger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

import login.JVerifyManager

class LoginAc : BaseActivity(){
    /**
     * Created on first access; the inflater result is cast to LoginBinding, so every access to a
     * view goes through this one instance.
     */
    val binding: LoginBinding by lazy {
        LoginBindingInflater(this).invoke() as LoginBinding
    }
    /**
     * Scoped to this activity through ViewModelProvider, so loginMode, agreeChecked and phone are
     * read from and written to the view model rather than to fields here.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }
    /**
     * Replaced with a new popup on every showPrivacyPopup call; only the latest one is kept.
     */
    var privacyPopup: TipsPopupWindow? = null
    /**
     * Holds the coroutine collecting captchaCheckResult for the latest captcha dialog;
     * showCaptchaDialog cancels it before launching a new one.
     */
    private var checkCaptchaJob: Job? = null

    companion object {
        /**
         * Plain launch with no extras; the screen needs no input to start.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginAc::class.java))
        }
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        //隐私协议
        binding.apply {
            // The three strings are joined into one text below, and the span offsets are computed
            // from their lengths, so any change to the joining template must be mirrored in those
            // offsets.
            val userAgree = getString(R.string.user_agree)
            val userProtocol = getString(R.string.user_agreement)
            val privacy = getString(R.string.user_privacy)

            //非中文时加 "& " 连接
            val space = if (LocaleUtils.isChinese) "" else "& "
            //全局内容
            val text = "$userAgree $userProtocol $space$privacy"

            //设置点击监听
            val clickUserAgreement: ClickableSpan = object : ClickableSpan() {
                // Opens the service agreement page with levelOne and false; the privacy span below
                // passes levelTwo, and initData passes true for the same privacy page.
                override fun onClick(widget: View) {
                    PrivatePolicyAc.start(
                        this@LoginAc,
                        H5UrlConfig.getH5Host() + H5UrlConfig.getServiceAgreementUrl(this@LoginAc),
                        LevelCodes.levelOne, false
                    )
                }

                // Runs after super so the custom link colour and the removed underline override
                // the default link style.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(this@LoginAc, R.color.c_5882F5)
                    ds.isUnderlineText = false
                }
            }
            // Same as the agreement span, but it opens the privacy policy URL.
            val clickPrivacyPolicy: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PrivatePolicyAc.start(
                        this@LoginAc,
                        H5UrlConfig.getH5Host() + H5UrlConfig.getPrivacyPolicyUrl(this@LoginAc),
                        LevelCodes.levelTwo, false
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(this@LoginAc, R.color.c_5882F5)
                    ds.isUnderlineText = false
                }
            }

            //开始位置=前缀+1
            val userAgreementStart = userAgree.length + 1
            // 开始位置 + 用户协议长度
            val userAgreementEnd = userAgreementStart + userProtocol.length

            //开始位置 = 用户协议结束+1+连接符长度
            val privacyPolicyStart = userAgreementEnd + 1 + space.length
            // 开始位置 + 隐私政策长度
            val privacyPolicyEnd = privacyPolicyStart + privacy.length

            // Worked example for a non-Chinese locale with lengths 7, 14 and 14: text is
            // 7+1+14+1+2+14 = 39 chars. The agreement span is [8,22), and the privacy span starts
            // at 22+1+2 = 25 and ends at 39. In Chinese, space is empty, so the privacy span
            // starts at 23.
            val spannableString = SpannableString(text)
            // 用户协议 点击监听器
            spannableString.setSpan(
                clickUserAgreement,
                userAgreementStart,
                userAgreementEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 隐私政策 点击监听器
            spannableString.setSpan(
                clickPrivacyPolicy,
                privacyPolicyStart,
                privacyPolicyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Only outside Chinese: colours the range [userAgreementEnd, privacyPolicyStart),
            // which is the " & " joiner, in the link colour. It gets no click handler, so tapping
            // it does nothing.
            if (!LocaleUtils.isChinese) {
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@LoginAc,R.color.c_5882F5)),
                    userAgreementEnd,
                    privacyPolicyStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Setting LinkMovementMethod is what routes taps to the ClickableSpans; without it the
            // links would be coloured but inert.
            combinedText.text = spannableString
            combinedText.movementMethod = LinkMovementMethod.getInstance()
        }
        viewModel.requestPermissions(this)
        viewModel.initSdk(this)
        // Starts collecting timerFlow; see changeLoginType.
        changeLoginType()
        // Loads the cache first, because getCacheAccountInfo below reads from it.
        HomeDataCache.instance.loadCachedAccountAndHouse()

        // Until the agreement flag is stored, the user is sent to the privacy page (last argument
        // true) and the return skips analytics and auto-login. Ticking the checkbox or event code
        // 127 sets this flag.
        if (!mmkv.decodeBool(HomeDataCache.instance.getStorageKey(9), false)) {
            PrivatePolicyAc.start(this, H5UrlConfig.getH5Host() + H5UrlConfig.getPrivacyPolicyUrl(this),LevelCodes.levelTwo,true)
            return
        }
        //登录事件
        getString(R.string.event_name_Show_login).apply {
            // Each event is sent as a name plus an attribute string; an empty string is passed
            // where no attribute applies.
            trackEvent(this,"","")
        }
        getString(R.string.event_name_PhoneLogin).apply {
            trackEvent(this,getString(R.string.attr_name_app_phone_login),"")
        }
        // Any non-null aiotToken counts as logged in, even an empty one. The screen then opens
        // HomeAc with no transition animation and finishes itself, so back does not return here.
        var accountInfo = HomeDataCache.instance.getCacheAccountInfo()
        if(accountInfo?.aiotToken != null) {
            HomeAc.start(this)
            overridePendingTransition(0,0)
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.apply {
            // Clears both inputs, which also runs the etAccount watcher and hides its delete icon.
            etPhone.setText(null)
            etAccount.setText(null)
            // Chinese locale: a phone keypad and an 11-char cap on both fields, and the one-tap
            // page opens at once if the pre-login cache is valid. Other locales hide WeChat and
            // quick login, get no length cap and use the overseas hint.
            if (LocaleUtils.isChinese) {
                etPhone.setInputType(InputType.TYPE_CLASS_PHONE)
                etAccount.setInputType(InputType.TYPE_CLASS_PHONE)
                etPhone.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(11)))
                etAccount.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(11)))
                if (JVerifyManager.getInstance().isPreLoginCacheValid(this@LoginAc)) {
                    JVerifyManager.getInstance().loginAuth(this@LoginAc)
                } else {
                    LogUtils.log("isValidPreLoginCache = false")
                }
            } else {
                wechatLayout.visibility = View.GONE
                quickLayout.visibility = View.GONE
                logoImage.setImageResource(R.drawable.logo_life_icon_en)
                etPhone.hint = getString(R.string.login_page_abroad_input_hint)
                etAccount.hint = getString(R.string.login_page_abroad_input_hint)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        binding.apply {
            msgLoginText.clickWithTrigger {
                // Mode 1 is SMS login: this tab is enlarged and darkened, the other is shrunk, and
                // the main button relabelled. loginText reads loginMode to pick its branch.
                viewModel.loginMode = 1;
                msgLoginText.textSize = 22f
                msgLoginText.setTextColor(ContextCompat.getColor(this@LoginAc, R.color.c_4b4d5a))
                pwdLoginText.textSize = 18f
                pwdLoginText.setTextColor(ContextCompat.getColor(this@LoginAc, R.color.c_73000000))
                phoneLoginLayout.visibility = View.VISIBLE
                passwordLoginLayout.visibility = View.GONE
                loginText.text = getString(R.string.login_page_register_go_to_next_btn)
                getString(R.string.event_name_PhoneLogin).apply {
                    trackEvent(this,getString(R.string.attr_name_app_phone_login),"")
                }
            }
            pwdLoginText.clickWithTrigger {
                // Mode 2 is account-and-password login, the mirror of the tab above.
                viewModel.loginMode = 2;
                pwdLoginText.textSize = 22f
                pwdLoginText.setTextColor(ContextCompat.getColor(this@LoginAc, R.color.c_4b4d5a))
                msgLoginText.textSize = 18f
                msgLoginText.setTextColor(ContextCompat.getColor(this@LoginAc, R.color.c_73000000))
                phoneLoginLayout.visibility = View.GONE
                passwordLoginLayout.visibility = View.VISIBLE
                loginText.text = getString(R.string.login_captcha_page_send_captcha_btn)
            }
            // Checks run in order and stop at the first failure, so an empty or badly formed
            // number is reported before the privacy popup appears. A loginMode other than 1 or 2
            // makes this click do nothing.
            loginText.clickWithTrigger{
                when (viewModel.loginMode) {
                    1 -> {
                        if (etPhone.text.isNullOrEmpty()) {
                            val errorTips = getString(R.string.account_error_empty_account)
                            showFailTip(errorTips)
                            return@clickWithTrigger
                        }
                        if (LocaleUtils.isChinese) {
                            // The mainland mobile format check applies only in the Chinese locale;
                            // other locales accept any non-empty text.
                            if (!ValidatorUtils.isChinaMobile(etPhone.text.toString())) {
                                val errorTips = getString(R.string.common_input_correct_phone)
                                showFailTip(errorTips)
                                return@clickWithTrigger
                            }
                        }
                        if (!checkBox.isChecked) {
                            KeyboardUtils.hideSoftInput(etPhone,true)
                            showPrivacyPopup()
                            return@clickWithTrigger
                        }
                        // SMS mode does not log in here; it hands the number to SendMessageAc,
                        // which takes over sending the code.
                        SendMessageAc.start(this@LoginAc, etPhone.text.toString())
                    }
                    2 -> {
                        if (etAccount.text.isNullOrEmpty()) {
                            val errorTips = getString(R.string.account_error_empty_account)
                            showFailTip(errorTips)
                            return@clickWithTrigger
                        }
                        if (etPassword.text.isNullOrEmpty()) {
                            val errorTips = getString(R.string.common_pwd_not_null)
                            showFailTip(errorTips)
                            return@clickWithTrigger
                        }

                        // The unticked-agreement case logs its own event before the popup; on
                        // success three further events are logged before viewModel.login is called
                        // with the raw field text.
                        if (!checkBox.isChecked) {
                            getString(R.string.event_name_PasswordLogin).apply {
                                trackEvent(this,getString(R.string.attr_name_app_pswl_pv_agr),"")
                            }
                            KeyboardUtils.hideSoftInput(etPhone,true)
                            showPrivacyPopup()
                            return@clickWithTrigger
                        }
                        getString(R.string.event_name_PasswordLogin).apply {
                            trackEvent(this,getString(R.string.attr_name_app_pswl_click_agr),"")
                        }
                        getString(R.string.event_name_PasswordLogin).apply {
                            trackEvent(this,getString(R.string.attr_name_app_click_passwordlogin),"")
                        }
                        getString(R.string.event_name_RegisterLoginSumbit).apply {
                            trackEvent(this,getString(R.string.register_method),getString(R.string.login_account_pwd))
                        }
                        viewModel.login(
                            binding.etAccount.text.toString(),
                            binding.etPassword.text.toString()
                        )
                    }
                }
            }

            //返回
            backIcon.clickWithTrigger{
                // Returns from the message-code layout to the main content and hides the back
                // icon, which only the message layout uses.
                KeyboardUtils.hideSoftInput(etMessage,true)
                loginContentLayout.visibility = View.VISIBLE
                messageLayout.visibility = View.GONE
                backIcon.visibility = View.GONE
            }
            etMessage.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Enables the code button only at exactly 6 chars; 5 or 7 chars disable it and
                // swap to the disabled background.
                override fun afterTextChanged(text: Editable?) {
                    if (!text.isNullOrEmpty() && text.toString().length == 6) {
                        loginMessageText.isClickable = true
                        loginMessageText.isEnabled = true
                        loginMessageText.background = ContextCompat.getDrawable(this@LoginAc, R.drawable.sp_bg_login_button)
                    } else {
                        loginMessageText.isClickable = false
                        loginMessageText.isEnabled = false
                        loginMessageText.background = ContextCompat.getDrawable(this@LoginAc, R.drawable.sp_bg_login_button_unabled)
                    }
                }
            })

            //显示密码
            showPwdIcon.clickWithTrigger {
                // agreeChecked is used here as the password-visibility state: true shows plain
                // text, false masks it, and each tap flips it and the icon.
                if(viewModel.agreeChecked) {
                    viewModel.agreeChecked = false
                    showPwdIcon.setImageResource(R.drawable.password_gone)
                    etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                else {
                    viewModel.agreeChecked = true
                    showPwdIcon.setImageResource(R.drawable.password_visible)
                    etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
            }

            //删除账号
            deleteAccountIcon.clickWithTrigger{
                // Clearing fires the etAccount watcher, which hides this icon again.
                etAccount.setText("")
            }

            //删除密码
            deletePwdIcon.clickWithTrigger{
                etPassword.setText("")
            }

            //忘记密码
            forgetPasswordText.clickWithTrigger {
                getString(R.string.event_name_ForgotPassword).apply {
                    trackEvent(this,getString(R.string.attr_name_app_click_forgotpsw),"")
                }
                ForgetPwdAc.start(this@LoginAc, 0)
            }

            timeText.clickWithTrigger {
                // Resend only fires while the label equals the resend string; any other label
                // leaves the tap ignored.
                if(timeText.text == getString(R.string.login_page_register_resend)) {
                    resendVerifyCode()
                }
            }
           etAccount.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The delete icon is visible only while the field has text.
                override fun afterTextChanged(text: Editable?) {
                    if (text.isNullOrEmpty()) {
                        deleteAccountIcon.visibility = View.GONE
                    } else {
                        deleteAccountIcon.visibility = View.VISIBLE
                    }
                }
            })
           etPassword.addTextChangedListener(object : TextWatcher{
               override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

               }

               override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

               }

               // Both password icons hide when the field is empty; agreeChecked is not reset, so
               // the masking mode carries over when typing resumes.
               override fun afterTextChanged(text: Editable?) {
                   if (text.isNullOrEmpty()) {
                       deletePwdIcon.visibility = View.GONE
                       showPwdIcon.visibility = View.GONE
                   } else {
                       deletePwdIcon.visibility = View.VISIBLE
                       showPwdIcon.visibility = View.VISIBLE
                   }
               }
           })

            //登录按钮
            loginMessageText.clickWithTrigger {

                // The 6-char rule is enforced by the enable state set by the etMessage watcher;
                // this check only guards against an empty field.
                if (etMessage.text.isNullOrEmpty()) {
                    showFailTip(resources.getString(R.string.account_error_empty_verify))
                    return@clickWithTrigger
                } else {
                    viewModel.loginWithVerifyCode(etMessage.text.toString())
                }
            }

            // Only ticking acts: it stores the agreement flag and starts the SDKs. Unticking
            // leaves the stored flag set, so later launches still pass the initData gate.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if(isChecked) {
                    mmkv.encode(HomeDataCache.instance.getStorageKey(9),true)
                    enableQuickLogin(false)
                }
            }

            //快速登录按钮
            quickLayout.clickWithTrigger {

                // With a valid pre-login cache the auth page opens directly; otherwise loading is
                // shown while login fetches it.
                if(!checkBox.isChecked) {
                    showPrivacyPopup()
                    return@clickWithTrigger
                }
                if (JVerifyManager.getInstance().isPreLoginCacheValid(this@LoginAc)) {
                    JVerifyManager.getInstance().loginAuth(this@LoginAc)
                } else {
                    showLoading()
                    JVerifyManager.getInstance().login(this@LoginAc)
                }
            }

            //微信登录
            wechatLayout.clickWithTrigger {
                if(!checkBox.isChecked) {
                    showPrivacyPopup()
                    return@clickWithTrigger
                }
                loginWithWeChat()
            }

            // errCode 0 means WeChat returned an auth code, which is exchanged for an openid
            // through the view model. The result arrives on wechatOpenIdResult.
            WXApiManager.getInstance().setCallback(object : WXApiManager.ResponseCallback {
                override fun onLoginResult(responseBean: WXResponseBean) {
                    // 处理微信登录结果
                    if (responseBean.errCode == 0) {
                        showLoading()
                        // 处理成功
                        viewModel.getWeChatOpenId(responseBean.code)
                    }
                }
            })
            // A failed one-tap login dismisses the carrier page and shows a tip; success passes
            // the token to quickLogin, and operator is not used.
            JVerifyManager.getInstance().callBack = object : JVerifyManager.LoginCallback {
                override fun onAuthEvent(
                    cmd: Int,
                    msg : String?,
                ) {

                }

                override fun onLoginResult(
                    isSuccess: Boolean,
                    token: String,
                    operator: String,
                ) {
                    if (!isSuccess) {     //登录失败
                        LogUtils.log("login failed isSuccess = false")
                        JVerifyManager.getInstance().dismissLoginPage()
                        val errorTips = getString(R.string.quick_login_failed_tip)
                        showFailTip(errorTips)
                    } else {

                        viewModel.quickLogin(token)
                    }
                }

                // Tapping WeChat inside the one-tap page needs WeChat installed and showPage true;
                // otherwise a top toast is shown instead of starting the WeChat request.
                override fun onWeChatLoginClick() {
                    if(!WXApiManager.getInstance().isWeChatAvailable(this@LoginAc)) {
                        val errorTips = getString(R.string.wechat_login_not_install_tip)
                        showToast(errorTips)
                    } else {
                        if(JVerifyManager.getInstance().showPage) {
                            showLoading()
                            WXApiManager.getInstance().sendLoginRequest(this@LoginAc)
                        } else {
                            val errorTips = getString(R.string.account_page_private_tips)
                            showToast(errorTips)
                        }
                    }
                }
            }
            //快速登录按钮
            quickLayout.clickWithTrigger {
                if(!checkBox.isChecked) {
                    showPrivacyPopup()
                    return@clickWithTrigger
                }
                if (JVerifyManager.getInstance().isPreLoginCacheValid(this@LoginAc)) {
                    JVerifyManager.getInstance().loginAuth(this@LoginAc)
                } else {
                    showLoading()
                    JVerifyManager.getInstance().login(this@LoginAc)
                }
            }

            //微信登录
            wechatLayout.clickWithTrigger {
                if(!checkBox.isChecked) {
                    showPrivacyPopup()
                    return@clickWithTrigger
                }
                loginWithWeChat()
            }

            // Unlike the handler above, a non-zero errCode here shows WeChat's errmsg as a failure
            // tip.
            WXApiManager.getInstance().setCallback(object : WXApiManager.ResponseCallback {
                override fun onLoginResult(responseBean: WXResponseBean) {
                    // 处理微信登录结果
                    if (responseBean.errCode == 0) {
                        showLoading()
                        // 处理成功
                        viewModel.getWeChatOpenId(responseBean.code)
                    } else {
                        showFailTip(responseBean.errmsg)
                    }
                }
            })
            JVerifyManager.getInstance().callBack = object : JVerifyManager.LoginCallback {
                override fun onAuthEvent(
                    cmd: Int,
                    msg: String?,
                ) {

                }

                override fun onLoginResult(
                    isSuccess: Boolean,
                    token: String,
                    operator: String,
                ): Unit {
                    if (!isSuccess) {     //登录失败
                        LogUtils.log("login failed isSuccess = false")
                        JVerifyManager.getInstance().dismissLoginPage()
                        val errorTips = getString(R.string.quick_login_failed_tip)
                        showFailTip(errorTips)
                    } else {
                        viewModel.quickLogin(token)
                    }
                }

                // Same availability and showPage checks as the handler above; messages go through
                // showToast rather than showFailTip.
                override fun onWeChatLoginClick() {
                    if(!WXApiManager.getInstance().isWeChatAvailable(this@LoginAc)) {
                        val errorTips = getString(R.string.wechat_login_not_install_tip)
                        showToast(errorTips)
                    } else {
                        if(JVerifyManager.getInstance().showPage) {
                            showLoading()
                            WXApiManager.getInstance().sendLoginRequest(this@LoginAc)
                        } else {
                            val errorTips = getString(R.string.account_page_private_tips)
                            showToast(errorTips)
                        }
                    }
                }
            }


            // 倒计时进行中
            lifecycleScope.launch {
                // Each flow gets its own coroutine because collect suspends until the scope ends,
                // so one launch per flow lets all of them be handled at the same time.
                viewModel.countdown.collect(CountdownCollector(this@LoginAc))
            }
            lifecycleScope.launch {
                viewModel.verifyCodeResult.collect(CaptchaIdCollector(this@LoginAc))
            }
            lifecycleScope.launch {
                viewModel.verifyLoginResult.collect(VerifyCodeCollector(this@LoginAc))
            }
        }
        lifecycleScope.launch {
            viewModel.captchaResult.collect(CaptchaCollector(this@LoginAc))
        }
        lifecycleScope.launch {
            viewModel.loginResult.collect(RegisterResultCollector(this@LoginAc))
        }
        lifecycleScope.launch {
            viewModel.quickLoginResult.collect(QuickLoginCollector(this@LoginAc))
        }
        lifecycleScope.launch {
            viewModel.wechatOpenIdResult.collect(WechatLoginCollector(this@LoginAc))
        }
        lifecycleScope.launch {
            viewModel.bindStatusResult.collect(PasswordCheckCollector(this@LoginAc))
        }
        lifecycleScope.launch {
            viewModel.weChatLoginResult.collect(LoginResultCollector(this@LoginAc))
        }
        lifecycleScope.launch {
            // Event code 127 is treated like ticking the checkbox: the flag is stored and the SDKs
            // start. Any other code is ignored.
            viewModel.observeFlowEvent(false, Dispatchers.Main) {
                when(it.code) {
                    127 -> {
                        mmkv.encode(HomeDataCache.instance.getStorageKey(9),true)
                        enableQuickLogin(false)
                    }
                }
            }
        }

    }

    /**
     * @description 更改登录方式
     */
    fun changeLoginType() {
        // Each call launches one more collector of timerFlow that lives until the activity's
        // lifecycleScope ends; initData calls it once.
        lifecycleScope.launch {
            viewModel.timerFlow.collect(LoginTypeCollector(this@LoginAc))
        }
    }

    /**
     * @description 重新发送验证码并开始倒计时
     */
    fun resendVerifyCode() {
        // Requests a new code for viewModel.phone and restarts the countdown in the same step. The
        // countdown runs in lifecycleScope, so it stops with the activity.
        viewModel.sendLoginVerifyCode(viewModel.phone,"0")
        viewModel.startCountdown(59, 1, lifecycleScope)
    }

    /**
     * Builds a fresh dialog on each call, with the captcha image loaded by Glide from the given
     * string. Tapping the image asks the view model for a new one, and the new image arrives
     * through refreshCaptchaResult into CaptchaImageCollector.
     */
    fun showCaptchaDialog(image: String) {
        val dialogView: View = View.inflate(this, R.layout.dialog_captcha, null)
        val dialogBuilder = AlertDialog.Builder(this, R.style.BDAlertDialog)
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()
        val pictureDialogBinding = CaptchaDialogBinding.bind(dialogView)
        //加载验证码图片
        Glide.with(this).load(image).into(pictureDialogBinding.ivCaptcha)

        //刷新验证码
        pictureDialogBinding.ivCaptcha.clickWithTrigger {
            viewModel.refreshCaptcha()
        }


        // A new refreshCaptchaResult collector is launched on each call, bound to this call's
        // dialog binding.
        lifecycleScope.launch {
            viewModel.refreshCaptchaResult.collect(CaptchaImageCollector(this@LoginAc, pictureDialogBinding))
        }
        //取消按钮
        pictureDialogBinding.tvCancel.clickWithTrigger {
            KeyboardUtils.hideSoftInput(pictureDialogBinding.etCaptcha, true)
            dialog.dismiss()
        }
        //确定按钮
        pictureDialogBinding.tvOk.clickWithTrigger {
            KeyboardUtils.hideSoftInput(pictureDialogBinding.etCaptcha, true)

            // An empty entry keeps the dialog open with a tip. Otherwise the code is sent with an
            // empty second argument and the dialog closes at once; the outcome comes back on
            // captchaCheckResult.
            if (pictureDialogBinding.etCaptcha.text.isNullOrEmpty()) {
                val errorTips = getString(R.string.dialog_captcha_not_empty)
                showFailTip(errorTips)
                return@clickWithTrigger
            }
            viewModel.checkCaptcha(pictureDialogBinding.etCaptcha.text.toString(),"")
            dialog.dismiss()
        }
        // Cancelling first leaves at most one captchaCheckResult collector running; the ObjectRef
        // hands the current dialog to it.
        checkCaptchaJob?.cancel()
        checkCaptchaJob = lifecycleScope.launch {
            viewModel.captchaCheckResult.collect(CaptchaVerifyCollector(Ref.ObjectRef<AlertDialog>().apply { element = dialog }, this@LoginAc))
        }
        // The dialog is shown before showSoftInput2 so that the captcha field is on screen when
        // the keyboard is requested.
        dialog.show()
        KeyboardUtils.showSoftInput2(pictureDialogBinding.etCaptcha)

    }

    /**
     * Rechecks the checkbox even though both click paths already did, so that any other caller is
     * also held to the agreement. A missing WeChat app is reported before the agreement check.
     */
    fun loginWithWeChat() {
        if(!WXApiManager.getInstance().isWeChatAvailable(this)) {
            val errorTips = getString(R.string.wechat_login_not_install_tip)
            showFailTip(errorTips)
            return
        }
        if(!binding.checkBox.isChecked) {
            showPrivacyPopup()
            return
        }
        showLoading()
        WXApiManager.getInstance().sendLoginRequest(this)
    }

    @SuppressLint("CheckResult")
    fun enableQuickLogin(isShowPage: Boolean) {
        // Does nothing until the agreement flag is stored; after that every call runs the SDK
        // setup and the show-login event again.
        if(!mmkv.decodeBool(HomeDataCache.instance.getStorageKey(9), false)) {
            return
        }
        CommonUtils.initSensorsData(this)

        //初始化登录
        JVerifyManager.getInstance().initSdk(BaseApp.instance,isShowPage)
        //注册微信
        WXApiManager.getInstance().registerToWeChat(this)

        // 登录弹窗
        getString(R.string.event_name_Show_login).apply {
            trackEvent(this,"","")
        }
    }

    fun showToast(message: String) {
        // Shown at the top of the screen, used from the one-tap page callbacks.
        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        // 设置Toast显示的位置，这里以顶部为例
        toast.setGravity(Gravity.TOP, 0, 0)
        toast.show()
    }


    /**
     * @description 显示隐私政策
     */
    fun showPrivacyPopup() {
        // Each call builds a new popup and vibrates for 500 ms. It is placed above the checkbox: a
        // checkbox at (100,1800) that is 60x60 gives a popup at (70,1680).
        val popupText = getString(R.string.account_page_private_tips)
        privacyPopup = TipsPopupWindow(this,popupText)
        privacyPopup?.setOnDismissListener {

        }
        privacyPopup?.animationStyle = R.style.private_pop_anim

        //振动
        val vibrator: Vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate( 500 )

        val location = IntArray(2)
        binding.checkBox.getLocationInWindow(location)
        privacyPopup?.showAtLocation(
            binding.checkBox,
            Gravity.NO_GRAVITY,
            location[0] - binding.checkBox.measuredWidth / 2,
            location[1] - binding.checkBox.measuredHeight * 2
        )

    }
}
