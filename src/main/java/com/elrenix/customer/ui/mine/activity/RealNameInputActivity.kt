/*
 * Collects a person's name through a popup and an identity number from a text field, then checks
 * both before calling the view model's submit. The submission result comes back through the view
 * model's resultFlow, which is collected once the listeners are set up. Every emission goes to
 * handleResult. It either shows the server message or closes any RealNameAuthActivity, posts an
 * event and finishes. The confirm handler hands the inputs over by writing them to the view
 * model's title and description fields before submitting.
 */
package com.elrenix.customer.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import app.binding2.RealNameInputBinding as ActivtiyRealNameInputBinding
import com.elrenix.customer.ui.mine.activity.model.FormSubmitViewModel
import com.elrenix.customer.widget.InputNamePopupWindow
import event.EventMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.home.keys.ResponseCodes
import com.blankj.utilcode.util.StringUtils as TextChecker

/**
 * 实名认证填写姓名和身份证号页面
 */
class RealNameInputActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen with no extras; every value it submits comes from user input.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RealNameInputActivity::class.java))
        }
    }

    val binding: ActivtiyRealNameInputBinding by lazy {
        // Inflate through the binding's static inflate(LayoutInflater) and use it as the content view
        val inflated = ActivtiyRealNameInputBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivtiyRealNameInputBinding
        // The content view is set inside the lazy block, so the first read of binding installs the
        // layout and every later read returns the same instance.
        setContentView(inflated.root)
        inflated
    }
    /**
     * Built on the first tap of the name row and then reused, so later taps show the same window.
     */
    private var popup: InputNamePopupWindow? = null
    val viewModel: FormSubmitViewModel by lazy {
        ViewModelProvider(this).get(FormSubmitViewModel::class.java)
    }

    override fun initView() {
        binding.titleBar.apply {
            tvTitle.text = getString(R.string.user_info_page_real_name_confirm_title)
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            finish()
        }
        binding.llIdentityName.clickWithTrigger {
            showNamePopup()
        }
        binding.btnConfirm.clickWithTrigger {
            // The name is stored untrimmed, while the identity number below is trimmed.
            viewModel.title = binding.tvIdentityName.text.toString()
            val title = viewModel.title
            // Text equal to the input_name_tip string counts as no name, the same as an empty
            // field.
            if (title.isNullOrEmpty() || title.equals(getString(R.string.input_name_tip))) {
                showFailTip(getString(R.string.input_name_tip))
                return@clickWithTrigger
            }
            viewModel.description = binding.etIdentityNumber.text.toString().trim()
            val desc = viewModel.description
            if (desc.isNullOrEmpty() || desc.equals(getString(R.string.input_identity_number_tip))) {
                showFailTip(getString(R.string.input_identity_number_tip))
                return@clickWithTrigger
            }
            // The format check runs only after the empty checks, so an empty field gets the input
            // tip rather than the error tip.
            if (!ValidatorUtils.isValidIdCard(desc)) {
                showFailTip(getString(R.string.input_identity_number_error_tip))
                return@clickWithTrigger
            }
            showLoading()
            viewModel.submit()
        }
        // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.resultFlow.collect(object : FlowCollector<BaseRespRows<Any?>> {
                override suspend fun emit(value: BaseRespRows<Any?>) {
                    handleResult(value)
                }
            })
        }
    }

    private fun handleResult(data: BaseRespRows<Any?>) {
        dismissLoading()
        // Any code other than code200 shows the server message and leaves the form open so the
        // user can submit again.
        if (data.code != ResponseCodes.code200) {
            showFailTip(data.message)
        } else {
            // Finishes RealNameAuthActivity only when the activity stack holds it, then shows the
            // success tip and closes this screen.
            if (ActivityStack.getInstance().isActivityExists(RealNameAuthActivity::class.java.name)) {
                ActivityStack.getInstance().finishActivities(RealNameAuthActivity::class.java)
            }
            showTip(getString(R.string.auth_success_tip), TipType.SUCCESS)
            viewModel.postEvent(EventMessage(309, ""))
            finish()
        }
    }

    private fun showNamePopup() {
        if (popup == null) {
            popup = InputNamePopupWindow(
                this,
                getString(R.string.input_name_tip),
                object : InputNamePopupWindow.OnConfirmListener {
                    override fun onConfirm(pName: String, pos: Int) {
                        // An empty name keeps the popup open; a non-empty one closes it and
                        // becomes the text that the confirm button reads.
                        if (TextChecker.isEmpty(pName)) {
                            showFailTip(getString(R.string.input_name_tip))
                            return
                        }
                        popup?.dismiss()
                        binding.tvIdentityName.text = pName
                    }
                })
        }
        popup?.showWithName(binding.root, null)
    }
}
