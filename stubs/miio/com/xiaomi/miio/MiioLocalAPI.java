// Stand-in for the Xiaomi miio LAN SDK (a device protocol, not rebuilt): an in-process device per IP that hands out a token and answers calls signed with it; blocking, like the app expects.
package com.xiaomi.miio;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class MiioLocalAPI {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Long> DEVICE_IDS = new HashMap<>();
    private static final Map<String, String> TOKENS = new HashMap<>();

    /**
     * This stub ignores timeoutSeconds and makes no network call. The first call for an IP makes
     * up a device id and a 16-byte hex token, and later calls for that IP return the same pair.
     */
    public static synchronized void get_token(String ip, MiioLocalRpcResponse response, int timeoutSeconds) {
        Long did = DEVICE_IDS.get(ip);
        if (did == null) {
            did = 100000000L + RANDOM.nextInt(900000000);
            DEVICE_IDS.put(ip, did);
            byte[] bytes = new byte[16];
            RANDOM.nextBytes(bytes);
            StringBuilder token = new StringBuilder();
            for (byte b : bytes) token.append(String.format("%02x", b));
            TOKENS.put(ip, token.toString());
        }
        try {
            JSONObject result = new JSONObject().put("did", String.valueOf(did)).put("token", TOKENS.get(ip));
            response.onResponse(new JSONObject().put("code", 0).put("message", "ok").put("result", result).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void rpc(String ip, String json, long did, String token, MiioLocalRpcResponse response) {
        try {
            JSONObject answer = new JSONObject();
            Long deviceId = DEVICE_IDS.get(ip);
            if (deviceId == null || deviceId != did || !TOKENS.get(ip).equals(token)) {
                answer.put("code", -1).put("message", "permission denied");
            } else {
                answer.put("id", new JSONObject(json).optInt("id")).put("code", 0).put("message", "ok").put("result", "ok");
            }
            response.onResponse(answer.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
