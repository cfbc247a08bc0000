/*
 * Runs the forgot-password, set-password and phone-binding flows on one screen by showing and
 * hiding panels for three steps: phone entry, SMS code entry and new-password entry. initView
 * reads the launch extras into the shared ForgetPwdAcViewModel and picks the first panel from
 * pageType. initListener wires the buttons to view-model calls and collects its result flows, and
 * each success moves the screen forward: a valid code leads to the reset panel, a saved password
 * closes the page, and a login opens the home screen. The countdown ticks, captcha requests and
 * password-visibility flags all live in the view model, so the activity only renders them.
 */
package com.elrenix.customer.ui.login.password

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.baselibrary.util.LocaleUtils
import com.elrenix.commonmodule.common.CommonString
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import app.binding2.ForgetPasswordBinding as ActivityForgetPwsswordBinding
import com.elrenix.customer.ui.home.HomeAc
import com.elrenix.customer.ui.login.LoginAc
import com.elrenix.customer.widget.VerificationCodeView
import kotlinx.coroutines.launch

/**
 * Behaviour depends on the page_type extra: 1 uses the phone from the cached profile and ends in
 * setPassword, 2 sends the code to weChatLogin, and any other value, including the default 0,
 * resets the password with the code.
 */
class ForgetPwdAc : BaseActivity() {
    companion object {
        /**
         * Opens the screen with no open id, so viewModel.openId stays null when initView reads the
         * missing extra.
         */
        fun start(context: Context, from: Int) {
            val intent = Intent(context, ForgetPwdAc::class.java)
            intent.putExtra("page_type", from)
            context.startActivity(intent)
        }

        /**
         * Same as start but also passes an open id, which initView copies into viewModel.openId
         * for the view model's login call.
         */
        fun startWithOpenId(context: Context, from: Int, openId: String) {
            val intent = Intent(context, ForgetPwdAc::class.java)
            intent.putExtra("page_type", from)
            intent.putExtra("wechat_open_id", openId) // 添加第二个参数
            context.startActivity(intent)
        }
    }

