/*
 * Shows the user's houses in a list with pull-to-refresh. initData enables refresh and asks the
 * view model to load. initListener collects houseListFlow; each emission ends the loading and
 * refresh indicators, clears houseItems, refills it only on success with data, and calls
 * updateList. updateList switches between the list and the empty layout and creates the
 * HouseManagerAdapter over houseItems once. Later calls only notify it, which works because
 * houseItems is cleared and refilled in place.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.HouseListBeanItem
import com.elrenix.customer.R
import app.binding2.HouseManagerBinding as ActivityHouseManagerBinding
import com.elrenix.customer.ui.mine.activity.model.HouseManagerAcViewModel
import com.elrenix.tablet.widgets.RecyclerViewNoBugLinearLayoutManager
import decoration.SpaceItemDecoration
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.toPixels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

class HouseManagerAc : BaseActivity() {
    private val binding by lazy {
        ActivityHouseManagerBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private val viewModel by lazy { createViewModel() }

    /**
     * Created on the first updateList call and bound to viewModel.houseItems for the life of the
     * screen.
     */
    private var adapter: BaseQuickAdapter<HouseListBeanItem, BaseViewHolder>? =
        null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HouseManagerAc::class.java))
        }
    }

    private fun onBackClicked(it: View) {
        finish()
    }

    private fun createViewModel() = ViewModelProvider(this)[HouseManagerAcViewModel::class.java]

    override fun initData() {
        // The pull gesture calls onRefresh, which reloads through the same loadHouseList call as
        // the first load.
        binding.refreshLayout.setEnableRefresh(true)
        viewModel.loadHouseList()
    }


    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.service_house_manager)
        binding.titleBar.ivRight.setImageResource(R.mipmap.home_icon_add)
    }

    override fun initListener() {

        binding.titleBar.ivBack.clickWithTrigger {
            onBackClicked(it)
        }
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }

        lifecycleScope.launch {
            viewModel.houseListFlow.collect {
                dismissLoading()

                // The refresh animation stops on every result, success or failure, so a failed
                // pull does not keep spinning.
                binding.refreshLayout.finishRefresh()
                // Each response starts from an emptied list, so a failed load leaves no rows and
                // shows the empty layout.
                viewModel.houseItems.clear()
                when (it.code) {
                    ResponseCodes.successCode -> {
                        // A success with null or empty data leaves the list empty, so the empty
                        // layout shows without an error tip.
                        if (!it.data.isNullOrEmpty()) viewModel.houseItems.addAll(it.data!!)
                    }

                    else -> {
                        showFailTip(it.message)
                    }
                }

                // Runs after every emission so visibility always follows the cleared or refilled
                // houseItems.
                updateList()
            }
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        viewModel.loadHouseList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateList() {

        if (!viewModel.houseItems.isNullOrEmpty()) {
            binding.emptyLayout.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        } else {
            binding.list.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE

        }

        // An existing adapter already points at houseItems, so notifying it is enough, and the
        // return skips setup.
        adapter?.apply {
            notifyDataSetChanged()
            return
        }

        adapter = HouseManagerAdapter(viewModel.houseItems)
        binding.list.adapter = adapter
        binding.list.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        // The count check stops spacing from being added a second time if setup runs again on the
        // same list.
        if (binding.list.itemDecorationCount == 0) {
            binding.list
                .addItemDecoration(
                    SpaceItemDecoration(
                        toPixels(10)
                    )
                )
        }
    }

}
