/*
 * Base fragment that holds back loadData until its view is ready and it is marked visible to the
 * user, then runs it once. Both setUserVisibleHint and onActivityCreated call tryLoadData, so
 * whichever of the two comes last starts the load. The other lifecycle overrides pass their events
 * on to FragmentTrackHelper.
 */
package fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

abstract class LazyLoadFragment : Fragment() {
    protected var isViewCreated = false//界面是否已创建完成
    /**
     * Nothing here resets this flag, not even onDestroyView, so tryLoadData calls loadData at most
     * once per instance unless a subclass clears it.
     */
    protected var isDataLoaded = false//数据是否已请求
    protected var viewCache: HashMap<*, *>? =null //视图缓存

    /**
     * 视图是否已对用户可见，系统的方法
     */
    open override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        tryLoadData()
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    private fun tryLoadData() {
        // Example: a true hint that arrives before the view exists does nothing; onActivityCreated
        // then sets isViewCreated, and this check passes.
        if (userVisibleHint && isViewCreated && !isDataLoaded) {
            loadData()//加载数据
            // The flag is set only after loadData returns, so if loadData throws, it stays false
            // and a later call can try again.
            isDataLoaded = true
        }
    }

    /**
     * 这里实现懒加载逻辑
     */
    abstract fun loadData()

    /**
     * 清除视图缓存
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * 此时可认定视图初始化完成
     */
    open override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isViewCreated = true
        tryLoadData()
    }

    /**
     * 当 ViewPager 与 Fragment 结合时，Fragment 会缓存相邻的两个界面，也就是当前界面的左边和右边界面都会各缓存一个，
     * 销毁的时候，只销毁 View，而 Fragment 对象一直存在内存中。
     * 当再次滑动到这个界面的时候，直接从内存中获取界面的对象，不再走生命周期，而 View 会重新创建，执行 onCreateView 方法。
     * 当一个界面滑出缓存（不一定是滑出屏幕啊），View 才会执行销毁方法 onDestroyView。
     */
    open override fun onDestroyView() {
        super.onDestroyView()
        // Only viewCache is emptied; both load flags keep their values.
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }
}
