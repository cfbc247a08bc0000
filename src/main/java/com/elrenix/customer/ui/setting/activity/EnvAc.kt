/*
 * Lets the user pick which device feeds each of three environment readings (temperature, humidity
 * and PM2.5) for the home. A device list is requested from the view model, and its answer arrives
 * on envFlow; each arrival recomputes which sections are visible and builds or refreshes one list
 * adapter per section. Tapping an online row marks it checked locally and sends the choice through
 * setEnvDevice, whose answer arrives on deviceFlow. All three adapters read and write the view
 * model's temperatureList, humidityList and pm25List, so those lists are the shared state behind
 * every redraw.
 */
package com.elrenix.customer.ui.setting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.TipType
import com.elrenix.commonmodule.bean.HouseEnvBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.EnvBinding as ActivityEnvBinding
import com.elrenix.customer.ui.family.activity.AddDeviceAc
import com.elrenix.customer.ui.setting.activity.model.EnvAcViewModel
import event.EventMessage
import app.view.clickWithTrigger
import app.home.keys.ResponseCodes
import app.home.keys.SensorKeys
import kotlinx.coroutines.launch

/**
 * 环境设置
 */
class EnvAc : BaseActivity() {
    /**
     * Whichever lifecycle hook touches binding first inflates the layout and calls setContentView
     * as a side effect, so no separate setContentView call exists.
     */
    private val binding by lazy { ActivityEnvBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val viewModel by lazy { ViewModelProvider(this).get(EnvAcViewModel::class.java) }
    /**
     * Each adapter stays null until the first successful load, is created once, and is only
     * notified on later loads.
     */
    private var tpDeviceAdapter: BaseQuickAdapter<HouseEnvBeanItem, BaseViewHolder>? = null
    private var htDeviceAdapter: BaseQuickAdapter<HouseEnvBeanItem, BaseViewHolder>? = null
    private var aqDeviceAdapter: BaseQuickAdapter<HouseEnvBeanItem, BaseViewHolder>? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EnvAc::class.java))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // Records the screen visit before the first load starts.
        trackEvent(getString(R.string.event_name_HomeEnvironment), getString(R.string.hmermtset), "")
        binding.refreshLayout.setEnableRefresh(true)
        showLoading()
        // The loading indicator shown above stays up until an envFlow emission dismisses it,
        // whether it reports success or failure.
        viewModel.getEnvDeviceList()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.env_settings)
        // All three sections start hidden, and only updateEmptyState reveals them once data has
        // arrived.
        binding.tempLayout.visibility = View.GONE
        binding.humidityLayout.visibility = View.GONE
        binding.airLayout.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackClick(it)
        }
        // Pull-to-refresh only re-requests the list, and the spinner stops when envFlow next emits
        // through finishRefresh.
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        binding.emptyState.tvAdd.clickWithTrigger {
            onAddDeviceClick(it)
        }

        // Collects load results for as long as the activity's lifecycle scope is alive, first
        // clearing both the loading dialog and the refresh spinner.
        lifecycleScope.launch {
            viewModel.envFlow.collect {
                dismissLoading()
                finishRefresh()
                // On failure no adapter is touched, and section visibility is recomputed from
                // whatever lists the view model still holds, so earlier data can stay on screen.
                if (it.code != ResponseCodes.success) {
                    showFailTip(it.message)
                    updateEmptyState(SensorKeys.keyTemperature)
                    updateEmptyState(SensorKeys.keyHumidity)
                    updateEmptyState(SensorKeys.keyPm25)
                } else {
                    // Each call recomputes visibility, then builds its adapter on the first
                    // success or redraws it later.
                    refreshTpDeviceAdapter()
                    refreshHtDeviceAdapter()
                    refreshAqDeviceAdapter()
                }
            }
        }

        // Carries the result of a setEnvDevice call.
        lifecycleScope.launch {
            viewModel.deviceFlow.collect {
                // A failed selection is not reverted locally. The list is requested again, so the
                // next envFlow emission redraws the rows from the view model's lists.
                if (it.code != ResponseCodes.success) {
                    showFailTip(it.message)
                    viewModel.getEnvDeviceList()
                } else {
                    dismissLoading()
                    showTip(it.message, type = TipType.SUCCESS)
                }
            }
        }
    }

    private fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Posts an event through the view model before default back handling closes the screen.
     * Toolbar back is routed here too, so both paths post it.
     */
    override fun onBackPressed() {
        viewModel.postEvent(EventMessage(101, ""))
        super.onBackPressed()
    }

    private fun onBackClick(it: ImageView) {
        onBackPressed()
    }

    private fun onRefresh(it: RefreshLayout) {
        viewModel.getEnvDeviceList()
    }

    /**
     * Household members are refused with a tip and never reach the add-device screen.
     */
    private fun onAddDeviceClick(it: TextView) {
        if (HomeDataCache.getInstance().isCurrentHouseMember) {
            showFailTip(getString(R.string.member_no_permission))
            return
        }
        AddDeviceAc.start(this)
    }

    /**
     * The type argument does not narrow the work: every call re-reads all three lists and sets
     * every section, so calling it once per key yields the same result.
     */
    private fun updateEmptyState(type: String) {
        val temperature = viewModel.temperatureList.isNullOrEmpty()
        val humidity = viewModel.humidityList.isNullOrEmpty()
        val pm25 = viewModel.pm25List.isNullOrEmpty()
        // Null counts as empty. With temperature empty, humidity holding two items and pm25 null,
        // the empty state is hidden, the device layout is shown, and only the humidity section is
        // visible.
        if (temperature && humidity && pm25) {
            binding.emptyState.rootContainer.visibility = View.VISIBLE
            binding.deviceLayout.visibility = View.GONE
        } else {
            binding.emptyState.rootContainer.visibility = View.GONE
            binding.deviceLayout.visibility = View.VISIBLE
            if (temperature) {
                binding.tempLayout.visibility = View.GONE
            } else {
                binding.tempLayout.visibility = View.VISIBLE
            }
            if (humidity) {
                binding.humidityLayout.visibility = View.GONE
            } else {
                binding.humidityLayout.visibility = View.VISIBLE
            }
            if (pm25) {
                binding.airLayout.visibility = View.GONE
            } else {
                binding.airLayout.visibility = View.VISIBLE
            }
        }
    }

    // 刷新温度设备适配器
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshTpDeviceAdapter() {
        // Visibility is updated before the early return, so it stays current even when the adapter
        // already exists.
        updateEmptyState(SensorKeys.keyTemperature)
        if (tpDeviceAdapter != null) {
            tpDeviceAdapter?.notifyDataSetChanged()
            return
        }
        // The adapter is bound to the list viewModel.temperatureList holds when it is created, and
        // the anonymous class can reach the activity's helpers and view model.
        tpDeviceAdapter =
            object : BaseQuickAdapter<HouseEnvBeanItem, BaseViewHolder>(R.layout.item_env, viewModel.temperatureList) {
                @SuppressLint("SetTextI18n", "CheckResult", "NotifyDataSetChanged")
                override fun convert(holder: BaseViewHolder, item: HouseEnvBeanItem) {
                    holder.setText(R.id.tv_name, item.deviceName).setText(R.id.tv_room, item.roomName)
                    // An online value of 1 means online, and any other value is treated as
                    // offline.
                    if (item.online == 1) {
                        // For an online device the status label and divider are hidden. The tick
                        // icon follows isChecked, where 1 means selected and any other value shows
                        // the grey circle.
                        holder.setText(R.id.tv_status, getString(R.string.device_online)).setGone(R.id.tv_status, true)
                            .setGone(R.id.ll_divider, true)
                        if (item.isChecked == 1) {
                            holder.setImageResource(R.id.iv_select, R.mipmap.reset_success)
                        } else {
                            holder.setImageResource(R.id.iv_select, R.drawable.sp_bg_circle_grey)
                        }
                    } else {
                        // Offline rows always show the grey circle, whatever their isChecked
                        // value, and they display the offline label and divider.
                        holder.setText(R.id.tv_status, getString(R.string.device_offline)).setGone(R.id.tv_status, false)
                            .setGone(R.id.ll_divider, false)
                        holder.setImageResource(R.id.iv_select, R.drawable.sp_bg_circle_grey)
                    }
                    // A null or empty picture URL falls back to the bundled default device icon.
                    if (item.pictureUrlApp.isNullOrEmpty()) {
                        Glide.with(this@EnvAc).load(R.mipmap.icon_default_device).into(holder.getView<ImageView>(R.id.iv_logo))
                    } else {
                        Glide.with(this@EnvAc).load(item.pictureUrlApp).into(holder.getView<ImageView>(R.id.iv_logo))
                    }
                    // Every bind sets the row's click listener again, so a recycled view always
                    // acts on the item it currently shows.
                    holder.itemView.clickWithTrigger {
                        trackEvent(
                            getString(R.string.event_name_HomeEnvironment),
                            getString(R.string.hmermtset_click_tpdev),
                            ""
                        )
                        // Offline devices cannot be selected and only produce a tip asking for the
                        // device to be online.
                        if (item.online == 1) {
                            // The tick is drawn at once, before the server has answered on
                            // deviceFlow.
                            holder.setImageResource(R.id.iv_select, R.mipmap.reset_success)
                            // The list is replaced with markChecked's result for this deviceId,
                            // and the same assignment pattern repeats for the humidity and pm25
                            // sections.
                            viewModel.temperatureList =
                                viewModel.markChecked(viewModel.temperatureList, item.deviceId)
                            // The request is sent with the temperature sensor key, and the other
                            // two sections differ only in the key and the list they pass.
                            viewModel.setEnvDevice(item.deviceId, SensorKeys.keyTemperature)
                            // Redraws every row, so each row's icon comes from its isChecked value
                            // rather than from the tick drawn above.
                            notifyDataSetChanged()
                        } else {
                            showFailTip(getString(R.string.setting_device_on_line))
                        }
                    }
                }
            }
        // A vertical LinearLayoutManager is attached only on this first build, because later
        // refreshes return early.
        binding.tempRecyclerView.run {
            adapter = tpDeviceAdapter
            layoutManager = LinearLayoutManager(this@EnvAc)
        }
    }

    // 刷新湿度设备适配器
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshHtDeviceAdapter() {
        // The humidity section follows the temperature flow but uses humidityList, the humidity
        // key and its own tracking label.
        updateEmptyState(SensorKeys.keyHumidity)
        if (htDeviceAdapter != null) {
            htDeviceAdapter?.notifyDataSetChanged()
            return
        }
        htDeviceAdapter =
            object : BaseQuickAdapter<HouseEnvBeanItem, BaseViewHolder>(R.layout.item_env, viewModel.humidityList) {
                @SuppressLint("SetTextI18n", "CheckResult", "NotifyDataSetChanged")
                override fun convert(holder: BaseViewHolder, item: HouseEnvBeanItem) {
                    holder.setText(R.id.tv_name, item.deviceName).setText(R.id.tv_room, item.roomName)
                    if (item.online == 1) {
                        holder.setText(R.id.tv_status, getString(R.string.device_online)).setGone(R.id.tv_status, true)
                            .setGone(R.id.ll_divider, true)
                        if (item.isChecked == 1) {
                            holder.setImageResource(R.id.iv_select, R.mipmap.reset_success)
                        } else {
                            holder.setImageResource(R.id.iv_select, R.drawable.sp_bg_circle_grey)
                        }
                    } else {
                        holder.setText(R.id.tv_status, getString(R.string.device_offline)).setGone(R.id.tv_status, false)
                            .setGone(R.id.ll_divider, false)
                        holder.setImageResource(R.id.iv_select, R.drawable.sp_bg_circle_grey)
                    }
                    if (item.pictureUrlApp.isNullOrEmpty()) {
                        Glide.with(this@EnvAc).load(R.mipmap.icon_default_device).into(holder.getView<ImageView>(R.id.iv_logo))
                    } else {
                        Glide.with(this@EnvAc).load(item.pictureUrlApp).into(holder.getView<ImageView>(R.id.iv_logo))
                    }
                    holder.itemView.clickWithTrigger {
                        trackEvent(
                            getString(R.string.event_name_HomeEnvironment),
                            getString(R.string.hmermtset_click_htdev),
                            ""
                        )
                        // Only online humidity devices can be chosen, and a selection sends
                        // SensorKeys.keyHumidity to the view model.
                        if (item.online == 1) {
                            holder.setImageResource(R.id.iv_select, R.mipmap.reset_success)
                            viewModel.humidityList =
                                viewModel.markChecked(viewModel.humidityList, item.deviceId)
                            viewModel.setEnvDevice(item.deviceId, SensorKeys.keyHumidity)
                            notifyDataSetChanged()
                        } else {
                            showFailTip(getString(R.string.setting_device_on_line))
                        }
                    }
                }
            }
        // Attached once, like the temperature list.
        binding.humidityRecyclerView.run {
            adapter = htDeviceAdapter
            layoutManager = LinearLayoutManager(this@EnvAc)
        }
    }

    // 刷新空气质量设备适配器
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAqDeviceAdapter() {
        // The air-quality section uses pm25List and the PM2.5 key, and otherwise matches the other
        // two sections.
        updateEmptyState(SensorKeys.keyPm25)
        if (aqDeviceAdapter != null) {
            aqDeviceAdapter?.notifyDataSetChanged()
            return
        }
        aqDeviceAdapter =
            object : BaseQuickAdapter<HouseEnvBeanItem, BaseViewHolder>(R.layout.item_env, viewModel.pm25List) {
                @SuppressLint("SetTextI18n", "CheckResult", "NotifyDataSetChanged")
                override fun convert(holder: BaseViewHolder, item: HouseEnvBeanItem) {
                    holder.setText(R.id.tv_name, item.deviceName).setText(R.id.tv_room, item.roomName)
                    if (item.online == 1) {
                        holder.setText(R.id.tv_status, getString(R.string.device_online)).setGone(R.id.tv_status, true)
                            .setGone(R.id.ll_divider, true)
                        if (item.isChecked == 1) {
                            holder.setImageResource(R.id.iv_select, R.mipmap.reset_success)
                        } else {
                            holder.setImageResource(R.id.iv_select, R.drawable.sp_bg_circle_grey)
                        }
                    } else {
                        holder.setText(R.id.tv_status, getString(R.string.device_offline)).setGone(R.id.tv_status, false)
                            .setGone(R.id.ll_divider, false)
                        holder.setImageResource(R.id.iv_select, R.drawable.sp_bg_circle_grey)
                    }
                    if (item.pictureUrlApp.isNullOrEmpty()) {
                        Glide.with(this@EnvAc).load(R.mipmap.icon_default_device).into(holder.getView<ImageView>(R.id.iv_logo))
                    } else {
                        Glide.with(this@EnvAc).load(item.pictureUrlApp).into(holder.getView<ImageView>(R.id.iv_logo))
                    }
                    holder.itemView.clickWithTrigger {
                        trackEvent(
                            getString(R.string.event_name_HomeEnvironment),
                            getString(R.string.hmermtset_click_aqdev),
                            ""
                        )
                        // Selecting an online PM2.5 device updates pm25List and sends
                        // SensorKeys.keyPm25. Offline rows only show the tip.
                        if (item.online == 1) {
                            holder.setImageResource(R.id.iv_select, R.mipmap.reset_success)
                            viewModel.pm25List =
                                viewModel.markChecked(viewModel.pm25List, item.deviceId)
                            viewModel.setEnvDevice(item.deviceId, SensorKeys.keyPm25)
                            notifyDataSetChanged()
                        } else {
                            showFailTip(getString(R.string.setting_device_on_line))
                        }
                    }
                }
            }
        // Like the other sections, the adapter and layout manager are set only once.
        binding.airRecyclerView.run {
            adapter = aqDeviceAdapter
            layoutManager = LinearLayoutManager(this@EnvAc)
        }
    }
}
