/*
 * Feeds a fixed list of fragments to a view pager: the position indexes the list directly, and the
 * page count equals the list's size.
 */
package adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import base.BaseFragment

/**
 * 首页底部导航各页
 */
@Suppress("DEPRECATION")
class HomePagerAdapter(fragmentManager: FragmentManager, private val fragments: List<BaseFragment>) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): BaseFragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
