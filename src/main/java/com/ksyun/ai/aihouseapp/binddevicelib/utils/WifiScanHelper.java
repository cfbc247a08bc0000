/*
 * Runs a timed wifi scan for devices to bind, keeping a list of found devices that tolerates a few
 * missed scans, and reports the list through a ScanCallback. startScan2 registers a broadcast
 * receiver and triggers a scan. Each scan-results broadcast is processed and, while scanning,
 * queues a delayed rescan on a worker HandlerThread, so scans repeat until stopped. A separate
 * tick thread counts half-second steps for progress and calls stopScan when the count runs out or
 * scanning is cleared. An incrementing session number lets a tick thread from an older scan exit
 * without stopping a newer one.
 */
package com.ksyun.ai.aihouseapp.binddevicelib.utils;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.Logger;

public class WifiScanHelper {
    public static final String TAG = "WifiScanHelper";
    public Context context;
    public ScanCallback callback;
    /**
     * Tick length for the progress thread; scanDuration is divided by it to get the tick count.
     */
    public final int SCAN_INTERVAL_MS = 500;
    /**
     * A tracked device is dropped when its count of consecutive missed filtered scans exceeds
     * this, which happens on the fourth miss.
     */
    public final int MAX_MISS_COUNT = 3;
    /**
     * Guards re-creation of the worker thread inside the receiver.
     */
    public final Object lock = new Object();
    public HandlerThread workerThread;
    public Handler workerHandler;
    public WifiManager wifiManager;
    /**
     * When true, only results accepted by WifiBindUtils.isMiDeviceResult are kept and tracked with
     * miss counts. When false, each scan is reported deduplicated, without tracking.
     */
    public final boolean filterBindable;

    /**
     * Tracked devices carried from scan to scan. Nothing here clears the list, so it also carries
     * over into later sessions.
     */
    public ArrayList<ScanEntry> foundDevices = new ArrayList<>();

