/*
 * Lists the user's cars grouped by parking yard, with each yard's remaining and total spaces.
 * initData shows a loading indicator and asks the view model for data, and pull-to-refresh asks
 * again. Each result arrives through carListFlow, collected in initListener: the indicator and
 * refresh spinner are closed either way, then a failure shows its message and a success goes to
 * setupAdapter. Yard rows are bound from the view model's cars list, and each yard row holds a
 * nested list that CarInfoAdapter fills with that yard's cars.
 */
package com.elrenix.customer.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActivityCarManagerBinding
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import app.view.toPixels
import decoration.SpaceItemDecoration
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.commonmodule.bean.CarInfoBeanItem
import com.elrenix.commonmodule.bean.CarManagerBeanItem
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.model.CarManagerViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.launch

class CarManagerActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CarManagerActivity::class.java))
        }
    }

    val binding: ActivityCarManagerBinding by lazy {
        ActivityCarManagerBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    val viewModel: CarManagerViewModel by lazy {
        ViewModelProvider(this).get(CarManagerViewModel::class.java)
    }

    /**
     * Stays null until the first successful load; setupAdapter relies on the null check to build
     * the adapter only once.
     */
    var adapter: BaseQuickAdapter<CarManagerBeanItem, BaseViewHolder>? = null

    override fun initData() {
        showLoading()
        viewModel.getCarData()
    }

    override fun initView() {
        binding.titleLayout.tvTitle.text = getString(R.string.service_car_manager)
    }

    override fun initListener() {
        binding.titleLayout.ivBack.clickWithTrigger {
            finish()
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getCarData()
        }
        // Collection is tied to the activity's lifecycle scope. dismissLoading and finishRefresh
        // run before the code check, so a failed load also stops the spinner. A failed load leaves
        // whatever list was shown before unchanged.
        lifecycleScope.launch {
            viewModel.carListFlow.collect {
                dismissLoading()
                binding.refreshLayout.finishRefresh()
                if (it.code != ResponseCodes.successCode) {
                    showFailTip(it.message)
                } else {
                    setupAdapter()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupAdapter() {
        if (null != adapter) {
            adapter?.notifyDataSetChanged()
            return
        }
        adapter = @SuppressLint("NotifyDataSetChanged")
        object : BaseQuickAdapter<CarManagerBeanItem, BaseViewHolder>(
            R.layout.car_manager_item_layout, viewModel.cars
        ) {
            override fun convert(holder: BaseViewHolder, item: CarManagerBeanItem) {
                holder.setText(R.id.tv_remain_number, item.remainStall)
                // Two views combine into a ratio, e.g. remainStall "5" and totalStall "20" read as
                // 5 and /20.
                holder.setText(R.id.tv_total_number, "/${item.totalStall}")
                holder.setText(R.id.tv_yard_name, item.parkName)
                val recyclerView: RecyclerView = holder.getView(R.id.recycler_view)
                val defaultLayout: LinearLayout = holder.getView(R.id.ll_default_layout)
                // A yard with no cars shows the default layout and a valid-to of "--" in place of
                // the nested list.
                if (CollectionUtils.isEmpty(item.carInfos)) {
                    holder.setText(R.id.tv_valid_to, String.format(getString(R.string.valid_to), "--"))
                    recyclerView.visibility = View.GONE
                    defaultLayout.visibility = View.VISIBLE
                } else {
                    // A new CarInfoAdapter is attached to the nested list every time this row is
                    // bound or rebound.
                    bindCarInfos(recyclerView, item.carInfos)
                    defaultLayout.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
            }
        }
        //设置layoutManager
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        //设置adapter
        binding.recyclerView.adapter = adapter
        // The count check keeps the 10 dp spacing from being added again if this setup code runs
        // on the same RecyclerView.
        if (0 == binding.recyclerView.itemDecorationCount) {
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(toPixels(10)))
        }
    }

    fun bindCarInfos(recyclerView: RecyclerView, list: List<CarInfoBeanItem>) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = CarInfoAdapter(list, this)
    }

    /**
     * The constructor copies the given list with toMutableList, so this adapter does not share it
     * with the yard item.
     */
    class CarInfoAdapter(
        list: List<CarInfoBeanItem>,
        val activity: CarManagerActivity
    ) : BaseQuickAdapter<CarInfoBeanItem, BaseViewHolder>(R.layout.car_info_item_layout, list.toMutableList()) {

        override fun convert(holder: BaseViewHolder, item: CarInfoBeanItem) {
            holder.setText(R.id.tv_car_number, item.myCar)
            holder.setText(
                R.id.tv_car_type,
                activity.getString(if (item.carType == 0) R.string.monthly_rental_car else R.string.official_vehicle)
            )
            holder.setText(R.id.tv_valid_to, String.format(activity.getString(R.string.valid_to), item.validity))
        }
    }
}
