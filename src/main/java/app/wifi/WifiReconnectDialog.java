/*
 * Blocks a worker thread while asking the user to join a Wi-Fi network by hand.
 * showReconnectDialog builds the dialog on the UI thread and then waits on lock until woken is
 * set. Any of these sets woken and notifies: the skip button, the countdown ending, the settings
 * screen returning its result, the activity being destroyed, or release. DialogCountdown relabels
 * the skip button each second and wakes the waiter when time runs out. The manual button stops the
 * timer and opens the system Wi-Fi settings through ResultLauncher.
 */
package app.wifi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.Logger;

import java.lang.ref.WeakReference;

public class WifiReconnectDialog {

    public static final String TAG = "b";

    /**
     * Replaced on each show, and read both from the UI thread and from release, which may be
     * called on any thread.
     */
    public AlertDialog dialog;
    public ResultLauncher launcher = new ResultLauncher();

    /**
     * Monitor that guards woken; each wake path sets woken and calls notifyAll while holding it.
     */
    public final Object lock = new Object();

    /**
     * Cleared at the start of each showReconnectDialog; the wait loop rechecks it after every
     * wakeup.
     */
    private boolean woken;

    /**
     * Wakes the waiting thread first, then cancels the dialog on the main thread, posting the
     * cancel there when release is called from another thread.
     */
    public void release() {
        synchronized (lock) {
            woken = true;
            lock.notifyAll();
        }
        if (dialog != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                cancelDialog();
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cancelDialog();
                    }
                });
            }
        }
    }

    public final void cancelDialog() {
        // Only a showing dialog is cancelled; setCancelable(false) blocks back and outside touches
        // but not a programmatic cancel().
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Must be called off the UI thread, because it returns only once woken is set and the dialog's
     * buttons need a free UI thread; timeout is the countdown length in milliseconds.
     */
    public void showReconnectDialog(final AppCompatActivity activity, final String ssid, final String password, final long timeout) {
        synchronized (lock) {
            // Reset before posting the UI work, so a wake left over from an earlier round cannot
            // end this call at once.
            woken = false;
        }
        //显示对话框前，清理之前的对话框调，避免重复弹出
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A new timer for each dialog; both button handlers capture this instance so they
                // can stop it.
                final DialogCountdown countdown = new DialogCountdown(timeout);
                // When password is null, the password part of the message is left out.
                dialog = new AlertDialog.Builder(activity).setTitle("提示")
                        .setMessage(
                                "自动连入无线网：" + ssid + " 失败，如需配网，请手动连接" + (password == null ? "" : "密码为：" + password)
                        )
                        .setNegativeButton("手动连入", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // Stopping the timer keeps it from waking the waiter while the
                                // user is in settings; the wait then ends through the settings
                                // result or the activity's ON_DESTROY.
                                countdown.cancel();

                                final WakeOnDestroy wakeOnDestroy = new WakeOnDestroy();

                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);

                                // Request code 1; when the settings screen returns, the callback
                                // removes the observer and wakes the waiter.
                                launcher.launch(activity, intent, 1, new ResultLauncher.ResultCallback() {
                                    @Override
                                    public void onResult(int requestCode, int resultCode, Intent data) {
                                        Logger.log(TAG, "获取Activity 结果，唤醒睡眠");
                                        wakeOnDestroy.unregisterAndWake(activity);
                                    }
                                });

                                Toast.makeText(activity, "请将无线网连入" + ssid + "后返回当前应用", Toast.LENGTH_LONG).show();
                                // Covers an activity destroyed before any result arrives, so the
                                // caller does not keep waiting.
                                activity.getLifecycle().addObserver(wakeOnDestroy);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .setPositiveButton("跳过设备", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Logger.log(TAG, "用户点击跳过设备，唤醒睡眠");
                                countdown.cancel();
                                try {
                                    synchronized (lock) {
                                        woken = true;
                                        lock.notifyAll();
                                    }
                                } finally {
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }
                        })
                        .setCancelable(false)
                        .create();

                dialog.show();
                // The timer gets the dialog only after show(), because AlertDialog.getButton
                // returns null until the dialog has been shown.
                countdown.setDialog(dialog);
                countdown.start();
            }
        });

        synchronized (lock) {
            try {
                // The loop rechecks woken after spurious wakeups; an interrupt lands in the catch
                // and leaves the wait while woken is still false.
                while (!woken) {
                    lock.wait();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Belongs to one manual-settings round and removes itself before waking, so later lifecycle
     * events do not trigger it again.
     */
    public class WakeOnDestroy implements LifecycleEventObserver {

        public void unregisterAndWake(LifecycleOwner source) {
            source.getLifecycle().removeObserver(this);
            synchronized (lock) {
                woken = true;
                lock.notifyAll();
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unregisterAndWake(source);
            }
        }
    }

    /**
     * Ticks once per second and holds the dialog only weakly, so a pending timer does not keep the
     * dialog reachable.
     */
    public class DialogCountdown extends CountDownTimer {
        public WeakReference<AlertDialog> dialogRef;

        public DialogCountdown(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        public void setDialog(AlertDialog dialog) {
            this.dialogRef = new WeakReference<AlertDialog>(dialog);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //如果弹窗销毁，那么取消倒计时
            if (dialogRef != null) {
                AlertDialog dialog = dialogRef.get();
                if (dialog != null) {
                    // Integer division floors the label: with 9500 ms left it shows 跳过设备(9).
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText("跳过设备(" + millisUntilFinished / 1000 + ")");
                } else {
                    cancel();
                }
            } else {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            // With no dialog set, or the dialog already collected, it returns without waking.
            if (dialogRef == null) {
                return;
            }
            AlertDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Logger.log(TAG, "倒计时结束，唤醒睡眠");
            synchronized (lock) {
                try {
                    woken = true;
                    lock.notifyAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
