/*
 * Appends timestamped entries to a per-day text file under the app's external files directory.
 * setContext must run first, because the directory lookup reads the static context, and Logger
 * checks that field before writing. Each write opens the file, appends, and closes it, lowering
 * the calling thread to background priority while it does so.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class LogFileWriter {
    public static Context context;

    public static String getExternalDir(Context context, String dir) {
        return context.getExternalFilesDir(dir).getAbsolutePath();
    }

    public static void setContext(Context context) {
        LogFileWriter.context = context;
    }

    public static void writeLog(final String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Lowers the calling thread's priority during this write only.
        final int oldPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        BufferedWriter bufferedWriter = null;
        OutputStreamWriter outputStreamWriter = null;
        FileOutputStream fileOutputStream = null;
        try {
            // One file per calendar day, named from the yyyy-MM-dd date, so entries move to a new
            // file when the local date changes.
            String file_name = "log-" + DateUtils.formatNow("yyyy-MM-dd") + ".txt";
            File logFile = getLogFile("log_pressure", file_name);
            if (!logFile.exists()) {
                logFile = getLogFile("log_pressure", file_name);
            }
            // Opened in append mode, so a missing file is created and an existing one grows at its
            // end.
            fileOutputStream = new FileOutputStream(logFile, true);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            bufferedWriter = new BufferedWriter(outputStreamWriter);
            // An entry is a millisecond timestamp, a newline, the message, then the platform line
            // separator.
            bufferedWriter.write(DateUtils.formatToday("yyyy/MM/dd HH:mm:ss:SSS") + "" + "\n" + str);
            bufferedWriter.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the outermost writer first flushes its buffered text to the stream
                // before the inner objects are closed.
                if (bufferedWriter != null)
                    bufferedWriter.close();
                if (outputStreamWriter != null)
                    outputStreamWriter.close();
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Restored in finally, so the thread's priority comes back even after an IOException.
            android.os.Process.setThreadPriority(oldPriority);
        }
    }


    /**
     * Path of the shared external storage root, read once when the class loads.
     */
    public static final String EXTERNAL_ROOT = Environment.getExternalStorageDirectory().getPath();

    public static File getOrCreateDir(String dir) {
        File file = new File(getExternalDir(context, dir));
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories.
            file.mkdirs();
        }
        return file;
    }


    public static File getLogFile(String dir, String file_name) {
        File file = getOrCreateDir(dir);
        return new File(file, file_name);
    }

}
