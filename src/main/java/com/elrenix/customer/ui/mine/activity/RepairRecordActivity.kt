/*
 * Hosts a tab bar over a ViewPager of repair-record fragments and styles custom tab labels by
 * selection. initView builds the pager from the view model's tabs and titles and gives each tab a
 * custom label view. initListener restyles tabs on selection and starts collecting view-model
 * events, where code 306 makes every RepairRecordFragment in the fragment manager reload.
 */
package com.elrenix.customer.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.activity.model.RepairRecordViewModel
import com.elrenix.customer.ui.mine.fragment.RepairRecordFragment
import app.adapter.TabFragmentPagerAdapter
import app.view.clickWithTrigger
import event.EventMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 报修记录
 */
class RepairRecordActivity : BaseActivity() {
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so it
     * outlives configuration changes.
     */
    val viewModel by lazy { createViewModel() }
    /**
     * First access inflates the layout and sets it as the content view, so binding must be touched
     * before any view lookup; the first line of initView does so.
     */
    val binding by lazy(RepairRecordBindingInitializer(this))

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, RepairRecordActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.repair_work_order_text)

        viewModel.initTabs(this)
        binding.viewPager.adapter = TabFragmentPagerAdapter(
            supportFragmentManager, viewModel.tabs, viewModel.tabTitles
        )
        // A limit equal to the tab count keeps every page's fragment alive once created, so the
        // 306 reload can reach all of them.
        binding.viewPager.offscreenPageLimit = viewModel.tabTitles.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // This runs after setupWithViewPager because the tabs only exist once that call has built
        // them from the adapter.
        for (i in viewModel.tabTitles.indices) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.setCustomView(R.layout.repair_record_tab_item) // 设置自定义样式
            val mTextView: TextView? = tab?.view?.findViewById(R.id.tv_tab_item)
            mTextView?.text = viewModel.tabTitles[i]
        }
        // The selection listener is added later and the first tab is already selected, so its
        // selected style is applied here by hand; getTabAt(0)!! throws if there are no titles.
        updateTabStyle(binding.tabLayout.getTabAt(0)!!, true)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger {
            onBackClick(it)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs without a custom view are skipped because updateTabStyle dereferences
                // customView with !!.
                if (tab != null && tab.customView != null) {
                    updateTabStyle(tab, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.customView != null) {
                    updateTabStyle(tab, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        /**
         * 处理协程中事件消息
         */
        handleEvent()
    }

    /**
     * tab项点击切换
     */
    private fun updateTabStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        val textView = tab.customView!!.findViewById<TextView>(R.id.tv_tab_item)
        // For example, selecting a tab gives 18sp bold text in c_313338, and the tab it leaves
        // drops to 16sp normal text in c_777777.
        textView.textSize = if (isSelected) 18f else 16f
        if (isSelected) textView.setTypeface(null, Typeface.BOLD) else textView.setTypeface(null, Typeface.NORMAL)
        textView.setTextColor(ContextCompat.getColor(this, if (isSelected) R.color.c_313338 else R.color.c_777777))
    }

    private fun handleEvent() {
        // Collected in lifecycleScope, so event handling stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.observeFlowEvent(false, Dispatchers.Main) {
                handleEvent(it)
            }
        }
    }

    /**
     * 处理其他地方协程返回的信息
     */
    private fun handleEvent(event: EventMessage) {
        // Only code 306 is acted on; other codes are ignored, and an empty fragment list does
        // nothing.
        if (event.code == 306) {
            //需要刷新数据,找到对应的fragment刷新
            val fragments = supportFragmentManager.fragments
            if (CollectionUtils.isNotEmpty(fragments)) {
                fragments.forEach {
                    if (it is RepairRecordFragment) {
                        it.reloadData()
                    }
                }
            }
        }
    }

    private fun onBackClick(view: ImageView) {
        finish()
    }

    override fun initData() {
    }

    private fun createViewModel(): RepairRecordViewModel {
        return ViewModelProvider(this).get(RepairRecordViewModel::class.java)
    }
}
