// Stand-in for the JVerification one-tap login SDK (not rebuilt): result of preLogin.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject operatorReturn);
}
