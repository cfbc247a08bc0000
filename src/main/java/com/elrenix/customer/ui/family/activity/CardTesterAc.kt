/*
 * Screen for a card tester device: it connects through the view model, shows the connection
 * status, and lets the user sync readings, open a live measurement or clear stored readings.
 * Readings are stored as JSON in mmkv under storage key 12 and mirrored in
 * HomeDataCache.instance.cardTesters. loadCachedData reads that JSON back into the cache and
 * rebuilds the list. Status strings from the view model's toastFlow reach updateState, which also
 * stores them in viewModel.currentTip; the click handlers compare currentTip with the connected
 * string to decide whether to act. Sync outcomes arrive through resultFlow, and event-bus codes
 * 702, 703 and 705 drive device setup, stopping and reloading.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.CardTesterBinding
import event.EventMessage
import app.view.clickWithTrigger
import com.biubiu.eventbus.core.EventBusCore
import com.biubiu.eventbus.store.ApplicationScopeViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.util.ImageLoader
import com.elrenix.commonmodule.bean.CardTesterBean
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.activity.model.CardTesterViewModel
import com.elrenix.customer.widget.LoadingPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CardTesterAc : BaseActivity() {

    companion object {
        /**
         * Opens this screen from any context; it adds no extras or flags to the intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CardTesterAc::class.java))
        }
    }

    /**
     * The first read of binding inflates the layout and calls setContentView, so whichever method
     * touches binding first decides when the content view is set.
     */
    val binding by lazy { ViewBindingInitializer(this)() as CardTesterBinding }

    val viewModel by lazy { ViewModelProvider(this)[CardTesterViewModel::class.java] }

   /**
    * Holds only the most recent popup; showSyncDialog replaces it on each call.
    */
   private var syncPopup: LoadingPopup? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshList() {
        // Works on a snapshot so the adapter never holds the cache's own list, which clear and
        // addAll change in place.
        val cardList = HomeDataCache.instance.cardTesters.toList()
        if (adapter != null) {
            val list = ArrayList<CardTesterBean>()
            list.addAll(cardList)
            adapter?.setNewInstance(list)
            adapter?.notifyDataSetChanged()
        } else {
            val list = ArrayList<CardTesterBean>()
            list.addAll(cardList)
            adapter = object : BaseQuickAdapter<CardTesterBean, BaseViewHolder>(R.layout.item_card_tester, list) {
                override fun convert(holder: BaseViewHolder, item: CardTesterBean) {
                    holder.setText(R.id.tv_date, item.date)
                    holder.setText(R.id.tv_oxygen, "${item.spo2}%")
                    holder.setText(R.id.tv_high_press, "${item.sys}mmHg")
                    // The heart rate goes through a format string resource, so the unit and word
                    // order come from the localized text.
                    holder.setText(R.id.tv_heart_rate, String.format(getString(R.string.device_card_tester_heart_rate_unit), item.heartRate))
                    holder.setText(R.id.tv_low_press, "${item.dia}mmHg")
                }
            }

            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }
    }

    /**
     * Stays null until refreshList first runs, which happens only after non-empty JSON has been
     * loaded.
     */
    private var adapter: BaseQuickAdapter<CardTesterBean, BaseViewHolder>? = null

    fun setTextColorRes(textView: TextView, @ColorRes colorRes: Int) {
        textView.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    fun showSyncDialog() {
        // Closes any popup still showing before a new one is made, so repeated sync taps do not
        // leave orphaned popups on screen.
        dismissSyncDialog()
        syncPopup = LoadingPopup(this)
        syncPopup?.setLoadingText(getString(R.string.device_sync_in_tip))
        syncPopup?.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    fun dismissSyncDialog() {
        if (syncPopup?.isShowing == true) {
            syncPopup?.dismiss()
        }
    }

    override fun initData() {
        viewModel.connectDevice(this)
        // Shows previously stored readings without waiting for the device.
        loadCachedData()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = HomeDataCache.instance.healthDevice?.deviceName
        // Needs healthDevice with a non-null deviceIcon before this screen opens, or the !!
        // throws.
        ImageLoader.loadResource(this, binding.ivDeviceImg, HomeDataCache.instance.healthDevice?.deviceIcon!!)
    }

    override fun initListener() {
        binding.titleBar.ivBack.setOnClickListener {
            finish()
        }
        binding.ivDeviceImg.clickWithTrigger {
            // Sync runs only while the status equals the connected string; searching, no-data or
            // disconnected states ignore the tap.
            if (viewModel.currentTip != getString(R.string.device_connect_text)) return@clickWithTrigger
            showSyncDialog()
            // The search runs in lifecycleScope, so it stops when this activity is destroyed.
            viewModel.startIntervalSearch(6, 1, lifecycleScope)
        }
       binding.tvRetry.clickWithTrigger {
           // Retry reconnects whatever the current state is.
           viewModel.connectDevice(this)
        }
        binding.tvSync.clickWithTrigger {
            if (viewModel.currentTip != getString(R.string.device_connect_text)) return@clickWithTrigger
            showSyncDialog()
            viewModel.startIntervalSearch(6, 1, lifecycleScope)
        }
        binding.tvTester.clickWithTrigger {
            if (viewModel.currentTip != getString(R.string.device_connect_text)) return@clickWithTrigger
            RealTimeMeasureAc.start(this)
        }

        // The empty string is written first, so loadCachedData sees no JSON and only hides the
        // data view; the in-memory list is cleared afterwards, and code 706 is posted so that
        // listeners can react.
        binding.tvClear.clickWithTrigger {
            mmkv.encode(HomeDataCache.instance.getStorageKey(12), "")
            loadCachedData()
            HomeDataCache.instance.cardTesters.clear()
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(EventMessage::class.java.name, EventMessage(706, ""), 0L)
        }

        // Every status string goes to StateCollector, which passes it to updateState.
        lifecycleScope.launch { viewModel.toastFlow.collect(StateCollector(this@CardTesterAc)) }

        // Each boolean sync result is handled by SyncResultCollector.
        lifecycleScope.launch { viewModel.resultFlow.collect(SyncResultCollector(this@CardTesterAc)) }

        lifecycleScope.launch {
            // Events are delivered on the main dispatcher, so loadCachedData can touch views
            // directly; codes other than 702, 703 and 705 are ignored.
            viewModel.observeFlowEventWithJob(false,Dispatchers.Main) { event ->
                when(event.code) {
                    702 -> viewModel.initDevice()
                    703 -> viewModel.stopListening()
                    705 -> {
                        loadCachedData()
                        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                            .postEvent(EventMessage::class.java.name, EventMessage(706, ""), 0L)
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        // The search is cancelled and the device disconnected before super.onDestroy runs.
        viewModel.cancelSearch()
        viewModel.disconnect()
        super.onDestroy()
    }

    /**
     * The state is matched against localized strings; a string that matches none of them only
     * updates the text and currentTip, and leaves retry visibility and colors as they were.
     */
    fun updateState(state: String) {
        viewModel.currentTip = state
        binding.tvConnect.text = state
        when {
            state == getString(R.string.device_search_tip) -> {
                binding.tvRetry.visibility = View.GONE
                setTextColorRes(binding.tvTester, R.color.c_B7B7B7)
                setTextColorRes(binding.tvSync, R.color.c_B7B7B7)
            }

            state == getString(R.string.device_search_not_data_tip) -> {
                binding.tvRetry.visibility = View.VISIBLE
                setTextColorRes(binding.tvTester, R.color.c_B7B7B7)
                setTextColorRes(binding.tvSync, R.color.c_B7B7B7)
            }

            state == getString(R.string.device_connect_text) -> {
                binding.tvRetry.visibility = View.GONE
                setTextColorRes(binding.tvTester, R.color.c_313338)
                setTextColorRes(binding.tvSync, R.color.c_313338)
            }

            state == getString(R.string.device_break_connect_text) -> {
                binding.tvRetry.visibility = View.VISIBLE
                setTextColorRes(binding.tvTester, R.color.c_B7B7B7)
                setTextColorRes(binding.tvSync, R.color.c_B7B7B7)
            }

        }
    }

    @SuppressLint("SetTextI18n")
    fun loadCachedData() {
        val json = mmkv.decodeString(HomeDataCache.instance.getStorageKey(12), "")
        if (json.isNullOrEmpty()) {
            binding.llDataView.visibility = View.GONE
        } else {
            HomeDataCache.instance.cardTesters = viewModel.gson.fromJson(json, CardTesterBeanListToken().type)
            binding.llDataView.visibility = View.VISIBLE
            refreshList()
        }


    }


}
