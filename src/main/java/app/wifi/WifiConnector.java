/*
 * Joins the device to a named Wi-Fi network and blocks the caller until that network is joined,
 * the wait times out or the attempt is cancelled. connectSecured and connectWithId store the
 * target under a shared lock, start a background check thread and then wait on that lock. The
 * check thread and a broadcast receiver, registered in the constructor, both repeat the join and
 * call notifyAll on the lock once the target SSID is current. NetworkConfigurer builds a
 * WifiConfiguration from the SSID, password and security type, replaces any saved entry with the
 * same SSID and enables it.
 */
package app.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.ksyun.ai.aihouseapp.binddevicelib.utils.WifiBindUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.util.Logger;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WifiConnector {
    private static final String TAG = "d";

    /**
     * Time the check thread sleeps after each join attempt before it checks again.
     */
    private final long timeoutMillis = 5000;

    private String targetSsid;
    /**
     * Saved network id to re-enable, or -1 to build and add a new configuration instead.
     */
    private int networkId;
    private String password;
    private String securityType;
    private Context context;

    private final Object lock = new Object();
    private WifiManager wifiManager;
    /**
     * True only while a connect call is waiting; it stops the check loop and makes the receiver
     * ignore broadcasts.
     */
    private AtomicBoolean connecting = new AtomicBoolean(false);
    /**
     * Raised each time a check thread starts, so any older thread sees a different value and
     * leaves its loop.
     */
    private volatile int checkGeneration;
    private ConnectivityManager connectivityManager;

    public WifiConnector(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Registered once here; cancelConnect unregisters it and no other method registers it
        // again.
        registerReceiver();
    }

    private static void enableExistingNetwork(WifiManager wifiManager, String targetSsid, int networkId) {
        enableNetworkById(wifiManager, targetSsid, networkId);
    }

    private static void connectWifi(WifiManager wifiManager, ConnectivityManager connectivityManager, String ssid, String password, String securityType) {
        connectNetwork(wifiManager, connectivityManager, ssid, password, securityType);
    }

    private static void connectNetwork(WifiManager wifiManager, ConnectivityManager connectivityManager, String ssid, String password, String securityType) {
        NetworkConfigurer configurer = new NetworkConfigurer();
        configurer.addAndEnable(wifiManager, ssid, password, securityType);
    }

    /**
     * Enables the id only if it appears among the saved configurations; a null list or an unknown
     * id just logs and changes nothing.
     */
    private static void enableNetworkById(WifiManager wifiManager, String ssid, int netId) {
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks == null) {
            Logger.log(TAG, "没有找到ID ：" + netId);
            return;
        }
        for (WifiConfiguration config : configuredNetworks) {
            if (config.networkId == netId) {
                boolean b = wifiManager.enableNetwork(netId, true);
                Logger.log(TAG, "尝试打开Wi-Fi：" + ssid + "  结果：" + b);
                return;
            }
        }

        Logger.log(TAG, "没有找到ID ：" + netId);
    }

    /**
     * Clearing the flag ends the check loop within one sleep period, and notifyAll wakes a blocked
     * connect call, which then returns the current connection state.
     */
    public void cancelConnect() {
        unregisterReceiver();
        connecting.set(false);
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    // Polls until the target network is joined, retrying the connection every few seconds
    private void startCheckThread() {
        // Capturing the new generation means a second connect started while an old thread still
        // sleeps leaves only the newest thread running.
        final int generation = ++checkGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int connectTimes = 1;
                final int applyConnectTimes = 3;
                // The loop also ends when the receiver sets targetSsid to null after a match.
                while (connecting.get() && targetSsid != null && generation == checkGeneration) {
                    if (!WifiBindUtils.isConnectedToSsid(context, targetSsid)) {
                        Logger.log(TAG, "检测线程发现没有连入Wi-Fi，开始连接Wi-Fi：" + targetSsid);

                        // connectTimes starts at 1, so attempts 1 and 2 only add or enable, and
                        // from attempt 3 on each try is wrapped in disconnect and reconnect.
                        if (connectTimes >= applyConnectTimes) {
                            wifiManager.disconnect();
                        }

                        // The saved id is re-enabled unless it is -1, which connectSecured uses to
                        // ask for a fresh configuration.
                        if (networkId == -1) {
                            connectWifi(wifiManager, connectivityManager, targetSsid, password, securityType);
                        } else {
                            enableExistingNetwork(wifiManager, targetSsid, networkId);
                        }
                        if (connectTimes >= applyConnectTimes) {
                            wifiManager.reconnect();
                        }
                        try {
                            // With maybeTime 20000 this 5000 ms pause allows about four attempts
                            // before the caller stops waiting.
                            Thread.sleep(timeoutMillis);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        connectTimes++;
                    } else {
                        Logger.log(TAG, "检测线程发现已经连入Wi-Fi：" + targetSsid + " 结束等待");
                        // Taking the lock to notify is only possible once the caller is inside
                        // wait, so the wake-up cannot arrive before the caller waits.
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                        break;
                    }
                }
            }
        }, "Check wifi").start();
    }

    private void registerReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(wifiStateReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterReceiver() {
        try {
            context.unregisterReceiver(wifiStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (!connecting.get()) {
                return;
            }
            // Only broadcasts that leave the device on an available Wi-Fi network are considered;
            // other states are ignored until the next broadcast.
            if (WifiBindUtils.isNetworkAvailable(WifiConnector.this.context)) {
                if (WifiBindUtils.isWifiConnected(WifiConnector.this.context)) {
                    String ssid = wifiManager.getConnectionInfo().getSSID();
                    Logger.log(TAG, "网络切换成功，目前是Wi-Fi网络，SSID：" + ssid);
                    synchronized (lock) {
                        if (targetSsid != null) {
                            // getSSID reports the name wrapped in double quotes, so the target is
                            // quoted before comparing; for target Home the match is "Home" with
                            // quotes.
                            if (TextUtils.equals(ssid, "\"" + targetSsid + "\"")) {
                                Logger.log(TAG, "网络切换成功，唤醒等待");
                                // Clearing targetSsid here also stops the check thread at its next
                                // loop test.
                                targetSsid = null;
                                lock.notifyAll();
                            } else {
                                Logger.log(TAG, "广播收到网络切换，网络切换连接到错误：" + ssid + " 需要连入：\"" + targetSsid + "\" ，重新连接！");
                                // A join to any other network triggers another attempt to join
                                // the target from the broadcast callback.
                                if (networkId == -1) {
                                    connectWifi(wifiManager, connectivityManager, targetSsid, password, securityType);
                                } else {
                                    enableExistingNetwork(wifiManager, targetSsid, networkId);
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    public boolean connectSecured(String ssid, String password, String securityType, long maybeTime) {
        Logger.log(TAG, "准备连入：" + ssid);
        // Returns at once when already on the target, without touching the connecting flag or the
        // saved target.
        if (WifiBindUtils.isConnectedToSsid(context, ssid)) {
            Logger.log(TAG, "当前已经连接：" + ssid);
            return true;
        }
        if (connecting.get()) {
            Logger.log(TAG, "当前正在连接中");
            // A second caller while a connect is in progress does not wait; it gets only the
            // connection state at this moment.
            return WifiBindUtils.isConnectedToSsid(context, ssid);
        } else {
            connecting.set(true);
            // The fields are set and the thread started while holding the lock, so the check
            // thread and receiver see a complete target before they can notify.
            synchronized (lock) {
                try {
                    targetSsid = ssid;
                    this.password = password;
                    this.securityType = securityType;
                    // A network id of -1 makes the check thread always add a fresh configuration.
                    networkId = -1;
                    Logger.log(TAG, "开启自线程循环检测Wi-Fi连接");
                    startCheckThread();
                    Logger.log(TAG, "开始等待连接Wi-Fi睡眠，睡眠时常：" + maybeTime);
                    // Object.wait releases the lock while waiting; a maybeTime of 0 waits until
                    // notified, with no timeout.
                    lock.wait(maybeTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Clearing the flag after waking ends the check thread and makes the receiver ignore
            // later broadcasts.
            connecting.set(false);
            boolean connectedToSsid = WifiBindUtils.isConnectedToSsid(this.context, ssid);
            Logger.log(TAG, "唤醒连接Wi-Fi睡眠，结果：" + connectedToSsid);
            // The result comes from a fresh check, so a timeout still returns true if the join
            // finished in the meantime.
            return connectedToSsid;
        }
    }

    public boolean connectWithId(int netId, String ssid, String password, long maybeTime) {
        Logger.log(TAG, "准备连入：" + ssid);
        if (WifiBindUtils.isConnectedToSsid(context, ssid)) {
            Logger.log(TAG, "已经连入：" + ssid);
            return true;
        }

        if (connecting.get()) {
            Logger.log(TAG, "当前正在连接中，取消连接申请");
            return WifiBindUtils.isConnectedToSsid(context, ssid);
        } else {
            connecting.set(true);
            synchronized (lock) {
                try {
                    targetSsid = ssid;
                    networkId = netId;
                    this.password = password;
                    // With no security type, a netId of -1 would make the check thread build a
                    // configuration that sets only SSID, status and priority.
                    this.securityType = null;
                    Logger.log(TAG, "开启自线程循环检测Wi-Fi连接");
                    startCheckThread();
                    Logger.log(TAG, "开始等待连接Wi-Fi睡眠，睡眠时常：" + maybeTime);
                    lock.wait(maybeTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            connecting.set(false);
            boolean connectedToSsid = WifiBindUtils.isConnectedToSsid(this.context, ssid);
            Logger.log(TAG, "连接Wi-Fi：" + ssid + " 结果：" + connectedToSsid);
            return connectedToSsid;
        }
    }


    private static class NetworkConfigurer {

        void addAndEnable(WifiManager wifiManager, String ssid, String password, String securityType) {
            WifiConfiguration netConfig = createConfiguration(ssid, password, securityType);
            if (netConfig == null) {
                Logger.log(TAG, "创建配置信息失败：" + ssid + "  密码：" + (password == null ? "null" : "***") + " 加密类型：" + securityType);
                return;
            }
            // Saved entries store the SSID in quotes, so the lookup uses the quoted form.
            WifiConfiguration existingConfig = findConfiguredNetwork(wifiManager, "\"" + ssid + "\"");
            if (existingConfig != null) {
                Logger.log(TAG, "已经存在的Wi-Fi：" + existingConfig.networkId);
                // The old entry is removed so the new password and security settings take effect;
                // if removal fails, the saved entry is enabled as it stands and no new one is
                // added.
                if (wifiManager.removeNetwork(existingConfig.networkId)) {

                    Logger.log(TAG, "删除已经存在Wi-Fi成功");
                } else {
                    Logger.log(TAG, "删除已经存在Wi-Fi失败");

                    boolean enable = wifiManager.enableNetwork(existingConfig.networkId, true);
                    Logger.log(TAG, "连入已经存在的Wi-Fi：" + enable);
                    return;
                }
            }

            Logger.log(TAG, "准备连入WI-FI：" + netConfig.SSID);
            int newId = wifiManager.addNetwork(netConfig);
            Logger.log(TAG, "增加网络id：" + newId);

            if (-1 == newId) {
                Logger.log(TAG, "创建Wi-Fi失败!!!");
            }

            boolean enable = wifiManager.enableNetwork(newId, true);
            Logger.log(TAG, "启动Wi-Fi：" + enable);
            // reassociate asks the driver to associate again so the newly enabled network is tried
            // at once.
            boolean saved = wifiManager.reassociate();
            Logger.log(TAG, "重连Wi-Fi：" + saved);
        }

        private WifiConfiguration createConfiguration(String ssid, String pwd, String encryption) {
            final WifiConfiguration config = new WifiConfiguration();
            config.SSID = ("\"" + ssid + "\"");
            config.status = 1;
            config.priority = 40;

            // Only the values no_pass, wpa and wep add security settings; any other value,
            // including null, returns a configuration with just SSID, status and priority.
            if ("no_pass".equals(encryption)) {
                config.allowedKeyManagement.set(0);

                config.allowedProtocols.set(1);
                config.allowedProtocols.set(0);

                config.allowedAuthAlgorithms.clear();

                config.allowedPairwiseCiphers.set(2);
                config.allowedPairwiseCiphers.set(1);

                config.allowedGroupCiphers.set(0);
                config.allowedGroupCiphers.set(1);
                config.allowedGroupCiphers.set(3);
                config.allowedGroupCiphers.set(2);
            } else if ("wpa".equals(encryption)) {

                config.allowedProtocols.set(1);
                config.allowedProtocols.set(0);

                config.allowedKeyManagement.set(1);

                config.allowedPairwiseCiphers.set(2);
                config.allowedPairwiseCiphers.set(1);

                config.allowedGroupCiphers.set(0);
                config.allowedGroupCiphers.set(1);
                config.allowedGroupCiphers.set(3);
                config.allowedGroupCiphers.set(2);

                // The WPA passphrase is stored wrapped in double quotes, for example secret12
                // becomes "secret12".
                config.preSharedKey = "\"".concat(pwd).concat("\"");
            } else if ("wep".equals(encryption)) {

                config.allowedKeyManagement.set(0);

                config.allowedProtocols.set(1);
                config.allowedProtocols.set(0);

                config.allowedAuthAlgorithms.set(0);
                config.allowedAuthAlgorithms.set(1);

                config.allowedPairwiseCiphers.set(2);
                config.allowedPairwiseCiphers.set(1);

                config.allowedGroupCiphers.set(0);
                config.allowedGroupCiphers.set(1);

                // A key of 10, 26 or 58 hex digits is stored raw; any other key is quoted as text,
                // so 0123456789 stays raw while abcde becomes "abcde".
                if (isWepHexKey(pwd)) {
                    config.wepKeys[0] = pwd;
                } else {
                    config.wepKeys[0] = "\"".concat(pwd).concat("\"");
                }

                config.wepTxKeyIndex = 0;
            }
            return config;
        }

        /**
         * Expects the SSID already in quotes and returns the first saved entry whose SSID matches
         * exactly, or null.
         */
        private WifiConfiguration findConfiguredNetwork(WifiManager wifiManager, String ssid) {

            List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            if (configuredNetworks == null) {
                return null;
            }
            for (WifiConfiguration config : configuredNetworks) {
                if (config.SSID.equals(ssid)) {
                    return config;
                }
            }
            return null;
        }

        private boolean isHexString(String s) {
            // Scans from the last character back and stops at the first non-hex one; 0A1b returns
            // true, 12G returns false at G, and an empty string returns true.
            int i = s.length() - 1;
            while (true) {
                if (i >= 0) {
                    char c = s.charAt(i);
                    if ((c < '0' || c > '9') && ((c < 'A' || c > 'F') && (c < 'a' || c > 'f'))) {
                        break;
                    }
                    i--;
                } else {
                    return true;
                }
            }

            return false;
        }

        // Hex WEP keys are 10, 26 or 58 digits long
        private boolean isWepHexKey(String key) {
            int len = key.length();

            if (len != 10 && len != 26 && len != 58) {
                return false;
            }

            return isHexString(key);
        }
    }
}
