package com.elrenix.baselibrary.base.baseac

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding3.BaseTabBinding as AcBaseTabBinding

abstract class BaseTabAc: BaseActivity() {

    abstract fun initFragments(mFtList: MutableList<Fragment>)
    abstract fun initTabTitles(mTabTitle: MutableList<String>)
    // Inflates the binding through its static inflate method and uses it as the content view
    val binding: AcBaseTabBinding by lazy {
        val inflated = AcBaseTabBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as AcBaseTabBinding
        setContentView(inflated.root)
        inflated
    }
    var fragments: MutableList<Fragment> = mutableListOf()
    private var tabTitles: MutableList<String> = mutableListOf()
    private fun TabLayout.Tab.bindTab(i: Int) {
        text = tabTitles[i]
    }

    override fun initView() {
        super.initView()
        // Subclasses fill both lists before the adapter exists. There must be at least as many
        // titles as fragments, or bindTab indexes past the end.
        initFragments(fragments)
        initTabTitles(tabTitles)
        binding.let {
            it.viewPager.apply {
                // The limit is one less than the page count (at least 1), so every page stays
                // alive. For example, 4 fragments give a limit of 3.
                offscreenPageLimit = (fragments.size - 1).coerceAtLeast(1)//缓存页面
                adapter = object : FragmentStateAdapter(this@BaseTabAc) {
                    // The fragments are created up front, so the adapter hands back the same
                    // instances held in fragments.
                    override fun createFragment(position: Int) = fragments[position]
                    override fun getItemCount() = fragments.size
                }
            }
            TabLayoutMediator(it.tabLayout, it.viewPager) { tab, position ->
                tab.bindTab(position)
            }.attach()
        }
    }
}
