/*
 * Shows one tab per order state and swaps a new PairListFragment into the container each time a
 * tab is chosen, passing the tab's index as the state string. initView builds the tabs and shows
 * state 0, and initListener wires the back button and tab selection. Each switch builds a new
 * fragment instance instead of keeping earlier ones.
 */
package com.elrenix.customer.ui.mine.activity

import android.content.Context
import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import com.elrenix.customer.ui.mine.fragment.PairListFragment
import app.binding2.PairListBinding
import app.view.clickWithTrigger

/**
 * 工单列表：每个工单状态一页 PairListFragment
 */
class PairListAc : BaseActivity() {

    /**
     * Lazy, so the first access inflates the layout and sets it as the content view as a side
     * effect.
     */
    val binding by lazy { PairListBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    /** Order states "0" to "3", in the order PairListFragment styles them. */
    private val states = listOf(
        R.string.common_text_start_author, R.string.mine_debugging_text,
        R.string.common_text_end_author, R.string.common_text_cancel_author
    )

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PairListAc::class.java))
        }
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = getString(R.string.repair_work_order_text)
        states.forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it)) }
        // Index 0 becomes the state string "0" through showState, which matches the first tab
        // added above.
        showState(0)
    }

    override fun initListener() {
        binding.titleBar.ivBack.clickWithTrigger { finish() }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // tab.position indexes states, so the third tab asks the fragment for state "2".
            // Reselecting a tab does nothing, which keeps the current list.
            override fun onTabSelected(tab: TabLayout.Tab) = showState(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initData() {
    }

    /**
     * replace drops whatever fragment is in rl_vp, so only one state's list exists at a time.
     * commit is asynchronous, so the swap happens after this method returns.
     */
    private fun showState(position: Int) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.rl_vp, PairListFragment.newInstance(position.toString()))
            .commit()
    }
}
