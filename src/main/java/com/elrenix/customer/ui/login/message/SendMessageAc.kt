/*
 * Runs the phone verification-code login screen. It reads the phone number passed by start,
 * requests a code and runs a resend countdown. initListener collects four view-model flows in
 * lifecycleScope. The countdown flow drives the resend button, code-request results are logged or
 * stop the countdown, and a successful login fetches account info. That account info then decides
 * between the account setup screen and home. Typing six digits into the code view starts the
 * login, so the code request in initData must come before any input.
 */
package com.elrenix.customer.ui.login.message

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.SendMessageBinding as ActivitySendMessageBinding
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.bean.CaptchaIdBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.customer.R
import com.elrenix.customer.ui.home.HomeAc
import com.elrenix.customer.ui.login.LoginAc
import com.elrenix.customer.ui.login.info.activity.AccountInfoAc
import com.elrenix.customer.widget.VerificationCodeView
import kotlinx.coroutines.launch

class SendMessageAc : BaseActivity() {

    /**
     * The first access inflates the layout and installs it with setContentView, so whichever
     * member touches binding first puts the screen on display.
     */
    val binding: ActivitySendMessageBinding by lazy {
        ActivitySendMessageBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    val viewModel: SendMessageAcViewModel by lazy {
        createViewModel()
    }


    private fun onResendClick(v: TextView){
        // Resending only happens while the button shows the resend label. During the countdown the
        // text holds the seconds instead, so a click does nothing.
        if(binding.tvSendMsg.text == getString(R.string.login_page_register_resend_pwd)){
            trackEvent(getString(R.string.event_name_PhoneLogin),getString(R.string.attr_name_app_pl_click_vefc2),"")
            sendCode()
        }
    }


    private fun onBackClick(v: ImageView){
        // The code view's editText is force-unwrapped, so a code view without an edit text throws
        // here and at the other hide and show calls.
        KeyboardUtils.hideSoftInput(binding.verificationCodeView.editText!!,true)
        onBackPressed()
    }

    private fun createViewModel(): SendMessageAcViewModel{
        return ViewModelProvider(this).get(SendMessageAcViewModel::class.java)
    }

    override fun initView() {
    }

    override fun initData() {
        // If extras are missing, the !! throws. If only the "phone" key is missing, the phone
        // becomes an empty string, which is then shown and sent with the code request.
        viewModel.phone = intent.extras!!.getString("phone","")
        binding.tvPhone.setText(viewModel.phone)
        trackEvent(getString(R.string.event_name_PhoneLogin),getString(R.string.attr_name_app_pl_click_vefc),"")
        // A code is sent as soon as the screen opens, and that also starts the first countdown.
        sendCode()
        KeyboardUtils.showSoftInput2(binding.verificationCodeView.editText!!)
    }

    override fun initListener() {
        binding.ivBack.clickWithTrigger {
            onBackClick(it)
        }
        binding.tvSendMsg.clickWithTrigger{
            onResendClick(it)
        }
        // The resend button stays disabled while the countdown is running
        lifecycleScope.launch{
            viewModel.countdownFlow.collect{ countdown ->
                if(countdown!!>0){
                    binding.tvSendMsg.setText("${countdown} ${getString(R.string.register_page_resend_msg_tips)}")
                    binding.tvSendMsg.setTextColor(ContextCompat.getColor(this@SendMessageAc, R.color.c_66000000))
                    binding.tvSendMsg.setBackgroundResource(R.drawable.sp_bg_f5f6f8_5dp)
                    binding.tvSendMsg.isClickable = false
                    binding.tvSendMsg.isEnabled = false
                }else{
                    binding.tvSendMsg.setText(getString(R.string.login_page_register_resend_pwd))
                    binding.tvSendMsg.setTextColor(ContextCompat.getColor(this@SendMessageAc, R.color.c_ffffff))
                    binding.tvSendMsg.setBackgroundResource(R.drawable.sp_bg_ff851b_5dp)
                    binding.tvSendMsg.isClickable = true
                    binding.tvSendMsg.isEnabled = true
                }
            }
        }
        lifecycleScope.launch {
            viewModel.verifyCodeFlow.collect { response ->
                if (response.code ==  ResponseCodes.code200) {
                    // The response data is turned back into JSON through toString and parsed as a
                    // CaptchaIdBean. The captchaId is only logged.
                    val captchaIdBean = viewModel.gson.fromJson(response.data.toString(), CaptchaIdBean::class.java)
                    Log.e("code成功===", captchaIdBean.captchaId)
                }else if(response.code == ResponseCodes.code210){//手机号次数达到上限
                    // Once the number's send limit is reached, the countdown is cancelled and the
                    // limit tip is shown.
                    viewModel.cancelCountdown()
                    showFailTip(getString(R.string.send_msg_too_more))
                }else{
                    Log.e("code失败===", response.message ?: "")
                }
            }
        }
        lifecycleScope.launch {
            viewModel.loginResultFlow.collect { result ->
                if (result != "success") {
                    showFailTip(result)
                    return@collect
                }
                trackEvent(getString(R.string.event_name_RegisterLoginResult),getString(R.string.register_method),"手机号")
                Log.e("登录成功", "")
                // When the stored flag under storage key 9 is true, the saved timestamp is reset
                // to 0.
                if (mmkv.decodeBool(HomeDataCache.instance.getStorageKey(9), false)) {
                    CommonUtils.setTimestamp(0)
                }
                KeyboardUtils.hideSoftInput(binding.verificationCodeView.editText!!,true)
                viewModel.getAccountInfo()
            }
        }
        lifecycleScope.launch {
            viewModel.accountInfoFlow.collect { accountInfo ->
                ActivityStack.getInstance().finishActivities(LoginAc::class.java)
                finish()
                // With valid data, home opens unless both nickname and headUrl are empty. In that
                // case, and when the request fails, the storage key 4 flag decides: false opens
                // AccountInfoAc, true opens home with no transition animation.
                if (accountInfo.code == ResponseCodes.code200 && accountInfo.data != null) {
                    HomeDataCache.instance.minePersonInfo = accountInfo.data
                    // Without nickname and avatar the user may still have to fill in the account info
                    if(HomeDataCache.instance.minePersonInfo?.nickname.isNullOrEmpty() && HomeDataCache.instance.minePersonInfo?.headUrl.isNullOrEmpty()){
                        if (!mmkv.decodeBool(HomeDataCache.instance.getStorageKey(4), false)) {
                            AccountInfoAc.start(this@SendMessageAc)
                        } else {
                            HomeAc.start(this@SendMessageAc)
                            overridePendingTransition(0, 0)
                        }
                    }else{
                        HomeAc.start(this@SendMessageAc)
                        overridePendingTransition(0, 0)
                    }
                } else {
                    if (!mmkv.decodeBool(HomeDataCache.instance.getStorageKey(4), false)) {
                        AccountInfoAc.start(this@SendMessageAc)
                    } else {
                        HomeAc.start(this@SendMessageAc)
                        overridePendingTransition(0, 0)
                    }
                }
            }
        }
        binding.verificationCodeView.setInputCompleteListener(object: VerificationCodeView.OnInputCompleteListener{
            override fun onInputComplete() {
                // Login is only attempted when the entered content is exactly six characters long.
                if (!binding.verificationCodeView.inputContent.isNullOrEmpty() && binding.verificationCodeView.inputContent.length == 6) {
                    trackEvent(getString(R.string.event_name_RegisterLoginSumbit),getString(R.string.register_method),"手机号")
                    viewModel.loginWithVerifyCode(binding.verificationCodeView.inputContent)
                }

            }
        })

    }

    private fun sendCode() {
        // The request uses the phone that initData stored in the view model, so it must not run
        // before initData.
        viewModel.getLoginVerifyCode(viewModel.phone,"0")
        // Every send, on opening and on each resend, restarts the countdown.
        viewModel.startCountdown(59,1,lifecycleScope)
    }

    companion object{
        /**
         * This is the launcher that supplies the "phone" extra which initData requires.
         */
        fun start(context: Context, phone: String){
            val intent = Intent(context, SendMessageAc::class.java)
            intent.putExtra("phone",phone)
            context.startActivity(intent)
        }
    }
}
