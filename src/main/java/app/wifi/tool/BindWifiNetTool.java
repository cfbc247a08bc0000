/*
 * Binds the whole app process to the first Wi-Fi network that ConnectivityManager lists, so that
 * later connections from the process use it. This happens only after a device connection has been
 * marked successful, through the wifiConnected flag that ConnectDeviceTool writes.
 */
package app.wifi.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import app.util.Logger;

/**
 * 绑定网络
 */
public class BindWifiNetTool implements WifiTool<WifiTool.ToolParam> {

    public ConnectivityManager connectivityManager;

    /**
     * Uses the application context, so the tool does not hold on to an Activity.
     */
    public BindWifiNetTool(Context context){
        this.connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public boolean execute(ToolParam param, ProgressCallback callback) {
        Logger.log("BindWifiNetTool","绑定Wi-Fi工具开始工作");
        if(param == null || param.device == null){
            Logger.log("BindWifiNetTool","绑定WI-FI工具参数错误，跳过");
            return false;
        }
        // This flag is set by ConnectDeviceTool after its attempt, so that tool must run first.
        if(!param.device.wifiConnected){
            Logger.log("BindWifiNetTool","绑定WI-FI工具，连接设备失败，跳过设备");
            return false;
        }
        Network wifiNet = null;
        Network[] networks = connectivityManager.getAllNetworks();
        try {
            // Stops at the first network of type TYPE_WIFI; if there is none, wifiNet stays null.
            for (int i = 0; i < networks.length; i++){
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                if(networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                    wifiNet = networks[i];
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(wifiNet == null){
            Logger.log("BindWifiNetTool","绑定Wi-Fi工具，绑定Wi-Fi失败");
        }
        // 绑定网络
        boolean result = connectivityManager.bindProcessToNetwork(wifiNet);
        Logger.log("BindWifiNetTool","绑定Wi-Fi工具，绑定网络结果："+result);
        callback.setProgress(100);
        // Returns true even when binding reports false; the outcome appears only in the log.
        return true;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void release() {

    }

}
