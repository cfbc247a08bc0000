/*
 * Connects to the network named by the device id with a 60 s timeout. If that fails and the host
 * is an AppCompatActivity, it shows a manual reconnect dialog. It then checks whether the phone is
 * on that network and stores the answer in param.device.wifiConnected, which BindWifiNetTool later
 * requires.
 */
package app.wifi.tool;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.wifi.WifiConnector;
import app.wifi.WifiReconnectDialog;

import com.ksyun.ai.aihouseapp.binddevicelib.utils.WifiBindUtils;

import app.util.Logger;

/**
 * 连接网络
 */
public class ConnectDeviceTool implements WifiTool {

    public Activity activity;
    public WifiConnector connector;
    public WifiReconnectDialog manualHelper;

    /**
     * The dialog is created here, so release can call it without a null check.
     */
    public ConnectDeviceTool(Activity activity, WifiConnector connector){
        this.activity = activity;
        this.connector = connector;
        manualHelper = new WifiReconnectDialog();
    }

    @Override
    public boolean execute(WifiTool.ToolParam param, WifiTool.ProgressCallback callback) {
        Logger.log("ConnectDeviceTool","连接设备工具开始工作");
        // Stops before any progress is reported when there is no device or device id.
        if(param.device == null || param.device.deviceId == null){
            Logger.log("ConnectDeviceTool","连接设备工具检测数据异常，取消连接");
            return false;
        }
        callback.showMessage("连接设备："+param.device.deviceId);
        callback.setProgress(20);
        // 自动连接设备网络
        Logger.log("ConnectDeviceTool","连接设备工具开始连接，ssid:"+param.device.deviceId);
        boolean result = connector.connectSecured(param.device.deviceId, param.device.ssid, param.device.password, 60000L);
        Logger.log("ConnectDeviceTool","连接设备工具连接结果："+result);
        callback.setProgress(50);
        if(!result){
            if(activity instanceof AppCompatActivity) {
                Logger.log("ConnectDeviceTool", "连接设备工具请求用户手动连接");
                callback.showMessage("请求手动连接：" + param.device.deviceId);
                manualHelper.showReconnectDialog((AppCompatActivity) activity, param.device.deviceId, param.device.ssid, 15000L);
            } else {
                Logger.log("ConnectDeviceTool", "取消手动连接");
            }
        }
        Logger.log("ConnectDeviceTool","连接设备工具工作结束");
        // Recomputed after both the automatic and the manual attempt, so it reflects the state at
        // this point rather than the earlier connect result.
        param.device.wifiConnected = WifiBindUtils.isConnectedToSsid(activity, param.device.deviceId);
        callback.setProgress(100);
        callback.showMessage("连接设备"+(param.device.wifiConnected ? "成功":"失败"));
        Logger.log("ConnectDeviceTool","连接设备工具连接结束，连接结果："+param.device.wifiConnected);
        // Returns true even on failure; callers read the outcome from wifiConnected.
        return true;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void release() {
        Logger.log("ConnectDeviceTool","连接设备工具释放内存");
        // Cancels any connect in progress before the dialog is released.
        connector.cancelConnect();
        manualHelper.release();
    }

}
