/*
 * Builds the pages of a ViewPager2 from tab titles, choosing each fragment class by pageType and
 * position. It records every fragment it creates, so a host can ask whether any has been destroyed
 * or detached. The page count always equals tabs.size.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.StringUtils
import com.elrenix.customer.R
import com.elrenix.customer.ui.family.fragment.HomeFragment
import com.elrenix.customer.ui.family.fragment.HouseRoomFragment
import com.elrenix.customer.ui.family.fragment.RoomFragment
import com.elrenix.customer.ui.family.fragment.SceneMainFragment

class FamilyPagerAdapter(
    fragment: Fragment,
    private val tabs: List<String>,
    private val pageType: Int,
    private val groupType: String
) : FragmentStateAdapter(fragment) {

    /**
     * Holds the newest fragment made for each position; a later createFragment for the same
     * position replaces the entry.
     */
    private val fragments = mutableMapOf<Int, Fragment>()

    override fun getItemCount(): Int = tabs.size

    fun hasDestroyedFragments(): Boolean {
        return fragments.values.any {
            it.lifecycle.currentState == Lifecycle.State.DESTROYED || it.isDetached
        }
    }

    override fun createFragment(position: Int): Fragment {
        // With pageType 2, every tab is a RoomFragment for its title. Otherwise positions 0 to 2
        // are fixed pages, and position 3 shows the all-house list whatever tabs[3] holds. Any
        // later position gets a RoomFragment for its own title, e.g. position 5 of six tabs gets
        // tabs[5].
        val fragment = when {
            pageType == 2 -> RoomFragment.newInstanceWithType(
                tabs[position],
                pageType,
                groupType
            )
            position == 0 -> HomeFragment.newInstance()
            position == 1 -> SceneMainFragment.newInstance()
            position == 2 -> HouseRoomFragment.newInstance()
            position == 3 -> RoomFragment.newInstance(StringUtils.getString(R.string.common_all_house_text))
            else -> RoomFragment.newInstance(tabs[position])
        }
        fragments[position] = fragment
        return fragment
    }
}
