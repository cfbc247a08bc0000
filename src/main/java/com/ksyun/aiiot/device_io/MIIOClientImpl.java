/*
 * Configures a device's Wi-Fi over UDP on the local network. wifiConfig builds a JSON-RPC request
 * and calls getToken, which sends a hello packet and reads the device's token and id from the
 * reply. It then calls the five-argument rpc, which takes the device timestamp from
 * LocalTimestampCache or from a second hello handshake. The six-argument rpc encrypts the request,
 * sends it with up to three attempts and decrypts the answer. Results travel as toAPIString JSON
 * through RPCCallback and end in ConfigCallback; because Java locks are reentrant, rpc can be
 * called from inside getToken's callback while the class lock is held.
 */
package com.ksyun.aiiot.device_io;

import android.text.TextUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MIIOClientImpl implements MIIOClient{

    /**
     * Gets a timestamp for the device and hands off to the six-argument rpc. A hello reply whose
     * token matches neither FULL_TOKEN nor the caller's token, ignoring case, ends with
     * PERMISSION_DENIED and sends nothing further. A third timeout gives TIMEOUT; any other
     * exception gives EXCEPTION.
     */
    private static synchronized void rpc(String deviceIp, String rpc, long did, String token, RPCCallback callback) {
        DatagramSocket socket = null;
        try {
            // Returns -1 when there is no record for this did, or when the record is more than
            // MAX_EXPIRE seconds old, which forces the handshake below.
            int ts = LocalTimestampCache.getTs(did);
            if(ts < 0) {
                // no cached timestamp: handshake with the device first
                socket = new DatagramSocket();
                socket.setReuseAddress(true);
                byte[] heloMessage = MIIOEncryptClient.hencrypt(new MIIOMessage(
                        -1L,-1,FULL_TOKEN,null));
                // 65535 bytes is large enough for any UDP datagram, so a reply is never cut short
                // by the buffer.
                byte[] buff = new byte[65535];

                //send helo
                for(int hi = 0; hi < 3; hi++){
                    try {
                        udp_send(socket, InetAddress
                                .getByName(deviceIp), heloMessage);
                        //receive helo ack
                        udp_receive(socket, buff, MAX_TIMEOUT);

                        break;
                    } catch (SocketTimeoutException se) {
                        if(hi == 2) {
                            throw se;
                        }
                    }
                }
                // hdecrypt is declared to return Object, so the reply is cast to reach its token
                // and stamp.
                MIIOMessage heloMessageReceived = (MIIOMessage)MIIOEncryptClient
                        .hdecrypt(buff);
                if(!new String(heloMessageReceived.token).equalsIgnoreCase(
                        new String(FULL_TOKEN))
                        && !new String(heloMessageReceived.token).equalsIgnoreCase(
                        token)) {
                    callback.onResponse(new LocalRpcResult(LocalErrorCode
                            .PERMISSION_DENIED).toAPIString());
                    return;
                }
                // Caching the device's stamp lets calls within the next MAX_EXPIRE seconds skip
                // the handshake.
                ts = heloMessageReceived.stamp;
                LocalTimestampCache.updateTs(did, ts);
            }
            // The overload opens its own socket, so the handshake socket stays open until the
            // finally block below closes it.
            rpc(deviceIp, rpc, did, token, ts, callback);
        }
        catch(SocketTimeoutException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));

            if(null != callback) {
                callback.onResponse(new LocalRpcResult(LocalErrorCode.TIMEOUT)
                        .toAPIString());
            }
        }
        catch(Exception e) {
            StringWriter writer=new StringWriter();
            e.printStackTrace(new PrintWriter(writer));

            if(null != callback) {
                callback.onResponse(new LocalRpcResult(
                        LocalErrorCode.EXCEPTION)
                        .toAPIString());
            }
        }finally {
            // socket is still null when the cached timestamp was used, because no handshake socket
            // was opened.
            if(null != socket) {
                socket.close();
            }
        }
    }

    /**
     * Keeps, per device id, the last device timestamp and the local time it was stored, so getTs
     * can advance the stamp by the seconds elapsed. Example: ts 1000 stored, then 4.5 s later
     * getTs gives 1000 + 4 = 1004; at 7 s, 7 > 6 gives -1.
     */
    public static class LocalTimestampCache {
        public static class Record {
            public long did;
            public int ts;
            public long timemillis;
        }
        private static HashMap<Long,Record> records
                = new HashMap<>();

        /**
         * Measured in whole seconds; a record exactly 6 s old is still used, because the test is a
         * strict greater-than.
         */
        private static int MAX_EXPIRE = 6;//s

        public static int getTs(long did) {
            if(null == records.get(did)) {
                return -1;
            }else {
                Record r = records.get(did);
                // Integer division truncates, so 5999 ms counts as 5 s.
                int timespan = (int)((System.currentTimeMillis() - r.timemillis)/1000);
                return timespan > MAX_EXPIRE ? -1 : r.ts + timespan;
            }
        }

        /**
         * Reuses the existing record for did if there is one, otherwise creates one, and restamps
         * its local time with the current clock.
         */
        public static void updateTs (long did, int ts) {
            Record r = records.get(did) != null ?
                    records.get(did) : new Record();
            r.did = did;
            r.ts = ts;
            r.timemillis = System.currentTimeMillis();
            records.put(did, r);
        }
    }

    /**
     * Sends one encrypted RPC and reports the decrypted reply. The token must be exactly 32 UTF-8
     * bytes, or the call answers PERMISSION_DENIED without sending. On success the result carries
     * the reply payload, did, stamp, the lowercased token and the sender's IP. A reply without a
     * payload gives DEVICE_EXCEPTION.
     */
    private static synchronized void rpc(String deviceIp,
                                         String rpc,
                                         long did,
                                         String token,
                                         int ts,
                                         RPCCallback callback) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setReuseAddress(true);
            InetAddress address = InetAddress.getByName(deviceIp);
            byte[] tokenbytes = token.getBytes("UTF-8");

            // The length matches FULL_TOKEN's 32 characters, the token form used in the hello
            // exchange.
            if(tokenbytes.length != 32) {
                callback.onResponse(new LocalRpcResult(LocalErrorCode.PERMISSION_DENIED)
                        .toAPIString());
                return;
            }
            String ip = null;
            byte[] message = MIIOEncryptClient.encryptRpc(new MIIOMessage(did,
                    ts,
                    tokenbytes,
                    rpc.getBytes("UTF-8")));
            byte[] buff = new byte[65535];

            //send rpc
            for(int hi = 0; hi < 3; hi++){
                try {
                    udp_send(socket, address, message);
                    //receive rpc ack
                    ip = udp_receive(socket, buff, MAX_TIMEOUT);

                    break;
                } catch (SocketTimeoutException se) {
                    if(hi == 2) {
                        throw se;
                    }
                }
            }

            //decrypt rpc ack
            MIIOMessage rpcMessageReceived = MIIOEncryptClient.decryptRpc(buff, tokenbytes);
            if(null != rpcMessageReceived.message) {
                if(null != callback) {
                    callback.onResponse(new LocalRpcResult(LocalErrorCode.SUCCESS, new
                            String(rpcMessageReceived.message),
                            rpcMessageReceived.did,
                            rpcMessageReceived.stamp,
                            new String(rpcMessageReceived.token).toLowerCase(),
                            ip).toAPIString());
                }
            } else if(null != callback) {
                callback.onResponse(new LocalRpcResult(LocalErrorCode.DEVICE_EXCEPTION)
                        .toAPIString());
            }

        }catch(SocketTimeoutException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));

            if(null != callback) {
                callback.onResponse(new LocalRpcResult(LocalErrorCode.TIMEOUT)
                        .toAPIString());
            }
        }catch(Exception e) {
            StringWriter writer=new StringWriter();
            e.printStackTrace(new PrintWriter(writer));

            if(null != callback) {
                callback.onResponse(new LocalRpcResult(
                        LocalErrorCode.EXCEPTION)
                        .toAPIString());
            }
        }
        finally {
            if(null != socket) {
                socket.close();
            }
        }
    }

    /**
     * Blocks for at most timeout milliseconds and lets SocketTimeoutException reach the caller's
     * retry loop. The datagram is written into message, and the sender's address is returned as
     * text.
     */
    private static String udp_receive(DatagramSocket socket,
                                      byte[] message,
                                      int timeout) throws IOException {
        DatagramPacket receivePacket = new DatagramPacket(message,
                message.length);
        socket.setSoTimeout(timeout);
        socket.receive(receivePacket);
        return receivePacket.getAddress().getHostAddress();
    }

    /**
     * Every packet goes to DEV_UDP_PORT on the given address.
     */
    private static void udp_send(DatagramSocket socket,
                                 InetAddress address,
                                 byte[] message) throws IOException {
        DatagramPacket packet = new DatagramPacket(message,
                message.length,
                address,
                DEV_UDP_PORT);

        socket.send(packet);
    }

    /**
     * Sends one hello per attempt, retry attempts in all, each on a fresh socket. A reply whose
     * token is all 'f' yields PERMISSION_DENIED. Otherwise it yields SUCCESS with a made-up
     * JSON-RPC body, {"id":1,"result":{"token":…,"did":"…"}}, which toAPIString turns into the
     * result object that wifiConfig reads.
     */
    private static synchronized void getToken(String deviceIp, int retry, RPCCallback callback) {
        // Zero or negative values still give one attempt.
        if(retry < 1) {
            retry = 1;
        }
        for(int i=0; i<retry; i++) {
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                socket.setReuseAddress(true);
                byte[] heloMessage = MIIOEncryptClient.hencrypt(new MIIOMessage(
                        -1L,-1,FULL_TOKEN,null));
                String ip = null;
                udp_send(socket, InetAddress.getByName(deviceIp), heloMessage);

                byte[] buff = new byte[65535];
                //receive helo ack
                ip = udp_receive(socket, buff, MAX_TIMEOUT);
                MIIOMessage heloMessageReceived = (MIIOMessage)MIIOEncryptClient
                        .hdecrypt(buff);
                // The reply token is lowercased before the comparison, so an uppercase all-'F'
                // token also counts as no token.
                if(new String(FULL_TOKEN).equals(new String(heloMessageReceived.token)
                        .toLowerCase())) {
                    callback.onResponse(new LocalRpcResult(LocalErrorCode
                            .PERMISSION_DENIED).toAPIString());
                } else {
                    callback.onResponse(
                            new LocalRpcResult(
                                    LocalErrorCode.SUCCESS,
                                    "{\"id\":1,\"result\":{\"token\":\""
                                            +new String(heloMessageReceived
                                            .token).toLowerCase()+"\", "
                                            +"\"did\":\""+ heloMessageReceived.did + "\"}}",
                                    heloMessageReceived.did,
                                    heloMessageReceived.stamp,
                                    new String(heloMessageReceived
                                            .token).toLowerCase(),
                                    ip)
                                    .toAPIString());
                }

                // Any reply ends the loop; only a timeout or an exception leads to another
                // attempt.
                break;
            }catch(SocketTimeoutException e) {
                // Failures on earlier attempts are silent, so the callback hears only about the
                // final attempt or a reply.
                if(i == retry - 1) {
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));

                    if(null != callback) {
                        callback.onResponse(new LocalRpcResult(LocalErrorCode.TIMEOUT)
                                .toAPIString());
                    }
                }
            }
            catch(Exception e) {
                StringWriter writer=new StringWriter();
                e.printStackTrace(new PrintWriter(writer));

                if(null != callback && i == retry - 1) {
                    callback.onResponse(new LocalRpcResult(LocalErrorCode.EXCEPTION)
                            .toAPIString());
                }
            }finally {
                if(null != socket) {
                    socket.close();
                }
            }
        }
    }

    /**
     * Sends the router settings to the device in two steps: getToken first, then an encrypted rpc
     * with the token and did it returned. ConfigCallback receives onSucceed(did) or onFailed(code,
     * message), and each failure path checks that callback is not null first.
     */
    public static void wifiConfig(String ssid,
                                  String passwd,
                                  String deviceIp,
                                  long uid,
                                  String bindKey,
                                  ConfigCallback callback) {
        JSONObject rpc = new JSONObject();
        Random rand = new Random();
        // nextInt(1000) gives 0..999 and the pre-increment makes the id 1..1000; for example, 41
        // becomes 42.
        int id = rand.nextInt(1000);
        try {
            rpc.put("id", ++id);
            rpc.put("method", "miIO.config_router");

            JSONObject params = new JSONObject();
            // Null ssid or passwd is sent as an empty string, so the keys are always present.
            params.put("ssid", null == ssid ? "" : ssid);
            params.put("passwd", null == passwd ? "" : passwd);
            params.put("uid", uid);
            // bind_key is added only for a non-null, non-empty bindKey.
            if(!TextUtils.isEmpty(bindKey)) {
                params.put("bind_key", bindKey);
            }

            // A new GregorianCalendar uses the default time zone, the same one whose ID is sent as
            // tz.
            GregorianCalendar cal = new GregorianCalendar();
            TimeZone timeZone = cal.getTimeZone();
            int offset = timeZone.getRawOffset();
            // Raw offset without daylight saving, in seconds; UTC+8 gives 28800000 ms, which
            // becomes 28800.
            params.put("gmt_offset", (int)TimeUnit.SECONDS.convert(offset, TimeUnit.MILLISECONDS));
            params.put("tz", TimeZone.getDefault().getID());
            rpc.put("params", params);

        }catch (JSONException e) {
            e.printStackTrace();
        }

        // An anonymous class can only capture an effectively final local, so the request is copied
        // into one.
        final JSONObject request = rpc;

        // One attempt only; data is the toAPIString JSON, with code, message and, on success,
        // result and id.
        getToken(deviceIp, 1, new RPCCallback() {
            @Override
            public void onResponse(String data) {
                JSONObject responseObject = null;
                try {
                    responseObject = new JSONObject(data);
                }catch (JSONException e) {
                    e.printStackTrace();
                }

                // Defaults to -1 when code is missing, so only an explicit 0 counts as success.
                int code = responseObject.optInt("code", -1);
                if(code == CODE_SUCCEED) {
                    // This is the token/did object that getToken built into its response body.
                    JSONObject result = responseObject.optJSONObject("result");
                    if(null == result) {
                        if(null != callback) {
                            callback.onFailed(code, "result is empty");
                        }
                        return;
                    }

                    final long did = result.optLong("did");
                    String token = result.optString("token");

                    // Uses the five-argument rpc, so a timestamp from the last six seconds skips
                    // the extra handshake.
                    rpc(deviceIp, request.toString(), did, token, new RPCCallback() {
                        @Override
                        public void onResponse(String data) {
                            if(null == callback) {
                                return;
                            }
                            JSONObject responseObject = null;
                            try {
                                responseObject = new JSONObject(data);
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                            int code = responseObject.optInt("code", -1);
                            String message = responseObject.optString("message");
                            // toAPIString rewrites a reply that has no result object or array into
                            // DEVICE_EXCEPTION (-5), so such a reply ends in onFailed.
                            if(code == CODE_SUCCEED) {
                                callback.onSucceed(did);
                            }else{
                                callback.onFailed(code, message);
                            }
                        }
                    });
                }else {
                    String message = responseObject.optString("message");
                    if(null != callback) {
                        callback.onFailed(code, message);
                    }
                }
            }
        });
    }

    /**
     * Receives the JSON string made by LocalRpcResult.toAPIString; the methods here call it on the
     * thread that called them.
     */
    public interface RPCCallback {
        void onResponse(String data);
    }

    @Override
    public void config(String path, String pwd, String ipAddress, long uid, String accessKey,
                       ConfigCallback callback) {
        wifiConfig(path,pwd,ipAddress,uid,accessKey,callback);
    }

    /**
     * Thirty-two 'f' characters, sent as the hello token and compared with replies to spot a
     * device that returned no real token.
     */
    private static final byte[] FULL_TOKEN = "ffffffffffffffffffffffffffffffff".getBytes();
    private static final int DEV_UDP_PORT = 54321;
    /**
     * Milliseconds, because it is passed to setSoTimeout for each receive.
     */
    private static final int MAX_TIMEOUT = 1000;

    /**
     * Equals LocalErrorCode.SUCCESS's code, which is how wifiConfig recognises success in
     * toAPIString output.
     */
    public static final int CODE_SUCCEED = 0;

    public static class LocalRpcResult{
        LocalErrorCode code;
        String data;
        long did;
        int stamp;
        String token;
        String ip;

        public LocalRpcResult(LocalErrorCode code) {
            this.code = code;
        }

        public LocalRpcResult(LocalErrorCode code,
                              String data,
                              long did,
                              int stamp,
                              String token,
                              String ip) {
            this.code = code;
            this.data = data;
            this.did = did;
            this.stamp = stamp;
            this.token = token;
            this.ip = ip;
        }

        /**
         * Starts with code and message, and returns only those for any code other than SUCCESS.
         * For SUCCESS it parses data: a "result" of integer 0 adds nothing, an object or array is
         * copied with "id", and anything else becomes DEVICE_EXCEPTION. Example:
         * {"id":5,"result":["ok"]} gives {"code":0,"message":"ok","result":["ok"],"id":5}.
         */
        public String toAPIString() {
            JSONObject result = new JSONObject();
            try {
                result.put("code", code.getCode());
                result.put("message", code.getMessage());

                if(code != LocalErrorCode.SUCCESS) {
                    return result.toString();
                }

                JSONObject data_ = new JSONObject(this.data);
                try {
                    // getInt throws when result is an object or array, and the empty catch lets
                    // those cases fall through to the copying below.
                    if(data_.getInt("result") == 0) {
                        return result.toString();
                    }
                }catch(JSONException e){
                }

                JSONObject jsonObject = data_.optJSONObject("result");
                JSONArray jsonArray = null;
                if(null == jsonObject) {
                    jsonArray = data_.optJSONArray("result");
                }
                // Read before anything is copied, so a missing id jumps to the outer catch and
                // leaves just code 0 and "ok".
                int id = data_.getInt("id");

                if(null != jsonObject) {
                    result.put("result", jsonObject);
                    result.put("id", id);
                }else if(null != jsonArray) {
                    result.put("result", jsonArray);
                    result.put("id", id);
                }else {
                    result.put("code", LocalErrorCode.DEVICE_EXCEPTION.getCode());
                    result.put("message", LocalErrorCode.DEVICE_EXCEPTION.getMessage());
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
            return result.toString();
        }
    }

    /**
     * Negative codes are errors and 0 is success; the CODE_* ints repeat the enum's values for
     * callers that hold only an int code.
     */
    public enum LocalErrorCode {
        SUCCESS(0,"ok"),
        PERMISSION_DENIED(-1,"permission denied"),
        EXCEPTION(-4,"internal exception occurred from local api"),
        DEVICE_EXCEPTION(-5,"internal exception occurred from device"),
        TIMEOUT(-3, "request time out"),
        UNKNOWN(-9, "unknown error"),
        MSG_TOO_LONG(-99, "msg too long");

        public static final int CODE_SUCCESS = 0;
        public static final int CODE_PERMISSION_DENIED = -1;
        public static final int CODE_TIMEOUT = -3;
        public static final int CODE_EXCEPTION = -4;
        public static final int CODE_DEVICE_EXCEPTION = -5;
        public static final int CODE_UNKNOWN = -9;

        private int code;
        private String message;

        LocalErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
