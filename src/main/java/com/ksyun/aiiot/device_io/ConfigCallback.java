/*
 * Receives a configuration outcome: a device id, or an error code and message.
 */
package com.ksyun.aiiot.device_io;

public interface ConfigCallback {
    void onSucceed(long deviceId);

    void onFailed(int errCode, String msg);
}
