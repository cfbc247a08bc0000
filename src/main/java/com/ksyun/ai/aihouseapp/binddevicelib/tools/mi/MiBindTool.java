/*
 * Runs a WifiTool step that, for the one device carried in a MiBindParams, sends the router ssid,
 * password and uid through MiIotBridge.configRouter and records the outcome on that device's
 * DeviceInfo. execute checks its input and skips devices whose earlier wifi step did not connect.
 * It then reads the ConfigResult collector right after configRouter returns, so it relies on every
 * callback having fired by then.
 */
package com.ksyun.ai.aihouseapp.binddevicelib.tools.mi;

import android.content.Context;

import app.binding.TaskScheduler;

import app.wifi.tool.WifiTool;

import app.util.Logger;

import bindparams.MiBindParams;

/**
 * 通过局域网向新添加的 WIFI 设备发送主机的信息，并且请求设备绑定
 */
public class MiBindTool implements WifiTool {
    /**
     * Its application context is what configRouter receives for looking up the wifi gateway
     * address.
     */
    public Context appContext;

    public MiBindTool(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * 尝试往连接到的小米设备发送主机的信息
     *
     * @param param 绑定信息
     */
    @Override
    public boolean execute(ToolParam param, ProgressCallback callback) {
        // Any other parameter type returns false at once, without reporting progress or touching a
        // DeviceInfo.
        if (!(param instanceof MiBindParams)) {
            Logger.log("MISendDeviceInfoTool", "传入参数非小米绑定参数，无法配网");
            return false;
        }

        MiBindParams connParams = (MiBindParams) param;
        Logger.log("MISendDeviceInfoTool", "绑定设备工具开始工作");
        // The do-while(false) lets each failed check break to the shared return false. A finished
        // config attempt returns true even when binding failed, so callers must read
        // deviceInfo.bindSucceeded for the outcome.
        do {
            TaskScheduler.DeviceInfo deviceInfo = connParams.device;
            if (deviceInfo == null || deviceInfo.deviceId == null) {
                Logger.log("MISendDeviceInfoTool", "绑定设备工具检测数据异常，取消连接");
                break;
            }
            // A device that did not connect is marked not bound, with a cleared token, before the
            // tool gives up.
            if (!deviceInfo.wifiConnected) {
                deviceInfo.bindSucceeded = false;
                deviceInfo.token = null;
                Logger.log("MISendDeviceInfoTool", "绑定设备工具跳过连接失败的设备：" + deviceInfo.deviceId);
                break;
            }
            callback.showMessage("向设备发送信息...");
            callback.setProgress(50);
            //配网，并返回结果
            ConfigResult configResult = new ConfigResult();
            MiIotBridge.configRouter(appContext.getApplicationContext(), connParams.ssid, connParams.password, connParams.uid, configResult);
            // The stored token is whatever ConfigResult.message holds, which onToken fills with
            // its did argument. On failure both fields are reset.
            if (ConfigResult.isSuccess(configResult)) {
                deviceInfo.bindSucceeded = true;
                deviceInfo.token = ConfigResult.getMessage(configResult);
            } else {
                deviceInfo.bindSucceeded = false;
                deviceInfo.token = null;
            }
            callback.showMessage("向设备发送信息结束");
            callback.setProgress(100);
            Logger.log("MISendDeviceInfoTool", "绑定设备工具开始工作结束，绑定结果：" + deviceInfo.bindSucceeded);
            return true;
        } while (false);
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public int getType() {
        return 2;
    }


    /**
     * Collects configRouter callbacks into plain fields and ignores onProgress. success ends as
     * the value set by the last of onSuccess, onFailure or onError, and stays false when none of
     * them runs.
     */
    public static class ConfigResult implements MiIotBridge.ConfigCallback2 {
        public boolean success;
        public String message;

        @Override
        public void onProgress(int percent) {

        }

        @Override
        public void onToken(String token, String did) {
            this.message = did;
        }

        @Override
        public void onSuccess() {
            this.success = true;
        }

        @Override
        public void onFailure(int errorcode, String errorMessage) {
            this.success = false;
        }

        @Override
        public void onError(String errorMessage) {
            this.success = false;
        }

        public static boolean isSuccess(ConfigResult result) {
            return result.success;
        }

        public static String getMessage(ConfigResult result) {
            return result.message;
        }
    }
}
