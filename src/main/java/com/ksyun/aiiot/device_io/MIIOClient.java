/*
 * Configures a device from credentials and region, reporting through ConfigCallback.
 */
package com.ksyun.aiiot.device_io;

public interface MIIOClient {

    void config(String accessKey, String region, String secretKey, long deviceId, String accessToken, ConfigCallback callback);

}
