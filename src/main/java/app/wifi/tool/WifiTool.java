/*
 * Defines the contract for the Wi-Fi steps: execute runs a step with a ToolParam and reports
 * through ProgressCallback, getType gives a number, and release frees resources. The bind,
 * connect-device and unbind tools return type 2, and the default-network tool returns 3.
 */
package app.wifi.tool;

import app.binding.TaskScheduler;

import java.util.List;

public interface WifiTool<T extends WifiTool.ToolParam> {

    /**
     * 执行工具方法
     * @param toolData 工具数据
     * @param progressCallback 进度回调
     */
    boolean execute(T toolData, ProgressCallback progressCallback);

    public interface ProgressCallback {
        void showMessage(String msg);
        void setProgress(int progress);
    }

    /**
     * 获取工具类型
     */
    int getType();

    /**
     * 释放内存
     */
    void release();

    /**
     * ssid, password and devices are fixed at construction. device is left mutable and set
     * separately. Tools that use it check it for null, and ConnectDeviceTool writes wifiConnected
     * back into it.
     */
    public static class ToolParam {
        /**
         * 设备数据
         */
        public TaskScheduler.DeviceInfo device;
        /**
         * 需要连接的网络
         */
        public final String ssid;
        /**
         * 需要连接的密码
         */
        public final String password;
        /**
         * 所有的设备列表
         */
        public final List<TaskScheduler.DeviceInfo> devices;

        public ToolParam(String ssid, String password, List<TaskScheduler.DeviceInfo> devices) {
            this.ssid = ssid;
            this.password = password;
            this.devices = devices;
        }
    }

}
