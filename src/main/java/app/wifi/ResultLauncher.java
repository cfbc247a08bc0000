/*
 * Starts an activity for a result through a headless WifiSettingsFragment, first removing any
 * fragment held under its tag, so that the result reaches the given callback.
 */
package app.wifi;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class ResultLauncher {

    public interface ResultCallback {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    public void launch(FragmentActivity activity, Intent intent, int requestCode, ResultCallback callback) {
        WifiSettingsFragment fragment = (WifiSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(WifiSettingsFragment.TAG);
        if (fragment != null) {
            // Removed first so that an older fragment does not stay alongside the new one.
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }

        fragment = WifiSettingsFragment.newInstance(intent, requestCode, callback);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, WifiSettingsFragment.TAG).commit();
    }
}
