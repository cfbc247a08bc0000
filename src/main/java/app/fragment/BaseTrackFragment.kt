/*
 * Base fragment that inflates the layout passed to its constructor and runs three subclass setup
 * hooks once the view exists. It reports lifecycle and visibility changes to the Sensors Data
 * FragmentTrackHelper, each time after the matching superclass call.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Fragment基类
 */
abstract class BaseTrackFragment(@LayoutRes resId: Int) : Fragment(resId) {
    abstract fun initData()
    abstract fun initViews()
    abstract fun initListeners()

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hooks run in the order data, listeners, views, so initListeners runs before initViews
        // has prepared anything.
        initData()
        initListeners()
        initViews()
        // Tracking is reported last, after the subclass setup has finished.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
