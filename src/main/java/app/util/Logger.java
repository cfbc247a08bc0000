/*
 * Sends tagged messages to Android logcat and, once LogFileWriter has a context, to the daily log
 * file as well. enabled gates both outputs, and level decides which message types get their own
 * logcat priority.
 */
package app.util;

import android.util.Log;

/**
 * 记录日志，后续写入文件
 **/
public class Logger {
    // 日志类型
    public static char level = 'v';
    // 是否开发调试
    public static Boolean enabled = true;

    public static void error(String theClass, String log) {
        log(theClass, log, 'e');
    }

    public static void debug(String theClass, String log) {
        log(theClass, log, 'd');
    }

    public static void log(String theClass, String log) {
        log(theClass, log, 'd');
    }

    public static void d(String theClass, String log) {
        log(theClass, log, 'd');
    }

    /**
     * With level 'v', the types e, w, d and i each go to their own priority. An 'i' message also
     * passes under level 'd'. Any pairing that does not match, such as type 'e' under level 'd',
     * is still written through Log.v rather than dropped. The file copy ignores level.
     */
    public static void log(String theClass, String log, char type) {
        if (enabled) {
            String clz = "demoapp " + theClass;
            if ('e' == type && ('e' == level || 'v' == level))
                Log.e(clz, log);
            else if ('w' == type && ('w' == level || 'v' == level))
                Log.w(clz, log);
            else if ('d' == type && ('d' == level || 'v' == level))
                Log.d(clz, log);
            else if ('i' == type && ('d' == level || 'v' == level))
                Log.i(clz, log);
            else
                Log.v(clz, log);

            // The file copy is written only after LogFileWriter.setContext has been called.
            if (LogFileWriter.context != null) {
                try {
                    String str = type+"    "+clz + " : " + log;
                    LogFileWriter.writeLog(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
