/*
 * Shows the user's houses in a pull-to-refresh list and lets them open a house's detail screen or
 * create a new one. Loading works as request-and-listen: initData and pull-to-refresh ask the view
 * model for the house list, while a coroutine started in initListener collects houseListFlow and
 * hands each response to HouseListCollector. On success the list is rebuilt from HomeDataCache
 * rather than from the emitted response. HomeDataCache is therefore the source of the rows and
 * also holds the house selected for the detail screen. A second collector reloads on event code
 * 301, and leaving with back posts event code 101.
 */
package com.elrenix.customer.ui.family.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.bean.HouseListBean
import com.elrenix.commonmodule.bean.HouseListBeanItem
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import app.binding2.FamilyManageBinding as ActivityFamilyManageBinding
import com.elrenix.customer.ui.family.activity.model.FamilyManageAcViewModel
import com.elrenix.customer.ui.mine.activity.CreateFamilyActivity
import decoration.SpaceItemDecoration
import event.EventMessage
import app.view.toPixels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.home.keys.ResponseCodes

class FamilyManageAc : BaseActivity() {

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(
            context: Context
        ) {
            context.startActivity(
                Intent(
                    context,
                    FamilyManageAc::class.java
                )
            )
        }
    }

    // Inflates the view binding through its static inflate method and uses it as the content view
    val binding by lazy {
        (ActivityFamilyManageBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityFamilyManageBinding).apply {
            setContentView(root)
        }
    }
    /**
     * Comes from ViewModelProvider, so the same instance survives configuration changes and serves
     * both collectors below.
     */
    val viewModel by lazy { createViewModel() }

    /**
     * Stays null until the first successful response, and a new instance replaces it on every
     * successful load.
     */
    var adapter: com.chad.library.adapter.base.BaseQuickAdapter<HouseListBeanItem, BaseViewHolder>? = null


    override fun initData() {
        // The loading indicator stays up until HouseListCollector receives a response, whether it
        // succeeds or fails.
        showLoading()
        loadData()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.mine_page_family_title)
        binding.addFamilyButton.setOnClickListener(::onCreateFamilyClick)
    }

    override fun initListener() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.titleBar.ivBack.setOnClickListener(::onBackClick)
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }

        // Runs for as long as lifecycleScope lives, and every emission, including ones caused by
        // pull-to-refresh, passes through HouseListCollector.
        lifecycleScope.launch {
            viewModel.houseListFlow.collect(HouseListCollector(activity = this@FamilyManageAc))
        }

        lifecycleScope.launch {
            viewModel.observeFlowEvent(false, Dispatchers.Main){
                // Code 301 triggers a full reload; initData calls showLoading itself as well, so
                // loading is requested twice.
                if(it.code == 301) {
                    showLoading()
                    initData()
                }
            }
        }
    }

    /**
     * Runs inside the lifecycleScope coroutine, which uses the main dispatcher by default, so its
     * direct UI calls happen on the main thread.
     */
    class HouseListCollector(private val activity: FamilyManageAc) :
        FlowCollector<BaseRespRows<HouseListBean>> {
        override suspend fun emit(value: BaseRespRows<HouseListBean>) {
            handleHouseListResult(value)
        }

        private fun handleHouseListResult(it: BaseRespRows<HouseListBean>) {
            // Both spinners are cleared before the code check, so neither stays visible after a
            // failure.
            activity.dismissLoading()
            activity.binding.refreshLayout.finishRefresh()
            if (it.code != ResponseCodes.successCode) {
                activity.showFailTip(it.message)
            } else {
                // The emitted response body is not read here; the rows come from HomeDataCache
                // instead.
                activity.setupHouseList()
            }
        }
    }

    fun loadData() {
        viewModel.getCheckedAndDefaultHouseList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupHouseList() {
        // Notifies the previous adapter, if there is one, before it is replaced; on the first load
        // adapter is null and this call does nothing.
        adapter?.notifyDataSetChanged()
        val familyList = HomeDataCache.getInstance().getHouseList()
        adapter =
            object : com.chad.library.adapter.base.BaseQuickAdapter<HouseListBeanItem, BaseViewHolder>(
                R.layout.item_family_list,
                familyList
            ) {
                @SuppressLint("SetTextI18n")
                override fun convert(holder: BaseViewHolder, item: HouseListBeanItem) {
                    val tvFamilyName = holder.getView<TextView>(R.id.tv_family_name)
                    tvFamilyName.text = item.spaceName
                    val houseNum =
                        String.format(getString(R.string.family_detail_house_num), item.smallRoomCount)
                    val deviceNum =
                        String.format(
                            getString(R.string.family_detail_device_num),
                            item.deviceCount
                        )
                    // For example, 3 rooms and 5 devices render as the two formatted texts joined
                    // as "<rooms text> | <devices text>".
                    holder.getView<TextView>(R.id.tv_count).text =
                        houseNum + " | " + deviceNum
                    holder.itemView.setOnClickListener {
                        // The selection is written to the cache before navigation, so the cache
                        // already holds this item when FamilyDetailAc starts.
                        HomeDataCache.getInstance().setSelectedHouse(item)
                        FamilyDetailAc.start(this@FamilyManageAc)
                    }
                }
            }
        binding.recyclerView.adapter = adapter
        // A fresh layout manager is set on every load, together with the new adapter.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val horizontalDecoration =
            binding.recyclerView.itemDecorationCount
        // Only the first load adds the spacing decoration; without this check each reload would
        // add another one and the gaps between rows would grow.
        if (horizontalDecoration == 0) {
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(10.toPixels()))
        }
    }

    private fun createViewModel(): FamilyManageAcViewModel {
        return ViewModelProvider(this).get(FamilyManageAcViewModel::class.java)
    }


    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun onCreateFamilyClick(v: View) {
        CreateFamilyActivity.start(this)
    }

    override fun onBackPressed() {
        // Event 101 is posted before super finishes the activity, while this screen is still
        // alive.
        viewModel.postEvent(EventMessage(101, ""))
        super.onBackPressed()
    }

    private fun onRefresh(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Sends the same request as loadData but without showing loading; HouseListCollector
        // closes the refresh spinner when the response arrives.
        viewModel.getCheckedAndDefaultHouseList()
    }
}
