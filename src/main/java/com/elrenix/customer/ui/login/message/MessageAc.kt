/*
 * Runs an SMS-code login screen for the phone number passed in the launching intent. On start it
 * requests a code and starts a countdown held by MessageAcViewModel. Coroutines collect the view
 * model's flows to drive the resend button, log code-request results, go home after a successful
 * login, and open an image-captcha dialog when the code request returns code210. A passed captcha
 * check requests the code again with "1" as the second argument and restarts the countdown.
 */
package com.elrenix.customer.ui.login.message

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.CaptchaDialogBinding
import app.binding2.MessageBinding
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.bumptech.glide.Glide
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.CaptchaIdBean
import com.elrenix.commonmodule.utils.KeyboardUtils
import com.elrenix.customer.R
import com.elrenix.customer.ui.home.HomeAc
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MessageAc : BaseActivity() {

    // 反射调用 inflate 创建 ViewBinding 并设置为内容视图
    val binding: MessageBinding by lazy {
        val inflated = MessageBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as MessageBinding
        // setContentView runs only on the first access to binding. Whichever callback touches
        // binding first, here initView, installs the layout.
        setContentView(inflated.root)
        inflated
    }
    /**
     * Holds the checkCaptchaFlow collector of the latest captcha dialog. Each new dialog cancels
     * the previous one so an earlier dialog's collector stops reacting to check results.
     */
    private var checkCaptchaJob: Job? = null
    val viewModel: MessageAcViewModel by lazy {
        ViewModelProvider(this).get(MessageAcViewModel::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        KeyboardUtils.showSoftInput2(binding.etMessage)
        // The !! throws if the activity starts without extras. A missing "phoneNumber" key gives
        // an empty string instead.
        val phoneNumber = intent.extras!!.getString("phoneNumber", "")
        viewModel.phone = phoneNumber
        binding.tvTips.setText(getString(R.string.forget_page_card_send_msg_tips) + viewModel.phone)
    }

    override fun initData() {
        requestCode()
    }

    private fun requestCode() {
        viewModel.getLoginVerifyCode(viewModel.phone, "0")
        // Every code request restarts the countdown, tied to this activity's lifecycleScope.
        viewModel.startCountDown(59, 1, lifecycleScope)
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        binding.ivBack.clickWithTrigger {
            KeyboardUtils.hideSoftInput(binding.etMessage, true)
            finish()
        }
        binding.tvTime.clickWithTrigger {
            // A resend happens only when the label equals the send text. The countDownFlow
            // collector sets that text once the count reaches 0 or below, so taps on a label like
            // "42s" do nothing.
            if (binding.tvTime.text == getString(R.string.login_page_send_btn)) {
                requestCode()
            }
        }
        binding.tvLogin.clickWithTrigger {
            if (binding.etMessage.text.isNullOrEmpty()) {
                showFailTip(resources.getString(R.string.account_error_empty_verify))
                return@clickWithTrigger
            }
            viewModel.loginWithVerifyCode(binding.etMessage.text.toString())
        }

        lifecycleScope.launch {
            viewModel.countDownFlow.collect {
                // The !! throws on a null emission. For example, 3 shows "3s" with the button
                // disabled, and 0 restores the send label and enables it.
                if (it!! > 0) {
                    binding.tvTime.setText("${it}s")
                    binding.tvTime.isClickable = false
                    binding.tvTime.isEnabled = false
                } else {
                    binding.tvTime.setText(getString(R.string.login_page_send_btn))
                    binding.tvTime.isClickable = true
                    binding.tvTime.isEnabled = true
                }
            }
        }

        lifecycleScope.launch {
            viewModel.verifyCodeFlow.collect {
                when (it.code) {
                    ResponseCodes.code200 -> {
                        // On success the data is turned into a string and parsed with gson into
                        // CaptchaIdBean, only to log its captchaId.
                        Log.e("code成功===", viewModel.gson.fromJson(it.data.toString(), CaptchaIdBean::class.java).captchaId)
                    }

                    ResponseCodes.code210 -> {
                        // code210 stops the countdown and asks for a captcha. The captcha result
                        // arrives on captchaFlow, which opens the dialog.
                        viewModel.cancelCountDown()
                        viewModel.createCaptcha()
                    }

                    else -> {
                        Log.e("code失败===", it.message ?: "")
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.loginResultFlow.collect {
                when (it.code) {
                    ResponseCodes.code200 -> {
                        KeyboardUtils.hideSoftInput(binding.etMessage, true)
                        // The activity finishes before starting HomeAc. The zero transition
                        // arguments suppress the switch animation.
                        finish()
                        HomeAc.start(this@MessageAc)
                        overridePendingTransition(0, 0)
                    }
                    else -> {
                        showFailTip(it.message)
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.captchaFlow.collect {
                when (it.code) {
                    ResponseCodes.code200 -> {
                        Log.e("code成功===", it.data?.captcha!!)
                        // The captcha string is used directly as Glide's load source.
                        showCaptchaDialog(it.data?.captcha!!)
                    }
                    else -> {
                        Log.e("code失败===", it.message ?: "")
                    }
                }
            }
        }
    }

    fun showCaptchaDialog(image: String) {
        val dialogView = View.inflate(this, R.layout.dialog_captcha, null)
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()

        val dialogBinding = CaptchaDialogBinding.bind(dialogView)
        // Glide 加载图片
        Glide.with(this).load(image).into(dialogBinding.ivCaptcha)

        // 图片点击事件
        dialogBinding.ivCaptcha.setOnClickListener {
            viewModel.refreshCaptcha()
        }
        lifecycleScope.launch {
            viewModel.refreshCaptchaFlow.collect {
                if (it.code == ResponseCodes.code200) {
                    // 让 ImageView 显示新的验证码（更新 url）
                    Glide.with(this@MessageAc).load(it.data?.captcha)
                        .into(dialogBinding.ivCaptcha)
                } else {
                    showFailTip(it.message)
                }
            }
        }

        dialogBinding.tvCancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(dialogBinding.etCaptcha, true)
            alertDialog.dismiss()
        }
        dialogBinding.tvOk.setOnClickListener {
            KeyboardUtils.hideSoftInput(dialogBinding.etCaptcha, true)
            if (dialogBinding.etCaptcha.text.isNullOrEmpty()) {
                showFailTip(getString(R.string.dialog_captcha_not_empty))
                return@setOnClickListener
            }
            // Sends the entered text with an empty second argument and closes the dialog at once.
            // The verdict arrives later on checkCaptchaFlow.
            viewModel.checkCaptcha(dialogBinding.etCaptcha.text.toString(), "")
            alertDialog.dismiss()
        }

        // Cancelling before relaunching keeps only one checkCaptchaFlow collector active for the
        // current dialog.
        checkCaptchaJob?.cancel()
        checkCaptchaJob = lifecycleScope.launch {
            viewModel.checkCaptchaFlow.collect {
                // && short-circuits, so data is read only on code200, where a null data throws. A
                // false data falls to the mismatch tip.
                if (it.code == ResponseCodes.code200 && it.data!!) {
                    alertDialog.dismiss()
                    // After a passed captcha the code is requested with "1" instead of the initial
                    // "0", and the countdown restarts.
                    viewModel.getLoginVerifyCode(viewModel.phone, "1")
                    viewModel.startCountDown(59, 1, lifecycleScope)
                    showFailTip(getString(R.string.dialog_captcha_send_message))
                } else {
                    showFailTip(getString(R.string.dialog_captcha_not_eq))
                }
            }
        }
        alertDialog.show()
        // The keyboard is requested after show(), so the captcha input is already in a visible
        // window.
        KeyboardUtils.showSoftInput2(dialogBinding.etCaptcha)
    }

    companion object
}
