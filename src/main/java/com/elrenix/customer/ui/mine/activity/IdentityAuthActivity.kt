/*
 * Shows whether the user has completed real-name authentication and routes taps on the auth and
 * face rows from the account info held in the view model. initData requests that info. The
 * accountInfoFlow collector stores each usable response in viewModel.personInfo and updates the
 * status text. Both click handlers read personInfo, so until a response is stored they only show a
 * tip. A non-empty credentialNumber is the only test for being certified here.
 */
package com.elrenix.customer.ui.mine.activity

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.RealNameInfoBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.ActivityIdentityAuthBinding as ActivtiyIdentityAuthBinding
import com.elrenix.customer.ui.mine.activity.model.IdentityAuthViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 认证信息
 */
class IdentityAuthActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, IdentityAuthActivity::class.java))
        }
    }

    val binding by lazy {
        ActivtiyIdentityAuthBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    val viewModel: IdentityAuthViewModel by lazy {
        ViewModelProvider(this@IdentityAuthActivity)[IdentityAuthViewModel::class.java]
    }

    /**
     * Loading is dismissed only in the accountInfoFlow collector, so every getAccountInfo call is
     * paired with showLoading, both here and in the 309 handler.
     */
    override fun initData() {
        showLoading()
        viewModel.getAccountInfo()
    }

    override fun initView() {
        binding.titleLayout.tvTitle.text = getString(R.string.service_auth)
    }

    override fun initListener() {
        binding.titleLayout.ivBack.clickWithTrigger {
            finish()
        }
        // A null personInfo means no successful response has been stored yet. An empty
        // credentialNumber opens RealNameAuthActivity. Otherwise the stored fields are copied into
        // a RealNameInfoBean with status 2 and saved to HomeDataCache before RealNameInfoActivity
        // is started.
        binding.llAuth.clickWithTrigger {
            /**
             * 跳到实名认证
             */
            if (viewModel.personInfo == null) {
                showFailTip(getString(R.string.repair_data_null_tip))
                return@clickWithTrigger
            }
            if (viewModel.personInfo?.credentialNumber.isNullOrEmpty()) RealNameAuthActivity.start(this@IdentityAuthActivity)
            else {
                val cacheBean = RealNameInfoBean()
                cacheBean.status = 2
                cacheBean.credentialName = viewModel.personInfo!!.credentialName
                cacheBean.credentialNumber = viewModel.personInfo!!.credentialNumber
                cacheBean.gender = viewModel.personInfo!!.gender.toInt()
                cacheBean.birthday = viewModel.personInfo!!.birthday
                HomeDataCache.getInstance().saveRealNameInfo(cacheBean)
                RealNameInfoActivity.start(this@IdentityAuthActivity)
            }
        }
        // Needs both a loaded personInfo and a non-empty credentialNumber to get past the checks,
        // and each failed check shows its own tip and returns.
        binding.llFace.clickWithTrigger {
            if (viewModel.personInfo == null) {
                showFailTip(getString(R.string.repair_data_null_tip))
                return@clickWithTrigger
            }
            if (viewModel.personInfo?.credentialNumber.isNullOrEmpty()) {
                showFailTip(getString(R.string.finish_real_name_auth_tip))
                return@clickWithTrigger
            }
            showFailTip("待开发")
        }
        // A non-success code shows the server message and keeps any earlier personInfo. A success
        // with null data does the same with a generic tip. Only a success that carries data
        // replaces personInfo and sets the status text to red not-certified or green verified.
        lifecycleScope.launch {
            viewModel.accountInfoFlow.collect {
                dismissLoading()
                if (it.code != ResponseCodes.successCode) {
                    showFailTip(it.message)
                    return@collect
                }
                if (it.data == null) {
                    showFailTip(getString(R.string.repair_data_null_tip))
                    return@collect
                }
                viewModel.personInfo = it.data
                if (viewModel.personInfo?.credentialNumber.isNullOrEmpty()) {
                    binding.tvAuth.text = getString(R.string.not_certified)
                    binding.tvAuth.setTextColor(
                        ContextCompat.getColor(
                            this@IdentityAuthActivity, R.color.c_FB3747
                        )
                    )
                } else {
                    binding.tvAuth.text = getString(R.string.user_info_page_has_verify)
                    binding.tvAuth.setTextColor(
                        ContextCompat.getColor(
                            this@IdentityAuthActivity, R.color.c_34C759
                        )
                    )
                }
            }
        }
        // Other event codes fall through the when and are ignored.
        lifecycleScope.launch {
            viewModel.observeFlowEvent(false, Dispatchers.Main) { event ->
                // 309: reload the account info
                when (event.code) {
                    309 -> {
                        showLoading()
                        viewModel.getAccountInfo()
                    }
                }
            }
        }
    }
}
