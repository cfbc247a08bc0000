package app.util;

import android.content.Context;

/**
 * Small string cache in SharedPreferences: one preferences file per key, one entry per name.
 */
public class CacheUtils {

    public static void save(String key, String name, String value, Context context) {
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(name, value).apply();
    }
}
