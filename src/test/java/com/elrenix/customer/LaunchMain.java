package com.elrenix.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import backend.BackendServer;
import com.elrenix.baselibrary.util.TipUtils;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start here: the backend stand-in on a loopback port, then the launcher (SplashAc) under
 * Robolectric. Prints each screen it reaches and reads commands from standard input:
 * {@code click ID}, {@code type ID TEXT}, {@code back}, {@code screen}, {@code png FILE}, {@code quit}.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.elrenix.customer.LaunchMain
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMain {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        org.junit.runner.Result r = JUnitCore.runClasses(LaunchMain.class);
        r.getFailures().forEach(f -> System.out.println("!! " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.getUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        open(intent.setClassName(app, name));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "click": find(w[1]).performClick(); break;
                    case "type": java.util.Objects.requireNonNull(edit(find(w[1])), "no text field").setText(w.length > 2 ? w[2] : ""); break;
                    case "back": top().onBackPressed(); break;
                    case "png": png(w[1]); break;
                    case "screen": break;
                    default: System.out.println("?? click ID | type ID TEXT | back | screen | png FILE | quit"); continue;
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
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
    }

    /** Runs what is due, follows started and finished activities, then prints the top screen. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) { open(next); return; }
            while (!stack.isEmpty() && top().isFinishing()) stack.pop().pause().stop().destroy();
            if (stack.isEmpty()) { System.out.println("== the app closed"); return; }
        }
        Activity a = top();
        System.out.println("== " + a.getClass().getName());
        dump(a.getWindow().getDecorView(), "  ");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) { System.out.println("== dialog"); dump(d.getWindow().getDecorView(), "  "); }
        PopupWindow tip = TipUtils.Companion.getPopupWindow();
        if (tip != null && tip.isShowing()) { System.out.println("== tip"); dump(tip.getContentView(), "  "); }
    }

    private Activity top() { return stack.peek().get(); }

    private View find(String id) {
        Dialog d = ShadowDialog.getLatestDialog();
        int res = top().getResources().getIdentifier(id, "id", top().getPackageName());
        View v = d != null && d.isShowing() ? d.findViewById(res) : null;
        if (v == null) v = top().findViewById(res);
        if (v == null) throw new IllegalArgumentException("no view " + id);
        return v;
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

    private void png(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("== written " + file);
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException ignored) { }
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
    }
}
