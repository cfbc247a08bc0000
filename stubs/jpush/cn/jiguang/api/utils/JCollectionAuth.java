// Stand-in for the JiGuang core SDK (push/one-tap login services, not rebuilt): the auto-wakeup switch.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
