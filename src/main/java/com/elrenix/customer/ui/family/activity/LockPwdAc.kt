/*
 * Lets the user set a six-character lock password. The input view's completion listener enables or
 * disables the next button. The next button checks the length again, then saves the input to
 * HomeDataCache and opens DeviceLoginAc. The root background color is chosen from the night mode
 * reported when the view is initialized.
 */
package com.elrenix.customer.ui.family.activity

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.NightModeManager
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.LockPwdBinding as ActivityLockPwdBinding
import com.elrenix.customer.ui.family.activity.model.StubHealthViewModel
import com.elrenix.customer.widget.VerificationCodeView

class LockPwdAc : BaseActivity() {
    private val binding: ActivityLockPwdBinding by lazy {
        ActivityLockPwdBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private val viewModel: StubHealthViewModel by lazy { createViewModel() }
    private fun createViewModel(): StubHealthViewModel =
        ViewModelProvider(this)[StubHealthViewModel::class.java]
    companion object {
        fun start(context: Context) {
            val starter = Intent(context, LockPwdAc::class.java)
            context.startActivity(starter)
        }
    }

    override fun initData() {

    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.lock_pwd_page_title)
        // The night-mode result decides between the two color resources for the whole page
        // background.
        if (NightModeManager.getInstance().isNightMode(this)) {
            //夜间模式
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.c_262626
                )
            )
        } else {
            //日间模式
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.c_ffffff
                )
            )
        }
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger{
            finish()
        }
        // This length check runs on every click, separately from the enabled state that the
        // completion listener sets.
        binding.tvNext.clickWithTrigger{
            // Any input shorter than six characters, e.g. five digits, shows the six-digit tip and
            // saves nothing. Otherwise the text is stored through saveLockPwd and DeviceLoginAc is
            // started, and this screen is not finished.
            if (binding.verificationCodeView.getInputContent() == null || binding.verificationCodeView.getInputContent().length == 0||binding.verificationCodeView.getInputContent().length<6) {
                showFailTip(getString(R.string.common_input_six_pwd))
            } else {
                HomeDataCache.get()
                    .saveLockPwd(binding.verificationCodeView.getInputContent())
                DeviceLoginAc.start(this@LockPwdAc)
            }
        }
        binding.verificationCodeView.setInputCompleteListener(object :
            VerificationCodeView.OnInputCompleteListener {
            // Only an input of exactly six characters enables the next button and gives it the
            // active background. Any other length, such as 5 or 7, greys it out and turns off
            // clicks.
            override fun onInputComplete() {
                if (binding.verificationCodeView.getInputContent() == null ||
                    binding.verificationCodeView.getInputContent().length == 0 ||
                    binding.verificationCodeView.getInputContent().length != 6
                ) {
                    binding.tvNext.setBackgroundResource(R.drawable.sp_bg_login_button_unabled)
                    binding.tvNext.setEnabled(false)
                    binding.tvNext.setClickable(false)
                } else {
                    binding.tvNext.setBackgroundResource(R.drawable.sp_bg_login_button)
                    binding.tvNext.setEnabled(true)
                    binding.tvNext.setClickable(true)
                }
            }
        })
    }
}
