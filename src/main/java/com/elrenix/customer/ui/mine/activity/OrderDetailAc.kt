/*
 * Shows one order's details. The order id comes from the launch intent, the order is reloaded on
 * every resume, and each detail response is drawn into text fields, a coloured state badge and a
 * horizontal image strip. The cancel button calls viewModel.cancelOrder, and a successful cancel
 * response starts another detail load, so the badge and button reflect the new state. A loading
 * indicator is shown before each request and dismissed by the flow collectors when the response
 * arrives.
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.OrderDetailBean
import com.elrenix.customer.R
import app.binding2.OrderDetailBinding as ActivityOrderDetailBinding
import com.elrenix.customer.ui.mine.activity.model.OrderDetailAcViewModel
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.dp
import kotlinx.coroutines.launch

class OrderDetailAc : BaseActivity() {

    private val binding: ActivityOrderDetailBinding by binding()
    private val viewModel by lazy { ViewModelProvider(this)[OrderDetailAcViewModel::class.java] }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // If the intent has no extras, the safe call yields null and the non-null assertion
        // throws, so the activity must be launched with extras; start() supplies them. A missing
        // key gives the empty default instead.
        viewModel.orderId = intent.extras?.getString("orderId", "")!!
    }


    override fun initView() {
        binding.run {
            titleBar.run {
                tvTitle.text = getString(R.string.order_detail_page_title)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setListener() {
        binding.titleBar.ivBack.clickWithTrigger { this.handleBackClick(it) }
        binding.tvCancel.clickWithTrigger { this.handleSubmitClick(it) }
        // Both collectors run in lifecycleScope, so they keep receiving emissions until the
        // activity is destroyed.
        lifecycleScope.launch {
            viewModel.orderDetailFlow.collect { rows ->
                dismissLoading()
                // A missing code and any code other than code200 are both treated as failure, and
                // the response message is shown.
                if (rows.code == null || rows.code != ResponseCodes.Accessor.code200) {
                    showFailTip(rows.message)
                } else {
                    if (rows.data != null) {
                        viewModel.orderDetail = rows.data!!
                        // Each field is written only when its value is non-empty, so an empty
                        // value leaves whatever text the view already held.
                        if (!viewModel.orderDetail?.contectPhone.isNullOrEmpty()) {
                            binding.tvPhone.text = "${viewModel.orderDetail?.contectPhone}"
                        }
                        if (!viewModel.orderDetail?.orderNo.isNullOrEmpty()) {
                            binding.tvNum.text = "${viewModel.orderDetail?.orderNo}"
                        }
                        if (!viewModel.orderDetail?.orderTime.isNullOrEmpty()) {
                            binding.tvTime.text = "${viewModel.orderDetail?.orderTime}"
                        }

                        if (!viewModel.orderDetail?.address.isNullOrEmpty()) {
                            binding.tvAddress.text = "${viewModel.orderDetail?.address}"
                        }


                        if (!viewModel.orderDetail?.issueType.isNullOrEmpty()) {
                            binding.tvContent.text = "${viewModel.orderDetail?.issueType}"
                        }
                        if (!viewModel.orderDetail?.issueDesc.isNullOrEmpty()) {
                            binding.tvDesc.text = "${viewModel.orderDetail?.issueDesc}"
                        }

                        // The state arrives as a string. "0" and "1" keep the cancel button
                        // visible, while "2" and "3" hide it. Any other value, including null,
                        // leaves the badge and button as they were.
                        when (viewModel.orderDetail?.orderState) {
                            "0" -> {
                                binding.tvState.text = getString(R.string.common_text_start_author)
                                binding.tvState.setTextColor(
                                    ContextCompat.getColor(
                                        this@OrderDetailAc,
                                        R.color.c_1CBB9C
                                    )
                                )
                                binding.tvState.setBackgroundResource(R.drawable.sp_bg_eafffb_5dp)
                                binding.tvCancel.visibility = View.VISIBLE
                            }

                            "1" -> {
                                binding.tvState.text = getString(R.string.mine_debugging_text)
                                binding.tvState.setTextColor(
                                    ContextCompat.getColor(
                                        this@OrderDetailAc,
                                        R.color.c_5882F5
                                    )
                                )
                                binding.tvState.setBackgroundResource(R.drawable.sp_bg_eff3ff_5dp)
                                binding.tvCancel.visibility = View.VISIBLE
                            }

                            "2" -> {
                                binding.tvState.text = getString(R.string.common_text_end_author)
                                binding.tvState.setTextColor(
                                    ContextCompat.getColor(
                                        this@OrderDetailAc,
                                        R.color.c_ff861e
                                    )
                                )
                                binding.tvState.setBackgroundResource(R.drawable.sp_bg_fff3e9_5dp)
                                binding.tvCancel.visibility = View.GONE
                            }

                            "3" -> {
                                binding.tvState.text = getString(R.string.common_text_cancel_author)
                                binding.tvState.setTextColor(
                                    ContextCompat.getColor(
                                        this@OrderDetailAc,
                                        R.color.c_959595
                                    )
                                )
                                binding.tvState.setBackgroundResource(R.drawable.sp_bg_f2f2f2_5dp)
                                binding.tvCancel.visibility = View.GONE
                            }
                        }
                        // The image strip is touched only for a non-empty list, so an order
                        // without images never creates the adapter.
                        if (!viewModel.orderDetail?.issueImages.isNullOrEmpty()) {
                            refreshImages()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.cancelOrderFlow.collect {
                // Loading is dismissed here only on failure. On success it stays up until the
                // reload's response reaches the detail collector, which dismisses it.
                if (it.code == null || it.code != ResponseCodes.Accessor.code200) {
                    dismissLoading()
                    showFailTip(it.message)
                } else {
                    // The reload reuses the id read in initData.
                    viewModel.loadOrderDetail(viewModel.orderId)
                }
            }
        }
    }

    private fun handleSubmitClick(view: TextView) {
        // The result of the cancel request is handled by the cancelOrderFlow collector in
        // setListener, not here.
        showLoading()
        // 取消订单
        viewModel.cancelOrder()
    }


    private fun handleBackClick(view: ImageView) {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means the detail is fetched again each time the screen returns
        // to the foreground, not just on first display.
        showLoading()
        viewModel.loadOrderDetail(viewModel.orderId)
    }

    /**
     * Stays null until refreshImages first runs, and is then reused for the life of the activity.
     */
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null


    @SuppressLint("NotifyDataSetChanged")
    fun refreshImages() {
        // After the first call, the existing adapter is only notified and keeps the list it was
        // constructed with. The layout manager is likewise set only once.
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
            return
        }
        // The adapter is built over viewModel.orderDetail's issueImages list, with one item layout
        // per image URL string.
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_pair_add_image, viewModel.orderDetail?.issueImages
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                Glide.with(this@OrderDetailAc)
                    .load(item)
                    .transform(CenterCrop(), RoundedCorners(10.dp))
                    .into(holder.getView<ImageView>(R.id.iv_pic))
                // The iv_delete view in each item is hidden.
                holder.setGone(R.id.iv_delete, true)
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }


    companion object {
        /**
         * Puts the id under the "orderId" key that initData reads, which also guarantees the
         * extras bundle exists.
         */
        fun start(
            context: Context,
            orderId: String,
        ) {
            context.startActivity(Intent(context, OrderDetailAc::class.java).apply {
                putExtra("orderId", orderId)
            })
        }
    }


}