    /**
     * The first read of binding both inflates the layout and calls setContentView, so the layout
     * is attached only when something first touches binding.
     */
    val binding: ActivityForgetPwsswordBinding by lazy {
        ActivityForgetPwsswordBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Obtained through ViewModelProvider scoped to this activity, so the same instance and its
     * countdown state survive a configuration change.
     */
    val viewModel: ForgetPwdAcViewModel by lazy { createViewModel() }
    override fun initData() {

    }

    override fun initView() {
        // A missing extra gives 0, which takes the else branch below.
        viewModel.pageType = intent.getIntExtra("page_type", 0)
        viewModel.openId = intent.getStringExtra("wechat_open_id")
        // In Chinese locales the field takes only phone digits up to 11 characters, and tvNext is
        // toggled later by the phone watcher; elsewhere both buttons are enabled at once and no
        // format check runs.
        if (LocaleUtils.isChinese()) {
            binding.etPhone.inputType = InputType.TYPE_CLASS_PHONE
            binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(11))
        } else {
            binding.tvNext.setButtonEnabled(true)
            binding.tvSend.setButtonEnabled(true)
            binding.etPhone.hint = getString(R.string.forget_page_card_account_hint)
        }

        when (viewModel.pageType) {
            // Binding mode: the same phone-entry panel as a reset, but with its own tip text; the
            // code entered later goes to weChatLogin instead of checkCode.
            2 -> {
                binding.root.setBackgroundResource(R.drawable.icon_login_bg)
                binding.verificationCode.visibility = View.GONE
                binding.llSendMsg.visibility = View.GONE
                binding.llPhone.visibility = View.VISIBLE
                binding.tvTipText.text = getString(R.string.bind_phone_number_text)
                KeyboardUtils.showSoftInput2(binding.etPhone)
            }
            // Set-password mode for a user who is already signed in: the phone comes from the
            // cached profile and is shown read-only, with tvSend to request the code.
            1 -> {
                binding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.c_F6F5FA))
                binding.verificationCode.visibility = View.GONE
                binding.llPhone.visibility = View.GONE
                binding.llSendMsg.visibility = View.VISIBLE
                binding.sendPhone.text = HomeDataCache.getInstance().getMinePersonInfo()?.phone
                // If the profile has no phone, the label shows empty text, so phone becomes an
                // empty string and, in Chinese locales, tvSend is disabled below.
                viewModel.phone = binding.sendPhone.text.toString().trim()
                if (LocaleUtils.isChinese()) {
                    if (viewModel.phone.isNullOrEmpty() || !ValidatorUtils.isValidPhone(viewModel.phone)) {
                        binding.tvSend.setButtonEnabled(false)
                    } else {
                        binding.tvSend.setButtonEnabled(true)
                    }
                }
            }
            else -> {
                binding.root.setBackgroundResource(R.drawable.icon_login_bg)
                binding.verificationCode.visibility = View.GONE
                binding.llSendMsg.visibility = View.GONE
                binding.llPhone.visibility = View.VISIBLE
                binding.tvTipText.text = getString(R.string.login_page_forget_btn_title)
                KeyboardUtils.showSoftInput2(binding.etPhone)
            }
        }
    }

    /**
     * Requests the SMS code and starts the resend countdown together; the ticks are drawn by the
     * countDownTicks collector in initListener.
     */
    private fun startCountdown() {
        viewModel.getCaptcha(viewModel.phone, "1")
        viewModel.startCountDown(59, 1, lifecycleScope)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun initListener() {
        binding.ivBack.clickWithTrigger {
            onBackPressed()
        }
        // The watcher is added only in Chinese locales, matching the 11-digit phone filter set in
        // initView.
        if (LocaleUtils.isChinese()) {
            binding.etPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // For example, a 10-digit entry fails isValidPhone and keeps tvNext disabled,
                    // and the eleventh digit enables it if the validator accepts the number.
                    if (s.isNullOrEmpty() || !ValidatorUtils.isValidPhone(s.toString().trim())) {
                        binding.tvNext.setButtonEnabled(false)
                    } else {
                        binding.tvNext.setButtonEnabled(true)
                    }
                }
            })
        }
        binding.tvNext.clickWithTrigger {
            // The phone is read untrimmed here, and an empty field shows its own hint as the
            // failure tip.
            viewModel.phone = binding.etPhone.text.toString()
            if (viewModel.phone.isNullOrEmpty()) {
                showFailTip(binding.etPhone.hint.toString())
            } else {
                trackEvent(getString(R.string.event_name_ForgotPassword),
                    getString(R.string.attr_name_app_fgtpsw_click_vefc),
                    "")
                showVerificationStep()
            }
        }
        binding.tvSend.clickWithTrigger {
            // Used in pageType 1, where the number comes from the read-only profile label rather
            // than the edit field.
            viewModel.phone = binding.sendPhone.text.toString()
            showVerificationStep()
        }
        binding.tvSendMsg.clickWithTrigger {
            // The label equals the resend string only after the countdown has reached zero, so
            // clicks during the countdown do nothing; the collector also disables the view while
            // ticks are positive.
            if (binding.tvSendMsg.text == getString(R.string.login_page_register_resend_pwd)) {
                trackEvent(getString(R.string.event_name_ForgotPassword),
                    getString(R.string.attr_name_app_fgtpsw_click_vefc2),
                    "")
                startCountdown()
            }

        }
        // Fires once the code view reports completion; the check below guards against partial
        // input.
        binding.verificationCode.setInputCompleteListener(object : VerificationCodeView.OnInputCompleteListener {
            override fun onInputComplete() {
                // Acts only when exactly 6 characters are entered. With pageType 2 the code is not
                // verified here; it goes straight to login with it.
                if (!binding.verificationCode.getInputContent().isNullOrEmpty() && binding.verificationCode.getInputContent().length == 6) {
                    if (viewModel.pageType == 2) {
                        viewModel.weChatLogin(binding.verificationCode.getInputContent())
                    } else {
                        viewModel.checkCode(binding.verificationCode.getInputContent())
                    }
                }
            }
        })
        binding.tvSubmit.clickWithTrigger {
            // Checks run in order: first field empty, first field (trimmed) failing
            // isValidPassword, confirm field empty, then exact untrimmed equality; the first
            // failure shows its tip and stops.
            if (binding.etResetPwd.text.toString().isNullOrEmpty()) {
                showFailTip(getString(R.string.account_error_empty_password))
                return@clickWithTrigger
            }
            if (!ValidatorUtils.isValidPassword(binding.etResetPwd.text.toString().trim())) {
                showFailTip(getString(R.string.login_page_card_password_tips))
                return@clickWithTrigger
            }
            if (binding.etResetPwdEnsure.text.toString().isNullOrEmpty()) {
                showFailTip(getString(R.string.account_error_empty_password))
                return@clickWithTrigger
            }
            if (binding.etResetPwd.text.toString() != binding.etResetPwdEnsure.text.toString()) {
                showFailTip(getString(R.string.forget_page_card_repeat_password_not_eq))
                return@clickWithTrigger
            }
            // pageType 1 sets a password without a code; every other type sends the entered code
            // along with the confirmed password.
            if (viewModel.pageType == 1) {
                viewModel.setPassword(binding.etResetPwdEnsure.text.toString())
            } else {
                viewModel.reSetPassword(binding.verificationCode.getInputContent(), binding.etResetPwdEnsure.text.toString())
            }

        }

        // Collectors are launched in lifecycleScope, so they stop when the activity is destroyed
        // and each result is handled only while the screen exists.
        lifecycleScope.launch {
            viewModel.countDownTicks.collect {
                // For example, a tick of 42 shows "42 " followed by the resend tip in grey and
                // blocks clicks; a tick of 0 or less restores the resend label, which the
                // tvSendMsg click handler checks for.
                if (it > 0) {
                    binding.tvSendMsg.text = "$it ${getString(R.string.register_page_resend_msg_tips)}"
                    binding.tvSendMsg.setTextColor(ContextCompat.getColor(this@ForgetPwdAc, R.color.c_66000000))
                    binding.tvSendMsg.setBackgroundResource(R.drawable.sp_bg_f5f6f8_5dp)
                    binding.tvSendMsg.isClickable = false
                    binding.tvSendMsg.isEnabled = false
                } else {
                    binding.tvSendMsg.text = getString(R.string.login_page_register_resend_pwd)
                    binding.tvSendMsg.setTextColor(ContextCompat.getColor(this@ForgetPwdAc, R.color.c_ffffff))
                    binding.tvSendMsg.setBackgroundResource(R.drawable.sp_bg_ff851b_5dp)
                    binding.tvSendMsg.isClickable = true
                    binding.tvSendMsg.isEnabled = true
                }
            }
        }
        lifecycleScope.launch {
            // Only failures are shown; a successful send changes nothing here because the
            // countdown has already started.
            viewModel.captchaResult.collect { row ->
                if (row.code != ResponseCodes.code200) {
                    showFailTip(row.message)
                }
            }
        }
        lifecycleScope.launch {
            // Moving to the reset panel happens only after the server accepts the code.
            viewModel.checkCodeResult.collect { row ->
                if (row.code != ResponseCodes.code200) {
                    showFailTip(row.message)
                } else {
                    showResetPasswordStep()
                }

            }
        }
        binding.etResetPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // When the first field is non-empty, the submit button is enabled only if the confirm
            // field is non-empty and identical; clearing the first field leaves the button as it
            // was. The strength bar is refreshed on every change, and NULL greys all levels when
            // the field is empty.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    if (!binding.etResetPwdEnsure.text.isNullOrEmpty() && s.toString() == binding.etResetPwdEnsure.text.toString()) {
                        binding.tvSubmit.setButtonEnabled(true)
                    } else {
                        binding.tvSubmit.setButtonEnabled(false)
                    }
                }
                if (!s.isNullOrEmpty()) {
                    updatePasswordStrength(ValidatorUtils.checkPasswordStrength(s.toString()))
                } else {
                    updatePasswordStrength(CommonString.Safelevel.NULL)
                }
            }
        })

        binding.etResetPwdEnsure.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable?) {
                // This watcher only ever enables submit when both fields match; it never disables
                // it.
                if (!s.isNullOrEmpty() && !binding.etResetPwd.text.isNullOrEmpty() && s.toString() == binding.etResetPwd.text.toString()) {
                    binding.tvSubmit.setButtonEnabled(true)
                }
            }
        })
        binding.tvGotoLogin.clickWithTrigger {
            exitPage()
        }
        lifecycleScope.launch {
            // Reset success shows the tip, hides the keyboard for both password fields and closes
            // the screen; failure keeps the panel open with the server message.
            viewModel.resetPasswordResult.collect { row ->
                if (row.code != ResponseCodes.code200) {
                    showFailTip(row.message)
                } else {
                    showTip(getString(R.string.reset_pwd_page_success_tip), TipType.SUCCESS)
                    KeyboardUtils.hideSoftInput(binding.etResetPwd, true)
                    KeyboardUtils.hideSoftInput(binding.etResetPwdEnsure, true)
                    finish()
                }

            }
        }
        lifecycleScope.launch {
            // The set-password (pageType 1) result is handled the same way, with its own success
            // text.
            viewModel.setPasswordResult.collect { row ->
                if (row.code != ResponseCodes.code200) {
                    showFailTip(row.message)
                } else {
                    showTip(getString(R.string.set_pwd_page_success_tip), TipType.SUCCESS)
                    KeyboardUtils.hideSoftInput(binding.etResetPwd, true)
                    KeyboardUtils.hideSoftInput(binding.etResetPwdEnsure, true)
                    finish()
                }

            }
        }

        lifecycleScope.launch {
            // A positive value shows the seconds left before leaving; at zero or below the page
            // exits through exitPage, which also cancels the timer.
            viewModel.countDownStop.collect { seconds ->
                if (seconds > 0) {
                    binding.tvCountdown.text = "${seconds}s${getString(R.string.account_error_format__five_countdown)}"
                } else {
                    exitPage()
                }
            }
        }
        // The visibility flag is kept in the view model, and HideReturnsTransformationMethod shows
        // the text as typed while PasswordTransformationMethod masks it.
        binding.ivShowPwd.setOnClickListener {
            if (viewModel.isPasswordVisible) {
                viewModel.isPasswordVisible = false
                binding.ivShowPwd.setImageResource(R.drawable.password_gone)
                binding.etResetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance())
            } else {
                viewModel.isPasswordVisible = true
                binding.ivShowPwd.setImageResource(R.drawable.password_visible)
                binding.etResetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            }
        }
        // Same toggle for the confirm field, with its own flag so the two fields switch
        // independently.
        binding.ivShowPwdReset.setOnClickListener {
            if (viewModel.isConfirmVisible) {
                viewModel.isConfirmVisible = false
                binding.ivShowPwdReset.setImageResource(R.drawable.password_gone)
                binding.etResetPwdEnsure.setTransformationMethod(PasswordTransformationMethod.getInstance())
            } else {
                viewModel.isConfirmVisible = true
                binding.ivShowPwdReset.setImageResource(R.drawable.password_visible)
                binding.etResetPwdEnsure.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            }
        }
        lifecycleScope.launch {
            // On a successful code login the account data is cached first, then home is opened
            // with no transition animation, any LoginAc instances in the stack are finished, and
            // this page closes.
            viewModel.weChatLoginResult.collect { row ->
                if (row.code != ResponseCodes.code200) {
                    showFailTip(row.message)
                } else {
                    HomeDataCache.getInstance().saveAccountInfo(row.data)
                    KeyboardUtils.hideSoftInput(binding.etPhone, true)
                    HomeAc.start(this@ForgetPwdAc)
                    overridePendingTransition(0, 0)
                    // 关闭之前的页面
                    if (ActivityStack.getInstance().isActivityExists(LoginAc::class.java.name)) {
                        ActivityStack.getInstance().finishActivities(LoginAc::class.java)
                    }
                    finish()
                }

            }
        }
    }

    /**
     * Called from the checkCodeResult collector once the code is accepted; it hides the code panel
     * and focuses the first password field.
     */
    fun showResetPasswordStep() {
        trackEvent(getString(R.string.event_name_ForgotPassword),
            getString(R.string.attr_name_app_fgtpsw_pv_rstpsw),
            "")
        // The !! assumes the code view always has its inner edit text.
        KeyboardUtils.hideSoftInput(binding.verificationCode.getEditText()!!, true)
        binding.llReceiveMessage.visibility = View.GONE
        binding.verificationCode.visibility = View.GONE
        binding.llResetPwd.visibility = View.VISIBLE
        KeyboardUtils.showSoftInput2(binding.etResetPwd)
    }

    @SuppressLint("SetTextI18n")
    fun showVerificationStep() {
        trackEvent(getString(R.string.event_name_ForgotPassword),
            getString(R.string.attr_name_app_fgtpsw_pv_iptvefc_show),
            "")
        binding.tvPhone.text = viewModel.phone
        startCountdown()
        binding.llSendMsg.visibility = View.GONE
        binding.llPhone.visibility = View.GONE
        binding.llReceiveMessage.visibility = View.VISIBLE
        binding.verificationCode.visibility = View.VISIBLE
        KeyboardUtils.showSoftInput2(binding.verificationCode.getEditText()!!)
    }

    /**
     * Extension on View, declared inside the activity so it can load drawables with this activity
     * as context; it keeps clickability, enabled state and background in step.
     */
    fun View.setButtonEnabled(enable: Boolean) {
        this.isClickable = enable
        this.isEnabled = enable
        if (enable) this.background = ContextCompat.getDrawable(this@ForgetPwdAc, R.drawable.sp_bg_login_button)
        else this.background = ContextCompat.getDrawable(this@ForgetPwdAc, R.drawable.sp_bg_login_button_unabled)
    }

    /**
     * Highlights exactly one of the three level labels in white for WEAK, STRONG or SECURE and
     * greys the other two; NULL greys all three.
     */
    fun updatePasswordStrength(level: CommonString.Safelevel) {
        when (level) {
            CommonString.Safelevel.WEAK -> {
                // 一级低安全
                binding.tvLevelLow.setTextColor(ContextCompat.getColor(this, R.color.c_ffffff))
                binding.tvLevelLow.background = ContextCompat.getDrawable(this, R.drawable.sp_bg_pwd_level_low)
                binding.tvLevelMedium.setTextColor(ContextCompat.getColor(this, R.color.c_8A8A8A))
                binding.tvLevelMedium.background = ContextCompat.getDrawable(this, R.drawable.sp_bg_pwd_level_medium_unable)
                binding.tvLevelHigh.setTextColor(ContextCompat.getColor(this, R.color.c_8A8A8A))
                binding.tvLevelHigh.background = ContextCompat.getDrawable(this, R.drawable.sp_bg_pwd_level_high_unable)
            }

            CommonString.Safelevel.STRONG -> {
                // 二级中安全
                binding.tvLevelLow.setTextColor(ContextCompat.getColor(this, R.color.c_8A8A8A))
                binding.tvLevelLow.background = ContextCompat.getDrawable(this, R.drawable.sp_bg_pwd_level_low_unable)
                binding.tvLevelMedium.setTextColor(ContextCompat.getColor(this, R.color.c_ffffff))
                binding.tvLevelMedium.background = ContextCompat.getDrawable(this, R.drawable.sp_bg_pwd_level_medium)
                binding.tvLevelHigh.setTextColor(ContextCompat.getColor(this, R.color.c_8A8A8A))
                binding.tvLevelHigh.background = ContextCompat.getDrawable(this, R.drawable.sp_bg_pwd_level_high_unable)
            }

            CommonString.Safelevel.SECURE -> {
                // 三级高安全
                binding.tvLevelLow.setTextColor(ContextCompat.getColor(this, R.color.c_8A8A8A))
                binding.tvLevelLow.background = ContextCompat.getDrawable(this, R.drawable.sp_bg_pwd_level_low_unable)
                binding.tvLevelMedium.setTextColor(ContextCompat.getColor(this, R.color.c_8A8A8A))
                binding.tvLevelMedium.background = ContextCompat.getDrawable(this, R.drawable.sp_bg_pwd_level_medium_unable)
                binding.tvLevelHigh.setTextColor(ContextCompat.getColor(this, R.color.c_ffffff))
                binding.tvLevelHigh.background = ContextCompat.getDrawable(this, R.drawable.sp_bg_pwd_level_high)
            }

            CommonString.Safelevel.NULL -> {
                binding.tvLevelLow.setTextColor(ContextCompat.getColor(this, R.color.c_8A8A8A))
                binding.tvLevelLow.background = ContextCompat.getDrawable(this, R.drawable.sp_bg_pwd_level_low_unable)
                binding.tvLevelMedium.setTextColor(ContextCompat.getColor(this, R.color.c_8A8A8A))
                binding.tvLevelMedium.background = ContextCompat.getDrawable(this, R.drawable.sp_bg_pwd_level_medium_unable)
                binding.tvLevelHigh.setTextColor(ContextCompat.getColor(this, R.color.c_8A8A8A))
                binding.tvLevelHigh.background = ContextCompat.getDrawable(this, R.drawable.sp_bg_pwd_level_high_unable)
            }
        }
    }


    /**
     * Back closes the screen at once, whatever step is showing.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * ViewModelProvider(this) returns the existing instance for this activity if one is already
     * stored.
     */
    private fun createViewModel(): ForgetPwdAcViewModel {
        val factory = ViewModelProvider(this)
        return factory.get(ForgetPwdAcViewModel::class.java)
    }

    /**
     * Cancels the view-model timer before finishing; used by the login link and when the exit
     * countdown reaches zero.
     */
    fun exitPage() {
        viewModel.cancelTimer()
        finish()
    }

}
