// Stand-in for the EZVIZ open SDK (a camera cloud service, not rebuilt): init/fini, a camera's Wi-Fi set-up and a device
// probe that finds a camera offline until it has been given a network, then free to add.
package com.videogo.openapi;

import android.app.Application;
import android.content.Context;
import java.util.HashSet;
import java.util.Set;

public class EZOpenSDK {
    /** The probe's error for a camera that is on no network yet. */
    private static final int DEVICE_OFFLINE = 120023;
    private static EZOpenSDK instance;
    /** Serials of the cameras given a network; the stand-in camera joins it at once. */
    private final Set<String> onNetwork = new HashSet<>();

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

    public void startConfigWifi(Context context, String deviceSerial, String ssid, String password) {
        onNetwork.add(deviceSerial);
    }

    public ProbeDeviceInfoResult probeDeviceInfo(String deviceSerial, String deviceType) {
        return new ProbeDeviceInfoResult(onNetwork.contains(deviceSerial) ? null : new BaseException(DEVICE_OFFLINE));
    }

    /** The probe's answer; baseException is set only when the cloud reports a problem. */
    public static class ProbeDeviceInfoResult {
        private final BaseException baseException;

        ProbeDeviceInfoResult(BaseException baseException) {
            this.baseException = baseException;
        }

        public BaseException getBaseException() {
            return baseException;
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
