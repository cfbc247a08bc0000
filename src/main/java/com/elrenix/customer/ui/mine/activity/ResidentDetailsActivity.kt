/*
 * Shows one resident review read from HomeDataCache and lets the user reject or approve it.
 * bindData fills the name, type, dates and a colored status label, then asks the view model to
 * build detail rows and hands them to a ResidentDetailsInfoAdapter. The reject and approve buttons
 * call updateReviewStatus. ResidentDetailsUpdateCollector collects the view model's resultFlow and
 * ends the screen on success. When the activity finishes, the cached record is cleared.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.CommonBeanItem
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.enums.ResidentIdentityEnum
import com.elrenix.customer.enums.ResidentStatusEnum
import com.elrenix.customer.ui.mine.activity.model.ResidentDetailsViewModel
import app.view.clickWithTrigger
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

/**
 * 住户审核详情
 */
class ResidentDetailsActivity : BaseActivity() {
    val viewModel by lazy { createViewModel() }
    val binding by lazy(ResidentDetailsBindingInitializer(this))
    /**
     * Stays null until the first updateAdapter call builds it.
     */
    private var adapter: BaseQuickAdapter<CommonBeanItem, BaseViewHolder>? = null

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ResidentDetailsActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.service_user_check)

        bindData()
    }

    /**
     * 绑定Data数据
     */
    @SuppressLint("SimpleDateFormat")
    private fun bindData() {
        // start passes no extras, so a caller must store the record in HomeDataCache before
        // opening this screen.
        val data = HomeDataCache.instance.residentReview
        // With no record, a failure tip is shown and the views and list stay unfilled.
        if (data == null) {
            showFailTip(getString(R.string.null_data_tip))
            return
        }
        binding.tvName.text = data.credentialName
        binding.tvType.text = String.format(
            getString(R.string.apply_type_text), ResidentIdentityEnum.describe(data.identityType)
        )
        binding.tvApplyTime.text =
            CommonUtils.formatTime(data.createTime, SimpleDateFormat("yyyy-MM-dd"))
        // An updateTime of 0 is treated as never updated, which hides the update row.
        if (data.updateTime != 0L) {
            //更新时间经过
            binding.llUpdateLayout.visibility = View.VISIBLE
            binding.tvUpdateStatus.text = ResidentIdentityEnum.describe(data.identityType)
            binding.tvUpdateTime.text =
                CommonUtils.formatTime(data.updateTime, SimpleDateFormat("yyyy-MM-dd"))
        } else {
            binding.llUpdateLayout.visibility = View.GONE
        }
        binding.tvStatus.text = ResidentStatusEnum.describe(data.checkType)
        // Only the audit state shows the reject and approve buttons; a checkType matching none of
        // the three codes leaves the status colors and button row as the layout defines them.
        when (data.checkType) {
            ResidentStatusEnum.APPROVED.code -> {
                //审核已通过
                setStatusStyle(binding.tvStatus, R.color.c_FF851B, R.drawable.sp_bg_1fff851b_5dp)
                binding.llBtnLayout.visibility = View.GONE
            }

            ResidentStatusEnum.AUDIT.code -> {
                //审核中
                setStatusStyle(binding.tvStatus, R.color.c_34C759, R.drawable.sp_bg_1f34c759_5dp)
                binding.llBtnLayout.visibility = View.VISIBLE
            }

            ResidentStatusEnum.REFUSE.code -> {
                //审核未通过
                setStatusStyle(binding.tvStatus, R.color.c_FB3747, R.drawable.sp_bg_1ffb3747_5dp)
                binding.llBtnLayout.visibility = View.GONE
            }
        }

        // Items are built before updateAdapter so the list holds this record's rows when the
        // adapter reads it.
        viewModel.buildDetailItems(this, data)
        updateAdapter()
    }


    private fun setStatusStyle(textView: TextView, textColor: Int, backgroundId: Int) {
        textView.setBackgroundResource(backgroundId)
        textView.setTextColor(ContextCompat.getColor(this, textColor))
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackClick(it)
        }
        binding.btnReject.clickWithTrigger {
            onFirstTabClick(it)
        }
        binding.btnApprove.clickWithTrigger {
            onSecondTabClick(it)
        }

        lifecycleScope.launch {
            // Each response to a reject or approve request goes to the collector, which closes the
            // screen on success.
            viewModel.resultFlow.collect(ResidentDetailsUpdateCollector(this@ResidentDetailsActivity))
        }
    }

    /**
     * 创建ViewModel对象
     */
    private fun createViewModel(): ResidentDetailsViewModel {
        return ViewModelProvider(this).get(ResidentDetailsViewModel::class.java)
    }

    /**
     * 没有改变数据集合，更新数据即可
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateAdapter() {
        // An existing adapter only gets notified, so this relies on viewModel.items being the same
        // list object it was built with.
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
            return
        }
        adapter = ResidentDetailsInfoAdapter(viewModel.items)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * 拒绝
     */
    private fun onFirstTabClick(view: TextView) {
        // The reject button sends 0 and the approve button sends 1.
        viewModel.updateReviewStatus(0)
    }

    /**
     * 通过
     */
    private fun onSecondTabClick(view: TextView) {
        viewModel.updateReviewStatus(1)
    }

    private fun onBackClick(view: ImageView) {
        finish()
    }

    override fun onDestroy() {
        // The record is cleared when the screen finishes, so a later opening cannot show a stale review.
        if (isFinishing) {
            // On a configuration change isFinishing is false, so the record is kept for the
            // recreated screen to bind again.
            HomeDataCache.instance.residentReview = null
        }
        super.onDestroy()
    }
}
