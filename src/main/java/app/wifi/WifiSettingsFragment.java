/*
 * A headless fragment that launches a stored Intent for a result as soon as it is attached, then
 * passes the result to a callback. newInstance puts the intent and request code into the arguments
 * bundle, while the callback is kept only in a field. The other overrides just forward lifecycle
 * and visibility events to the analytics helper.
 */
package app.wifi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.Logger;

public class WifiSettingsFragment extends Fragment {

    public static final String TAG = "ic.c";

    /**
     * Not part of the arguments bundle, so a fragment restored from saved state has no callback
     * and results are ignored by the null check.
     */
    public ResultLauncher.ResultCallback callback = null;

    public static WifiSettingsFragment newInstance(Intent intent, int requestCode, ResultLauncher.ResultCallback callback) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_intent", intent);
        bundle.putInt("arg_request_code", requestCode);

        WifiSettingsFragment fragment = new WifiSettingsFragment();
        fragment.setArguments(bundle);
        fragment.setCallback(callback);
        return fragment;
    }

    public void setCallback(ResultLauncher.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (callback != null) {
            callback.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        // Without arguments nothing is launched and the callback never runs.
        if (bundle == null) {
            Logger.log(TAG,"没有传入参数");
            return;
        }
        Intent intent = bundle.getParcelable("arg_intent");
        int requestCode = bundle.getInt("arg_request_code");
        if (intent != null) {
            // Returns when the fragment has no host activity yet, so nothing is launched.
            if (getActivity() == null) {
                return;
            }
            // If no activity can handle the intent, nothing starts and no result ever comes back
            // to the callback.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
