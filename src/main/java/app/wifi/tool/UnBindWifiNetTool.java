/*
 * Undoes BindWifiNetTool by passing null to bindProcessToNetwork, which returns the process to
 * default network routing. It ignores toolData, sets progress to 100 and returns false.
 */
package app.wifi.tool;

import android.content.Context;
import android.net.ConnectivityManager;

import app.util.Logger;

/**
 * 取消绑定Wi-Fi网络
 */
public class UnBindWifiNetTool implements WifiTool<WifiTool.ToolParam>{

    public ConnectivityManager connectivityManager;

    public UnBindWifiNetTool(Context context){
        this.connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public boolean execute(ToolParam toolData, ProgressCallback progressCallback) {
        Logger.log("UnBindWifiNetTool","取消绑定到Wi-Fi网络工具开始工作");
        this.connectivityManager.bindProcessToNetwork(null);
        progressCallback.setProgress(100);
        Logger.log("UnBindWifiNetTool","取消绑定到Wi-Fi网络工具工作完成");
        return false;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void release() {

    }

}
