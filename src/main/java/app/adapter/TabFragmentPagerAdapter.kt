/*
 * Backs a ViewPager with fragments and titles copied into new lists at construction, so later
 * changes to the caller's lists do not reach the pager. The page count follows the titles, not the
 * fragments. Returning POSITION_NONE makes the pager rebind every page on notifyDataSetChanged.
 */
package app.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import base.BaseFragment

class TabFragmentPagerAdapter(fragmentManager: FragmentManager, list: List<BaseFragment>, tabs: List<String>) : FragmentPagerAdapter(fragmentManager) {

    private var tabTitles: MutableList<String> = ArrayList()
    private var fragmentManager: FragmentManager
    private var fragmentList: MutableList<BaseFragment>

    init {
        fragmentList = ArrayList(list)
        tabTitles = ArrayList(tabs)
        this.fragmentManager = fragmentManager
    }

    override fun getItem(position: Int): BaseFragment {
        return try {
            fragmentList[position]
        } catch (e: Exception) {
            e.printStackTrace()
            // Out-of-range positions fall back to the last fragment
            if (position >= fragmentList.size) {
                // For example, with three fragments and five titles, positions 3 and 4 both get
                // fragmentList[2].
                fragmentList[fragmentList.size - 1]
            } else {
                fragmentList[position]
            }
        }
    }

    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * Returns true at the first held fragment that is DESTROYED or detached, and false when none
     * is, including for an empty list.
     */
    fun hasDestroyedFragment(): Boolean {
        fragmentList.forEach {
            if (it.lifecycle.currentState == Lifecycle.State.DESTROYED
                    || it.isDetached) {
                return true
            }
        }
        return false
    }
}
