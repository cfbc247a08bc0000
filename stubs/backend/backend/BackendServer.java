// Stand-in for the app's REST backend (not the real service): a loopback HTTP server with in-memory state.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Replies use the app's envelope {code, message, data, rows, total}. A missing or unknown AIOT_TOKEN
 * on an authenticated call gets HTTP 401 with code 401 (the app's unlogin code); rule failures get
 * code 400, the SMS daily limit code 210 (a solved image captcha lifts it). Sent SMS and image-captcha codes are printed and readable
 * through lastSmsCode / lastImageCaptcha. One-tap login tokens are "jv:" + phone; a WeChat auth code
 * "user" or "user.anything" belongs to openId "o_user".
 */
public class BackendServer {
    public static final int OK = 200, FAILED = 400, UNLOGIN = 401, SMS_LIMIT = 210, DAILY_SMS = 5;
    private static final String E = "/api/aiot-estate", U = "/api/aiot-uaa", R = "/api/aiot-uaa-resources";
    private static final String VERSION = E + "/app/common/latest/version/";
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    interface Handler { Object handle(Call c) throws Exception; }
    record Route(boolean auth, Handler handler) {}
    record Sms(String id, String code) {}
    record Release(String version, int versionCode, String upgradeMode, String info, Map<String, Object> files) {}

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static final class Account {
        final String id, phone;
        String password, openId;
        final Map<String, Object> profile = new LinkedHashMap<>();
        final List<Map<String, Object>> houses = new ArrayList<>();
        Account(String id, String phone) { this.id = id; this.phone = phone; }
    }

    static final class Call {
        final HttpExchange ex;
        final JsonObject p = new JsonObject();
        final byte[] body;
        Account acc;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            body = ex.getRequestBody().readAllBytes();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                String[] t = kv.split("=", 2);
                p.addProperty(dec(t[0]), t.length > 1 ? dec(t[1]) : "");
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && body.length > 0) {
                JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                    .forEach(e -> p.add(e.getKey(), e.getValue()));
            }
        }

        String s(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, Integer> smsToday = new HashMap<>();
    private final Map<String, String> imageCaptcha = new HashMap<>();
    private final Set<String> imageChecked = new HashSet<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private Release release;
    private int seq = 1000;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        route();
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + s.getUrl());
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String getUrl() { return "http://127.0.0.1:" + getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Stand-in only: the last SMS code sent to phone (null if none). */
    public synchronized String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** Stand-in only: the code drawn in the last image captcha made for phone. */
    public synchronized String lastImageCaptcha(String phone) { return imageCaptcha.get(phone); }

    /** Stand-in only: publishes a release; the version check then names it and serves apk. */
    public synchronized void setLatestVersion(String version, int versionCode, String upgradeMode, String info, byte[] apk) {
        setLatestVersion(version, versionCode, upgradeMode, info, apk, null);
    }

    /** Stand-in only: a release that also serves basic (the installed version's package) and the patch from it to apk (bsdiff, by jbsdiff), which the app takes within its major version. */
    public synchronized void setLatestVersion(String version, int versionCode, String upgradeMode, String info, byte[] apk, byte[] basic) {
        Map<String, Object> files = new LinkedHashMap<>(Map.of("latestFile", served(version + ".apk", apk)));
        if (basic != null) {
            ByteArrayOutputStream patch = new ByteArrayOutputStream();
            try {
                io.sigpipe.jbsdiff.Diff.diff(basic, apk, patch);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            files.put("basicFile", served("basic.apk", basic));
            files.put("patchFile", served(version + ".patch", patch.toByteArray()));
        }
        release = new Release(version, versionCode, upgradeMode, info, files);
    }

    /** Stand-in only: publishes a release whose package is the file named (e.g. from the start's `backend offerUpdate 2.0.0 2 1 /tmp/app.apk Fixes`). */
    public void offerUpdate(String version, String versionCode, String upgradeMode, String file, String info) throws IOException {
        setLatestVersion(version, Integer.parseInt(versionCode), upgradeMode, info, java.nio.file.Files.readAllBytes(java.nio.file.Path.of(file)));
    }

    /** Stand-in only: the same with basic, the installed version's package, and the patch from it (`backend offerUpdate 1.5.0 15 0 /tmp/app-1.5.apk /tmp/app-1.0.apk Fixes`). */
    public void offerUpdate(String version, String versionCode, String upgradeMode, String file, String basic, String info) throws IOException {
        setLatestVersion(version, Integer.parseInt(versionCode), upgradeMode, info, java.nio.file.Files.readAllBytes(java.nio.file.Path.of(file)),
            java.nio.file.Files.readAllBytes(java.nio.file.Path.of(basic)));
    }

    /** Stand-in only: ends the account's sessions on the server's side (a sign-in elsewhere, an expiry): its tokens are refused from now on. */
    public synchronized void endSession(String phone) { tokens.values().removeIf(a -> a.phone.equals(phone)); }

    private void on(String path, boolean auth, Handler h) { routes.put(path, new Route(auth, h)); }

    private void route() {
        on(R + "/app/user/createCaptcha", false, c -> {
            String code = digits(4);
            imageCaptcha.put(c.s("phone"), code);
            System.out.println("[backend] image captcha for " + c.s("phone") + ": " + code);
            return Map.of("captcha", store("captcha.png", png(code)));
        });
        on(R + "/app/user/checkCodeCaptcha", false, c -> {
            boolean ok = c.s("codeCaptcha") != null && c.s("codeCaptcha").equals(imageCaptcha.get(c.s("phone")));
            if (ok && imageCaptcha.remove(c.s("phone")) != null) imageChecked.add(c.s("phone"));
            return ok;
        });
        on(R + "/app/user/getLoginCaptcha", false, c -> {
            if ("1".equals(c.s("isCheck")) && !imageChecked.remove(c.s("phone"))) throw new Fail(FAILED, "image captcha not verified");
            if ("1".equals(c.s("isCheck"))) smsToday.remove(c.s("phone") + "@" + LocalDate.now());
            return sendSms(c.s("phone"));
        });
        on(R + "/app/user/getCaptcha", false, c -> sendSms(c.s("phone")));
        on(R + "/app/user/checkCaptcha", false, c -> {
            String id = c.s("captchaId");
            Sms s = sms.containsKey(id) ? sms.get(id) : sms.values().stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
            if (s == null || !s.code.equals(c.s("captcha"))) throw new Fail(FAILED, "wrong verification code");
            return s.id;
        });
        on(U + "/app/captchaLogin", false, c -> {
            checkSms(c.s("phone"), c.s("captchaCode"));
            return login(c.s("phone"));
        });
        on(U + "/app/userLogin", false, c -> {
            Account a = accounts.get(c.s("account"));
            if (a == null || a.password == null || !a.password.equals(c.s("password"))) throw new Fail(FAILED, "wrong account or password");
            return login(a, false);
        });
        on(U + "/app/jpush/quick-login", false, c -> {
            String t = c.s("loginToken");
            if (t == null || !t.matches("jv:\\d{6,15}")) throw new Fail(FAILED, "invalid login token");
            return login(t.substring(3));
        });
        on(U + "/app/wx/queryopenId", false, c -> {
            String code = c.s("code");
            if (code == null || code.isEmpty()) throw new Fail(FAILED, "invalid WeChat code");
            return "o_" + code.split("\\.")[0];
        });
        on(U + "/app/checkLoginByOpenId", false, c -> byOpenId(c.s("openId")) == null);
        on(U + "/app/wx/quick-login", false, c -> {
            Account a = byOpenId(c.s("openId"));
            if (a != null) return login(a, false);
            String phone = c.s("phone");
            if (phone == null || c.s("openId") == null) throw new Fail(FAILED, "WeChat account is not bound to a phone");
            if (accounts.containsKey(phone) && accounts.get(phone).openId != null) throw new Fail(FAILED, "phone is bound to another WeChat account");
            checkSms(phone, c.s("captchaCode"));
            Map<String, String> reply = login(phone);
            accounts.get(phone).openId = c.s("openId");
            return reply;
        });
        on(U + "/app/oneClick/bind", true, c -> {
            Account other = byOpenId(c.s("openId"));
            if (c.s("openId") == null || other != null && other != c.acc) throw new Fail(FAILED, "WeChat account is bound to another account");
            c.acc.openId = c.s("openId");
            return null;
        });
        on(U + "/app/oneClick/unbind", true, c -> { c.acc.openId = null; return null; });
        on(R + "/app/user/forgetPassword", false, c -> {
            Account a = accounts.get(c.s("account"));
            Sms s = sms.get(c.s("account"));
            if (a == null || s == null || !s.id.equals(c.s("captchaId"))) throw new Fail(FAILED, "send a verification code first");
            checkSms(a.phone, c.s("captchaMsg"));
            return Map.of("updatePassword", setPassword(a, c));
        });
        on(R + "/app/user/updatePwd", true, c -> { setPassword(c.acc, c); return null; });
        on(R + "/app/user/selectAccount", true, c -> {
            Map<String, Object> m = new LinkedHashMap<>(c.acc.profile);
            m.put("bindRoomFlag", c.acc.houses.isEmpty() ? "0" : "1");
            m.put("havePwd", c.acc.password != null);
            m.put("wxBind", c.acc.openId == null ? 0 : 1);
            return m;
        });
        on(R + "/app/user/update/user/info", true, c -> {
            for (String k : c.p.keySet()) if (c.acc.profile.containsKey(k) && !k.equals("accountId") && !k.equals("phone")) c.acc.profile.put(k, c.s(k));
            return null;
        });
        on(E + "/file/upload", true, this::upload);
        on(U + "/userLogout", true, c -> { tokens.remove(c.ex.getRequestHeaders().getFirst("AIOT_TOKEN")); return null; });
        on(R + "/app/user/cancelUser", true, c -> {
            accounts.remove(c.acc.phone);
            tokens.values().removeIf(a -> a == c.acc);
            return null;
        });
        on(VERSION, false, c -> {
            if (release == null) return null;
            Map<String, Object> m = new LinkedHashMap<>(Map.of("latestVersion", release.version,
                "appClientId", c.ex.getRequestURI().getPath().substring(VERSION.length()), "info", release.info, "upgradeMode", release.upgradeMode));
            m.putAll(release.files);
            return m;
        });
        on(E + "/app/common/appVersionCheckNew", true, c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("upgradeMode", release != null && c.p.get("appVersion").getAsInt() < release.versionCode ? 1 : 0);
            if (release != null) m.put("appVersion", release.version);
            return m;
        });
        on(E + "/app/struct/checked/list", true, c -> { c.acc.houses.forEach(this::count); return c.acc.houses; });
        routeFamily();
        routeScenes();
        routeMine();
        routeSettings();
        routeAlbum();
        routeHome();
        routeAddDevice();
        routeMiWifi();
        routeRouter();
        routeZigbee();
        routeAi();
        routeParamMaps();
        routeRegions();
        routeMessages();
        routeHouses();
        routeHousesMore();
        routeCommunity();
        routeEstate();
        routeDeviceControl();
        routeSettingsMore();
        routeAiMore();
        routeScenesMore();
        routeDeviceBinds();
        routeHouseAuth();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/")) path = "/files/" + PANEL;
        if (path.startsWith("/files/")) {
            byte[] f;
            synchronized (this) { f = files.get(path.substring(7)); }
            if (f != null) send(ex, OK, URLConnection.guessContentTypeFromName(path), f);
            else send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        int status = OK;
        String reply;
        try {
            Route r = routes.get(path.startsWith(VERSION) ? VERSION : path);
            if (r == null) throw new Fail(404, "no such endpoint: " + path);
            Call c = new Call(ex);
            synchronized (this) {
                if (r.auth && (c.acc = tokens.get(ex.getRequestHeaders().getFirst("AIOT_TOKEN"))) == null) throw new Fail(UNLOGIN, "not logged in");
                reply = envelope(OK, "success", r.handler.handle(c));
            }
        } catch (Fail f) {
            if (f.code == UNLOGIN || f.code == 404) status = f.code;
            reply = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            status = 500;
            reply = envelope(500, String.valueOf(e), null);
        }
        send(ex, status, "application/json;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static String envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        if (data instanceof List<?> l) {
            m.put("rows", l);
            m.put("total", l.size());
        }
        return GSON.toJson(m);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private Map<String, String> sendSms(String phone) {
        if (phone == null || !phone.matches("\\d{5,15}")) throw new Fail(FAILED, "invalid phone number");
        String day = phone + "@" + LocalDate.now();
        int sent = smsToday.getOrDefault(day, 0);
        if (sent >= DAILY_SMS) throw new Fail(SMS_LIMIT, "too many codes sent to this number today");
        smsToday.put(day, sent + 1);
        Sms s = new Sms(hex(8), digits(6));
        sms.put(phone, s);
        System.out.println("[backend] SMS code for " + phone + ": " + s.code);
        return Map.of("captchaId", s.id);
    }

    /** Takes phone's last SMS code if value is that code. */
    private void checkSms(String phone, String value) {
        Sms s = sms.get(phone);
        if (s == null || value == null || !value.equals(s.code)) throw new Fail(FAILED, "wrong verification code");
        sms.remove(phone);
    }

    private String setPassword(Account a, Call c) {
        String pw = c.s("newPassword");
        if (pw == null || pw.isEmpty() || !pw.equals(c.s("confirmPassword"))) throw new Fail(FAILED, "the two passwords differ");
        return a.password = pw;
    }

    private Account create(String phone) {
        Account a = new Account(String.valueOf(++seq), phone);
        for (String k : new String[] {"birthday", "certificationFlag", "credentialName", "credentialNumber", "credentialType",
            "faceUrl", "gender", "headUrl", "userTag", "nickname"}) a.profile.put(k, "");
        a.profile.put("certificationFlag", "0");
        a.profile.put("accountId", a.id);
        a.profile.put("phone", phone);
        a.profile.put("userName", phone);
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("spaceId", String.valueOf(++seq));
        house.put("spaceName", "My home");
        house.put("identityType", "1");
        house.put("personId", a.id);
        house.put("personCount", "1");
        house.put("houseType", "0"); // the account's default home, which FamilyDetailAc refuses to delete (B4)
        house.put("isBterm", "1"); // a house of the estate's project, whose installers ask for authorisations (B17); houses the user creates are "0"
        house.put("projectId", PROJECT);
        house.put("projectName", PROJECTS.get(PROJECT).get("projectName"));
        a.houses.add(house);
        accounts.put(phone, a);
        return a;
    }

    /** Logs phone's account in, creating it (with a first house) if the phone is new. */
    private Map<String, String> login(String phone) {
        boolean isNew = !accounts.containsKey(phone);
        return login(isNew ? create(phone) : accounts.get(phone), isNew);
    }

    private Map<String, String> login(Account a, boolean isNew) {
        String token = hex(16);
        tokens.put(token, a);
        return Map.of("account", a.phone, "accountId", a.id, "aiotToken", token, "isNewUser", isNew ? "1" : "0");
    }

    private Account byOpenId(String openId) {
        return openId == null ? null : accounts.values().stream().filter(a -> openId.equals(a.openId)).findFirst().orElse(null);
    }

    private String upload(Call c) {
        String type = c.ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!b.find()) throw new Fail(FAILED, "multipart body expected");
        for (String part : new String(c.body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find()) continue;
            String data = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            return store(name.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
        }
        throw new Fail(FAILED, "no file in the request");
    }

    /** Keeps bytes and returns the URL that serves them. */
    private String store(String name, byte[] bytes) {
        String key = hex(8) + "/" + name.replaceAll("[^\\w.-]", "_");
        files.put(key, bytes);
        return getUrl() + "/files/" + key;
    }

    /** A stored file as a release names it: its MD5 and URL. */
    private Map<String, String> served(String name, byte[] bytes) { return Map.of("md5", md5(bytes), "url", store(name, bytes)); }

    /** Draws the digits as seven-segment figures (no fonts needed). */
    private static byte[] png(String digits) throws IOException {
        int[] seg = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] r = {{2, 0, 12, 3}, {14, 2, 3, 14}, {14, 18, 3, 14}, {2, 32, 12, 3}, {-1, 18, 3, 14}, {-1, 2, 3, 14}, {2, 16, 12, 3}};
        BufferedImage img = new BufferedImage(24 * digits.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < digits.length(); i++) {
            int m = seg[digits.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) if ((m >> s & 1) != 0) g.fillRect(8 + 24 * i + r[s][0], 2 + r[s][1], r[s][2], r[s][3]);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private final Map<String, List<Map<String, Object>>> rooms = new HashMap<>(), devices = new HashMap<>();
    private static final List<Map<String, String>> PRODUCTS = List.of(
        Map.of("productId", "p-lock", "name", "Smart lock", "model", "pineworld.lock_l.v1", "group", "ai_home_card_safe", "connectType", "14", "category", "07003"),
        Map.of("productId", "p-light", "name", "Ceiling light", "model", "light.v1", "group", "ai_home_card_light", "connectType", "1"),
        Map.of("productId", "p-air", "name", "Air tester", "model", "air.v1", "group", "ai_home_card_env", "connectType", "38"),
        Map.of("productId", "p-gateway", "name", "Zigbee gateway", "model", "zhiju.gateway.pp1", "group", "ai_home_card_safe", "connectType", "1"),
        Map.of("productId", "p-speaker", "name", "Smart speaker", "model", "speaker.v1", "group", "ai_home_card_usage"),
        Map.of("productId", "p-switch", "name", "Wall switch", "model", "switch.v1", "group", "ai_home_card_light", "connectType", "2",
            "parentId", "p-gateway", "guide", "Hold key 1 for 5 s until the light blinks"),
        Map.of("productId", "p-door", "name", "Door sensor", "model", "door.v1", "group", "sensor", "catalogue", "ai_home_card_safe", "connectType", "2", "category", "04006",
            "parentId", "p-gateway", "guide", "Hold the reset key for 5 s until the light blinks"),
        Map.of("productId", "p-router", "name", "Router", "model", "router.v1", "group", "ai_home_card_usage", "connectType", "35"),
        Map.of("productId", "p-plc-gateway", "name", "PLC gateway", "model", "plcgateway.v1", "group", "ai_home_card_light"),
        Map.of("productId", "p-plc", "name", "PLC switch", "model", "plcswitch.v1", "group", "ai_home_card_light", "connectType", "37",
            "parentId", "p-plc-gateway", "guide", "Press the switch's key three times"),
        Map.of("productId", "p-camera", "name", "Wi-Fi camera", "model", "ezcamera.v1", "group", "ai_home_card_safe", "connectType", "6"),
        Map.of("productId", "p-camera-wired", "name", "Wired camera", "model", "ezcamera.w1", "group", "ai_home_card_safe", "connectType", "17"),
        Map.of("productId", "p-radar", "name", "Fall radar", "model", "radar.f1", "group", "ai_home_card_safe"),
        Map.of("productId", "p-panel", "name", "Smart panel", "model", "amxscreen.v1", "group", "ai_home_card_light", "keys", "k1_power=Key 1,k2_power=Key 2"));

    /** A house's rooms and devices, the group cards counted from them, switching and binding. */
    private void routeFamily() {
        on(E + "/device/qryRoomInfoListOfSpaceId", true, c -> rooms.computeIfAbsent(house(c), k -> new ArrayList<>()));
        on(E + "/device/createRoom", true, c -> {
            List<Map<String, Object>> list = rooms.computeIfAbsent(house(c), k -> new ArrayList<>());
            String name = c.s("roomName");
            if (name == null || name.isBlank()) throw new Fail(FAILED, "room name is empty");
            if (list.stream().anyMatch(r -> name.equals(r.get("roomName")))) throw new Fail(FAILED, "room already exists");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("roomCode", "CUSTOM_ROOM".equals(c.s("roomCode")) || c.s("roomCode") == null ? "R" + ++seq : c.s("roomCode"));
            r.put("roomName", name);
            r.put("icon", "");
            r.put("backgroundUrl", c.s("backgroundUrl") == null ? "" : c.s("backgroundUrl"));
            r.put("backgroundCode", c.s("backgroundCode") == null ? "" : c.s("backgroundCode"));
            list.add(r);
            return null;
        });
        on(E + "/device/qryToCRoomTypeList", true, c -> {
            String id = house(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : rooms.computeIfAbsent(id, k -> new ArrayList<>())) {
                Map<String, Object> m = new LinkedHashMap<>(r);
                m.put("spaceId", id);
                m.put("projectId", c.s("projectId"));
                m.put("spaceDeviceGroupInfoId", r.get("roomCode"));
                m.put("sort", out.size() + 1);
                m.put("deviceNum", devices.getOrDefault(id, List.of()).stream().filter(d -> r.get("roomName").equals(d.get("roomName"))).count());
                out.add(m);
            }
            return out;
        });
        on(E + "/device/delRoom", true, c -> {
            if (!rooms.computeIfAbsent(house(c), k -> new ArrayList<>()).removeIf(r -> r.get("roomCode").equals(c.s("roomCode"))))
                throw new Fail(FAILED, "no such room");
            return null;
        });
        on(E + "/device/sortRoom", true, c -> {
            for (JsonElement e : c.p.getAsJsonArray("list")) {
                JsonObject o = e.getAsJsonObject();
                c.p.addProperty("spaceId", o.get("spaceId").getAsString());
                List<Map<String, Object>> list = rooms.computeIfAbsent(house(c), k -> new ArrayList<>());
                list.stream().filter(r -> r.get("roomCode").equals(o.get("roomCode").getAsString())).findFirst().ifPresent(r -> {
                    list.remove(r);
                    list.add(Math.min(list.size(), o.get("sort").getAsInt() - 1), r);
                });
            }
            return null;
        });
        on(E + "/device/toCList", true, c -> Map.of("controlUnitId", house(c),
            "spaceDeviceResVoList", devices.computeIfAbsent(house(c), k -> new ArrayList<>())));
        on(E + "/group/device/list/switch", true, c -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> d : devices.computeIfAbsent(house(c), k -> new ArrayList<>())) {
                Map<String, Object> g = groups.computeIfAbsent(String.valueOf(d.get("deviceGroupCode")), code -> new LinkedHashMap<>(Map.of(
                    "groupCode", code, "groupName", "", "spaceId", c.s("spaceId"), "isEnabled", !disabledGroups.contains(c.s("spaceId") + "/" + code), "sort", groups.size() + 1,
                    "deviceCount", 0, "openCount", 0, "closeCount", 0)));
                g.merge("deviceCount", 1, (x, y) -> (int) x + (int) y);
                g.merge("1".equals(d.get("switchOn")) ? "openCount" : "closeCount", 1, (x, y) -> (int) x + (int) y);
            }
            return new ArrayList<>(groups.values());
        });
        on(E + "/device/batch/switch", true, c -> {
            for (JsonElement e : c.p.getAsJsonArray("list")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> d = device(c.acc, o.get("deviceId").getAsString());
                if (!"1".equals(d.get("online"))) throw new Fail(FAILED, "device is offline");
                d.put("switchOn", String.valueOf(o.get("switchOn").getAsInt()));
            }
            return null;
        });
        on(E + "/product-group/device/by-name/list", true, c -> PRODUCTS.stream()
            .filter(p -> c.s("name") == null || p.get("name").contains(c.s("name"))).toList());
        on(E + "/device/bindByMac", true, c -> {
            String mac = c.s("mac");
            Map<String, String> product = PRODUCTS.stream().filter(p -> p.get("productId").equals(c.s("productId"))).findFirst()
                .orElseThrow(() -> new Fail(FAILED, "no such product"));
            if (mac == null || mac.isBlank()) throw new Fail(FAILED, "no device address");
            List<Map<String, Object>> list = devices.computeIfAbsent(house(c), k -> new ArrayList<>());
            if (list.stream().anyMatch(d -> mac.equals(d.get("sn")))) throw new Fail(FAILED, "device is already bound");
            String id = String.valueOf(++seq);
            return addDevice(list, product, id, id, mac).get("deviceId");
        });
    }

    /** A new device of the product, online and off, at the end of the house's list (it carries the house and its product's id). */
    private Map<String, Object> addDevice(List<Map<String, Object>> list, Map<String, String> product, String id, String realId, String sn) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("deviceId", id);
        d.put("thirdRealId", realId);
        d.put("sn", sn);
        d.put("name", product.get("name"));
        d.put("model", product.get("model"));
        d.put("roomName", "");
        d.put("deviceGroupCode", product.get("group"));
        d.put("online", "1");
        d.put("switchOn", "0");
        d.put("switchParam", "ai_home_card_light".equals(product.get("group")) ? "switch" : "");
        d.put("toBDetail", "1");
        d.put("category", product.getOrDefault("category", ""));
        d.put("sort", list.size() + 1);
        d.put("spaceId", devices.entrySet().stream().filter(e -> e.getValue() == list).map(Map.Entry::getKey).findFirst().orElse(""));
        d.put("pid", product.get("productId"));
        list.add(d);
        return d;
    }

    /** The spaceId of the request, which must be one of the caller's houses. */
    private String house(Call c) {
        String id = c.s("spaceId");
        if (c.acc.houses.stream().noneMatch(h -> h.get("spaceId").equals(id))) throw new Fail(FAILED, "no such house");
        return id;
    }

    private Map<String, Object> device(Account a, String id) {
        for (Map<String, Object> h : a.houses)
            for (Map<String, Object> d : devices.getOrDefault(String.valueOf(h.get("spaceId")), List.of()))
                if (id.equals(d.get("deviceId"))) return d;
        throw new Fail(FAILED, "no such device");
    }

    private final Map<String, JsonObject> scenes = new LinkedHashMap<>(), mutuals = new LinkedHashMap<>(), skills = new LinkedHashMap<>();

    /** Scenes (manual ones hold a "user" launch), multi-control groups and voice skills, each kept under its space. */
    private void routeScenes() {
        on(E + "/scene/createScene", true, c -> {
            JsonObject s = c.p.deepCopy();
            space(c, s.has("spaceId") ? s.get("spaceId").getAsString() : null);
            if (c.s("name") == null || c.s("name").isBlank()) throw new Fail(FAILED, "scene name is empty");
            String id = c.s("sceneId");
            if (id == null || !scenes.containsKey(id)) s.addProperty("sceneId", id = String.valueOf(++seq));
            else item(c, scenes, id);
            scenes.put(id, s);
            return id;
        });
        on(E + "/scene/onlySceneManual", true, c -> inSpace(c, scenes, c.s("spaceId")).stream().filter(BackendServer::manual).toList());
        on(E + "/scene/sceneSelfMotion", true, c -> inSpace(c, scenes, c.s("spaceId")).stream().filter(s -> !manual(s)).toList());
        on(E + "/scene/editScene", true, c -> {
            JsonObject s = item(c, scenes, c.s("sceneId"));
            for (String k : new String[] {"name", "enable", "indexFlag", "logPushFlag"}) if (c.s(k) != null) s.addProperty(k, c.s(k));
            return null;
        });
        on(E + "/scene/deleteScene", true, c -> { scenes.remove(item(c, scenes, c.s("sceneId")).get("sceneId").getAsString()); return null; });
        on(E + "/scene/batchDeleteScene", true, c -> {
            for (JsonElement id : c.p.getAsJsonArray("sceneIds")) item(c, scenes, id.getAsString());
            c.p.getAsJsonArray("sceneIds").forEach(id -> scenes.remove(id.getAsString()));
            return null;
        });
        on(E + "/scene/executeScene", true, c -> {
            JsonObject s = item(c, scenes, c.s("sceneId"));
            if (!manual(s)) throw new Fail(FAILED, "only a manual scene runs on request");
            if (s.has("actionList")) for (JsonElement a : s.getAsJsonArray("actionList")) { // a light's switch action switches it
                JsonObject t = a.getAsJsonObject().getAsJsonObject("deviceTplVo");
                JsonElement f = t == null || !t.has("content") ? null : JsonParser.parseString(t.get("content").getAsString());
                if (f != null && f.isJsonObject() && f.getAsJsonObject().has("code") && "switch".equals(f.getAsJsonObject().get("code").getAsString()))
                    device(c.acc, f.getAsJsonObject().get("deviceId").getAsString()).put("switchOn", f.getAsJsonObject().get("value").getAsString());
            }
            return null;
        });
        String m = E + "/proxy/api-standard/device/mutual/control/";
        on(m + "list", true, c -> inSpace(c, mutuals, c.s("nodeId")));
        on(m + "insert", true, c -> {
            space(c, c.s("nodeId"));
            JsonObject g = new JsonObject();
            g.addProperty("mutualId", String.valueOf(++seq));
            g.addProperty("spaceId", c.s("nodeId"));
            g.addProperty("status", 0);
            mutuals.put(g.get("mutualId").getAsString(), group(c, g));
            return g.get("mutualId").getAsString();
        });
        on(m + "update", true, c -> { group(c, item(c, mutuals, c.s("mutualId"))); return null; });
        on(m + "status", true, c -> {
            item(c, mutuals, c.s("mutualId")).addProperty("status", Integer.parseInt(c.s("status")));
            return null;
        });
        on(m + "remove", true, c -> { mutuals.remove(item(c, mutuals, c.s("mutualId")).get("mutualId").getAsString()); return null; });
        on(E + "/skill/list", true, c -> inSpace(c, skills, c.s("spaceId")));
        on(E + "/skill/create", true, c -> {
            JsonObject k = c.p.deepCopy();
            space(c, c.s("spaceId"));
            k.addProperty("skillId", String.valueOf(++seq));
            k.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            skills.put(k.get("skillId").getAsString(), k);
            return k.get("skillId").getAsString();
        });
        on(E + "/skill/update", true, c -> {
            JsonObject k = item(c, skills, c.s("skillId"));
            c.p.entrySet().forEach(e -> { if (!e.getKey().equals("spaceId")) k.add(e.getKey(), e.getValue()); });
            return null;
        });
        on(E + "/skill/delete", true, c -> { skills.remove(item(c, skills, c.s("skillId")).get("skillId").getAsString()); return null; });
        on(E + "/skill/asks", true, c -> {
            Set<String> asks = new java.util.LinkedHashSet<>();
            for (JsonObject k : skills.values()) if (k.has("items") && c.acc.houses.stream().anyMatch(h -> h.get("spaceId").equals(k.get("spaceId").getAsString()))) k.getAsJsonArray("items").forEach(i -> asks.add(i.getAsString()));
            return new ArrayList<>(asks);
        });
    }

    private void space(Call c, String spaceId) {
        if (spaceId == null || c.acc.houses.stream().noneMatch(h -> spaceId.equals(String.valueOf(h.get("spaceId"))))) throw new Fail(FAILED, "no such space");
    }

    private List<JsonObject> inSpace(Call c, Map<String, JsonObject> items, String spaceId) {
        space(c, spaceId);
        return items.values().stream().filter(i -> spaceId.equals(i.get("spaceId").getAsString())).toList();
    }

    /** The item under id, if it lies in a space of the caller's. */
    private JsonObject item(Call c, Map<String, JsonObject> items, String id) {
        JsonObject i = id == null ? null : items.get(id);
        if (i == null) throw new Fail(FAILED, "no such item: " + id);
        space(c, i.get("spaceId").getAsString());
        return i;
    }

    private static boolean manual(JsonObject scene) {
        JsonElement l = scene.get("launchList");
        if (l == null || !l.isJsonArray()) return false;
        for (JsonElement e : l.getAsJsonArray()) if (e.isJsonObject() && e.getAsJsonObject().has("src") && "user".equals(e.getAsJsonObject().get("src").getAsString())) return true;
        return false;
    }

    /** Sets a group's name and devices from a request: data is [{deviceId, propertyCode}]. */
    private JsonObject group(Call c, JsonObject g) {
        if (c.s("name") == null || c.s("name").isBlank()) throw new Fail(FAILED, "group name is empty");
        if (!c.p.has("data") || c.p.getAsJsonArray("data").size() < 2) throw new Fail(FAILED, "a group needs two devices");
        g.addProperty("name", c.s("name"));
        com.google.gson.JsonArray devices = new com.google.gson.JsonArray();
        for (JsonElement e : c.p.getAsJsonArray("data")) {
            JsonObject d = new JsonObject(), info = new JsonObject();
            d.addProperty("deviceId", e.getAsJsonObject().get("deviceId").getAsString());
            d.addProperty("collectionId", c.s("collectionId") == null ? "" : c.s("collectionId"));
            d.addProperty("deviceName", String.valueOf(device(c.acc, d.get("deviceId").getAsString()).get("name")));
            d.addProperty("imgUrl", String.valueOf(device(c.acc, d.get("deviceId").getAsString()).getOrDefault("pictureUrlApp", "")));
            info.addProperty("deviceId", d.get("deviceId").getAsString());
            info.addProperty("code", e.getAsJsonObject().get("propertyCode").getAsString());
            d.add("relationPropertyInfo", info);
            devices.add(d);
        }
        g.add("relationDeviceList", devices);
        return g;
    }

    private final Map<Account, List<Map<String, Object>>> visitors = new HashMap<>(), workOrders = new HashMap<>(), repairs = new HashMap<>();
    private static final Map<String, List<String>> REPAIR_TYPES = new java.util.TreeMap<>(Map.of(
        "Plumbing", List.of("Leaking pipe", "Blocked drain", "No hot water"),
        "Electrical", List.of("Power outage", "Broken socket", "Light not working"),
        "Doors and windows", List.of("Lock jammed", "Window will not close")));

    /** Stand-in only: the estate's staff take a submitted repair request (status 2, taken), naming who repairs it and their phone; the reporter then confirms it done. */
    public synchronized void takeRepair(String orderNum, String name, String phone) {
        Map<String, Object> r = repairs.values().stream().flatMap(List::stream).filter(x -> x.get("orderNum").equals(orderNum)).findFirst()
            .orElseThrow(() -> new Fail(FAILED, "no such record: " + orderNum));
        if ((int) r.get("orderStatus") != 1) throw new Fail(FAILED, "this repair request can no longer change");
        r.put("orderStatus", 2);
        r.put("takePersonName", name);
        r.put("takePhone", phone);
        r.put("acceptTime", now());
    }

    /** Visitors, work orders and repair requests: kept per account, newest first. */
    private void routeMine() {
        on(E + "/community/app/struct/checked/real", true, c -> c.acc.houses.stream()
            .map(h -> Map.of("spaceId", h.get("spaceId"), "spaceName", h.get("spaceName"))).toList());
        on(E + "/order/manage/app/getRepairTypeAndContent", true, c -> REPAIR_TYPES.entrySet().stream()
            .map(e -> Map.of("typeId", e.getKey(), "typeName", e.getKey(), "contentArr", e.getValue())).toList());
        on(E + "/order/manage/app/saveRepairInfo", true, c -> {
            if (!REPAIR_TYPES.containsKey(c.s("repairType"))) throw new Fail(FAILED, "choose a repair type");
            List<String> content = new ArrayList<>();
            c.p.getAsJsonArray("repairContent").forEach(e -> content.add(e.getAsString()));
            if (content.isEmpty()) throw new Fail(FAILED, "choose what needs repair");
            List<String> pics = new ArrayList<>();
            c.p.getAsJsonArray("repairPics").forEach(e -> pics.add(e.getAsString()));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("orderNum", "R" + (++seq));
            r.put("orderType", 1);
            for (String k : new String[] {"repairType", "projectId", "projectName", "repairAddress"}) r.put(k, c.s(k));
            r.put("repairContent", String.join(",", content));
            r.put("repairTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            r.put("repairPersonName", c.acc.profile.getOrDefault("nickname", ""));
            r.put("repairPhone", c.acc.phone);
            for (String k : new String[] {"takePerson", "takePersonName", "takePhone", "finishTime", "acceptTime"}) r.put(k, "");
            r.put("repairPics", String.join(",", pics));
            r.put("orderStatus", 1);
            repairs.computeIfAbsent(c.acc, a -> new ArrayList<>()).add(0, r);
            return null;
        });
        on(E + "/order/manage/app/getRepairListByStatus", true, c -> {
            boolean ended = "4".equals(c.s("orderStatus"));
            List<Map<String, Object>> rows = repairs.getOrDefault(c.acc, List.of()).stream()
                .filter(r -> ((int) r.get("orderStatus") >= 3) == ended && java.util.Objects.equals(r.get("projectId"), c.s("projectId"))).toList();
            c.p.addProperty("pageNum", c.s("page"));
            c.p.addProperty("pageSize", c.s("size"));
            return page(rows, c);
        });
        on(E + "/order/manage/app/updateRepairStatus", true, c -> {
            Map<String, Object> r = find(repairs, c.acc, "orderNum", c.s("orderNum"));
            int to = c.p.get("orderStatus").getAsInt();
            if ((int) r.get("orderStatus") >= 3 || to < 3 || to > 4) throw new Fail(FAILED, "this repair request can no longer change");
            r.put("orderStatus", to);
            if (to == 3) r.put("finishTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return null;
        });
        on(E + "/visitor/haikang/createVisitor", true, c -> {
            if (blank(c.s("personName")) || blank(c.s("mobile"))) throw new Fail(FAILED, "visitor name and phone are required");
            Map<String, Object> v = new LinkedHashMap<>();
            for (String k : new String[] {"projectId", "personName", "mobile", "visitReason", "visitAddress", "faceUrl"}) v.put(k, c.s(k));
            v.put("personId", String.valueOf(++seq));
            v.put("visitTimeStart", c.p.get("visitStartTime").getAsLong());
            v.put("visitTimeEnd", c.p.get("visitEndTime").getAsLong());
            v.put("accessType", c.p.get("accessType").getAsInt());
            v.put("visitorNum", blank(c.s("visitorNum")) ? 1 : Integer.parseInt(c.s("visitorNum")));
            v.put("qrCode", store("visitor.png", png((String) v.get("personId"))));
            v.put("carNoList", c.p.get("carNoList"));
            v.put("creatorName", c.acc.phone);
            List<String> doorIds = new ArrayList<>();
            if (c.p.has("deviceIdList")) c.p.getAsJsonArray("deviceIdList").forEach(e -> doorIds.add(e.getAsString()));
            v.put("accessDevices", doors.getOrDefault(c.s("projectId"), List.of()).stream().filter(d -> doorIds.contains(d.get("deviceId")))
                .map(d -> Map.of("deviceId", d.get("deviceId"), "deviceName", d.get("deviceName"), "issueStatus", "1".equals(d.get("online")) ? 1 : 2)).toList());
            v.put("isVisit", 0);
            v.put("valid", (Long) v.get("visitTimeEnd") > System.currentTimeMillis() ? 1 : 0);
            visitors.computeIfAbsent(c.acc, a -> new ArrayList<>()).add(0, v);
            return null;
        });
        on(E + "/visitor/pageList", true, c -> page(visitors.getOrDefault(c.acc, List.of()).stream()
            .filter(v -> c.s("projectId") == null || c.s("projectId").equals(v.get("projectId"))).toList(), c));
        on(E + "/visitor/detail", true, c -> find(visitors, c.acc, "personId", c.s("personId")));
        on(E + "/visitor/delete", true, c -> {
            for (JsonElement id : c.p.getAsJsonArray("personVisitorIds")) visitors.getOrDefault(c.acc, new ArrayList<>()).remove(find(visitors, c.acc, "personId", id.getAsString()));
            return null;
        });
        on(E + "/app/workorder/order/create", true, c -> {
            if (blank(c.s("issueDesc"))) throw new Fail(FAILED, "describe the issue");
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", String.valueOf(++seq));
            o.put("orderNo", "WO" + seq);
            Map<String, Object> house = c.acc.houses.stream().filter(h -> h.get("spaceId").equals(c.s("spaceId"))).findFirst().orElse(Map.of());
            o.put("address", house.getOrDefault("spaceName", ""));
            o.put("projectName", house.getOrDefault("projectName", ""));
            o.put("contectUser", c.s("contectName"));
            o.put("contectPhone", c.s("contectPhone"));
            o.put("issueDesc", c.s("issueDesc"));
            o.put("orderDescription", c.s("issueDesc"));
            o.put("issueImages", c.p.get("issueImages"));
            o.put("issueType", c.s("issueType"));
            o.put("orderState", "0");
            o.put("orderTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            o.put("completeTime", "");
            o.put("leftAuthTime", "");
            workOrders.computeIfAbsent(c.acc, a -> new ArrayList<>()).add(0, o);
            return null;
        });
        on(E + "/app/workorder/order/list", true, c -> page(workOrders.getOrDefault(c.acc, List.of()).stream()
            .filter(o -> c.s("orderState") == null || c.s("orderState").equals(o.get("orderState"))).toList(), c));
        on(E + "/app/workorder/order/detail", true, c -> find(workOrders, c.acc, "id", c.s("orderId")));
        on(E + "/app/workorder/order/cancel", true, c -> {
            Map<String, Object> o = find(workOrders, c.acc, "id", c.s("orderId"));
            if (!"0".equals(o.get("orderState"))) throw new Fail(FAILED, "only a pending work order can be cancelled");
            o.put("orderState", "3");
            return null;
        });
    }

    private static Map<String, Object> find(Map<Account, List<Map<String, Object>>> all, Account a, String key, String id) {
        return all.getOrDefault(a, List.of()).stream().filter(m -> m.get(key).equals(id)).findFirst()
            .orElseThrow(() -> new Fail(FAILED, "no such record: " + id));
    }

    /** One page in the app's paged shape {currentPage, size, totalPages, totalCount, first, last, itemList}. */
    private static Map<String, Object> page(List<Map<String, Object>> all, Call c) {
        int num = c.s("pageNum") == null ? 1 : Integer.parseInt(c.s("pageNum")), size = c.s("pageSize") == null ? 10 : Integer.parseInt(c.s("pageSize"));
        int pages = Math.max(1, (all.size() + size - 1) / size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("currentPage", num);
        m.put("size", size);
        m.put("totalPages", pages);
        m.put("totalCount", all.size());
        m.put("first", num == 1);
        m.put("last", num >= pages);
        m.put("itemList", all.subList(Math.min(all.size(), (num - 1) * size), Math.min(all.size(), num * size)));
        return m;
    }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static final Map<String, String[]> CATEGORIES = Map.of("ai_home_card_safe", new String[]{"01", "Security"},
        "ai_home_card_light", new String[]{"02", "Lighting"}, "ai_home_card_usage", new String[]{"03", "Network"}, "ai_home_card_env", new String[]{"04", "Sensors"});
    private final List<Map<String, Object>> sensorLogs = new ArrayList<>();
    private final Map<String, String> envDevices = new HashMap<>();

    /** Stand-in only: a bound device reports an event; the sensor history lists it under the device's house. */
    public synchronized void reportSensor(String deviceId, String eventName) {
        for (Map.Entry<String, List<Map<String, Object>>> h : devices.entrySet())
            for (Map<String, Object> d : h.getValue())
                if (deviceId.equals(d.get("deviceId"))) {
                    Map<String, Object> log = new LinkedHashMap<>();
                    log.put("id", ++seq);
                    log.put("spaceId", h.getKey());
                    log.put("thirdRealId", d.get("thirdRealId"));
                    log.put("eventName", eventName);
                    log.put("time", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                    log.put("spaceDevice", d);
                    sensorLogs.add(0, log);
                    return;
                }
        throw new IllegalArgumentException("no such device: " + deviceId);
    }

    /** Stand-in only: an environment device reports its readings, which the home's environment card reads for its room. */
    public synchronized void reportEnv(String deviceId, String temperature, String humidity, String pm25) {
        devices.values().stream().flatMap(List::stream).filter(d -> deviceId.equals(d.get("deviceId"))).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("no such device: " + deviceId)).putAll(Map.of("temperature", temperature, "humidity", humidity, "pm25", pm25));
    }

    /** The product categories, the house's sensor history and the devices its environment card reads. */
    private void routeSettings() {
        on(E + "/product-group/qry/typeList/toC", true, c -> CATEGORIES.entrySet().stream().sorted(Map.Entry.comparingByValue((a, b) -> a[0].compareTo(b[0])))
            .map(e -> Map.of("code", e.getValue()[0], "name", e.getValue()[1], "list", PRODUCTS.stream()
                .filter(p -> p.getOrDefault("catalogue", p.get("group")).equals(e.getKey())).map(p -> Map.of("code", p.get("model"), "name", p.get("name"), "pictureUrl", "")).toList()))
            .toList());
        on(E + "/sensor/device/get/logs/page", true, c -> {
            String space = house(c);
            List<Map<String, Object>> all = sensorLogs.stream().filter(l -> l.get("spaceId").equals(space)).filter(l -> {
                Map<?, ?> d = (Map<?, ?>) l.get("spaceDevice");
                return (blank(c.s("roomCode")) || c.s("roomCode").equals(d.get("roomCode"))) && (blank(c.s("category")) || c.s("category").equals(d.get("model")));
            }).toList();
            int num = c.s("currentPage") == null ? 1 : Integer.parseInt(c.s("currentPage")), size = c.s("size") == null ? 10 : Integer.parseInt(c.s("size"));
            int pages = Math.max(1, (all.size() + size - 1) / size);
            return Map.of("currentPage", num, "size", size, "totalPages", pages, "totalCount", all.size(), "first", num == 1, "last", num >= pages,
                "list", all.subList(Math.min(all.size(), (num - 1) * size), Math.min(all.size(), num * size)));
        });
        on(E + "/device/spaceDeviceEnvironments", true, c -> {
            String space = house(c);
            Map<String, Object> m = new LinkedHashMap<>();
            for (String type : List.of("pm25", "temperature", "humidity"))
                m.put(type, devices.getOrDefault(space, List.of()).stream().filter(d -> "ai_home_card_env".equals(d.get("deviceGroupCode"))).map(d -> {
                    Map<String, Object> item = new LinkedHashMap<>(d);
                    item.put("deviceName", d.get("name"));
                    item.put("spaceId", space);
                    item.put("online", Integer.parseInt(String.valueOf(d.get("online"))));
                    item.put("isChecked", d.get("deviceId").equals(envDevices.get(space + "/" + type)) ? 1 : 0);
                    return item;
                }).toList());
            return m;
        });
        on(E + "/device/save/user/environment/device", true, c -> {
            String space = house(c), type = c.s("deviceType");
            if (!List.of("pm25", "temperature", "humidity").contains(type)) throw new Fail(FAILED, "unknown environment type");
            if (devices.getOrDefault(space, List.of()).stream().noneMatch(d -> d.get("deviceId").equals(c.s("deviceId")) && "ai_home_card_env".equals(d.get("deviceGroupCode"))))
                throw new Fail(FAILED, "no such environment device");
            envDevices.put(space + "/" + type, c.s("deviceId"));
            return null;
        });
    }

    public static final int ALBUM_CAPACITY = 100;
    private final Map<String, List<Map<String, Object>>> albums = new HashMap<>();

    /** A device's photo album: upload batches (newest first) and the photos it still has room for. */
    private void routeAlbum() {
        on(E + "/album/photo/upload/records", true, c -> {
            String id = c.s("deviceId");
            if (!TABLET.equals(id)) device(c.acc, id);
            List<Map<String, Object>> all = albums.getOrDefault(id, List.of());
            int num = c.s("pageNo") == null ? 1 : Integer.parseInt(c.s("pageNo")), size = c.s("pageSize") == null ? 10 : Integer.parseInt(c.s("pageSize"));
            int used = all.stream().mapToInt(r -> (int) r.get("uploadNum")).sum();
            return Map.of("remainCapacity", ALBUM_CAPACITY - used,
                "records", all.subList(Math.min(all.size(), (num - 1) * size), Math.min(all.size(), num * size)));
        });
        on(E + "/album/photo/bind", true, c -> {
            String id = c.s("deviceId"), space = house(c);
            if (!TABLET.equals(id)) device(c.acc, id);
            JsonElement urls = c.p.get("photoUrls");
            if (urls == null || !urls.isJsonArray() || urls.getAsJsonArray().isEmpty()) throw new Fail(FAILED, "no photos");
            List<Map<String, Object>> list = albums.computeIfAbsent(id, k -> new ArrayList<>());
            int used = list.stream().mapToInt(r -> (int) r.get("uploadNum")).sum();
            if (used + urls.getAsJsonArray().size() > ALBUM_CAPACITY) throw new Fail(FAILED, "the album is full");
            String batch = hex(8), time = String.valueOf(System.currentTimeMillis());
            List<Map<String, Object>> imgs = new ArrayList<>();
            for (JsonElement u : urls.getAsJsonArray()) {
                Map<String, Object> img = new LinkedHashMap<>();
                img.put("photoUrl", u.getAsString());
                img.put("deviceId", id);
                img.put("spaceId", space);
                img.put("batchId", batch);
                img.put("creator", c.acc.id);
                img.put("createTime", time);
                img.put("id", ++seq);
                imgs.add(img);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", ++seq);
            r.put("deviceId", id);
            r.put("spaceId", space);
            r.put("batchId", batch);
            r.put("uploadNum", imgs.size());
            r.put("uploadTime", time);
            r.put("uploadImgs", imgs);
            list.add(0, r);
            return null;
        });
    }

    private static final String[] CARDS = {"ai_home_card_env", "ai_home_card_light", "ai_home_card_health", "ai_home_card_safe", "ai_home_card_usage"};
    private static final String[] MESSAGE_TYPES = {"equipment", "intelligent", "notice", "inviter"};
    private final Map<Account, List<Map<String, Object>>> messages = new HashMap<>();

    /** Stand-in only: the server sends the account on phone a message of type (one of MESSAGE_TYPES); it stays unread. */
    public synchronized void sendMessage(String phone, String type, String content) {
        if (!List.of(MESSAGE_TYPES).contains(type) || !accounts.containsKey(phone)) throw new IllegalArgumentException(phone + "/" + type);
        messages.computeIfAbsent(accounts.get(phone), a -> new ArrayList<>()).add(0, new LinkedHashMap<>(Map.of(
            "id", String.valueOf(++seq), "type", type, "content", content, "read", false)));
    }

    /** The home tab: the house's members and home scenes, the account's home cards and unread messages. */
    private void routeHome() {
        on(E + "/app/person/member/list", true, c -> {
            String space = house(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Account a : accounts.values())
                for (Map<String, Object> h : withInvitations(a))
                    if (space.equals(h.get("spaceId"))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        for (String k : new String[] {"checkInEndTime", "checkInStartTime", "credentialNumber", "iid", "joinTime", "inviterName", "updateTime", "virtual"}) m.put(k, "");
                        m.put("accountId", a.id);
                        m.put("iid", h.get("personId"));
                        m.put("credentialName", blank((String) a.profile.get("nickname")) ? a.phone : a.profile.get("nickname"));
                        m.put("identityType", h.get("identityType"));
                        m.put("identityTypeName", "1".equals(h.get("identityType")) ? "owner" : "member");
                        m.put("status", h.getOrDefault("status", "1"));
                        m.put("headUrl", a.profile.get("headUrl"));
                        m.put("phone", a.phone);
                        out.add(m);
                    }
            return out;
        });
        on(E + "/scene/index/list", true, c -> inSpace(c, scenes, c.s("spaceId")).stream()
            .filter(s -> s.has("indexFlag") && "1".equals(s.get("indexFlag").getAsString()))
            .sorted(java.util.Comparator.comparingInt(s -> s.has("indexSort") ? s.get("indexSort").getAsInt() : 0)).toList());
        on("/ai/homeCard/detail/sort", true, c -> {
            if (cards.containsKey(c.acc)) return cards.get(c.acc);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accountId", c.acc.id);
            String[] keys = {"envCard", "lightCard", "healthCard", "safeCard", "usageCard"};
            for (int i = 0; i < CARDS.length; i++) m.put(keys[i], Map.of("code", i + 1, "type", CARDS[i], "name", CARDS[i], "status", 1, "index", i,
                "cardEnum", i == 1 ? List.of(Map.of("type", "ai_switch_on", "name", "All on"), Map.of("type", "ai_switch_off", "name", "All off")) : List.of()));
            return m;
        });
        on(E + "/device/central/control/screen", true, c -> {
            List<String> lights = devices.getOrDefault(house(c), List.of()).stream()
                .filter(d -> "ai_home_card_light".equals(d.get("deviceGroupCode"))).map(d -> (String) d.get("deviceId")).toList();
            boolean on = devices.get(c.s("spaceId")).stream().anyMatch(d -> lights.contains(d.get("deviceId")) && "1".equals(d.get("switchOn")));
            return Map.of("lighting", lights.isEmpty() ? List.of() : List.of(Map.of("devicePosition", "all", "openFlag", on ? "1" : "0",
                "deviceCount", String.valueOf(lights.size()), "deviceIdList", lights, "lightingOnlineDeviceDtoList", devices.get(c.s("spaceId")).stream()
                .filter(d -> lights.contains(d.get("deviceId"))).map(d -> Map.of("deviceId", d.get("thirdRealId"), "online", d.get("online"))).toList())), "doorLock", List.of());
        });
        on(E + "/app/message/notice/countunread", true, c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String t : MESSAGE_TYPES) m.put(t, messages.getOrDefault(c.acc, List.of()).stream().filter(x -> t.equals(x.get("type")) && !(boolean) x.get("read")).count());
            return m;
        });
    }

    /** A newly bound device checked by its model, then named and put in a room. */
    private void routeAddDevice() {
        on(E + "/device/check-device", true, c -> {
            List<Map<String, Object>> list = devices.getOrDefault(c.s("spaceId") == null ? null : house(c), List.of());
            Integer since = joinWindows.get(c.s("spaceId") + " " + c.s("model")); // a sub-device's: only one joined in its guide's window
            Map<String, Object> d = list.stream().filter(x -> x.get("model").equals(c.s("model"))
                && (since == null || Integer.parseInt((String) x.get("deviceId")) > since)).reduce((a, b) -> b).orElse(null);
            // not in the house yet: no data, and the app asks again
            return d == null ? null : Map.of("deviceId", d.get("deviceId"), "model", d.get("model"), "name", d.get("name"), "online", "1".equals(d.get("online")));
        });
        on(E + "/device/renameMultDevice", true, c -> {
            if (blank(c.s("deviceName"))) throw new Fail(FAILED, "device name is empty");
            device(c.acc, c.s("deviceId")).put("name", c.s("deviceName"));
            return null;
        });
        on(E + "/device/add-to-room", true, c -> {
            Map<String, Object> d = device(c.acc, c.s("deviceId"));
            d.put("roomCode", c.s("roomCode"));
            d.put("roomName", c.s("roomName"));
            return null;
        });
    }

    /** The Wi-Fi module's access-point name for a model, a house's Mi space and the sync of its devices. */
    private void routeMiWifi() {
        on(E + "/device/find/ximi/ap", true, c -> PRODUCTS.stream().filter(p -> p.get("model").equals(c.s("model")))
            .map(p -> "1".equals(p.get("connectType")) ? p.get("model").replace('.', '-') + "_miap" : "6".equals(p.get("connectType")) ? "EZVIZ_" : null)
            .filter(java.util.Objects::nonNull).findFirst().orElse(null)); // the set-up AP's name before its serial; none for a device that opens none
        on(E + "/device/create/mi/space", true, c -> {
            Map<String, Object> h = c.acc.houses.stream().filter(x -> x.get("spaceId").equals(house(c))).findFirst().orElseThrow();
            return h.computeIfAbsent("miSpaceId", k -> String.valueOf(++seq));
        });
        on(E + "/proxy/api-standard/device/mi/iot/sync", true, c -> {
            c.p.addProperty("spaceId", c.s("nodeId"));
            String id = house(c);
            if (c.acc.houses.stream().noneMatch(h -> id.equals(h.get("spaceId")) && h.containsKey("miSpaceId"))) throw new Fail(FAILED, "no Mi space");
            miOnline.forEach((did, model) -> addDevice(devices.computeIfAbsent(id, k -> new ArrayList<>()), PRODUCTS.stream()
                .filter(p -> p.get("model").equals(model)).findFirst().orElseThrow(), String.valueOf(++seq), did, did));
            miOnline.clear();
            return devices.getOrDefault(id, List.of()).size();
        });
    }

    private final String routerPid = hex(4);
    private String routerPassword, routerRandom;

    /** The router's LAN API (its own {ret, ...} replies, no envelope); ret 1 is success. Until routerinit sets the admin password it reports sysinit 0. */
    private void routeRouter() {
        router("/api/oeminfo", c -> Map.of("ret", 1, "pid", routerPid, "sysinit", routerPassword == null ? 0 : 1));
        router("/api/getrandom", c -> Map.of("ret", 1, "random", routerRandom = hex(8)));
        router("/api/sysauth", c -> {
            String random = routerRandom;
            routerRandom = null;
            if (random == null || routerPassword == null || !"root".equals(c.s("username"))
                || !md5((random + routerPassword).getBytes(StandardCharsets.UTF_8)).equals(c.s("password"))) return Map.of("ret", 0, "msg", "authentication failed");
            return Map.of("ret", 1, "token", hex(16));
        });
        router("/api/routerinit", c -> {
            if (routerPassword != null) return Map.of("ret", 0, "msg", "already initialised");
            if (blank(c.s("http_passwd")) || blank(c.s("wifi_ssid"))) return Map.of("ret", 0, "msg", "admin password and Wi-Fi name are required");
            routerPassword = c.s("http_passwd");
            return Map.of("ret", 1, "sysinit", 1);
        });
    }

    private void router(String path, Handler h) {
        http.createContext(path, ex -> {
            String reply;
            try {
                Call c = new Call(ex);
                synchronized (this) { reply = GSON.toJson(h.handle(c)); }
            } catch (Exception e) {
                reply = GSON.toJson(Map.of("ret", 0, "msg", String.valueOf(e)));
            }
            send(ex, OK, "application/json;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** A sub-device's guide, the gateway products that take it and the house's gateways of them; a gateway's permit-join (PLC for connectType 37) lets the sub-device waiting in pairing mode join the house under it. */
    private void routeZigbee() {
        on(E + "/product-group/connectGuide", true, c -> PRODUCTS.stream().filter(p -> p.get("model").equals(c.s("deviceModel")))
            .findFirst().map(p -> Map.of("connectNetworkTitle", p.get("name"), "connectNetworkDesc", p.getOrDefault("guide", ""), "connectNetworkPicture", ""))
            .orElseThrow(() -> new Fail(FAILED, "no guide for this model")));
        on(E + "/product-group/parentInfo/byPid", true, c -> PRODUCTS.stream().filter(p -> p.get("productId").equals(zigbeeProduct(c.s("pid")).get("parentId"))).toList());
        on(E + "/device/qryParentIdSpaceDeviceInfoByPid", true, c -> devices.getOrDefault(house(c), List.of()).stream()
            .filter(d -> d.get("model").equals(zigbeeProduct(zigbeeProduct(c.s("pid")).get("parentId")).get("model"))).toList());
        for (String kind : new String[] {"Zigbee", "Plc"}) {
            on(E + "/device/start" + kind + "Join", true, c -> {
                Map<String, String> product = zigbeeProduct(c.s("productId"));
                if ("35".equals(product.get("connectType"))) return joinRouter(c, product);
                Map<String, Object> gateway = zigbeeGateway(c, kind, product);
                if (!String.valueOf(c.s("opSecond")).matches("[1-9][0-9]*")) throw new Fail(FAILED, "join time must be a number of seconds");
                gateway.put("permitJoin", System.currentTimeMillis() + 1000L * Integer.parseInt(c.s("opSecond")));
                joinWindows.put(house(c) + " " + product.get("model"), seq);
                if (pairing.remove(product.get("productId"))) joinGateway(gateway, product, devices.get(house(c)));
                return null;
            });
            on(E + "/device/stop" + kind + "Join", true, c -> zigbeeGateway(c, kind, zigbeeProduct(c.s("productId"))).remove("permitJoin"));
        }
    }

    /** Sub-devices (product ids) in pairing mode, waiting for a gateway's permit-join (pressReset). */
    private final Set<String> pairing = new HashSet<>();

    /** The last join window a sub-device's guide opened, by "spaceId model": the seq then (the ids of devices that join later are greater). */
    private final Map<String, Integer> joinWindows = new HashMap<>();

    private void joinGateway(Map<String, Object> gateway, Map<String, String> product, List<Map<String, Object>> list) {
        String id = String.valueOf(++seq), realId = gateway.get("thirdRealId") + "-" + seq;
        addDevice(list, product, id, realId, realId).put("parentId", gateway.get("deviceId"));
    }

    private static Map<String, String> zigbeeProduct(String id) {
        return PRODUCTS.stream().filter(p -> p.get("productId").equals(id)).findFirst().orElseThrow(() -> new Fail(FAILED, "no such product"));
    }

    /** The house's gateway the request names by thirdRealId, of the product that takes the sub-device over this kind of join. */
    private Map<String, Object> zigbeeGateway(Call c, String kind, Map<String, String> product) {
        if ("37".equals(product.get("connectType")) != kind.equals("Plc")) throw new Fail(FAILED, "this device does not join over " + kind);
        String model = zigbeeProduct(product.get("parentId")).get("model");
        return devices.getOrDefault(house(c), List.of()).stream()
            .filter(d -> d.get("model").equals(model) && d.get("thirdRealId").equals(c.s("thirdRealId"))).findFirst()
            .orElseThrow(() -> new Fail(FAILED, "no such gateway in this house"));
    }

    /** The AI assistant's enums: each a list of rows {type, name, unit}; a row's index is its place. */
    private static final Map<String, String[][]> AI_ENUMS = new LinkedHashMap<>();
    static {
        AI_ENUMS.put("commuteModeEnum", new String[][] {{"DRIVE", "Driving", "min"}, {"BUS", "Public transport", "min"}, {"WALK", "Walking", "min"}});
        // The personal schedule's times (index = the row's id, then its default time); the optional ones (6-9) can be added.
        String[][] times = {{"wake_up_time", "Wake up", "", "0", "7:00"}, {"breakfast_time", "Breakfast", "", "1", "7:30"},
            {"go_out_time", "Go out", "", "2", "8:30"}, {"lunch_time", "Lunch", "", "3", "12:00"}, {"dinner_time", "Dinner", "", "4", "18:30"},
            {"sleep_time", "Sleep", "", "5", "23:00"}, {"bed_brush_teeth_time", "Brush teeth", "", "6", "22:30"},
            {"exercise_time", "Exercise", "", "7", "19:30"}, {"lunch_break_time", "Lunch break", "", "8", "13:00"}, {"watering_time", "Water the plants", "", "9", "17:00"}};
        AI_ENUMS.put("scheduleTimeEnum", times);
        AI_ENUMS.put("scheduleTimeSelectEnum", java.util.Arrays.copyOfRange(times, 6, 10));
        AI_ENUMS.put("healthFrequencyEnum", new String[][] {{"one_month", "Every month"}, {"one_quarter", "Every quarter"}, {"half_year", "Every half year"},
            {"one_year", "Every year"}, {"two_year", "Every two years"}});
        AI_ENUMS.put("shortcutTypeEnum", new String[][] {{"HEALTH", "Health"}, {"LIFE", "Life"}});
        AI_ENUMS.put("envMetricsEnum", new String[][] {{"TEMP", "Temperature", "°C"}, {"HUMI", "Humidity", "%"}, {"PM25", "PM2.5", "μg/m³"},
            {"CO2", "CO2", "ppm"}, {"VOC", "VOC", "mg/m³"}, {"CH2O", "Formaldehyde", "mg/m³"}});
        AI_ENUMS.put("homeCardEnum", java.util.Arrays.stream(CARDS).map(c -> new String[] {c, c}).toArray(String[][]::new));
    }
    private static final String[][] SHORTCUTS = {{"HEALTH", "How did I sleep last night?"}, {"HEALTH", "Is my heart rate normal?"},
        {"LIFE", "What is the weather today?"}, {"LIFE", "Turn off all the lights"}};

    /** The AI enums on the H5 host (one when the request names its type; the environment card's room kinds from the room types) and the quick questions. */
    private void routeAi() {
        on("/ai/enum", true, c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            AI_ENUMS.forEach((k, rows) -> {
                List<Map<String, String>> list = new ArrayList<>();
                for (String[] r : rows) list.add(new LinkedHashMap<>(Map.of("index", r.length > 3 ? r[3] : String.valueOf(list.size() + 1), "type", r[0], "code", r[0],
                    "name", r[1], "englishName", r[1], "unit", r.length > 2 ? r[2] : "", "default", r.length > 4 ? r[4] : "")));
                m.put(k, list);
            });
            List<Map<String, String>> env = new ArrayList<>();
            List<String> kinds = PARAMS.get("roomType"); // the room kinds whose readings the home's environment card shows (a room's name holds its kind's)
            for (int i = 0; i < kinds.size(); i += 2) env.add(Map.of("index", String.valueOf(env.size() + 1), "type", kinds.get(i), "name", kinds.get(i + 1),
                "englishName", kinds.get(i + 1), "roomName", kinds.get(i + 1)));
            m.put("envDeviceEnum", env);
            if (!blank(c.s("type"))) m.keySet().retainAll(Set.of(c.s("type"), c.s("type") + "Enum"));
            return m;
        });
        on("/ai/shortcut/list", true, c -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (String[] q : SHORTCUTS)
                if (blank(c.s("questionType")) || q[0].equals(c.s("questionType")))
                    out.add(Map.of("id", "q" + out.size(), "question", q[1], "questionType", q[0], "orderIndex", String.valueOf(out.size() + 1),
                        "clickCount", "0", "delFlag", "0", "createTime", "", "updateTime", ""));
            return out;
        });
    }

    /** Parameter maps by parmType: room types (code → name); icons and wallpapers (code → an image this server draws). */
    private static final Map<String, List<String>> PARAMS = Map.of(
        "roomType", List.of("LIVING_ROOM", "Living room", "BEDROOM", "Bedroom", "KITCHEN", "Kitchen", "STUDY", "Study"),
        "room_icon", List.of("icon_living", "icon_bed", "icon_kitchen", "icon_study"),
        "background_type", List.of("bg_dawn", "bg_sea", "bg_forest"),
        "manualIcon", List.of("scene_home", "scene_away", "scene_sleep"));

    /** The param maps, and a room's wallpaper set by its code. */
    private void routeParamMaps() {
        on(E + "/device/getParmMapByType", true, c -> {
            List<String> p = PARAMS.get(String.valueOf(c.s("parmType")));
            if (p == null) throw new Fail(FAILED, "unknown parmType: " + c.s("parmType"));
            Map<String, String> m = new LinkedHashMap<>();
            if (c.s("parmType").equals("roomType")) for (int i = 0; i < p.size(); i += 2) m.put(p.get(i), p.get(i + 1));
            else for (String code : p) m.put(code, swatch(code));
            return m;
        });
        on(E + "/device/saveBackgroundCode", true, c -> {
            String code = c.s("backgroundCode");
            if (!PARAMS.get("background_type").contains(code)) throw new Fail(FAILED, "no such wallpaper");
            for (Map<String, Object> h : c.acc.houses)
                for (Map<String, Object> r : rooms.getOrDefault(String.valueOf(h.get("spaceId")), List.of()))
                    if (r.get("roomCode").equals(c.s("spaceDeviceGroupInfoId"))) {
                        r.put("backgroundCode", code);
                        r.put("backgroundUrl", swatch(code));
                        return null;
                    }
            throw new Fail(FAILED, "no such room");
        });
    }

    /** The URL of a plain square in a colour of code's own, drawn once. */
    private String swatch(String code) throws IOException {
        String key = "param/" + code + ".png";
        if (!files.containsKey(key)) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((code.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, 48, 48);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            files.put(key, out.toByteArray());
        }
        return getUrl() + "/files/" + key;
    }

    /** Regions: {areaCode, parentCode, name, latitude, longitude}; parent "0" is the top level (provinces, then cities, then districts). */
    private static final String[][] REGIONS = {{"110000", "0", "Beijing", "39.90", "116.40"}, {"110100", "110000", "Beijing City", "39.90", "116.40"},
        {"110101", "110100", "Dongcheng", "39.93", "116.42"}, {"440000", "0", "Guangdong", "23.13", "113.26"}, {"440100", "440000", "Guangzhou", "23.13", "113.26"},
        {"440106", "440100", "Tianhe", "23.12", "113.36"}, {"440300", "440000", "Shenzhen", "22.54", "114.06"}, {"440305", "440300", "Nanshan", "22.53", "113.93"},
        {"330000", "0", "Zhejiang", "30.27", "120.15"}, {"330100", "330000", "Hangzhou", "30.27", "120.15"}, {"330106", "330100", "Xihu", "30.26", "120.13"}};

    /** The region tree, and one level of it by parent code. */
    private void routeRegions() {
        on("/api/aiot-base-biz/region/tree", true, c -> regions("0", 1));
        on("/api/aiot-operation/api/region/listByParentCode", true, c -> {
            String parent = blank(c.s("parentCode")) ? "0" : c.s("parentCode");
            int level = 1;
            for (String code = parent; !code.equals("0"); level++) {
                String up = code;
                code = java.util.Arrays.stream(REGIONS).filter(r -> r[0].equals(up)).map(r -> r[1]).findFirst().orElseThrow(() -> new Fail(FAILED, "no such region"));
            }
            return regions(parent, level);
        });
    }

    private static List<Map<String, Object>> regions(String parent, int level) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] r : REGIONS)
            if (r[1].equals(parent)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("areaCode", r[0]);
                m.put("locationId", r[0]);
                m.put("parentCode", r[1]);
                m.put("name", r[2]);
                m.put("enName", r[2]);
                m.put("level", String.valueOf(level));
                m.put("latitude", r[3]);
                m.put("longitude", r[4]);
                m.put("timeZone", "Asia/Shanghai");
                m.put("children", regions(r[0], level + 1));
                out.add(m);
            }
        return out;
    }

    private static final List<Map<String, String>> HELP = List.of(Map.of("id", "h1", "type", "1", "name", "How do I add a device?"),
        Map.of("id", "h2", "type", "2", "name", "Why is my device offline?"), Map.of("id", "h3", "type", "2", "name", "How do I invite a family member?"));
    private static final String[] FEEDBACK_TYPES = {"Device", "App", "Other"};
    private final Map<Account, List<Map<String, Object>>> feedback = new HashMap<>();

    /** Stand-in only: the account on fromPhone invites the one on toPhone into its first house as a member; the invitee gets an inviter message to answer (its id returned). */
    public synchronized String sendInvitation(String fromPhone, String toPhone) {
        Account from = accounts.containsKey(fromPhone) ? accounts.get(fromPhone) : create(fromPhone); // a new phone has signed up
        invite(from, from.houses.get(0), accounts.get(toPhone), "2");
        return (String) messages.get(accounts.get(toPhone)).get(0).get("id");
    }

    /** The message centre by type (grouped by day), clearing a type, an invitation answered (approved, the invitee joins the house); help topics and the account's feedback. */
    private void routeMessages() {
        on(E + "/app/message/pageList", true, c -> {
            List<Map<String, Object>> mine = messages.getOrDefault(c.acc, List.of()).stream().filter(m -> m.get("type").equals(c.s("type"))).toList();
            Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
            for (Map<String, Object> m : mine.subList(0, Math.min(mine.size(), Integer.parseInt(c.s("pageSize"))))) {
                m.putIfAbsent("time", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                days.computeIfAbsent(((String) m.get("time")).substring(0, 10), d -> new ArrayList<>()).add(Map.of("id", m.get("id"), "messageType", m.get("type"),
                    "content", m.get("content"), "msgTime", m.get("time"), "readStatus", (boolean) m.get("read") ? "1" : "0", "extendField", m.getOrDefault("extendField", ""), "detailType", m.getOrDefault("detailType", "")));
                m.put("read", true);
            }
            return Map.of("size", mine.size(), "totalPages", 1, "currentPage", 1, "totalCount", mine.size(),
                "itemList", days.entrySet().stream().map(e -> Map.of("time", e.getKey(), "list", e.getValue())).toList());
        });
        on(E + "/app/message/deletebytype", true, c -> messages.getOrDefault(c.acc, new ArrayList<>()).removeIf(m -> m.get("type").equals(c.s("messageType"))));
        on(E + "/app/message/hanlder", true, c -> {
            Map<String, Object> m = find(messages, c.acc, "id", c.s("messageId"));
            if (m.get("extendField") == null) throw new Fail(FAILED, "not an invitation");
            JsonObject invite = JsonParser.parseString((String) m.get("extendField")).getAsJsonObject();
            if (!"2".equals(invite.get("status").getAsString())) throw new Fail(FAILED, "this invitation is already answered");
            Map<String, Object> pending = invites.stream().filter(i -> i.get("id").equals(invite.get("id").getAsString())).findFirst()
                .orElseThrow(() -> new Fail(FAILED, "this invitation was withdrawn"));
            boolean agree = c.p.get("flag").getAsBoolean();
            invite.addProperty("status", agree ? "1" : "3");
            m.put("extendField", invite.toString());
            pending.put("status", agree ? "1" : "3");
            if (!agree) return null;
            invites.remove(pending);
            Map<String, Object> house = accounts.values().stream().filter(a -> a.id.equals(invite.get("inviterId").getAsString())).flatMap(a -> a.houses.stream())
                .filter(h -> h.get("spaceId").equals(invite.get("spaceId").getAsString())).findFirst().orElseThrow(() -> new Fail(FAILED, "the house no longer exists"));
            Map<String, Object> joined = new LinkedHashMap<>(house);
            joined.put("identityType", pending.get("identityType"));
            joined.put("personId", c.acc.id);
            c.acc.houses.add(joined);
            return null;
        });
        on(E + "/helpAneFeedback/list", true, c -> HELP.stream().filter(h -> h.get("type").equals(c.s("type"))).map(h -> {
            Map<String, String> m = new LinkedHashMap<>(h);
            m.put("parentId", "");
            files.put("help/" + h.get("id") + ".html", ("<h1>" + h.get("name") + "</h1>").getBytes(StandardCharsets.UTF_8));
            m.put("url", getUrl() + "/files/help/" + h.get("id") + ".html");
            m.put("createTime", "");
            return m;
        }).toList());
        on(E + "/feedback/feedbackType", true, c -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (int i = 0; i < FEEDBACK_TYPES.length; i++) out.add(Map.of("id", "ft" + i, "category", "feedback", "code", String.valueOf(i + 1), "name", FEEDBACK_TYPES[i]));
            return out;
        });
        on(E + "/feedback/addFeed", true, c -> {
            if (blank(c.s("feedbackContent")) || !String.valueOf(c.s("feedbackType")).matches("[1-" + FEEDBACK_TYPES.length + "]")) throw new Fail(FAILED, "choose a type and describe the problem");
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", String.valueOf(++seq));
            for (String k : new String[] {"channel", "client", "userTag", "messages", "imgUrl", "replyTime"}) f.put(k, "");
            f.put("account", c.acc.phone);
            f.put("spaceId", c.s("spaceId"));
            f.put("feedbackType", FEEDBACK_TYPES[Integer.parseInt(c.s("feedbackType")) - 1]);
            f.put("feedbackContent", c.s("feedbackContent"));
            f.put("images", c.p.get("images"));
            f.put("createTime", c.s("openTime"));
            f.put("openTime", c.s("openTime"));
            f.put("contact", c.s("contact"));
            f.put("status", 0);
            feedback.computeIfAbsent(c.acc, a -> new ArrayList<>()).add(0, f);
            return f.get("id");
        });
        on(E + "/feedback/feedback/pageList", true, c -> page(feedback.getOrDefault(c.acc, List.of()).stream().filter(f -> f.get("spaceId").equals(c.s("spaceId"))).toList(), c));
    }

    /** Houses created, renamed, deleted or left; members invited by phone, their role changed, removed. Role "1" creator, "3" admin, "2" member. */
    private void routeHouses() {
        on(E + "/app/struct/create/defaultHouse", true, c -> {
            if (blank(c.s("spaceName"))) throw new Fail(FAILED, "house name is empty");
            Map<String, Object> h = new LinkedHashMap<>(Map.of("spaceId", String.valueOf(++seq), "spaceName", c.s("spaceName"), "identityType", "1",
                "personId", String.valueOf(++seq), "personCount", "1", "isBterm", "0", "houseType", "1", "areaName", blank(c.s("areaName")) ? "" : c.s("areaName")));
            c.acc.houses.add(h);
            List<Map<String, Object>> list = rooms.computeIfAbsent((String) h.get("spaceId"), k -> new ArrayList<>());
            if (c.p.has("deviceRoomList") && c.p.get("deviceRoomList").isJsonArray()) for (JsonElement e : c.p.getAsJsonArray("deviceRoomList"))
                list.add(new LinkedHashMap<>(Map.of("roomCode", e.getAsJsonObject().get("roomCode").getAsString(),
                    "roomName", e.getAsJsonObject().get("roomName").getAsString(), "icon", "", "backgroundUrl", "", "backgroundCode", "")));
            return h.get("spaceId");
        });
        on(E + "/app/struct/house/rename", true, c -> {
            manager(c);
            for (Account a : accounts.values()) for (Map<String, Object> h : a.houses) if (h.get("spaceId").equals(c.s("spaceId")))
                for (String k : new String[] {"spaceName", "areaName", "areaCode"}) if (!blank(c.s(k))) h.put(k, c.s(k));
            return null;
        });
        on(E + "/app/person/houseBind/delete", true, c -> {
            if (!"1".equals(manager(c).get("identityType"))) throw new Fail(FAILED, "only the creator can delete the house");
            accounts.values().forEach(a -> a.houses.removeIf(h -> h.get("spaceId").equals(c.s("spaceId"))));
            return null;
        });
        on(E + "/app/person/addPerson", true, c -> {
            Map<String, Object> mine = manager(c);
            String phone = c.s("phone"), role = c.s("identityType");
            if (phone == null || !phone.matches("\\d{5,15}")) throw new Fail(FAILED, "invalid phone number");
            if (!"2".equals(role) && !"3".equals(role)) throw new Fail(FAILED, "no such role");
            Account a = accounts.containsKey(phone) ? accounts.get(phone) : create(phone);
            if (withInvitations(a).stream().anyMatch(h -> h.get("spaceId").equals(mine.get("spaceId")))) throw new Fail(FAILED, "already a member of this house or invited");
            invite(c.acc, mine, a, role);
            return null;
        });
        on(E + "/app/person/change/identity", true, c -> {
            Map<String, Object> mine = manager(c), h = person(c);
            if ("1".equals(h.get("identityType")) || h == mine) throw new Fail(FAILED, "the creator's or your own role cannot be changed");
            if (!"2".equals(c.s("identityType")) && !"3".equals(c.s("identityType"))) throw new Fail(FAILED, "no such role");
            h.put("identityType", c.s("identityType"));
            return null;
        });
        on(E + "/app/person/deletePerson", true, c -> {
            Map<String, Object> h = person(c);
            String mine = c.acc.houses.stream().anyMatch(x -> x == h) ? "self" : (String) manager(c).get("identityType");
            if ("1".equals(h.get("identityType"))) throw new Fail(FAILED, "the creator cannot leave; delete the house");
            if ("3".equals(mine) && "3".equals(h.get("identityType"))) throw new Fail(FAILED, "an admin cannot remove an admin");
            accounts.values().forEach(a -> a.houses.remove(h));
            invites.remove(h);
            return null;
        });
    }

    /** The caller's record of the request's house, if the caller is its creator or an admin. */
    private Map<String, Object> manager(Call c) {
        String id = house(c);
        Map<String, Object> h = c.acc.houses.stream().filter(x -> x.get("spaceId").equals(id)).findFirst().orElseThrow();
        if ("2".equals(h.get("identityType"))) throw new Fail(FAILED, "members cannot manage the house");
        return h;
    }

    /** The record of the person iid in the request's house. */
    private Map<String, Object> person(Call c) {
        String id = house(c);
        for (Account a : accounts.values()) for (Map<String, Object> h : withInvitations(a))
            if (h.get("spaceId").equals(id) && h.get("personId").equals(c.s("iid"))) return h;
        throw new Fail(FAILED, "no such person in this house");
    }

    /** Invitations not yet joined: status "2" waiting for the invitee's answer, "3" refused (expired); joining removes one. */
    private final List<Map<String, Object>> invites = new ArrayList<>();

    /** An expired invitation shared again, a room renamed or given another icon. */
    private void routeHousesMore() {
        on(E + "/app/person/anew/add", true, c -> {
            String space = (String) manager(c).get("spaceId");
            Map<String, Object> i = invites.stream().filter(x -> space.equals(x.get("spaceId")) && x.get("personId").equals(c.s("personId"))).findFirst()
                .orElseThrow(() -> new Fail(FAILED, "no such invitation in this house"));
            if (!"3".equals(i.get("status"))) throw new Fail(FAILED, "only an expired invitation can be shared again");
            if (!"2".equals(c.s("identityType")) && !"3".equals(c.s("identityType"))) throw new Fail(FAILED, "no such role");
            i.put("identityType", c.s("identityType"));
            i.put("inviterId", c.acc.id);
            i.put("inviterName", c.acc.phone);
            file(i);
            return null;
        });
        on(E + "/device/modifyRoom", true, c -> {
            List<Map<String, Object>> list = rooms.computeIfAbsent(house(c), k -> new ArrayList<>());
            Map<String, Object> r = list.stream().filter(x -> x.get("roomCode").equals(c.s("roomCode"))).findFirst().orElseThrow(() -> new Fail(FAILED, "no such room"));
            String name = c.s("roomName");
            if (blank(name)) throw new Fail(FAILED, "room name is empty");
            if (list.stream().anyMatch(x -> x != r && name.equals(x.get("roomName")))) throw new Fail(FAILED, "room already exists");
            devices.getOrDefault(c.s("spaceId"), List.of()).stream().filter(d -> r.get("roomName").equals(d.get("roomName"))).forEach(d -> d.put("roomName", name));
            r.put("roomName", name);
            if (!blank(c.s("backgroundCode"))) for (String k : new String[] {"backgroundCode", "backgroundUrl"}) r.put(k, c.s(k));
            return null;
        });
    }

    private static final String PROJECT = "1605443999966438999";
    /** The estate (project) the stand-in serves; each new account's first house stands in it. */
    private static final Map<String, Map<String, String>> PROJECTS = Map.of(PROJECT, Map.of("projectId", PROJECT, "projectName", "Garden Court",
        "corpName", "Garden Court Property", "corpLogo", "", "bannerList", "", "projectType", "1"));
    private final Map<String, List<Map<String, Object>>> notices = new HashMap<>(), activities = new HashMap<>(), doors = new HashMap<>();
    private final Map<String, Integer> lifts = new HashMap<>();

    /** Stand-in only: an installer asks the account on phone to authorise debugging in its first house; a notice (detailType "10") carries the request. */
    public synchronized void requestAuthorisation(String installer, String phone) {
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("applyId", String.valueOf(++seq));
        apply.put("applyState", "0");
        apply.put("applyTime", now());
        apply.put("applyUser", installer);
        apply.put("authTime", "");
        apply.put("roomLocation", accounts.get(phone).houses.get(0).get("spaceName"));
        apply.put("spaceId", accounts.get(phone).houses.get(0).get("spaceId"));
        sendMessage(phone, "notice", installer + " asks to debug your devices");
        messages.get(accounts.get(phone)).get(0).put("detailType", "10");
        messages.get(accounts.get(phone)).get(0).put("extendField", GSON.toJson(apply));
    }

    private static String now() { return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    /** The houses the caller manages, installer authorisation, the estate's notices, services and activities, doors and lifts. */
    private void routeCommunity() {
        for (String p : PROJECTS.keySet()) {
            notices.put(p, new ArrayList<>(List.of(new LinkedHashMap<>(Map.of("id", "n" + (++seq), "publishDate", now(), "titleName", "Water off on Friday",
                "text", "The water is off from 9:00 to 12:00 on Friday.", "pictureUrl", "")))));
            activities.put(p, new ArrayList<>(List.of(new LinkedHashMap<>(Map.of("id", "a" + (++seq), "type", "1", "activityName", "Housekeeping", "projectId", p)),
                new LinkedHashMap<>(Map.of("id", "a" + (++seq), "type", "2", "activityName", "Summer fair", "projectId", p)))));
            doors.put(p, List.of(new LinkedHashMap<>(Map.of("projectId", p, "deviceId", "d" + (++seq), "deviceName", "Main gate", "online", "1")),
                new LinkedHashMap<>(Map.of("projectId", p, "deviceId", "d" + (++seq), "deviceName", "Garage door", "online", "0"))));
        }
        on(E + "/app/person/manage/list", true, c -> c.acc.houses.stream().filter(h -> !"2".equals(h.get("identityType"))).toList());
        on(E + "/app/auth/permission/operate", true, c -> authorise(c, "0", "1".equals(c.s("operateType")) ? "1" : "2"));
        on(E + "/app/auth/permission/terminate", true, c -> authorise(c, "1", "3"));
        on(E + "/app/struct/project/list", true, c -> c.acc.houses.stream().map(h -> PROJECTS.get(h.get("projectId"))).filter(java.util.Objects::nonNull).distinct().toList());
        on(E + "/app/message/publish/qryList", true, c -> page(notices.get(project(c)), c));
        on(E + "/app/message/publish/qryDetail", true, c -> notices.values().stream().flatMap(List::stream).filter(n -> n.get("id").equals(c.s("messageId")))
            .findFirst().orElseThrow(() -> new Fail(FAILED, "no such notice")));
        on(E + "/app/activityList", true, c -> page(activities.get(project(c)).stream().filter(a -> a.get("type").equals(c.s("type"))).toList(), c));
        on(E + "/app/entranceGuard/list", true, c -> doors.get(project(c)));
        on(E + "/app/entranceGuard/open/deviceId", true, c -> {
            Map<String, Object> d = doors.get(project(c)).stream().filter(x -> x.get("deviceId").equals(c.s("deviceId"))).findFirst()
                .orElseThrow(() -> new Fail(FAILED, "no such door"));
            if (!"1".equals(d.get("online"))) throw new Fail(FAILED, d.get("deviceName") + " is offline");
            d.put("openedBy", c.acc.phone);
            d.put("openTime", now());
            return null;
        });
        on(E + "/access/spaces/elevator/byMobile", true, c -> {
            String p = project(c);
            return c.acc.houses.stream().filter(h -> p.equals(h.get("projectId"))).map(h -> Map.of("spaceId", h.get("spaceId"), "spaceName", h.get("spaceName"),
                "floorName", floor(h) + "F", "elevatorName", "Lift " + h.get("spaceName"))).toList();
        });
        on(E + "/app/access/elevatorToRoomFloor", true, c -> {
            Map<String, Object> h = c.acc.houses.stream().filter(x -> x.get("spaceId").equals(c.s("spaceId")) && x.get("projectId") != null).findFirst()
                .orElseThrow(() -> new Fail(FAILED, "no lift serves this house"));
            String lift = "Lift " + h.get("spaceName");
            if (lifts.getOrDefault(lift, 1) == floor(h)) throw new Fail(FAILED, "The lift is already at your floor");
            lifts.put(lift, floor(h));
            return null;
        });
    }

    /** The account's houses and the invitations waiting for or refused by it. */
    private List<Map<String, Object>> withInvitations(Account a) {
        List<Map<String, Object>> out = new ArrayList<>(a.houses);
        invites.stream().filter(i -> a.phone.equals(i.get("phone"))).forEach(out::add);
        return out;
    }

    /** Keeps an invitation of to into from's house with role and sends it to to's message centre. */
    private void invite(Account from, Map<String, Object> house, Account to, String role) {
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("id", String.valueOf(++seq));
        i.put("identityType", role);
        i.put("inviterId", from.id);
        i.put("inviterName", from.phone);
        for (String k : new String[] {"joinTime", "projectId", "projectType", "startTime"}) i.put(k, "");
        i.put("personId", to.id);
        i.put("phone", to.phone);
        i.put("spaceId", house.get("spaceId"));
        invites.add(i);
        file(i);
    }

    /** Files invitation i (again) as waiting: a new inviter message to the invitee carrying it. */
    private void file(Map<String, Object> i) {
        i.put("status", "2");
        i.put("createTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        String space = (String) i.get("spaceId");
        Object name = accounts.values().stream().flatMap(a -> a.houses.stream()).filter(h -> space.equals(h.get("spaceId"))).findFirst().orElseThrow().get("spaceName");
        sendMessage((String) i.get("phone"), "inviter", i.get("inviterName") + " invites you to join " + name);
        messages.get(accounts.get((String) i.get("phone"))).get(0).put("extendField", GSON.toJson(i));
    }

    /** Puts the house's current room, device and member counts into h. */
    private void count(Map<String, Object> h) {
        String space = (String) h.get("spaceId");
        h.put("smallRoomCount", String.valueOf(rooms.getOrDefault(space, List.of()).size()));
        h.put("deviceCount", String.valueOf(devices.getOrDefault(space, List.of()).size()));
        h.put("personCount", String.valueOf(accounts.values().stream().filter(a -> a.houses.stream().anyMatch(x -> space.equals(x.get("spaceId")))).count()));
    }

    /** The request's projectId, which must be the project of one of the caller's houses. */
    private String project(Call c) {
        String id = c.s("projectId");
        if (c.acc.houses.stream().noneMatch(h -> java.util.Objects.equals(h.get("projectId"), id))) throw new Fail(FAILED, "no such project");
        return id;
    }

    /** A house's floor in its building, from its number. */
    private static int floor(Map<String, Object> house) { return Integer.parseInt((String) house.get("spaceId")) % 20 + 2; }

    /** Moves the caller's authorisation request applyId from state "from" to "to" (0 asked, 1 authorised, 2 refused, 3 stopped). */
    private Object authorise(Call c, String from, String to) {
        Map<String, Object> asked = auths.get(c.s("applyId")); // asked for through a QR code (applyForAuth)
        if (asked != null) {
            if (!from.equals(asked.get("applyState"))) throw new Fail(FAILED, "This request is already answered");
            asked.put("applyState", to);
            if ("1".equals(to)) asked.put("authTime", now());
            return null;
        }
        Map<String, Object> m = messages.getOrDefault(c.acc, List.of()).stream().filter(x -> "10".equals(x.get("detailType"))
            && c.s("applyId") != null && ((String) x.get("extendField")).contains("\"applyId\":\"" + c.s("applyId") + "\"")).findFirst()
            .orElseThrow(() -> new Fail(FAILED, "no such authorisation request"));
        JsonObject apply = JsonParser.parseString((String) m.get("extendField")).getAsJsonObject();
        if (!from.equals(apply.get("applyState").getAsString())) throw new Fail(FAILED, "This request is already answered");
        apply.addProperty("applyState", to);
        if ("1".equals(to)) apply.addProperty("authTime", now());
        m.put("extendField", apply.toString());
        return null;
    }

    private final List<Map<String, Object>> applications = new ArrayList<>();

    /** Stand-in only: the account on phone applies to live in the first house of the account on ownerPhone (as family, identityType 2); the house's managers review it. */
    public synchronized void applyResidence(String phone, String ownerPhone) {
        Map<String, Object> house = accounts.get(ownerPhone).houses.get(0);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("verifyId", String.valueOf(++seq));
        for (String k : new String[] {"projectId", "projectName", "spaceId", "spaceName"}) a.put(k, house.get(k));
        a.put("identityType", 2);
        a.put("credentialName", (accounts.containsKey(phone) ? accounts.get(phone) : create(phone)).phone); // a new phone has signed up
        a.put("phone", phone);
        a.put("createTime", System.currentTimeMillis());
        a.put("checkInDate", System.currentTimeMillis());
        applications.add(a);
    }

    /** The doors a visitor may pass, the estate's phone book, houses, residents' applications and car parks; real-name certification. */
    private void routeEstate() {
        on(E + "/visitor/hiakang/device/list", true, c -> doors.get(project(c)).stream().filter(d -> blank(c.s("keyword")) || ((String) d.get("deviceName")).contains(c.s("keyword")))
            .map(d -> Map.of("deviceId", d.get("deviceId"), "deviceName", d.get("deviceName"))).toList());
        on(E + "/convenience/service/app/findOrgByProjectId", true, c -> {
            String p = project(c), corp = PROJECTS.get(p).get("corpName");
            return List.of(Map.of("orgName", corp, "orgPhone", "0755-" + p.substring(p.length() - 7), "orgPhones", List.of()),
                Map.of("orgName", PROJECTS.get(p).get("projectName") + " security", "orgPhone", "0755-" + p.substring(p.length() - 7, p.length() - 1) + "1", "orgPhones", List.of()));
        });
        on(E + "/community/getHouseByProjectId", true, c -> {
            String p = project(c);
            return c.acc.houses.stream().filter(h -> p.equals(h.get("projectId"))).peek(this::count).toList();
        });
        on(E + "/app/person/getVerifyPersons/select", true, c -> {
            String p = project(c);
            return applications.stream().filter(a -> p.equals(a.get("projectId")) && managed(c.acc, (String) a.get("spaceId"))).toList();
        });
        on(E + "/app/person/verifyPerson", true, c -> {
            Map<String, Object> a = applications.stream().filter(x -> x.get("verifyId").equals(c.s("verifyId")) && managed(c.acc, (String) x.get("spaceId"))).findFirst()
                .orElseThrow(() -> new Fail(FAILED, "This application is already reviewed"));
            applications.remove(a);
            Account who = accounts.get((String) a.get("phone"));
            if (c.p.get("passFlag").getAsInt() == 1 && who.houses.stream().noneMatch(h -> h.get("spaceId").equals(a.get("spaceId")))) {
                Map<String, Object> h = new LinkedHashMap<>(c.acc.houses.stream().filter(x -> x.get("spaceId").equals(a.get("spaceId"))).findFirst().orElseThrow());
                h.put("identityType", "2");
                h.put("personId", String.valueOf(++seq));
                who.houses.add(h);
            }
            return null;
        });
        on(E + "/park/parkAndCarInfo", true, c -> {
            String p = project(c);
            List<Map<String, Object>> cars = new ArrayList<>();
            for (Map<String, Object> v : visitors.getOrDefault(c.acc, List.of()))
                if (p.equals(v.get("projectId")) && (Long) v.get("visitTimeEnd") > System.currentTimeMillis() && v.get("carNoList") instanceof JsonElement e && e.isJsonArray())
                    for (JsonElement car : e.getAsJsonArray()) cars.add(Map.of("myCar", car.getAsString(), "carType", 1,
                        "validity", java.time.Instant.ofEpochMilli((Long) v.get("visitTimeEnd")).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString()));
            return List.of(Map.of("parkId", p + "-P1", "parkName", PROJECTS.get(p).get("projectName") + " car park", "totalStall", "120",
                "remainStall", String.valueOf(120 - cars.size()), "carInfos", cars));
        });
        on(R + "/app/user/certification", true, c -> {
            String name = c.s("credentialName"), number = c.s("credentialNumber");
            if (blank(name) || number == null || !number.matches("\\d{17}[\\dXx]")) throw new Fail(FAILED, "name and an 18-character ID number are required");
            if (accounts.values().stream().anyMatch(a -> a != c.acc && number.equalsIgnoreCase((String) a.profile.get("credentialNumber"))))
                throw new Fail(FAILED, "This ID number is certified by another account");
            for (String k : new String[] {"credentialName", "credentialNumber", "credentialType", "birthday", "gender"}) if (c.p.has(k)) c.acc.profile.put(k, c.s(k));
            // a typed-in number comes without them: an ID number holds the birth date (digits 7-14) and the gender (digit 17: odd a man, 1; even a woman, 0)
            if (!c.p.has("birthday")) c.acc.profile.put("birthday", number.substring(6, 10) + "-" + number.substring(10, 12) + "-" + number.substring(12, 14));
            if (!c.p.has("gender")) c.acc.profile.put("gender", String.valueOf((number.charAt(16) - '0') % 2));
            c.acc.profile.put("certificationFlag", "1");
            return null;
        });
        // No OCR here; the "recognised" text is what the uploaded photo carries as PNG text chunks (keyword = IdentityInfoBean field)
        on(E + "/app/account/certification/identify/recognition", true, c -> {
            String name = "/" + c.s("fileName"), side = c.s("cardSide");
            byte[] photo = files.entrySet().stream().filter(f -> f.getKey().endsWith(name)).reduce((a, b) -> b).map(Map.Entry::getValue)
                .orElseThrow(() -> new Fail(FAILED, "no such file"));
            Map<String, Object> card = new LinkedHashMap<>(pngText(photo));
            if (!card.containsKey("back".equals(side) ? "signOrg" : "identifyNumber")) return null; // no card side recognised
            card.put("direction", side);
            card.put("logId", String.valueOf(++seq));
            return card;
        });
    }

    /** The text chunks (tEXt: keyword, NUL, text) of a PNG file; none for other files. */
    private static Map<String, String> pngText(byte[] png) {
        Map<String, String> out = new LinkedHashMap<>();
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(png);
        if (png.length < 8 || !new String(png, 1, 3, StandardCharsets.ISO_8859_1).equals("PNG")) return out;
        for (int at = 8, len; at + 12 <= png.length && at + 12 + (len = b.getInt(at)) <= png.length && len >= 0; at += 12 + len) {
            if (!new String(png, at + 4, 4, StandardCharsets.ISO_8859_1).equals("tEXt")) continue;
            String t = new String(png, at + 8, len, StandardCharsets.ISO_8859_1);
            if (t.indexOf(0) > 0) out.put(t.substring(0, t.indexOf(0)), t.substring(t.indexOf(0) + 1));
        }
        return out;
    }

    /** Whether a is the creator or an admin of the house spaceId. */
    private static boolean managed(Account a, String spaceId) {
        return a.houses.stream().anyMatch(h -> h.get("spaceId").equals(spaceId) && !"2".equals(h.get("identityType")));
    }

    /** The tablet whose album MineFragment's gallery row opens (its fixed deviceId): every house's tablet. */
    static final String TABLET = "mi.01001.light.1.beb14883-26d2-446d-a182-33226c7e1df9", PANEL = "device-panel.html";
    private static final Map<String, String> GROUPS = Map.of("lighting", "ai_home_card_light", "environment", "ai_home_card_env",
        "security", "ai_home_card_safe", "health", "ai_home_card_health", "energy", "ai_home_card_usage");
    /** Province, city, district, longitude, latitude: the nearest answers a reverse geocode. */
    private static final String[][] CITIES = {{"Beijing", "Beijing", "Dongcheng", "116.40", "39.90"},
        {"Shanghai", "Shanghai", "Huangpu", "121.47", "31.23"}, {"Guangdong", "Guangzhou", "Yuexiu", "113.26", "23.13"}};
    private final Map<Account, Object> cards = new HashMap<>();
    private final Set<String> disabledGroups = new HashSet<>();
    private final Map<String, String> keyNames = new HashMap<>();

    /** Stand-in only: the account on phone has a device of productId (a light can't be bound through the app's screens) in its first house. */
    public synchronized String bindDevice(String phone, String productId, String mac) {
        Map<String, String> product = PRODUCTS.stream().filter(p -> p.get("productId").equals(productId)).findFirst().orElseThrow();
        String id = String.valueOf(++seq);
        return (String) addDevice(devices.computeIfAbsent(String.valueOf(accounts.get(phone).houses.get(0).get("spaceId")), k -> new ArrayList<>()),
            product, id, id, mac).get("deviceId");
    }

    /** Stand-in only: a device switched by its own button reports its state; returns the custom push message the server sends about it. */
    public synchronized String switchDevice(String deviceId, String switchOn) {
        for (Map.Entry<String, List<Map<String, Object>>> h : devices.entrySet())
            for (Map<String, Object> d : h.getValue())
                if (deviceId.equals(d.get("deviceId"))) {
                    d.put("switchOn", switchOn);
                    return GSON.toJson(Map.of("content_type", "device_property_value_update", "extras", Map.of("spaceId", h.getKey(), "deviceId", deviceId, "switchOn", switchOn)));
                }
        throw new IllegalArgumentException("no such device: " + deviceId);
    }

    /** Device control: renaming, deleting and ordering devices and home scenes, group cards, the home cards' details. */
    private void routeDeviceControl() {
        files.put(PANEL, ("<!DOCTYPE html><html><body><h1 id=\"name\">Device</h1><script>window.addEventListener('message', function (e) {"
            + " if (e.data.action === 'setInitData') document.getElementById('name').textContent = JSON.parse(e.data.data).name; });"
            + " Android.sendMessageToHost(JSON.stringify({action: 'getInitData', key: 'init'}));</script></body></html>").getBytes(StandardCharsets.UTF_8));
        on(E + "/dynamic/device/group/property/data", true, c -> {
            String group = GROUPS.get(c.s("deviceGroupCode"));
            List<Map<String, Object>> in = devices.getOrDefault(house(c), List.of()).stream().filter(d -> d.get("deviceGroupCode").equals(group)
                && (blank(c.s("roomCode")) || c.s("roomCode").equals(d.get("roomCode")))).toList();
            long open = in.stream().filter(d -> "1".equals(d.get("switchOn"))).count();
            return Map.of("deviceGroupCode", c.s("deviceGroupCode"), "openCount", open, "closeCount", in.size() - open, "deviceCount", in.size());
        });
        on(E + "/device/rename", true, c -> {
            if (blank(c.s("name"))) throw new Fail(FAILED, "device name is empty");
            device(c.acc, c.s("deviceId")).put("name", c.s("name"));
            return null;
        });
        on(E + "/device/batch/delete-device", true, c -> {
            List<String> ids = List.of(c.s("deviceIds").split(","));
            for (String id : ids) device(c.acc, id);
            for (Map<String, Object> h : c.acc.houses) devices.getOrDefault(String.valueOf(h.get("spaceId")), new ArrayList<>()).removeIf(d -> ids.contains(d.get("deviceId")));
            return null;
        });
        on(E + "/device/batch/sort/device", true, c -> {
            List<Map<String, Object>> list = devices.computeIfAbsent(house(c), k -> new ArrayList<>());
            for (JsonElement e : c.p.getAsJsonArray("sortList"))
                device(c.acc, e.getAsJsonObject().get("deviceId").getAsString()).put("sort", e.getAsJsonObject().get("sort").getAsInt());
            list.sort(java.util.Comparator.comparingInt(d -> (int) d.get("sort")));
            return null;
        });
        on(E + "/scene/batch/addToIndex", true, c -> {
            space(c, c.s("spaceId"));
            for (JsonElement e : c.p.getAsJsonArray("sceneList"))
                item(c, scenes, e.getAsJsonObject().get("sceneId").getAsString()).addProperty("indexFlag", e.getAsJsonObject().get("enable").getAsString());
            return null;
        });
        on(E + "/scene/addToIndex", true, c -> { item(c, scenes, c.s("sceneId")).addProperty("indexFlag", c.s("enable")); return null; });
        on(E + "/scene/batch/update/index/sort", true, c -> {
            space(c, c.s("spaceId"));
            for (JsonElement e : c.p.getAsJsonArray("sortList"))
                item(c, scenes, e.getAsJsonObject().get("sceneId").getAsString()).addProperty("indexSort", e.getAsJsonObject().get("sort").getAsInt());
            return null;
        });
        on(E + "/group/device/setup/switch", true, c -> {
            String key = house(c) + "/" + c.s("groupCode");
            if ("false".equals(c.s("isEnabled"))) disabledGroups.add(key); else disabledGroups.remove(key);
            return null;
        });
        on("/api/aiot-device/device/query/by/sn", true, c -> {
            for (Map<String, Object> h : c.acc.houses)
                for (Map<String, Object> d : devices.getOrDefault(String.valueOf(h.get("spaceId")), List.of()))
                    if (d.get("sn").equals(c.s("sn"))) {
                        Map<String, Object> m = new LinkedHashMap<>(d);
                        m.put("spaceDeviceInfoVOList", java.util.Arrays.stream(PRODUCTS.stream().filter(p -> p.get("model").equals(d.get("model"))).findFirst()
                            .map(p -> p.getOrDefault("keys", "")).orElse("").split(",")).map(k -> k.split("=")).filter(k -> k.length == 2)
                            .map(k -> Map.of("propertyId", k[0], "name", keyNames.getOrDefault(d.get("deviceId") + "/" + k[0], k[1]))).toList());
                        return m;
                    }
            throw new Fail(FAILED, "no device with this serial number");
        });
        on(E + "/device/rename/property/name", true, c -> {
            if (blank(c.s("propName")) || blank(c.s("propCode"))) throw new Fail(FAILED, "key name is empty");
            keyNames.put(device(c.acc, c.s("deviceId")).get("deviceId") + "/" + c.s("propCode"), c.s("propName"));
            return null;
        });
        on(E + "/viode/device/get/stream/url", true, c -> Map.of("url", String.valueOf(device(c.acc, c.s("deviceId")).get("model")).startsWith("camera")
            ? getUrl() + "/live/" + c.s("deviceId") : ""));
        on(E + "/geocode/regeo", true, c -> {
            String[] at = String.valueOf(c.s("location")).split(",");
            if (at.length != 2) throw new Fail(FAILED, "location must be longitude,latitude");
            double lng = Double.parseDouble(at[0]), lat = Double.parseDouble(at[1]);
            // Any location, however far off, gets the nearest of the three CITIES rows by straight
            // distance in degrees, and township and street are always empty. A real reverse
            // geocoder resolves the point's own address. For example, "121.0,31.0" lies about 0.52
            // from Shanghai, 10.0 from Beijing and 11.0 from Guangzhou, so the answer is Shanghai.
            String[] near = CITIES[0];
            for (String[] city : CITIES) if (Math.hypot(Double.parseDouble(city[3]) - lng, Double.parseDouble(city[4]) - lat)
                < Math.hypot(Double.parseDouble(near[3]) - lng, Double.parseDouble(near[4]) - lat)) near = city;
            return Map.of("formattedAddress", near[0] + near[1] + near[2], "country", "China", "province", near[0], "city", near[1],
                "district", near[2], "township", "", "street", "");
        });
        on("/ai/homeCard/detail/env", true, c -> {
            Map<String, Object> m = new LinkedHashMap<>(Map.of("accountId", c.acc.id));
            for (Map<String, Object> h : c.acc.houses)
                for (Map<String, Object> d : devices.getOrDefault(String.valueOf(h.get("spaceId")), List.of()))
                    if ("ai_home_card_env".equals(d.get("deviceGroupCode")) && String.valueOf(c.s("roomName")).equals(d.get("roomName")))
                        for (String k : List.of("temperature", "humidity", "pm25")) m.putIfAbsent(k, d.getOrDefault(k, ""));
            return m;
        });
        on("/ai/homeCard/detail/health", true, c -> {
            Account a = accounts.get(c.s("phone"));
            if (a == null) throw new Fail(FAILED, "no such member");
            return Map.of("userName", blank((String) a.profile.get("nickname")) ? a.phone : a.profile.get("nickname"), "reportUrl", "");
        });
        on("/ai/homeCard/edit", true, c -> {
            if (!c.p.has("envCard")) throw new Fail(FAILED, "no cards");
            c.p.addProperty("accountId", c.acc.id);
            cards.put(c.acc, c.p);
            return null;
        });
    }

    private final Map<String, Map<String, Object>> tabletLogins = new HashMap<>();
    private final Map<String, String> miOnline = new LinkedHashMap<>();
    private final Map<String, String> ezTokens = new HashMap<>();

    /** A catalogue type's products, the EZVIZ token, a device logged in by its scanned serial, an authorisation QR and a tablet's or smart panel's QR login. */
    private void routeDeviceBinds() {
        on("/mi/device/online", false, c -> miOnline.put(c.s("did"), c.s("model")));
        on(E + "/product-group/qry/productListByCode/toC", true, c -> PRODUCTS.stream().filter(p -> p.get("model").equals(c.s("code"))).toList());
        on(E + "/device/getToken", true, c -> {
            if (!List.of("5", "6", "17").contains(zigbeeProduct(c.s("productId")).get("connectType"))) throw new Fail(FAILED, "not an EZVIZ product");
            return Map.of("appKey", "ez-" + c.s("productId"), "accessToken", ezTokens.computeIfAbsent(c.acc.id, k -> hex(16)));
        });
        on(E + "/device/login-scan", true, c -> {
            Map<String, String> product = zigbeeProduct(c.s("productId"));
            String serial = c.s("data");
            if (blank(serial)) throw new Fail(FAILED, "no device serial");
            List<Map<String, Object>> list = devices.computeIfAbsent(house(c), k -> new ArrayList<>());
            if (list.stream().anyMatch(d -> serial.equals(d.get("sn")))) throw new Fail(FAILED, "device is already bound");
            String id = String.valueOf(++seq);
            return addDevice(list, product, id, serial, serial).get("deviceId");
        });
        on(E + "/app/auth/qrCode/query", true, c -> {
            Map<String, Object> a = auths.get(String.valueOf(c.s("qrCodeContent")).replace("PERM_APPLY", ""));
            if (a == null) throw new Fail(FAILED, "no such authorisation");
            return a;
        });
        on(U + "/app/qrLogin", true, c -> {
            Map<String, Object> login = tabletLogins.get(c.s("uuid"));
            if (login == null || login.containsKey("spaceId")) throw new Fail(FAILED, "the QR code has expired");
            login.put("spaceId", house(c));
            login.put("phone", c.acc.phone);
            if (!login.containsKey("sn")) return null;
            addDevice(devices.computeIfAbsent(house(c), k -> new ArrayList<>()), zigbeeProduct("p-panel"), String.valueOf(++seq), (String) login.get("sn"), (String) login.get("sn"));
            return login.get("sn");
        });
    }

    private final Map<String, String> personSettings = new HashMap<>();
    private final Set<String> noticeOff = new HashSet<>();

    /** The account's push switch (person setting type 4) and each device's notices, kept per account and device (on until switched off). */
    private void routeSettingsMore() {
        on(E + "/get/pserson/space/setting", true, c -> personSettings.getOrDefault(c.acc.id + "/" + c.s("personSettingType"), "1"));
        on(E + "/system/notice/setting/switch", true, c -> {
            if (!"1".equals(c.s("switchOn")) && !"0".equals(c.s("switchOn"))) throw new Fail(FAILED, "switchOn must be 1 or 0");
            personSettings.put(c.acc.id + "/4", c.s("switchOn"));
            return null;
        });
        on(E + "/device/system/notice/list", true, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : devices.getOrDefault(house(c), List.of()))
                out.add(new LinkedHashMap<>(Map.of("deviceId", d.get("deviceId"), "productName", d.get("name"), "roomName", d.get("roomName"),
                    "pictureUrl", "", "pictureUrlApp", "", "isNoticeEnable", !noticeOff.contains(c.acc.id + "/" + d.get("deviceId")), "isFirst", out.isEmpty())));
            return out;
        });
        on(E + "/device/notice/setting", true, c -> {
            List<Map<String, Object>> list = devices.getOrDefault(house(c), List.of());
            for (JsonElement e : c.p.getAsJsonArray("deviceList")) {
                String id = e.getAsJsonObject().get("deviceId").getAsString();
                if (list.stream().noneMatch(d -> id.equals(d.get("deviceId")))) throw new Fail(FAILED, "no such device in this house");
                if ("1".equals(e.getAsJsonObject().get("switchOn").getAsString())) noticeOff.remove(c.acc.id + "/" + id);
                else noticeOff.add(c.acc.id + "/" + id);
            }
            return null;
        });
    }

    private static final String[] SCHEDULE_TIMES = {"wakeUpTime", "breakfastTime", "goOutTime", "lunchTime", "dinnerTime", "sleepTime",
        "bedBrushTeethTime", "exerciseTime", "lunchBreakTime", "wateringTime"};
    private final Map<String, Map<String, Object>> schedules = new HashMap<>(), commutes = new HashMap<>();

    /** On the H5 host and the model host: the account's schedule times and commute, kept as the app writes them; the chat answer. */
    private void routeAiMore() {
        on("/ai/scheduleTime/detail", true, c -> own(c, schedules));
        on("/ai/scheduleTime/edit", true, c -> {
            for (String k : SCHEDULE_TIMES)
                if (!blank(c.s(k)) && !c.s(k).matches("([01]?\\d|2[0-3]):[0-5]\\d")) throw new Fail(FAILED, k + " is not a time of day: " + c.s(k));
            return keep(c, schedules);
        });
        on("/ai/commuteInfo/detail", true, c -> own(c, commutes));
        on("/ai/commuteInfo/edit", true, c -> {
            if (!blank(c.s("commuteMode")) && !c.s("commuteMode").matches("[1-" + AI_ENUMS.get("commuteModeEnum").length + "]"))
                throw new Fail(FAILED, "no such commute mode: " + c.s("commuteMode"));
            return keep(c, commutes);
        });
        // Unlike a real chat-completions service, which writes its reply with a model from the
        // whole conversation, this context only echoes the question back. It answers any method,
        // and any path that starts with this one, the same way.
        http.createContext("/api/v3/chat/completions", ex -> {
            StringBuilder out = new StringBuilder();
            try {
                // Only the first message's content is read. The model name, the stream flag, any
                // later messages and every other request field are ignored, whereas a real
                // chat-completions service uses the whole messages array. A body that is not JSON,
                // or that has no messages, ends in the 400 reply below.
                JsonElement content = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("messages").get(0).getAsJsonObject().get("content");
                String question = content.isJsonPrimitive() ? content.getAsString() : "", image = "";
                if (content.isJsonArray()) for (JsonElement part : content.getAsJsonArray()) {
                    JsonObject o = part.getAsJsonObject();
                    if (o.has("text")) question = o.get("text").getAsString();
                    if (o.has("image_url")) image = o.getAsJsonObject("image_url").get("url").getAsString();
                }
                String answer = "You asked: " + question.trim() + (image.isEmpty() ? "" : " (about the file at " + image + ")");
                // The reply is always an event stream of delta chunks ending in [DONE], even when
                // the request does not ask to stream. A real chat-completions service then returns
                // one JSON object instead. Splitting after each space keeps the space on its word,
                // so the chunks join back into the answer. For example, "You asked: hi" goes as
                // "You ", "asked: " and "hi".
                for (String word : answer.split("(?<= )"))
                    out.append("data: ").append(GSON.toJson(Map.of("choices", List.of(Map.of("delta", Map.of("content", word)))))).append("\n\n");
                out.append("data: [DONE]\n\n");
                // The whole stream is built first and sent as one body of fixed length. The client
                // therefore gets every chunk at once, not one by one as a real streaming service
                // sends them.
                send(ex, OK, "text/event-stream;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                send(ex, 400, "application/json;charset=UTF-8", GSON.toJson(Map.of("error", Map.of("message", String.valueOf(e)))).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** The caller's record in store (empty but for its accountId until written); accountId, if sent, must be the caller's. */
    private Map<String, Object> own(Call c, Map<String, Map<String, Object>> store) {
        if (!blank(c.s("accountId")) && !c.acc.id.equals(c.s("accountId"))) throw new Fail(FAILED, "no such account");
        return store.getOrDefault(c.acc.id, Map.of("accountId", c.acc.id));
    }

    /** Keeps the fields the app sent as the caller's record, with its id and times. */
    private Object keep(Call c, Map<String, Map<String, Object>> store) {
        Map<String, Object> m = new LinkedHashMap<>(own(c, store));
        String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        for (String k : c.p.keySet()) if (!c.p.get(k).isJsonNull()) m.put(k, c.s(k));
        m.put("accountId", c.acc.id);
        if (blank((String) m.get("id"))) m.put("id", String.valueOf(++seq));
        if (blank((String) m.get("createTime"))) m.put("createTime", now);
        m.put("updateTime", now);
        store.put(c.acc.id, m);
        return null;
    }

    /** What each product can do in a scene: {type (1 condition, 2 action), state, property code, value}. */
    private static final Map<String, String[][]> FUNCTIONS = Map.of(
        "p-light", new String[][] {{"1", "Turned on", "switch", "1"}, {"1", "Turned off", "switch", "0"}, {"2", "Turn on", "switch", "1"}, {"2", "Turn off", "switch", "0"}},
        "p-lock", new String[][] {{"1", "Unlocked", "lock", "1"}},
        "p-door", new String[][] {{"1", "Opened", "door", "1"}, {"1", "Closed", "door", "0"}},
        "p-air", new String[][] {{"1", "Air is poor", "air_quality", "2"}},
        "p-switch", new String[][] {{"1", "Key 1 pressed", "switch_1", "1"}, {"2", "Key 1 on", "switch_1", "1"}, {"2", "Key 2 on", "switch_2", "1"}},
        "p-speaker", new String[][] {{"2", "Device speaker", "tts", ""}});
    /** Recommended scenes: {id, name, remark, productId of the device they need, its action state, "user" (manual) or a cron time}. */
    private static final String[][] RECOMMENDED = {{"r1", "Welcome home", "Lights on when you arrive", "p-light", "Turn on", "user"},
        {"r2", "Lights out", "All lights off at 23:00", "p-light", "Turn off", "0 23 * * 1-5"}};

    private static String productOf(Map<String, Object> d) {
        return PRODUCTS.stream().filter(p -> p.get("model").equals(d.get("model"))).findFirst().map(p -> p.get("productId")).orElse("");
    }

    private static List<String[]> functions(Map<String, Object> d, String type) {
        return java.util.Arrays.stream(FUNCTIONS.getOrDefault(productOf(d), new String[0][])).filter(f -> type == null || f[0].equals(type)).toList();
    }

    /** A device function as a scene condition (type 1) or action (type 2) with its template, as the scene screens keep it. */
    private static Map<String, Object> sceneItem(Map<String, Object> d, String[] f) {
        String content = GSON.toJson("1".equals(f[0]) ? Map.of("deviceId", d.get("deviceId"), "code", f[2], "value", f[3])
            : Map.of("deviceId", d.get("deviceId"), "code", f[2], "value", f[3], "payload", Map.of("value", f[3])));
        Map<String, Object> m = new LinkedHashMap<>(Map.of("name", d.get("name"), "state", f[1], "deviceTplVo", new LinkedHashMap<>(Map.of("name", f[1],
            "content", content, "needValue", "false", "did", d.get("deviceId"), "deviceId", d.get("deviceId"), "deviceName", d.get("name"),
            "roomName", d.get("roomName"), "online", d.get("online")))));
        m.put("1".equals(f[0]) ? "src" : "type", "1".equals(f[0]) ? "device" : "2");
        return m;
    }

    /** A recommendation for a house: its first device of the product the recommendation needs, or none. */
    private Map<String, Object> recommendation(Call c, String[] r) {
        Map<String, Object> d = devices.getOrDefault(house(c), List.of()).stream().filter(x -> productOf(x).equals(r[3])).findFirst().orElse(null);
        Map<String, Object> m = new LinkedHashMap<>(Map.of("sceneId", r[0], "id", r[0], "name", r[1], "rname", r[1], "remark", r[2], "spaceId", house(c),
            "canCreate", d != null, "status", d != null ? "1" : "0", "express", "0", "stId", "user".equals(r[5]) ? "30" : "10"));
        Map<String, Object> launch = "user".equals(r[5]) ? Map.of("src", "user", "name", r[1]) : Map.of("src", "timer", "cronTime", r[5], "name", r[5]);
        m.put("launchList", List.of(launch));
        Map<String, Object> action = d == null ? null : sceneItem(d, functions(d, "2").stream().filter(f -> f[1].equals(r[4])).findFirst().orElseThrow());
        if (action != null) ((Map<String, Object>) action.get("deviceTplVo")).put("deviceVOList", List.of(Map.of("name", d.get("name"), "pictureUrlApp", "",
            "roomName", d.get("roomName"), "thirdRealId", d.get("thirdRealId"), "online", d.get("online"))));
        m.put("actionList", action == null ? List.of() : List.of(action));
        return m;
    }

    /** The scene pickers (device categories, devices with conditions or actions, a device's templates, access devices), recommended scenes, the skills' speakers and devices, and a gateway's multi-control switches; all from the house's devices and their products' functions. */
    private void routeScenesMore() {
        on(E + "/device/getCategoryBySpaceId", true, c -> devices.getOrDefault(house(c), List.of()).stream().map(BackendServer::productOf).distinct()
            .map(id -> PRODUCTS.stream().filter(p -> p.get("productId").equals(id)).findFirst().orElseThrow())
            .map(p -> Map.of("code", p.get("productId"), "name", p.get("name"))).toList());
        on(E + "/scene/sceneDevices", true, c -> {
            String room = rooms.getOrDefault(house(c), List.of()).stream().filter(r -> r.get("roomCode").equals(c.s("roomCode"))).map(r -> (String) r.get("roomName"))
                .findFirst().orElse(null);
            if (c.s("roomCode") != null && room == null) throw new Fail(FAILED, "no such room");
            return devices.getOrDefault(house(c), List.of()).stream().filter(d -> !functions(d, c.s("type")).isEmpty())
                .filter(d -> c.s("category") == null || productOf(d).equals(c.s("category"))).filter(d -> room == null || room.equals(d.get("roomName")))
                .map(d -> { Map<String, Object> m = new LinkedHashMap<>(d); m.put("pictureUrlApp", ""); m.put("productId", productOf(d)); return m; }).toList();
        });
        on(E + "/scene/tplList", true, c -> {
            Map<String, Object> d = devices.getOrDefault(house(c), List.of()).stream().filter(x -> x.get("thirdRealId").equals(c.s("realId"))).findFirst()
                .orElseThrow(() -> new Fail(FAILED, "no such device"));
            return List.of(Map.of("launchList", functions(d, "1").stream().map(f -> sceneItem(d, f)).toList(),
                "actionList", functions(d, "2").stream().map(f -> sceneItem(d, f)).toList()));
        });
        on(E + "/scene/accessDevice/list", true, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : c.acc.houses) if (String.valueOf(h.getOrDefault("projectId", "")).equals(c.s("projectId") == null ? "" : c.s("projectId")))
                for (Map<String, Object> d : devices.getOrDefault(String.valueOf(h.get("spaceId")), List.of())) if (productOf(d).equals("p-lock"))
                    out.add(Map.of("deviceId", d.get("deviceId"), "deviceName", d.get("name"), "online", d.get("online"), "projectId", h.getOrDefault("projectId", "")));
            return out;
        });
        on(E + "/scene/v2/recommendList", true, c -> java.util.Arrays.stream(RECOMMENDED).map(r -> recommendation(c, r)).toList());
        on(E + "/scene/v2/recommendSceneDetail", true, c -> recommendation(c, java.util.Arrays.stream(RECOMMENDED).filter(r -> r[0].equals(c.s("sceneId")))
            .findFirst().orElseThrow(() -> new Fail(FAILED, "no such recommendation"))));
        on(E + "/scene/v2/startScene", true, c -> {
            space(c, c.s("spaceId"));
            if (c.s("sceneName") == null || c.s("sceneName").isBlank()) throw new Fail(FAILED, "scene name is empty");
            if (!c.p.has("actionList") || c.p.getAsJsonArray("actionList").isEmpty()) throw new Fail(FAILED, "the scene has no action");
            JsonObject s = new JsonObject();
            s.addProperty("sceneId", String.valueOf(++seq));
            s.addProperty("spaceId", c.s("spaceId"));
            s.addProperty("name", c.s("sceneName"));
            s.addProperty("enable", "1");
            s.addProperty("photo", c.s("photo") == null ? "" : c.s("photo"));
            for (String k : new String[] {"launchList", "actionList", "timeSpan"}) if (c.p.has(k)) s.add(k, c.p.get(k));
            scenes.put(s.get("sceneId").getAsString(), s);
            return s.get("sceneId").getAsString();
        });
        on(E + "/skill/speakers", true, c -> devices.getOrDefault(house(c), List.of()).stream().filter(d -> productOf(d).equals("p-speaker")).toList());
        on("/api/aiot-scene-service/skill/v2/skillDevices", true, c -> devices.getOrDefault(house(c), List.of()).stream().filter(d -> !functions(d, "2").isEmpty())
            .map(d -> Map.of("deviceId", d.get("deviceId"), "deviceName", d.get("name"), "location", d.get("roomName"), "modelCode", d.get("model"), "picture", "",
                "properties", functions(d, "2").stream().map(f -> f[2]).distinct().map(code -> Map.of("propertyCode", code, "propertyName", code, "modelCode", d.get("model"),
                    "dataType", "enum", "unit", "", "valueLen", functions(d, "2").stream().filter(f -> f[2].equals(code)).map(f -> Map.of("value", f[3], "description", f[1])).toList())).toList())).toList());
        on(E + "/device/mctrl/list", true, c -> {
            List<Map<String, Object>> list = devices.getOrDefault(house(c), List.of());
            Map<String, Object> gw = list.stream().filter(d -> d.get("thirdRealId").equals(c.s("gatewayId"))).findFirst().orElseThrow(() -> new Fail(FAILED, "no such gateway"));
            String room = rooms.getOrDefault(house(c), List.of()).stream().filter(r -> r.get("roomCode").equals(c.s("roomCode"))).map(r -> (String) r.get("roomName"))
                .findFirst().orElse(null);
            return list.stream().filter(d -> gw.get("deviceId").equals(d.get("parentId")) && (room == null || room.equals(d.get("roomName"))))
                .filter(d -> functions(d, "2").stream().anyMatch(f -> f[2].startsWith("switch"))).map(d -> Map.of("deviceId", d.get("deviceId"), "deviceName", d.get("name"),
                    "modelCode", d.get("model"), "imgUrl", "", "canRelationPropertyInfo", functions(d, "2").stream().map(f -> f[2]).filter(code -> code.startsWith("switch")).distinct()
                        .map(code -> Map.of("deviceId", d.get("deviceId"), "code", code, "name", code, "state", 0)).toList())).toList();
        });
    }
    /** The router set up on its LAN joins the house under its pid, once. */
    private Object joinRouter(Call c, Map<String, String> product) {
        if (routerPassword == null) throw new Fail(FAILED, "the router is not set up");
        List<Map<String, Object>> list = devices.computeIfAbsent(house(c), k -> new ArrayList<>());
        if (list.stream().noneMatch(d -> routerPid.equals(d.get("thirdRealId")))) addDevice(list, product, String.valueOf(++seq), routerPid, routerPid);
        return null;
    }

    private final Map<String, Map<String, Object>> auths = new HashMap<>();

    /** Stand-in only: someone asks for an authorisation, as a debugging engineer's app would; returns the QR content it shows (qr1PERM_APPLY, qr2..., state "0", pending). */
    public synchronized String applyForAuth(String applicant, String room) {
        String id = "qr" + (auths.size() + 1); // numbered, so a piped start can name it
        auths.put(id, new LinkedHashMap<>(Map.of("applyId", id, "applyState", "0", "applyUser", applicant, "roomLocation", room,
            "applyTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))));
        return id + "PERM_APPLY";
    }

    /** Stand-in only: a tablet shows a login QR code (community_pad_00000001, ...02 for the next); returns its content. */
    public synchronized String tabletQrCode() {
        String uuid = String.format("community_pad_%08d", tabletLogins.keySet().stream().filter(k -> k.startsWith("community_pad")).count() + 1); // numbered, so a piped start can name it
        tabletLogins.put(uuid, new LinkedHashMap<>());
        return uuid;
    }

    /** Stand-in only: a smart panel of serial sn shows its login QR code (community_amxscreen_00000001, ...); the login puts it in the house. */
    public synchronized String panelQrCode(String sn) {
        String uuid = String.format("community_amxscreen_%08d", tabletLogins.keySet().stream().filter(k -> k.startsWith("community_amxscreen")).count() + 1);
        tabletLogins.put(uuid, new LinkedHashMap<>(Map.of("sn", sn)));
        return uuid;
    }

    /** Stand-in only: what the tablet's login was confirmed with (spaceId, phone), empty while pending. */
    public synchronized Map<String, Object> tabletLogin(String uuid) { return tabletLogins.get(uuid); }

    /** The installer authorisations running (state 1) in a house of the caller, from the requests filed for it (requestAuthorisation). */
    private void routeHouseAuth() {
        on(E + "/app/auth/space/query", true, c -> {
            String space = house(c);
            return messages.values().stream().flatMap(List::stream).filter(m -> "10".equals(m.get("detailType")))
                .map(m -> JsonParser.parseString((String) m.get("extendField")).getAsJsonObject())
                .filter(a -> a.has("spaceId") && space.equals(a.get("spaceId").getAsString()) && "1".equals(a.get("applyState").getAsString()))
                .peek(a -> a.addProperty("currentTime", now())).toList();
        });
    }

    /** Stand-in only: as bindDevice, a sub-device (a Zigbee wall switch) joined under the house's gateway of deviceId gateway. */
    public synchronized String bindDevice(String phone, String productId, String mac, String gateway) {
        String id = bindDevice(phone, productId, mac);
        devices.get(String.valueOf(accounts.get(phone).houses.get(0).get("spaceId"))).stream().filter(d -> d.get("deviceId").equals(id)).findFirst().orElseThrow()
            .put("parentId", gateway);
        return id;
    }

    /**
     * Stand-in only: the user holds the reset key of a sub-device of the product so named (its guide's tip): it joins the first
     * gateway that takes it whose permit-join is open, else it waits in pairing mode for the next one. Without it a join's
     * window passes with no device announcing itself.
     */
    public synchronized String pressReset(String name) {
        Map<String, String> product = PRODUCTS.stream().filter(p -> p.get("name").equals(name) && p.containsKey("parentId")).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("no sub-device " + name));
        String model = zigbeeProduct(product.get("parentId")).get("model");
        for (List<Map<String, Object>> list : devices.values())
            for (Map<String, Object> g : list)
                if (g.get("model").equals(model) && g.get("permitJoin") instanceof Long end && end > System.currentTimeMillis()) {
                    joinGateway(g, product, list);
                    return "joined " + g.get("name");
                }
        pairing.add(product.get("productId"));
        return "pairing";
    }
}
