// Stand-in for the JPush SDK (push service, not rebuilt): init and alias calls succeed locally so the app's own code runs.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        callback.gotResult(0, alias, Collections.emptySet());
    }

    /** Stand-in only: delivers a custom message as the SDK does, to each receiver the manifest registers for RECEIVE_MESSAGE. */
    public static void deliverMessage(Context context, String messageId, String message) throws ReflectiveOperationException {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_MESSAGE_RECEIVED).putExtra("cn.jpush.android.MSG_ID", messageId).putExtra("cn.jpush.android.MESSAGE", message);
        for (JPushMessageReceiver r : receivers(context)) r.onReceive(context, intent);
    }

    /** Stand-in only: a notification arrives (opened false) or the user taps it (true), as the SDK tells each receiver. */
    public static void deliverNotification(Context context, String title, String content, String extras, boolean opened) throws ReflectiveOperationException {
        Intent intent = new Intent(opened ? JPushMessageReceiver.ACTION_NOTIFICATION_OPENED : JPushMessageReceiver.ACTION_NOTIFICATION_RECEIVED)
            .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title).putExtra("cn.jpush.android.ALERT", content).putExtra("cn.jpush.android.EXTRA", extras);
        for (JPushMessageReceiver r : receivers(context)) r.onReceive(context, intent);
    }

    /** The receivers the manifest registers for RECEIVE_MESSAGE. */
    private static List<JPushMessageReceiver> receivers(Context context) throws ReflectiveOperationException {
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(context.getPackageName()).setPackage(context.getPackageName());
        List<JPushMessageReceiver> out = new ArrayList<>();
        for (ResolveInfo r : context.getPackageManager().queryBroadcastReceivers(intent, 0))
            out.add((JPushMessageReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance());
        return out;
    }
}
