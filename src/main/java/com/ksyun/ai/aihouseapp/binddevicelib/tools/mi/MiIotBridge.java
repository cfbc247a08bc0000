/*
 * Performs a router-config exchange over the local miio API against the current wifi gateway
 * address. It first fetches a did and a token from that address, then sends a miIO.config_router
 * JSON-RPC request that carries them. Each phase retries up to ten times, and progress, the token
 * and the final success or failure are reported through a ConfigCallback2. The response objects
 * are filled by onResponse and read immediately after each call, so configRouter blocks and treats
 * those calls as synchronous.
 */
package com.ksyun.ai.aihouseapp.binddevicelib.tools.mi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.Keep;

import com.xiaomi.miio.MiioLocalAPI;
import com.xiaomi.miio.MiioLocalRpcResponse;

import java.util.GregorianCalendar;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

public class MiIotBridge {
    public static final String LOG_TAG = "MiIotBridge";
    //配网，返回结果
    public static void configRouter(Context context, String ssid, String password, String uid, final ConfigCallback2 callback) {
        // The request id is random in the range 1 to 1000.
        final int remote_id = new Random().nextInt(1000) + 1;
        callback.onProgress(0);
        final JSONObject json = new JSONObject();
        try {
            JSONObject jsonParams = new JSONObject();
            json.put("id", remote_id);
            json.put("method", "miIO.config_router");
            jsonParams.put("ssid", ssid);
            // A null password is sent as an empty string.
            if (password == null) {
                password = "";
            }
            jsonParams.put("passwd", password);
            // uid must be a decimal number. Otherwise Long.valueOf throws NumberFormatException,
            // which the JSONException catch below does not handle, so it propagates out of
            // configRouter.
            jsonParams.put("uid", Long.valueOf(uid));
            GregorianCalendar g = new GregorianCalendar();
            int offset = g.getTimeZone().getRawOffset();
            // The raw offset excludes daylight saving. For UTC+8 it is 28,800,000 ms, which is
            // sent as 480 minutes.
            jsonParams.put("gmt_offset", (int) TimeUnit.MINUTES.convert(offset, TimeUnit.MILLISECONDS));
            TimeZone timezone = TimeZone.getDefault();
            jsonParams.put("tz", timezone.getID());
            json.put("params", jsonParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int r = 5;
        callback.onProgress(r);
        // The same gateway address is used for both phases. A null context gives an empty string.
        String ip = getGatewayIp(context);
        // try to get the token up to 10 times, every failed try increases progress by 4%
        int retry = 10;
        GetTokenResp getTokenResp = new GetTokenResp();
        String message = null;
        boolean success = false;
        String token = null;
        String did = null;

        while (retry > 0) {
            // One response object is reused across attempts, so its fields are reset before each
            // try; otherwise a previous result could be read.
            getTokenResp.succeed = false;
            getTokenResp.mDid = null;
            getTokenResp.mToken = null;

            Logger.log(LOG_TAG,"================GET TOKEN==============");
            Logger.log(LOG_TAG, "参数 ip："+ip);
            MiioLocalAPI.get_token(ip, getTokenResp, 1);
            Logger.log(LOG_TAG,"=============GET TOKEN FINISH==========");
            if (getTokenResp.succeed) {
                success = true;
                token = getTokenResp.mToken;
                did = getTokenResp.mDid;
                break;
            } else {
                message = getTokenResp.message;
                // Progress goes 5, 9, 13 and so on, reaching 45 after ten failed token attempts.
                // These attempts do not sleep between tries.
                r+=4;
                if(r<100){
                    callback.onProgress(r);
                }
            }
            retry--;
        }
        // Without a token, the error is the last message from GetTokenResp, and neither onToken
        // nor onSuccess/onFailure is called.
        if (!success) {
            callback.onError(message);
            callback.onProgress(100);
        } else {
            callback.onToken(token,did);
            r = 50;
            callback.onProgress(r);
            // then try to send up to 10 times, every failed try increases progress by 3%
            retry = 10;
            RpcResult rpcResponse = new RpcResult();
            while (retry > 0) {
                rpcResponse.code = -1;
                rpcResponse.message = null;
                rpcResponse.success = false;

                Logger.log(LOG_TAG,"================rpc==============");
                Logger.log(LOG_TAG,"参数 ip："+ip);
                Logger.log(LOG_TAG,"参数 body："+json.optString("method"));
                Logger.log(LOG_TAG,"参数 did："+did);
                Logger.log(LOG_TAG,"参数 token："+(token == null ? null : "***"));
                // A did that cannot be parsed leaves deviceId at 0, and the RPC is still sent.
                long deviceId = 0;
                try {
                    deviceId = Long.parseLong(did);
                } catch (Exception e) {
                    Logger.log(LOG_TAG,"数据转化异常："+e.getMessage());
                }
                try {
                    MiioLocalAPI.rpc(ip, json.toString(), deviceId, token, rpcResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.log(LOG_TAG,"==============rpc end============");
                Logger.log(LOG_TAG,"");
                if (rpcResponse.success) {
                    break;
                }

                // Starting from 50, ten failures reach 80, but only values below 80 (at most 77)
                // are reported here. 80 is reported after the loop in either case.
                r+=3;
                if(r<80){
                    callback.onProgress(r);
                }

                // A parsed reply with code -1 and the message permission denied ends the retries
                // early. A reply that fails to parse also leaves code at -1, but its message stays
                // null, so retrying continues.
                if(rpcResponse.code == -1 && "permission denied".equals(rpcResponse.message)){
                    //请求遭拒绝
                    Logger.log(LOG_TAG,"rpc 调用已经拒绝，停止调用");
                    break;
                }

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                retry--;
            }
            callback.onProgress(80);
            if (rpcResponse.success) {
                callback.onSuccess();
            } else {
                callback.onFailure(rpcResponse.code, rpcResponse.message);
            }
        }
    }


    public interface ConfigCallback2 {
        // 0-100
        void onProgress(int percent);

        void onToken(String token, String did);

        void onSuccess();

        void onFailure(int errorcode, String errorMessage);

        void onError(String errorMessage);

    }


    /**
     * Reads the DHCP gateway of the current wifi connection.
     */
    public static String getGatewayIp(Context context) {
        if (context == null) {
            return "";
        }
        WifiManager wifi_service = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifi_service.getDhcpInfo();
        return formatIpAddress(dhcpInfo.gateway);
    }

    /**
     * The address is stored low byte first: 0x0101A8C0 gives 192, 168, 1, 1, formatted as
     * 192.168.1.1.
     */
    public static String formatIpAddress(long ipAddress) {
        return (new StringBuffer()).append((int) (ipAddress & 255L)).append('.').append((int) (ipAddress >> 8 & 255L)).append('.').append((int) (ipAddress >> 16 & 255L)).append('.').append((int) (ipAddress >> 24 & 255L)).toString();
    }


    /**
     * success is true only when the reply's code is 0. A reply without a numeric code leaves all
     * three fields at the values the caller reset.
     */
    public static class RpcResult implements MiioLocalRpcResponse {
        public int code;
        public String message;
        public boolean success;

        @Override
        public void onResponse(String reponse_json) {
            Logger.log(LOG_TAG,"Rpc结果："+reponse_json);
            try {
                JSONObject jsonObj = new JSONObject(reponse_json);
                code = jsonObj.getInt("code");
                success = code == 0;
                message = jsonObj.optString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Keep
    public static class GetTokenResp implements MiioLocalRpcResponse {
        String mDid;

        String mToken;

        String message;

        boolean succeed = false;

        @Keep
        @Override
        public void onResponse(String json) {
            Logger.log(LOG_TAG,"GetToken结果："+(json == null ? null : "***"));
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(json);
                succeed = jsonObj.getInt("code") == 0;
                message = jsonObj.optString("message");
            } catch (JSONException e) {
                e.printStackTrace();
                succeed = false;
            }
            // did and token are read only when code is 0. If the result object is missing, both
            // stay null while succeed stays true, and the did later fails to parse into deviceId.
            if (succeed) {
                // succeed fetch token
                try {
                    JSONObject jsonResult = jsonObj.getJSONObject("result");
                    mDid = jsonResult.optString("did");
                    mToken = jsonResult.optString("token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
