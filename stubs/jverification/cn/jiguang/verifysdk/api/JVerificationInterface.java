// Stand-in for the JVerification one-tap login SDK (operator sign-in, not rebuilt): answers with its success codes and a login token "jv:" + the SIM's number (system property sim.phone) that the backend stand-in accepts.
package cn.jiguang.verifysdk.api;

import android.content.Context;

import org.json.JSONObject;


public class JVerificationInterface {
    private static final int CODE_INIT_SUCCESS = 8000;
    private static final int CODE_LOGIN_SUCCESS = 6000;
    private static final int CODE_PRELOGIN_SUCCESS = 7000;
    private static final int EVENT_AUTH_PAGE_SHOWN = 6;
    private static final int EVENT_AUTH_PAGE_CLOSED = 7;

    private static boolean initSuccess;
    private static boolean preLoginCached;
    private static LoginSettings shownSettings;

    public static void setDebugMode(boolean debug) {
    }

    public static void setCollectControl(Context context, JVerifyCollectControl control) {
    }

    public static void setSecureControl(Context context, boolean enable) {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /**
     * This stub succeeds at once without any network call, unlike the SDK, whose init can report
     * failure codes through the callback.
     */
    public static void init(Context context, RequestCallback<String> callback) {
        initSuccess = true;
        callback.onResult(CODE_INIT_SUCCESS, "init success");
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean isValidePreloginCache(Context context) {
        return preLoginCached;
    }

    /**
     * This stub always reports success without contacting the operator and marks the cache valid.
     * loginAuth clears the flag again, so isValidePreloginCache is false after each login until
     * the next preLogin.
     */
    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        preLoginCached = true;
        listener.onResult(CODE_PRELOGIN_SUCCESS, "prelogin success", new JSONObject());
    }

    /** Shows no page: reports the page as shown, then the user's consent with a fresh login token. */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        shownSettings = settings;
        AuthPageEventListener pageListener = settings.getAuthPageEventListener();
        if (pageListener != null) {
            pageListener.onEvent(EVENT_AUTH_PAGE_SHOWN, "auth page shown");
        }
        preLoginCached = false;
        String token = "jv:" + System.getProperty("sim.phone", "13800138000");
        listener.onResult(CODE_LOGIN_SUCCESS, token, "CM", new JSONObject());
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        LoginSettings settings = shownSettings;
        shownSettings = null;
        if (settings != null && settings.getAuthPageEventListener() != null) {
            settings.getAuthPageEventListener().onEvent(EVENT_AUTH_PAGE_CLOSED, "auth page closed");
        }
        callback.onResult(0, "dismissed");
    }
}
