// Stand-in for a miio Wi-Fi device in its set-up access point (a device, not rebuilt): answers hello and miIO.config_router on loopback UDP.
package aiio;

import com.ksyun.aiiot.device_io.MIIOMessage;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import org.json.JSONObject;

/** Listens on a loopback address (127.0.0.1 unless given) at the port MIIOClientImpl sends to; the router settings it is given are kept in {@link #router()}. */
public final class MiioDevice {
    public static final int PORT = 54321;
    private final DatagramSocket socket;
    private final long did;
    private final byte[] token;
    private final long born = System.currentTimeMillis();
    private volatile JSONObject router;

    private final String model;
    /** Stand-in only: runs once the device has left its access point for the router's Wi-Fi. */
    public volatile Runnable whenConfigured;

    private MiioDevice(String model, InetAddress host) throws Exception {
        this.model = model;
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(host, PORT));
        SecureRandom r = new SecureRandom();
        did = r.nextInt(Integer.MAX_VALUE);
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < 16; i++) t.append(String.format("%02x", r.nextInt(256)));
        token = t.toString().getBytes();
        Thread th = new Thread(this::serve, "miio-device");
        th.setDaemon(true);
        th.start();
    }

    /** A device of [model]; once given the router's Wi-Fi it reports to the cloud at the backend.url setting (POST /mi/device/online {did, model}). */
    public static MiioDevice start(String model) {
        return start(model, "127.0.0.1");
    }

    /** As start(model), the device at host (a loopback address: each set-up access point is a network of its own). */
    public static MiioDevice start(String model, String host) {
        try {
            return new MiioDevice(model, InetAddress.getByName(host));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stand-in only: the params of the last miIO.config_router (ssid, passwd, uid, ...), null before one. */
    public JSONObject router() { return router; }

    public void stop() { socket.close(); }

    private void online() throws Exception {
        String cloud = System.getProperty("backend.url");
        if (cloud == null) return;
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(cloud + "/mi/device/online").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(new JSONObject().put("did", String.valueOf(did)).put("model", model).toString().getBytes("UTF-8"));
        c.getResponseCode();
        c.disconnect();
    }

    private void serve() {
        byte[] buf = new byte[65535];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                int stamp = (int) ((System.currentTimeMillis() - born) / 1000);
                byte[] reply;
                if (p.getLength() == 32) {
                    reply = Aiio.hencrypt(new MIIOMessage(did, stamp, token, null));
                } else {
                    JSONObject call = new JSONObject(new String(Aiio.decryptRpc(buf, token).message, "UTF-8"));
                    JSONObject answer = new JSONObject().put("id", call.getInt("id"));
                    if ("miIO.config_router".equals(call.optString("method"))) {
                        router = call.getJSONObject("params");
                        online();
                        if (whenConfigured != null) whenConfigured.run();
                        answer.put("result", new org.json.JSONArray().put("ok"));
                    } else {
                        answer.put("error", new JSONObject().put("code", -32601).put("message", "method not found"));
                    }
                    reply = Aiio.encryptRpc(new MIIOMessage(did, stamp, token, answer.toString().getBytes("UTF-8")));
                }
                socket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            } catch (Exception e) {
                if (!socket.isClosed()) System.out.println("[miio-device] " + e);
            }
        }
    }
}
