package com.elrenix.customer.ui.setting.activity

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.ActivityAccountDeleteBinding
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import cn.jpush.android.api.JPushInterface
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.baselibrary.util.LocaleUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.login.LoginAc
import com.elrenix.customer.ui.setting.activity.model.AccountDeleteAcViewModel
import kotlinx.coroutines.launch

class AccountDeleteAc : BaseActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AccountDeleteAc::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The first access inflates the layout and sets it as the content view, so nothing may touch
     * the views before this.
     */
    val binding by lazy {
        ActivityAccountDeleteBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    val viewModel by lazy {
        createViewModel()
    }

    private fun createViewModel() = ViewModelProvider(this)[AccountDeleteAcViewModel::class.java]

    override fun initData() {
        trackEvent(
            getString(R.string.event_name_SettingsAcntsect),
            getString(R.string.acntcnsl),
            ""
        )
        mmkv.encode(HomeDataCache.getInstance().getStorageKey(4), false)
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getText(R.string.setting_page_function_logout_account_title)
        binding.llReLogin.visibility = View.GONE
        binding.tvTipsContent.visibility = View.VISIBLE
        binding.llAccountDelete.visibility = View.VISIBLE
        showUserNameTip()
        // Confirm starts disabled and is enabled only while the agreement checkbox is checked.
        updateButtonState(false)
    }

    override fun initListener() {
        binding.titleBar.ivBack.setOnClickListener { onBackClick() }
        binding.checkbox.setOnCheckedChangeListener { _, isChecked -> onAgreeCheckedChanged(isChecked) }
        binding.tvConfirm.clickWithTrigger { onDeleteClick() }
        binding.tvCancel.clickWithTrigger { onCancelClick() }
        binding.tvRelogin.clickWithTrigger { onLogoutClick() }
        // 观察账号注销结果
        lifecycleScope.launch {
            viewModel.resultFlow.collect { response ->
                dismissLoading()
                // On failure the delete view stays visible, so the user can retry.
                if (response.code != ResponseCodes.code200) {
                    showFailTip(response.message)
                } else {
                    showTip(getString(R.string.common_delete_success), TipType.SUCCESS)
                    HomeDataCache.getInstance().clearUserData()
                    // Set before the countdown starts, so the back button and title-bar back are
                    // ignored from here on.
                    viewModel.isCountingDown = true
                    binding.tvTipsContent.visibility = View.GONE
                    binding.llAccountDelete.visibility = View.GONE
                    binding.llReLogin.visibility = View.VISIBLE
                    viewModel.startCountdown(3, 1, lifecycleScope)
                }
            }
        }

        // 观察倒计时
        lifecycleScope.launch {
            viewModel.tickFlow.collect { tick ->
                if (tick > 0) {
                    binding.tvTimer.text = String.format(getString(R.string.account_auto_quit), tick)
                } else {
                    LoginAc.start(this@AccountDeleteAc)
                    // Runs after LoginAc is started, so the login screen is the only activity left
                    // on the stack.
                    ActivityStack.getInstance().finishOthers(LoginAc::class.java)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The title-bar back button routes here too, so both are blocked during the countdown.
        if (!viewModel.isCountingDown) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Stop the countdown so it cannot trigger navigation after this screen is gone.
        viewModel.cancelCountdown()
        super.onDestroy()
    }

    private fun onDeleteClick() {
        // Loading is dismissed by the resultFlow collector for every response, success or failure.
        showLoading()
        trackEvent(
            getString(R.string.event_name_SettingsAcntsect),
            getString(R.string.acntcnsl_click_del),
            ""
        )
        viewModel.cancelAccount()
    }

    private fun onCancelClick() {
        trackEvent(
            getString(R.string.event_name_SettingsAcntsect),
            getString(R.string.acntcnsl_click_cnsl),
            ""
        )
        finish()
    }

    private fun onLogoutClick() {
        trackEvent(
            getString(R.string.event_name_SettingsAcntsect),
            getString(R.string.acntcnsl_1_lg_t),
            ""
        )
        // Stop the automatic countdown first; otherwise its final tick would start LoginAc a
        // second time.
        viewModel.cancelCountdown()
        JPushInterface.setAlias(this, 0, "")
        HomeDataCache.getInstance().clearUserData()
        LoginAc.start(this)
        ActivityStack.getInstance().finishOthers(LoginAc::class.java)
    }

    private fun updateButtonState(enabled: Boolean) {
        binding.tvConfirm.apply {
            isClickable = enabled
            isEnabled = enabled
            background = if (enabled) {
                ContextCompat.getDrawable(this@AccountDeleteAc, R.drawable.sp_bg_login_button)
            } else {
                ContextCompat.getDrawable(this@AccountDeleteAc, R.drawable.sp_bg_login_button_unabled)
            }
        }
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onAgreeCheckedChanged(isChecked: Boolean) {
        trackEvent(
            getString(R.string.event_name_SettingsAcntsect),
            getString(R.string.acntcnsl_click_agr),
            ""
        )
        updateButtonState(isChecked)
    }

    fun showUserNameTip() {
        val contentStr = String.format(getString(R.string.account_delete), HomeDataCache.getInstance().minePersonInfo?.userName)
        // These offsets assume the layout of the account_delete text in each language. The user
        // name starts at index 9 (Chinese) or 38 (otherwise), and the last 5 or 20 characters are
        // coloured red. For example, a Chinese text with user name "abc" colours 9..12. Changing
        // that text means changing these numbers.
        val endMaskLen = if (LocaleUtils.isChinese()) 5 else 20 // 支持中英文
        val startMaskLen = if (LocaleUtils.isChinese()) 9 else 38 // 支持中英文
        val spannableStr = SpannableStringBuilder(contentStr)
        val color = ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_313338))
        spannableStr.setSpan(color, startMaskLen, startMaskLen + HomeDataCache.getInstance().minePersonInfo?.userName?.length!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableStr.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_e1251b)), contentStr.length - endMaskLen, contentStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTipsContent.text = spannableStr
    }

}
