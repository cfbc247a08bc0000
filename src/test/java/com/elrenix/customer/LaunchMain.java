package com.elrenix.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import backend.BackendServer;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start here: the backend stand-in on a loopback port, then the launcher (SplashAc) under
 * Robolectric, in the locale given by -Dlocale (e.g. zh; Robolectric qualifiers). Prints each screen it
 * reaches with its dialogs and popup windows, and runs the commands of standard input in order:
 * {@code click ID}, {@code click ID N}, {@code click ID in TEXT}, {@code tap TEXT}, {@code hold TEXT}, {@code drag TEXT onto TEXT}, {@code swipe TEXT}, {@code type ID TEXT}, {@code sms ID PHONE}, {@code refresh},
 * {@code back}, {@code screen}, {@code png FILE}, {@code page METHOD ARG..}, {@code quit}.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.elrenix.customer.LaunchMain
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LaunchMain.PageWebView.class)
public class LaunchMain {
    private static final java.util.Queue<String> toPage = new java.util.concurrent.ConcurrentLinkedQueue<>();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private BackendServer backend;
    private Toast toast;
    private Intent outside;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        org.junit.runner.Result r = JUnitCore.runClasses(LaunchMain.class);
        r.getFailures().forEach(f -> System.out.println("!! " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        BlockingQueue<String> commands = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) commands.add(line);
            } catch (Exception ignored) { }
            commands.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        if (System.getProperty("locale") != null) RuntimeEnvironment.setQualifiers(System.getProperty("locale"));
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.getUrl());
        Context app = RuntimeEnvironment.getApplication();
        PhoneHost.setUp(); // the phone's Wi-Fi, its scan list and a Mi light's access point
        bledevices.BleDevices.install(app); // a smart lock and a health card tester in Bluetooth range
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        open(intent.setClassName(app, name));
        settle();
        while (!stack.isEmpty()) {
            String line = commands.poll(50, TimeUnit.MILLISECONDS);
            if (line == null) { tick(); continue; }
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].equals("quit")) break;
            try {
                switch (w[0]) {
                    case "click": { int[] n = {w.length > 2 && w[2].matches("\\d+") ? Integer.parseInt(w[2]) : 1}; // click ID N: the Nth view with that id
                        tap(w.length > 2 && w[2].startsWith("in ") ? near(w[1], w[2].substring(3).trim()) : find(v -> v.getId() == id(w[1]) && --n[0] == 0, line.trim().substring(6))); break; }
                    case "tap": tap(shown(line.trim().substring(4).trim())); break;
                    case "hold": touch(line.trim().substring(5).trim(), null); break;
                    case "drag": { String[] d = line.trim().substring(5).trim().split(" onto ", 2); touch(d[0], d.length > 1 ? d[1] : null); break; }
                    case "type": field(w[1]).setText(w.length > 2 ? w[2] : ""); break;
                    case "sms": field(w[1]).setText(backend.lastSmsCode(w[2])); break;
                    case "enter": { EditText f = field(w[1]); int a = f.getImeOptions() & EditorInfo.IME_MASK_ACTION; f.onEditorAction(a == 0 ? EditorInfo.IME_ACTION_DONE : a); break; }
                    case "scan": scanner().handleQrCode(line.trim().substring(4).trim().replace("\\n", "\n")); break; // \n: a line break of the code
                    case "backend": others(line.trim().substring(7).trim()); break;
                    case "refresh": ((RefreshLayout) find(v -> v instanceof RefreshLayout, "pull-to-refresh")).autoRefresh(); break;
                    case "back": key(windows().stream().filter(LaunchMain::focusable).findFirst().get(), KeyEvent.KEYCODE_BACK); break;
                    case "say": if (!SpeechEngineGenerator.getInstance().hear(line.trim().substring(3).trim())) System.out.println("!! nothing is listening"); break;
                    case "png": png(w[1]); break;
                    case "screen": break;
                    case "page": page(line.trim().substring(4).trim()); break;
                    case "swipe": swipe(shown(line.trim().substring(5).trim())); break;
                    case "push": push(line.trim().substring(4).trim()); break;
                    case "wechat": app.startActivity(PhoneHost.weChatAuthorises(outside, w[1])); break; // WeChat's answer to the app's last request to it
                    case "locate": analytics(); PhoneHost.locate(Double.parseDouble(w[1]), Double.parseDouble(w[2]), stack.stream().map(ActivityController::get).toArray(Context[]::new)); break;
                    case "restart": for (ActivityController<? extends Activity> c : stack) c.get().finish(); tick(); open(intent); break;
                    case "pick": Shadows.shadowOf(top()).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new java.io.File(w[1])))); break;
                    default: System.out.println("?? click ID [N | in TEXT] | tap TEXT | hold TEXT | drag TEXT onto TEXT | swipe TEXT | type ID TEXT | sms ID PHONE | enter ID | scan TEXT | backend CALL ARG.. | refresh | say TEXT | back | screen | png FILE | pick FILE | page METHOD ARG.. | push message|notification|opened .. | wechat CODE | locate LAT LON | restart | quit"); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("!! " + e);
            }
            settle();
        }
        backend.stop();
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(c -> c.get().getClass() == cls))
            for (ActivityController<? extends Activity> c : stack) { // CLEAR_TOP (a tapped notification): the screen of that class and those above it finish (tick destroys them), and it starts anew
                c.get().finish();
                if (c.get().getClass() == cls) break;
            }
        ActivityController<? extends Activity> under = stack.peek(); // paused, and stopped once the new screen shows, as Android does
        if (under != null) under.pause();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (under != null) under.stop();
    }

    private long clock = System.currentTimeMillis();

    /** Lets the real time since the last tick (50 ms or more) pass on the main looper, so the app's clock keeps step with the stand-ins' (e.g. a join's open window), then follows started and finished activities and moves scrolling views on. */
    private void tick() throws Exception {
        Thread.sleep(50);
        long now = System.currentTimeMillis();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
        clock = now;
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) open(next); else if (next != null) outside = next; // a gallery, a dialer: `pick` answers it
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); // a service the app starts runs
        if (service != null && service.getComponent() != null)
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
        for (boolean running = true; !stack.isEmpty() && top().isFinishing(); ) { // only the top screen runs: those under it are stopped
            ActivityController<? extends Activity> c = stack.pop();
            Activity gone = c.get();
            if (running) c.pause();
            boolean back = !stack.isEmpty() && !top().isFinishing();
            if (back) { // the screen under it is on top again: restarted, handed the result, resumed
                stack.peek().restart();
                try { Shadows.shadowOf(top()).receiveResult(gone.getIntent(), Shadows.shadowOf(gone).getResultCode(), Shadows.shadowOf(gone).getResultIntent()); } catch (RuntimeException notForResult) { }
                stack.peek().resume();
            }
            if (running) c.stop();
            c.destroy();
            running = back;
            if (gone.getWindow().getDecorView().isAttachedToWindow()) gone.getWindowManager().removeViewImmediate(gone.getWindow().getDecorView());
        }
        // a screen that finished under another (the splash, the sign-in; stopped already) is destroyed too, as Android does: it must not come back with a change of display mode
        stack.removeIf(c -> c != stack.peek() && c.get().isFinishing() && c.destroy() != null);
        if (!stack.isEmpty()) for (View w : windows()) scroll(w);
    }

    /** What a frame's drawing would do for scrolling views (a pager sliding to the tapped tab): nothing here draws. */
    private static void scroll(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    /** Runs the app until its screen has stayed the same for a second (counters aside; at most 20 s), then prints it. */
    private void settle() throws Exception {
        String last = "";
        for (int same = 0, i = 0; same < 20 && i < 400 && !stack.isEmpty(); i++) {
            tick();
            String now = stack.isEmpty() ? "" : screen();
            same = now.replaceAll("\\d", "").equals(last.replaceAll("\\d", "")) ? same + 1 : 0;
            last = now;
        }
        System.out.print(stack.isEmpty() ? "== the app closed\n" : last);
        if (ShadowToast.getLatestToast() != toast && (toast = ShadowToast.getLatestToast()) != null) System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        for (String script; (script = toPage.poll()) != null; ) System.out.println("== to the page: " + script.trim().replaceAll("\\s+", " "));
    }

    private Activity top() { return stack.peek().get(); }

    /** The top activity's window and, above it, the dialogs and popup windows opened since; the topmost first. */
    private List<View> windows() {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View decor = top().getWindow().getDecorView();
        List<View> out = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0 && roots.get(i) != decor; i--) {
            View root = roots.get(i); // a screen under the top made again (a change of display mode) adds its window last: it stays under
            if (root.isShown() && stack.stream().noneMatch(c -> c.get().getWindow().getDecorView() == root)) out.add(root);
        }
        out.add(decor);
        return out;
    }

    private String screen() {
        StringBuilder s = new StringBuilder();
        for (View w : windows()) {
            s.append(w == top().getWindow().getDecorView() ? "== " + top().getClass().getName() : w.getClass().getSimpleName().equals("DecorView") ? "== dialog" : "== popup").append('\n');
            dump(w, "  ", s);
        }
        return s.toString();
    }

    private int id(String name) { return top().getResources().getIdentifier(name, "id", top().getPackageName()); }

    /** The view showing TEXT (trimmed), as a finger aims at it. */
    private View shown(String text) {
        return find(v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text), text);
    }

    /** The view ID in the nearest area around the view showing TEXT that holds one (e.g. a button of the list row showing TEXT). */
    private View near(String name, String text) {
        for (View p = shown(text); p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View v = find(p, x -> x.getId() == id(name));
            if (v != null) return v;
        }
        throw new IllegalArgumentException("nothing around " + text + " shows " + name);
    }

    /** The first shown view that matches, in the topmost window that has one. */
    private View find(Predicate<View> match, String what) {
        for (View w : windows()) {
            View v = find(w, match);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("nothing shows " + what);
    }

    private static View find(View v, Predicate<View> match) {
        if (!v.isShown() || !onScreen(v)) return null;
        if (match.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps v as a finger would: the clickable view holding it takes the click, or the list row holding it. */
    private static void tap(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) { if (p.isEnabled()) p.performClick(); else System.out.println("== disabled: nothing happens"); return; }
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int at = list.getPositionForView(p);
                list.performItemClick(p, at, list.getItemIdAtPosition(at));
                return;
            }
        }
        throw new IllegalArgumentException("nothing clickable holds " + v);
    }

    /** A finger held on the view showing TEXT for 700 ms (a long press), then, given ONTO, moved onto the view showing that and lifted (a drag). */
    private void touch(String text, String onto) throws Exception {
        View a = shown(text), root = a.getRootView();
        float[] p = centre(a), q = onto == null ? p : centre(shown(onto));
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        for (int i = 0; i < 14; i++) tick();
        for (int i = 1; i <= 12; i++) { // a little past the other view's centre, as a finger goes, and lifted there at once: held past
            root.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, p[0] + (q[0] - p[0]) * i / 10, p[1] + (q[1] - p[1]) * i / 10, 0));
            if (i < 11) tick(); // a list's first row, the drag scrolls the list each frame, and Robolectric's frames come at once: the looper never idles
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, p[0] + (q[0] - p[0]) * 1.2f, p[1] + (q[1] - p[1]) * 1.2f, 0));
    }

    /** Where v is, scrolled into the window first as a finger would (a list below the screen's bottom). */
    private float[] centre(View v) throws Exception {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        tick();
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return new float[] {xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f};
    }

    /** A finger's swipe to the left across the list row holding v (it opens a row's swipe menu, e.g. rename and delete). */
    private static void swipe(View v) {
        View row = v;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{android.view.MotionEvent.ACTION_DOWN, row.getWidth() - 1}, {android.view.MotionEvent.ACTION_MOVE, row.getWidth() / 2}, {android.view.MotionEvent.ACTION_UP, 1}})
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], e[1], row.getHeight() / 2f, 0));
    }

    /** Keys go to the topmost window that takes focus (a tip popup doesn't). */
    private static boolean focusable(View window) {
        return (((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0;
    }

    private static void key(View window, int code) {
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** The view itself if it is a text field, else the first text field inside it (e.g. a code-entry view). */
    private static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** What other people and devices do, through the stand-in's own calls (e.g. `requestAuthorisation INSTALLER PHONE`). */
    private void others(String call) {
        System.out.println("[backend] " + call.split("\\s+")[0] + " -> " + invoke(backend, java.util.Arrays.asList(BackendServer.class.getMethods()), call, "the stand-in"));
    }

    /** What the top screen's web page calls on the JavaScript bridge the screen gave its WebView (`page sendMessageToHost JSON`): a @JavascriptInterface method (what it returns goes back to the page). */
    private void page(String call) {
        java.util.Map<String, Object> bridges = ReflectionHelpers.getField(Shadow.extract(find(v -> v instanceof WebView, "a web page")), "javascriptInterfaces");
        for (Object bridge : bridges.values()) {
            List<java.lang.reflect.Method> methods = new ArrayList<>();
            for (java.lang.reflect.Method m : bridge.getClass().getMethods()) if (m.isAnnotationPresent(JavascriptInterface.class)) methods.add(m);
            if (methods.stream().anyMatch(m -> m.getName().equals(call.split("\\s+")[0]))) { Object back = invoke(bridge, methods, call, "the bridge"); if (back != null) System.out.println("== to the page: " + back); return; }
        }
        throw new IllegalArgumentException("the page's bridge has no call " + call);
    }

    /** Calls the method named by call's first word whose String parameters the other words fit, or else the last argument takes the rest of the line. */
    private static Object invoke(Object target, List<java.lang.reflect.Method> methods, String call, String what) {
        String[] w = call.split("\\s+", 2), words = w.length > 1 ? w[1].split("\\s+") : new String[0];
        java.lang.reflect.Method best = null;
        for (java.lang.reflect.Method m : methods)
            if (m.getName().equals(w[0]) && java.util.Arrays.stream(m.getParameterTypes()).allMatch(t -> t == String.class) && m.getParameterCount() <= words.length
                && (best == null || m.getParameterCount() > best.getParameterCount())) best = m;
        if (best == null) throw new IllegalArgumentException(what + " has no call " + call);
        Object[] args = best.getParameterCount() == 0 ? new Object[0] : w[1].split("\\s+", best.getParameterCount());
        try {
            return best.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    /** What the push server sends: `message JSON` (a custom message), `notification TITLE|CONTENT|EXTRAS` (a notification arrives) or `opened TITLE|CONTENT|EXTRAS` (the user taps it). */
    private static void push(String what) throws ReflectiveOperationException {
        String[] w = what.split("\\s+", 2), n = w.length > 1 ? w[1].split("\\|", 3) : new String[0];
        if (w[0].equals("message") && w.length > 1) cn.jpush.android.api.JPushInterface.deliverMessage(RuntimeEnvironment.getApplication(), String.valueOf(System.currentTimeMillis()), w[1]);
        else if (n.length == 3 && (w[0].equals("notification") || w[0].equals("opened"))) cn.jpush.android.api.JPushInterface.deliverNotification(RuntimeEnvironment.getApplication(), n[0].trim(), n[1].trim(), n[2].trim(), w[0].equals("opened"));
        else throw new IllegalArgumentException("push message JSON | push notification TITLE|CONTENT|EXTRAS | push opened TITLE|CONTENT|EXTRAS");
    }

    /** Prints each event the app itself hands the analytics SDK (e.g. the area of a location) with the app's properties, once the SDK has started. */
    private static void analytics() {
        com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> {
            java.util.Map<String, Object> own = new java.util.TreeMap<>();
            properties.keys().forEachRemaining(k -> { if (!k.startsWith("$")) own.put(k, properties.opt(k)); });
            if (!event.startsWith("$")) System.out.println("== analytics " + event + " " + own);
            return true;
        });
    }

    /** The QR scanner on the top screen; there is no camera, so `scan` hands it the text a camera would have read. */
    private com.elrenix.customer.ui.family.fragment.QrCodeDeviceFragment scanner() {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().getFragments())
            if (f instanceof com.elrenix.customer.ui.family.fragment.QrCodeDeviceFragment) return (com.elrenix.customer.ui.family.fragment.QrCodeDeviceFragment) f;
        throw new IllegalArgumentException("no QR scanner on " + top().getClass().getSimpleName());
    }

    private EditText field(String id) {
        EditText e = edit(find(v -> v.getId() == id(id), id));
        if (e == null) throw new IllegalArgumentException("no text field in " + id);
        return e;
    }

    private void png(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("== written " + file);
    }

    /** False for a view left or right of its window, as a pager's other pages are (views below may be scrolled to). */
    private static boolean onScreen(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy[0] >= 0 ? xy[0] < v.getRootView().getWidth() : xy[0] + v.getWidth() > 0;
    }

    private static void dump(View v, String indent, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE || !onScreen(v)) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException ignored) { }
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v instanceof WebView) text = " " + ((ShadowWebView) Shadow.extract(v)).getLastLoadedUrl(); // the page it shows
        if (!id.isEmpty() || !text.isEmpty()) s.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ", s);
    }

    /** Robolectric's WebView, which also keeps each script the app runs on its page (what the app hands the page), for the dump. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            toPage.add(script);
            super.evaluateJavascript(script, callback);
        }
    }
}
