/*
 * Shows a list of gateways fetched by SelectGatewayViewModel and opens CreateMultiControlAc for
 * the one the user taps. initData shows a loading indicator and asks the view model to load.
 * initListener collects the view model's gatewayFlow, and GatewayListCollector handles each
 * emission: it hides the loading indicator, toggles between the list and the empty layout, and
 * calls refreshList when the response code is a success. The adapter is built on the first
 * successful response over viewModel.gatewayList, and later responses only notify it, so the rows
 * come from the view model's list and not from the emitted value.
 */
package com.elrenix.customer.ui.function.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.Device
import com.elrenix.commonmodule.bean.HouseDeviceBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.customer.R
import app.binding2.ActivitySelectGatewayBinding
import com.elrenix.customer.ui.function.activity.model.SelectGatewayViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SelectGatewayAc: BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SelectGatewayAc::class.java))
        }
    }

    /**
     * ViewModelProvider(this) returns the same view model instance for this activity across
     * configuration changes, so a reload is requested only through initData.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(SelectGatewayViewModel::class.java) }

    /**
     * Inflating also installs the layout as the content view, so the first access to binding
     * anywhere puts the screen on display.
     */
    private val binding by lazy { ActivitySelectGatewayBinding.inflate(layoutInflater).apply {
        setContentView(root)
    }}

    /**
     * Null until the first successful response; refreshList uses that null to choose between
     * building the adapter and notifying it.
     */
    private var adapter: BaseQuickAdapter<Device,BaseViewHolder>? = null

    override fun initData() {
        // Only GatewayListCollector dismisses this indicator, so it stays on screen until
        // gatewayFlow emits.
        showLoading()
        viewModel.loadGateways()
    }

    override fun initView() {
        binding.titleLayout.tvTitle.text =getString(R.string.device_zigbee_available_gateway_title)
    }

    override fun initListener() {
        binding.titleLayout.ivBack.clickWithTrigger {
            finish()
        }
        lifecycleScope.launch {
            // collect suspends for as long as lifecycleScope is active and hands every emission to
            // the collector, so it stops when the activity's lifecycle ends.
            viewModel.gatewayFlow.collect(GatewayListCollector(this@SelectGatewayAc))
        }
    }

    /**
     * This is a nested class, not an inner one, so it reaches the activity's private binding,
     * viewModel and refreshList through the ac reference.
     */
    class GatewayListCollector(private val ac: SelectGatewayAc): FlowCollector<BaseRespRows<HouseDeviceBean>> {

        override suspend fun emit(value: BaseRespRows<HouseDeviceBean>) {
            ac.apply {
                dismissLoading()
                // Visibility follows viewModel.gatewayList rather than the response and is set
                // before the code check, so a failed response still shows whichever view the
                // current list calls for.
                binding.recyclerView.isVisible = viewModel.gatewayList.isNotEmpty()
                binding.llEmptyLayout.isVisible = viewModel.gatewayList.isEmpty()
                if (value.code != ResponseCodes.code200) {
                    showFailTip(value.message)
                }else {
                    refreshList()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshList() {
        if (adapter == null) {
            // The adapter receives viewModel.gatewayList once; later refreshes pass it no new
            // list, so what is shown depends on the list the view model keeps there.
            adapter = object : BaseQuickAdapter<Device,BaseViewHolder>(R.layout.item_device_gateway,viewModel.gatewayList) {
                override fun convert(holder: BaseViewHolder, item: Device) {
                    holder.setText(R.id.tv_name,item.name)
                    val pic = item.pictureUrlApp
                    // Only a non-empty picture URL is loaded; a null or empty one leaves the image
                    // view untouched.
                    if (!pic.isNullOrEmpty()) {
                        val devImg = holder.getView<SimpleDraweeView>(R.id.iv_device)
                        CommonUtils.helper.loadImage(devImg, item.pictureUrlApp)
                    }
                    holder.itemView.clickWithTrigger {
                        // The tapped gateway's thirdRealId is the only value passed on to
                        // CreateMultiControlAc.
                        CreateMultiControlAc.start(this@SelectGatewayAc, item.thirdRealId)
                    }
                }
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
        }else {
            adapter!!.notifyDataSetChanged()
        }
    }
}
