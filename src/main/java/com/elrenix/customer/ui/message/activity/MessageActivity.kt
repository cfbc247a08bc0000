/*
 * Builds a tabbed message screen: a ViewPager created in code is added to rlVp, each of the four
 * type strings gets a MessageFragment with its index, and tabLayout takes its labels from titles
 * by position. types and titles must keep the same length and order, since getPageTitle indexes
 * titles with the pager position.
 */
package com.elrenix.customer.ui.message.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding2.MineMessageBinding
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.customer.R
import com.elrenix.customer.ui.message.fragment.MessageFragment

/**
 * 消息中心：每种消息类型一页 MessageFragment，清除按钮清空当前页的类型。
 */
class MessageActivity : BaseActivity() {

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, MessageActivity::class.java))
    }

    val binding by lazy { MineMessageBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val types = listOf("intelligent", "equipment", "notice", "inviter")
    private val titles = intArrayOf(R.string.message_tab_intelligent, R.string.message_tab_equipment,
        R.string.message_tab_notice, R.string.message_tab_inviter)
    private val fragments = types.mapIndexed { i, type -> MessageFragment.newInstance(type, i) }
    /**
     * FragmentPagerAdapter needs the pager to have a view id, because it tags its fragments with
     * it.
     */
    private val viewPager by lazy { ViewPager(this).apply { id = View.generateViewId() } }

    override fun initView() {
        binding.rlVp.addView(viewPager)
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getPageTitle(position: Int) = getString(titles[position])
        }
        binding.tabLayout.setupWithViewPager(viewPager)
    }

    override fun initListener() {
        binding.ivBack.clickWithTrigger { finish() }
        // Clear acts only on the fragment of the visible tab.
        binding.ivClear.clickWithTrigger { fragments[viewPager.currentItem].refreshWhenEmpty() }
    }

    override fun initData() {}
}
