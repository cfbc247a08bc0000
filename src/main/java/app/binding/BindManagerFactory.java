/*
 * Builds a BindDeviceManagerImpl and registers five tools with it, all created with the given
 * activity; within each type group they run in the order they are added here.
 */
package app.binding;

import android.app.Activity;

import app.wifi.WifiConnector;
import app.wifi.tool.BindWifiNetTool;
import app.wifi.tool.ConnectDefaultWifiTool;
import app.wifi.tool.ConnectDeviceTool;
import app.wifi.tool.UnBindWifiNetTool;
import com.ksyun.ai.aihouseapp.binddevicelib.tools.mi.MiBindTool;

public class BindManagerFactory {

    /**
     * 创建一个已添加全部绑定任务的绑定Manager
     *
     * @return 返回已添加全部绑定任务的绑定Manager
     */
    public static TaskScheduler create(Activity context) {
        // One connector instance is shared by ConnectDeviceTool and ConnectDefaultWifiTool.
        WifiConnector connector = new WifiConnector(context);
        // Wi-Fi网络绑定，并且负责输出回调的管理类
        TaskScheduler mManager = new BindDeviceManagerImpl();
        mManager.addTask(new ConnectDeviceTool(context, connector));
        mManager.addTask(new BindWifiNetTool(context));
        mManager.addTask(new MiBindTool(context));
        mManager.addTask(new UnBindWifiNetTool(context));
        mManager.addTask(new ConnectDefaultWifiTool(context, connector));
        return mManager;
    }
}
