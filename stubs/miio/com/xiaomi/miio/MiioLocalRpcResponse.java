// Stand-in for the Xiaomi miio LAN SDK (a device protocol, not rebuilt): receives the JSON answer of a call.
package com.xiaomi.miio;

public interface MiioLocalRpcResponse {
    void onResponse(String json);
}
