/*
 * Shows the real-name record cached in HomeDataCache and lets the user confirm it. initView copies
 * the cached RealNameInfoBean into the view model. Only status 2 counts as verified: it hides
 * confirm and masks the number. Any other status shows the full number, a red not-certified label
 * and the confirm button. Confirm calls uploadIdentityInfo. A 200 from resultFlow closes any open
 * RealNameAuthActivity, shows a success tip, posts event 309 and finishes.
 */
package com.elrenix.customer.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.RealNameInfoBinding
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.commonmodule.utils.ValidatorUtils
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.model.RealNameInfoViewModel
import event.EventMessage
import kotlinx.coroutines.launch

class RealNameInfoActivity : BaseActivity() {
    private val binding: RealNameInfoBinding by lazy {
        RealNameInfoBinding.inflate(layoutInflater).apply { setContentView(root) }
    }
    private val viewModel: RealNameInfoViewModel by lazy {
        ViewModelProvider(this)[RealNameInfoViewModel::class.java]
    }

    override fun initData() {}

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.real_name_info_title)
        // With no cached record, only the title is set; viewModel.realNameInfo stays unassigned
        // and the fields stay blank.
        if (HomeDataCache.getInstance().realNameInfo == null) {
            showFailTip(getString(R.string.repair_data_null_tip))
            return
        }
        viewModel.realNameInfo = HomeDataCache.getInstance().realNameInfo!!
        binding.tvName.text = viewModel.realNameInfo.credentialName
        // Gender 0 shows woman; any other value, such as 1, shows man.
        binding.tvSex.text = when(viewModel.realNameInfo.gender){
            0 -> getString(R.string.user_info_page_sex_woman)
            else -> getString(R.string.user_info_page_sex_man)
        }
        // A record saved by RealNameAuthActivity has status 1, so it lands in the else branch and
        // can be confirmed.
        if (viewModel.realNameInfo.status == 2){
            binding.btnConfirm.visibility = View.GONE
            binding.llAuthStatus.visibility = View.VISIBLE
            binding.tvCardNumber.text =
                ValidatorUtils.maskIdNumber(viewModel.realNameInfo.credentialNumber)
            binding.tvAuthStatus.text = getString(R.string.user_info_page_has_verify)
            binding.tvAuthStatus.setTextColor(ContextCompat.getColor(this,
                R.color.c_34C759
            ))
        }else{
            binding.llAuthStatus.visibility = View.GONE
            binding.btnConfirm.visibility = View.VISIBLE
            binding.tvCardNumber.text = viewModel.realNameInfo.credentialNumber
            binding.tvAuthStatus.text = getString(R.string.not_certified)
            binding.tvAuthStatus.setTextColor(ContextCompat.getColor(this,
                R.color.c_FB3747
            ))
        }
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { finish() }
        binding.btnConfirm.clickWithTrigger {
            showLoading()
            viewModel.uploadIdentityInfo()
        }

        lifecycleScope.launch {
            viewModel.resultFlow.collect{
                // Loading is dismissed on every result, success or failure, to match showLoading
                // on confirm.
                dismissLoading()
                if (it.code != ResponseCodes.code200) {
                    showFailTip(it.message)
                } else {
                    // Finishes the photo screen as well, so closing this screen does not return
                    // the user to it.
                    if (ActivityStack.getInstance().isActivityExists(RealNameAuthActivity::class.java.name)){
                        ActivityStack.getInstance().finishActivities(RealNameAuthActivity::class.java)
                    }
                    showTip(getString(R.string.auth_success_tip),TipType.SUCCESS)
                    viewModel.postEvent(EventMessage(309,""))
                    finish()
                }
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RealNameInfoActivity::class.java))
        }
    }
}
