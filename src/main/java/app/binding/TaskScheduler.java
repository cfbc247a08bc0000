/*
 * Contract for registering tools with addTask and running them with execute, with the listener a
 * run reports to and the per-device record that tools read and update.
 */
package app.binding;

import app.wifi.tool.WifiTool;

/**
 * 绑定任务管理者，按绑定前、绑定中、绑定后分组执行绑定任务。
 */
public interface TaskScheduler {

    /**
     * 监听器，对绑定任务运行阶段的连接设备与绑定设备回调观察。
     */
    interface TaskListener<T extends WifiTool.ToolParam> {

        /**
         * 绑定流程结束回调，返回绑定参数。
         */
        void onSuccess(T result);

        /**
         * 回调当前正在绑定的设备id，以及设备对应的绑定进度（0～100）
         *
         * @param curDeviceId 正在绑定的设备id
         * @param progress    当前设备绑定进度
         */
        void onProgress(String curDeviceId, int progress);

        /**
         * 任务执行中回调错误信息
         */
        void onFailure(String message);
    }

    /**
     * Device to bind; deviceId, target ssid and password are fixed when the record is made, while
     * the flags and token are public mutable fields for tools to set.
     */
    class DeviceInfo {
        // 设备id
        public final String deviceId;
        // 设备绑定目标网络，ssid
        public final String ssid;
        // 设备绑定目标网络，password
        public final String password;
        /**
         * All three flags start false and token starts null.
         */
        public boolean wifiConnected = false;
        public boolean bindSucceeded = false;
        public boolean cancelled = false;
        public String token;

        public DeviceInfo(String deviceId, String ssid, String password) {
            this.deviceId = deviceId;
            this.ssid = ssid;
            this.password = password;
        }

        /**
         * Delegates to Object, so equality is by identity: two records with the same deviceId are
         * not equal.
         */
        @Override
        public boolean equals(Object obj) {
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }
    /**
     * The implementation shown ignores null tools and groups the rest by getType().
     */
    void addTask(WifiTool tool);

    <T extends WifiTool.ToolParam> void execute(T params, TaskListener<T> listener);
}
