// Stand-in for the EZVIZ open SDK (a camera cloud service, not rebuilt): init/fini and a device probe that finds the device free to add.
package com.videogo.openapi;

import android.app.Application;

public class EZOpenSDK {
    private static EZOpenSDK instance;

    public static boolean initLib(Application application, String appKey) {
        instance = new EZOpenSDK();
        return true;
    }

    public static void finiLib() {
        instance = null;
    }

    public static void showSDKLog(boolean show) {
    }

    public static void enableP2P(boolean enable) {
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
    }

    public ProbeDeviceInfoResult probeDeviceInfo(String deviceSerial, String deviceType) {
        return new ProbeDeviceInfoResult();
    }

    /** The probe's answer; baseException is set only when the cloud reports a problem. */
    public static class ProbeDeviceInfoResult {
        public BaseException getBaseException() {
            return null;
        }
    }

    public static class BaseException extends Exception {
        private final int errorCode;

        public BaseException(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