    /**
     * Set by startScan2 and cleared by stopScan. processScanResults, the receiver and the rescan
     * runnable all check it.
     */
    public AtomicBoolean scanning = new AtomicBoolean(false);
    public AtomicInteger scanProgress = new AtomicInteger(0);
    public volatile boolean receiverRegistered = false;
    /**
     * Incremented by each startScan2. A tick thread keeps running only while this matches the
     * value it captured at start.
     */
    private final AtomicInteger scanSession = new AtomicInteger(0);
    /**
     * Waits 3 s on the worker thread before requesting the next scan, and skips the request if
     * scanning stopped in the meantime.
     */
    public final Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (scanning.get() && wifiManager != null) {
                wifiManager.startScan();
            }
        }
    };

    /**
     * Parcelable copy of the ScanResult fields. writeToParcel and the Parcel constructor must keep
     * the same field order.
     */
    public static class BindScanResult implements Parcelable {
        public final String ssid;
        public final String bssid;
        public final String capabilities;
        public final int frequency;
        public final int level;

        public BindScanResult(String ssid, String bssid, String capabilities, int frequency, int level) {
            this.ssid = ssid;
            this.bssid = bssid;
            this.capabilities = capabilities;
            this.frequency = frequency;
            this.level = level;
        }

        public static BindScanResult fromScanResult(ScanResult result) {
            if (result == null) {
                return null;
            }
            return new BindScanResult(result.SSID, result.BSSID, result.capabilities, result.frequency, result.level);
        }

        public BindScanResult(Parcel in) {
            ssid = in.readString();
            bssid = in.readString();
            capabilities = in.readString();
            frequency = in.readInt();
            level = in.readInt();
        }

        public static final Creator<BindScanResult> CREATOR = new Creator<BindScanResult>() {
            @Override
            public BindScanResult createFromParcel(Parcel in) {
                return new BindScanResult(in);
            }

            @Override
            public BindScanResult[] newArray(int size) {
                return new BindScanResult[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ssid);
            dest.writeString(bssid);
            dest.writeString(capabilities);
            dest.writeInt(frequency);
            dest.writeInt(level);
        }
    }

    /**
     * missCount counts consecutive filtered scans in which this entry's SSID was not seen.
     */
    public static class ScanEntry {
        public ScanResult result;
        public int missCount;
    }

    /**
     * Processes each scan-results broadcast and, while scanning, queues the next rescan. stopScan
     * quits the worker thread, so after a later startScan2 the worker is dead. The receiver
     * therefore recreates it under the lock, checking twice, before posting.
     */
    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
            processScanResults();
            if (scanning.get()) {
                if (workerThread.isAlive() == false) {
                    synchronized (lock) {
                        if (workerThread.isAlive() == false) {
                            workerThread = new HandlerThread(TAG);
                            workerThread.start();
                            workerHandler = new Handler(workerThread.getLooper());
                        }
                    }
                }
                workerHandler.post(scanRunnable);
            }
        }
    };


    public final void processScanResults() {
        if (!scanning.get()) {
            Logger.log(TAG,"已经停止扫描，忽略结果");
            return;
        }
        List<ScanResult> scanResults = wifiManager.getScanResults();
        // Sorts by descending level, so the strongest signal comes first (-40 before -70). This
        // order also decides the order in which new devices are appended.
        Collections.sort(scanResults, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult o1, ScanResult o2) {
                return o2.level - o1.level;
            }
        });
        Logger.log(TAG, "扫描结果数量：" + scanResults.size());

        // An empty list returns without reporting anything and without raising any miss count. A
        // missing fine location permission is one logged cause.
        if (scanResults.isEmpty()) {
            Logger.log(TAG, "扫描到设备数量为空，可能没有定位权限");
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Logger.log(TAG, "错误，没有定位权限");
            }
            return;
        }
        if (filterBindable) {
            Iterator<ScanResult> it = scanResults.iterator();
            while (it.hasNext()) {
                ScanResult scanResult = it.next();
                if (!WifiBindUtils.isMiDeviceResult(scanResult)) {
                    it.remove();
                }
            }
            //可绑定设备
            ArrayList<ScanResult> bindableList = new ArrayList<>(scanResults);
            // Each tracked device matched by SSID has its miss count reset and the matching result
            // removed from bindableList, so only unseen SSIDs get added. The tracked entry keeps
            // its first ScanResult rather than the newer one.
            if (!foundDevices.isEmpty()) {
                for (ScanEntry entry : foundDevices) {
                    boolean removed = false;
                    for (ScanResult scanResult : scanResults) {
                        if (TextUtils.equals(entry.result.SSID, scanResult.SSID)) {
                            //将设备已经丢失的计数变更为0
                            entry.missCount = 0;
                            Logger.log(TAG, "扫描找到设备" + scanResult.SSID + "，model:" + WifiBindUtils.getDeviceModel(scanResult.SSID) + "  归零消失次数");
                            bindableList.remove(scanResult);
                            removed = true;
                            break;
                        }
                    }
                    if (!removed) {
                        ++entry.missCount;
                        Logger.log(TAG, entry.result.SSID + " 已经消失次数：" + entry.missCount);
                    }
                }
            }

            Iterator<ScanEntry> iterEntry = foundDevices.iterator();
            while (iterEntry.hasNext()) {
                ScanEntry sr = iterEntry.next();
                // Example: a device missed in four scans in a row reaches a count of 4, which
                // exceeds MAX_MISS_COUNT of 3, so it is removed.
                if (sr.missCount > MAX_MISS_COUNT) {
                    iterEntry.remove();
                    Logger.log(TAG, "移除已经消失的设备");
                }
            }

            Logger.log(TAG, "需要添加的新设备数：" + bindableList.size());
            // If one scan holds several results with the same new SSID, each becomes its own
            // entry.
            for (ScanResult scanResult : bindableList) {
                ScanEntry scanEntry = new ScanEntry();
                scanEntry.result = scanResult;
                foundDevices.add(scanEntry);
            }

            // The callback receives the whole tracked list each time, not just the newly added
            // entries.
            if (callback != null) {
                final int SIZE = foundDevices.size();
                ArrayList<BindScanResult> resultList = new ArrayList<>(SIZE);
                for (ScanEntry scanEntry : foundDevices) {
                    resultList.add(BindScanResult.fromScanResult(scanEntry.result));
                }
                Logger.log(TAG, "回调找到设备");
                callback.onResults(resultList);
            } else {
                Logger.log(TAG, "callback 为 null，取消回调找到设备");
            }
        } else {
            if (callback != null) {
                List<ScanResult> fixedResults = WifiBindUtils.deduplicateScanResults(scanResults);
                ArrayList<BindScanResult> resultList = new ArrayList<>(fixedResults.size());
                for (ScanResult scanResult : fixedResults) {
                    resultList.add(BindScanResult.fromScanResult(scanResult));
                }
                callback.onResults(resultList);
            }
        }
    }

    /**
     * Starts the worker thread immediately; the receiver is registered only when a scan starts.
     */
    public WifiScanHelper(Context context, boolean filter, ScanCallback callback) {
        this.filterBindable = filter;
        this.context = context;
        this.callback = callback;
        workerThread = new HandlerThread(TAG);
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public final void registerScanReceiver() {
        // The flag prevents registering the same receiver twice.
        if (receiverRegistered) {
            Logger.log(TAG, "已经注册广播接收器");
            return;
        }
        receiverRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.registerReceiver(scanReceiver, filter);
    }

    /**
     * 开始扫描设备
     *
     * @param scanDuration -1 为永不停止，否则将停止扫描
     */
    public void startScan2(long scanDuration) {
        // Both early exits report through onError, so callback must be non-null here.
        if (wifiManager == null) {
            callback.onError("没有找到 WI-FI 设备");
            return;
        }
        //防止重复开始扫描
        if (scanning.get()) {
            callback.onError("正在扫描中...");
            return;
        }
        scanning.set(true);
        final int session = scanSession.incrementAndGet();
        scanProgress.set(0);
        // Example: 10000 ms gives 20 ticks of 500 ms, and -1 means no limit. Any other negative
        // duration gives a negative total, so the loop ends at once and stopScan runs.
        final int total = (scanDuration == -1) ? -1 : ((int) scanDuration / SCAN_INTERVAL_MS);
        Logger.log(TAG, "扫描次数：" + total);
        registerScanReceiver();
        // Already cached results are processed right away, so the callback can receive results
        // before the first broadcast arrives.
        wifiManager.startScan();
        processScanResults();
        new Thread(new Runnable() {
            public void run() {
                // getAndIncrement compares the count before raising it, so with total 20 the body
                // runs 20 times.
                while (session == scanSession.get() && (total == -1 || scanProgress.getAndIncrement() < total)) {
                    if (!scanning.get() || session != scanSession.get()) {
                        Logger.log(TAG, "停止扫描");
                        break;
                    }
                    // The percentage uses the already raised count: with total 20, the first tick
                    // gives 1/20 → 5 and the last gives 100.
                    int percent = (int) ((scanProgress.get() / (float) total) * 100);
                    if (percent != 0) {
                        Logger.log(TAG, "当前进度：" + percent);
                    }
                    callback.onProgress(percent);
                    try {
                        Thread.sleep(SCAN_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // This is reached when the tick count runs out or the scanning flag was cleared.
                // A thread from an earlier session leaves the current session running.
                if (session == scanSession.get()) {
                    stopScan();
                }
            }
        }, "ScanDeviceThread").start();
    }

    /**
     * Clears scanning first so that processScanResults and the rescan runnable stop acting. It
     * then unregisters the receiver, reports 100 and onFinished, quits the worker and drops any
     * queued rescans.
     */
    public void stopScan() {
        this.scanning.set(false);
        unregisterScanReceiver();
        callback.onProgress(100);
        callback.onFinished();
        workerThread.quitSafely();
        workerHandler.removeCallbacksAndMessages(null);
    }


    public final void unregisterScanReceiver() {
        // Unregisters only when registered, so repeated calls do nothing.
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(scanReceiver);
        }
    }

    public interface ScanCallback {
        void onProgress(int progress);

        void onFinished();

        void onError(String error);

        void onResults(ArrayList<BindScanResult> results);
    }
}
