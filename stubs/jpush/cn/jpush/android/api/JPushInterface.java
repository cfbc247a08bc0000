// Stand-in for the JPush SDK (push service, not rebuilt): init and alias calls succeed locally so the app's own code runs.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.Collections;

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
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(context.getPackageName()).setPackage(context.getPackageName());
        for (ResolveInfo r : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            CustomMessage m = new CustomMessage();
            m.messageId = messageId;
            m.message = message;
            ((JPushMessageReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance()).onMessage(context, m);
        }
    }
}
