/*
 * Reconnects the phone to its usual network. If a network was current when the tool was created,
 * it rejoins by network id. Otherwise it joins param.ssid with param.password, using the
 * encryption type taken from the scan results. If the automatic attempt fails, it opens a manual
 * reconnect dialog on AppCompatActivity hosts. release may set the cancelled flag during the
 * blocking connect, and execute then returns false.
 */
package app.wifi.tool;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.wifi.WifiConnector;
import app.wifi.WifiReconnectDialog;

import com.ksyun.ai.aihouseapp.binddevicelib.utils.WifiBindUtils;

import app.util.Logger;

import java.util.List;

/**
 * 连接默认网络
 */
public class ConnectDefaultWifiTool implements WifiTool {

    /**
     * wifi连接超时时间
     */
    public final long timeoutMillis = 100000L;

    public Activity activity;
    public WifiConnector connector;
    public WifiManager wifiManager;
    public WifiReconnectDialog manualHelper;
    public WifiInfo wifiInfo;
    /**
     * Volatile, so a release call on another thread is seen by execute once the blocking connect
     * returns.
     */
    public volatile boolean cancelled;

    /**
     * The connection info is captured once here, so execute acts on the network that was current
     * at construction time.
     */
    public ConnectDefaultWifiTool(Activity activity, WifiConnector connector){
        this.activity = activity;
        this.connector = connector;
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager != null){
            wifiInfo = wifiManager.getConnectionInfo();
        }
    }

    @Override
    public boolean execute(WifiTool.ToolParam param, WifiTool.ProgressCallback callback) {
        // Reset on each run, so an earlier release does not stop a new execute.
        cancelled = false;
        Log.v("ConnectDefaultWifiTool", "连接网络工具开始工作");
        callback.showMessage("连接Wi-Fi中...");
        callback.setProgress(10);
        boolean result = false;
        // A network id of -1 means WifiInfo has no current network.
        if(wifiInfo == null || wifiInfo.getNetworkId() == -1){
            // Used when no scan result matches; the loop has no break, so the last matching result
            // sets the value.
            String encryption = "wpa";
            List<ScanResult> resultList = wifiManager.getScanResults();
            for (ScanResult scan : resultList){
                if(TextUtils.equals(scan.SSID, param.ssid)){
                    encryption = WifiBindUtils.getEncryptionType(scan.capabilities);
                    Logger.log("ConnectDefaultWifiTool","连接网络工具从当前扫描结果得到加密方式："+encryption);
                }
            }
            Logger.log("ConnectDefaultWifiTool","连接网络工具连入路由器Wi-Fi："+ param.ssid);
            result = connector.connectSecured(param.ssid, param.password, encryption, timeoutMillis);
            Logger.log("ConnectDefaultWifiTool","连接网络工具连入路由器结束，结果："+result);
        }else {
            // Drops the first and last characters, the quotes that WifiInfo.getSSID puts around a
            // UTF-8 name.
            result = connector.connectWithId(wifiInfo.getNetworkId(),wifiInfo.getSSID().substring(1,wifiInfo.getSSID().length() - 1), null, timeoutMillis);
            Logger.log("ConnectDefaultWifiTool","连接网络工具重新启动Wi-Fi，结果："+result);
        }
        if(cancelled){
            return false;
        }
        callback.showMessage("连接"+(result?"成功":"失败"));
        callback.setProgress(50);
        if(!result){
            // Created on first failure and then reused; release only touches it if it exists.
            if(manualHelper == null){
                manualHelper = new WifiReconnectDialog();
            }
            callback.showMessage("手动连接："+param.ssid);
            callback.setProgress(80);
            if(activity instanceof AppCompatActivity){
                manualHelper.showReconnectDialog((AppCompatActivity)activity, param.ssid, null, 15000L);
            } else {
                callback.showMessage("当前Activity "+activity+" 不是AppCompatActivity，跳过手动连接");
                callback.setProgress(100);
            }
        }
        Logger.log("ConnectDefaultWifiTool","连接网络工具结束，联网结果："+WifiBindUtils.isNetworkAvailable(activity));
        callback.showMessage("连接完成");
        callback.setProgress(100);
        // Returns true whatever the connect result; network availability is only logged.
        return true;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void release() {
        Logger.log("ConnectDefaultWifiTool","连接默认Wi-Fi工具内存释放");
        if(manualHelper != null){
            manualHelper.release();
        }
        // Setting the flag after releasing the dialog makes a running execute return false once
        // its connect call ends.
        this.cancelled = true;
    }

}
