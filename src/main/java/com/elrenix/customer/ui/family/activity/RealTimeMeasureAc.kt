/*
 * Runs a two-stage measuring screen: a wait countdown, then a measuring countdown, both driven by
 * CountdownViewModel flows that the activity collects into its views. initData starts the wait
 * stage. When that stage reaches zero, its collector swaps the layouts and starts the measuring
 * stage. Events with code 704 fill the readings and keep the latest CardTesterBean, and saving
 * appends that bean to HomeDataCache, persists the list, posts event 705 and closes.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.CardTesterBean
import com.elrenix.commonmodule.utils.CommonUtils
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.RealTimeMeasureBinding as ActivityRealTimeMeasureBinding
import com.elrenix.customer.ui.family.activity.model.CountdownViewModel
import event.EventMessage
import app.view.clickWithTrigger
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 家人管理-生命体征监测-实时测量
 */
class RealTimeMeasureAc : BaseActivity() {

    // Inflates the binding through its static inflate(LayoutInflater) and sets it as the content view
    val binding: ActivityRealTimeMeasureBinding by lazy {
        val inflated = ActivityRealTimeMeasureBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRealTimeMeasureBinding
        // Because this runs inside lazy, the content view is set by whichever callback first
        // touches binding.
        setContentView(inflated.root)
        inflated
    }
    /**
     * Obtained through ViewModelProvider scoped to this activity, so each countdown job belongs to
     * this screen's ViewModel.
     */
    val viewModel: CountdownViewModel by lazy { createViewModel() }
    /**
     * Stays null until a 704 event arrives, and each later 704 event replaces it.
     */
    var bean: CardTesterBean? = null

    override fun initData() {
        // Starts the wait stage, whose values drive CountdownCollector.
        viewModel.startSecondary(5, 1, lifecycleScope)
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.real_time_measure_text)
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger(onClick = ::onBackClick)
        binding.tvNext.clickWithTrigger(onClick = ::onSaveClick)
        // Each collect suspends for as long as its flow runs, so the two flows and the event
        // stream each need their own coroutine.
        lifecycleScope.launch {
            viewModel.getPrimaryFlow().collect(SecondsCollector())
        }
        lifecycleScope.launch {
            viewModel.getSecondaryFlow().collect(CountdownCollector())
        }
        lifecycleScope.launch {
            // Events are delivered on Dispatchers.Main so onMeasureEvent can write to the views.
            viewModel.observeFlowEventWithJob(false, Dispatchers.Main) { event ->
                onMeasureEvent(event)
            }
        }
    }

    override fun onDestroy() {
        // Both countdowns are cancelled before the activity is torn down.
        viewModel.cancelPrimary()
        viewModel.cancelSecondary()
        super.onDestroy()
    }

    /** 返回 */
    private fun onBackClick(view: ImageView) {
        finish()
    }

    /** 下一步；保存 */
    private fun onSaveClick(view: TextView) {
        // Without a received measurement nothing is stored, but the 705 event is still posted and
        // the screen still closes.
        bean?.let {
            HomeDataCache.instance.cardTesters.run {
                add(it)
                // The whole list, including the new entry, is serialized with gson and written
                // under the key from getStorageKey(12).
                mmkv.encode(
                    HomeDataCache.instance.getStorageKey(12),
                    gson.toJson(HomeDataCache.instance.cardTesters)
                )
            }
        }
        val event = EventMessage(705, "")
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(EventMessage::class.java.name, event, 0L)
        finish()
    }

    private inner class CountdownCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Positive values only update the label, for example 3 shows "3s". Zero or below ends
            // the wait, hides the next button, shows the measuring layout and starts the second
            // countdown.
            if (value > 0) {
                binding.tvWaitTime.text = "${value}s"
            } else {
                binding.tvNext.visibility = View.GONE
                binding.llWaitLayout.visibility = View.GONE
                binding.llMeasureLayout.visibility = View.VISIBLE
                viewModel.startPrimary(30, 1, lifecycleScope)
            }
        }
    }

    private inner class SecondsCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // The next button reappears only at zero, so saving is offered after the measuring
            // stage ends.
            binding.tvCountTime.text = "${value}s"
            if (value == 0) {
                binding.tvNext.visibility = View.VISIBLE
            }
        }
    }

    private fun createViewModel(): CountdownViewModel {
        return ViewModelProvider(this).get(CountdownViewModel::class.java)
    }

    /**
     * 数据处理
     */
    private fun onMeasureEvent(event: EventMessage) {
        // Only code 704 is handled. An empty string form of the data skips the update.
        if (event.code == 704) {
            val json = event.data.toString()
            if (json.isNotEmpty()) {
                val data = event.data as CardTesterBean
                // Each reading shows its unit when present and "--" when null or empty, for
                // example spo2 "98" gives "98%".
                binding.tvOxygen.text =
                    if (!data.spo2.isNullOrEmpty()) "${data.spo2}%" else "--"
                binding.tvHighPress.text =
                    if (!data.sys.isNullOrEmpty()) "${data.sys}mmHg" else "--"
                binding.tvLowPress.text =
                    if (!data.dia.isNullOrEmpty()) "${data.dia}mmHg" else "--"
                binding.tvHeartRate.text =
                    if (!data.realTimeheartRate.isNullOrEmpty()) String.format(
                        this.getString(R.string.device_card_tester_heart_rate_unit),
                        data.realTimeheartRate
                    ) else "--"
                bean = data
                // The stored date is the time the reading arrived, formatted as yyyy-MM-dd
                // HH:mm:ss.
                bean?.date = CommonUtils.formatTime(
                    milliseconds = System.currentTimeMillis(),
                    format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                )
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RealTimeMeasureAc::class.java))
        }
    }
}
