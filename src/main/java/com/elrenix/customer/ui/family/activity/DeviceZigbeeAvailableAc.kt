/*
 * Lists the devices that can be added under a Zigbee gateway for the product cached in
 * HomeDataCache. When there are none, it falls back to a list of product parents, and shows an
 * empty layout when that list is empty too. Results arrive by two routes: BindListener callbacks
 * from BindUtils, dispatched by type in onResponse, and two view-model flows collected in
 * initListener. Both routes fill the view model's mutable lists. Each adapter wraps one of those
 * lists and is built on the first update, so later updates only notify it. The device
 * recyclerView, productLayout and emptyLayout share the screen, and each update sets which of them
 * is visible.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.DeviceZigbeeAvailableBinding as ActivityDeviceZigbeeAvailableBinding
import com.elrenix.customer.ui.family.activity.model.DeviceZigbeeAvailableAcViewModel
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.devicebind.bean.Device
import com.elrenix.devicebind.bean.DeviceZigbeeBean
import com.elrenix.devicebind.bean.ProductParentInfoBean
import com.elrenix.devicebind.bean.ProductParentInfoBeanItem
import com.elrenix.devicebind.utils.BindUtils
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.toPixels
import decoration.SpaceItemDecoration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import sb.BindListener
import tb.ErrorCode

class DeviceZigbeeAvailableAc : BaseActivity(), BindListener {

    /**
     * The first access inflates the layout and also installs it as the content view, so whichever
     * method touches binding first sets up the screen. The reflective call targets the static
     * inflate(LayoutInflater), hence the null receiver.
     */
    val binding: ActivityDeviceZigbeeAvailableBinding by lazy {
        // Inflate the binding reflectively and use its root as the content view
        val inflated = ActivityDeviceZigbeeAvailableBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDeviceZigbeeAvailableBinding
        setContentView(inflated.root)
        inflated
    }

    /**
     * Scoped to this activity, so the view model and its lists outlive configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[DeviceZigbeeAvailableAcViewModel::class.java]
    }

    companion object {
        /**
         * Passes no extras, because every input this screen uses is read from HomeDataCache.
         */
        fun start(context: Context) {
            val intent = Intent(context, DeviceZigbeeAvailableAc::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until the first update, and a non-null value means the adapter is already
     * attached.
     */
    private var deviceAdapter: BaseQuickAdapter<Device, BaseViewHolder>? = null
    private var productAdapter: BaseQuickAdapter<ProductParentInfoBeanItem, BaseViewHolder>? = null

    /**
     * The type says which request answered. A device answer with no devices chains a
     * product-parent request and keeps loading shown until that answer arrives.
     */
    override fun <T> onResponse(successBlock: BaseRespRows<T>?, type: Int?) {
        when (type) {
            ErrorCode.deviceType -> {
                // Clearing before addAll makes each response replace the list instead of
                // appending, and it is the same list object the device adapter displays.
                if (viewModel.devices.isNotEmpty()) {
                    viewModel.devices.clear()
                }
                if (successBlock?.code == ResponseCodes.code200) {
                    successBlock.data?.let {
                        // The cast assumes the payload is a DeviceZigbeeBean, a collection of
                        // Device, and any other type throws ClassCastException.
                        viewModel.devices.addAll(it as DeviceZigbeeBean)
                    }
                    if (viewModel.devices.isNotEmpty()) {
                        dismissLoading()
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.productLayout.visibility = View.GONE
                        updateDeviceList()
                    } else {
                        // Throws NullPointerException when no product item is cached.
                        BindUtils.getProductParentList(HomeDataCache.instance.productDeviceItem?.productId!!, this)
                    }
                } else {
                    // A non-200 or null response leaves the list cleared and only shows the
                    // message.
                    dismissLoading()
                    showFailTip(successBlock?.message)
                }
            }
            ErrorCode.productType -> {
                if (viewModel.parentInfos.isNotEmpty()) {
                    viewModel.parentInfos.clear()
                }
                dismissLoading()
                if (successBlock?.code == ResponseCodes.code200) {
                    successBlock.data?.let {
                        viewModel.parentInfos.addAll(it as ProductParentInfoBean)
                    }
                    updateProductList()
                } else {
                    showFailTip(successBlock?.message)
                }
            }
        }
    }

    /**
     * These bind-flow callbacks are not used by this screen.
     */
    override fun onBindResult(result: Boolean?) {
    }

    override fun onCheckResult(result: Boolean?) {
    }

    override fun onCountdown(second: Int?) {
    }

    override fun onDeviceChecked(
        result: Boolean?,
        deviceId: String?
    ) {
    }

    /**
     * Any failed request ends loading, whatever its type.
     */
    override fun onError(code: Int?, error: String?, type: Int?) {
        dismissLoading()
        showFailTip(error)
    }

    /**
     * Starts two device requests, one through the view model and one through BindUtils, and both
     * routes dismiss loading when they answer. The !! calls throw if no house or product item is
     * cached.
     */
    override fun initData() {
        showLoading()
        viewModel.getProductDeviceList()
        BindUtils.bindDevice(
            HomeDataCache.instance.currentHouse?.projectId!!,
            HomeDataCache.instance.currentHouse?.spaceId!!,
            HomeDataCache.instance.productDeviceItem?.productId!!,
            this
        )
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.device_zigbee_available_gateway_title)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger() {
            finish()
        }
        // collect suspends until the scope is cancelled, so each flow needs its own launch, or the
        // second collect would never start. Collection ends when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.zigbeeDeviceResult.collect(DeviceListCollector())
        }
        lifecycleScope.launch {
            viewModel.parentInfoResult.collect(ProductListCollector())
        }
    }

    /**
     * A 200 with devices shows the device list, a 200 with null or empty data asks for product
     * parents, and any other code ends loading with the message.
     */
    private inner class DeviceListCollector :
        FlowCollector<com.elrenix.baselibrary.base.bean.BaseRespRows<DeviceZigbeeBean>> {
        override suspend fun emit(value: com.elrenix.baselibrary.base.bean.BaseRespRows<DeviceZigbeeBean>) {
            if (value.code == ResponseCodes.code200) {
                // No available zigbee devices: fall back to the product list
                if (!value.data.isNullOrEmpty()) {
                    if (value.data!!.size > 0) {
                        dismissLoading()
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.productLayout.visibility = View.GONE
                        updateDeviceList()
                    } else {
                        viewModel.getProductParentList(
                        )
                    }
                } else {
                    viewModel.getProductParentList()
                }
            } else {
                dismissLoading()
                showFailTip(value.message)
            }
        }

    }

    private inner class ProductListCollector :
        FlowCollector<com.elrenix.baselibrary.base.bean.BaseRespRows<ProductParentInfoBean>> {
        /**
         * Loading is dismissed first, on success or failure.
         */
        override suspend fun emit(value: com.elrenix.baselibrary.base.bean.BaseRespRows<ProductParentInfoBean>) {
            dismissLoading()
            if (value.code == ResponseCodes.code200) {
                updateProductList()
            } else {
                showFailTip(value.message)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDeviceList() {
        deviceAdapter?.notifyDataSetChanged() ?: run {
            deviceAdapter = object : BaseQuickAdapter<Device, BaseViewHolder>(
                R.layout.item_device_zigbee_available,
                viewModel.devices,
            ) {
                override fun convert(
                    holder: BaseViewHolder,
                    item: Device
                ) {
                    // The image load is skipped when the URL is null or empty.
                    if (item.pictureUrlApp.isNullOrEmpty().not()) {
                        CommonUtils.loadImage(
                            holder.getView<SimpleDraweeView>(R.id.iv_device),
                            item.pictureUrlApp
                        )
                    }
                    holder.setText(R.id.tv_name, item.name)
                    // The tapped device is stored in HomeDataCache before DeviceGuideAc opens, so
                    // the next screen can read it there.
                    holder.itemView.clickWithTrigger {
                        HomeDataCache.instance.selectDevice(item)
                        DeviceGuideAc.start(this@DeviceZigbeeAvailableAc, false)
                    }
                }
            }
            binding.recyclerView.adapter = deviceAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            // This guard keeps repeated setups from adding the spacing decoration twice.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateProductList() {
        // The device list is hidden on every call, whether product parents are shown or the empty
        // layout is.
        binding.recyclerView.visibility = View.GONE
        if (viewModel.parentInfos.isNullOrEmpty().not()) {
            binding.emptyLayout.visibility = View.GONE
            binding.productLayout.visibility = View.VISIBLE

            // Same pattern as the device list: notify if the adapter exists, otherwise build it
            // around viewModel.parentInfos.
            productAdapter?.notifyDataSetChanged() ?: run {
                productAdapter = ProductParentAdapter(viewModel.parentInfos)
                binding.productRecyclerView.adapter = productAdapter
                binding.productRecyclerView.layoutManager = LinearLayoutManager(this)
                if (binding.productRecyclerView.itemDecorationCount == 0) {
                    binding.productRecyclerView.addItemDecoration(
                        SpaceItemDecoration(
                            10.toPixels()
                        )
                    )
                }
            }
        } else {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.productLayout.visibility = View.GONE
        }
    }

    /**
     * Nested without inner, so it holds no reference to the activity. It binds only the name and
     * sets no click handling.
     */
    private class ProductParentAdapter(list: MutableList<ProductParentInfoBeanItem>) :
        BaseQuickAdapter<ProductParentInfoBeanItem, BaseViewHolder>(
            R.layout.item_device_product_parent,
            list
        ) {
        override fun convert(
            holder: BaseViewHolder,
            item: ProductParentInfoBeanItem
        ) {
            holder.setText(R.id.tv_name, item.name)
        }
    }
}
