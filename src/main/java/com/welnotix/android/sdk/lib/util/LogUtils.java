/*
 * Sends d and e messages to logcat and, when setWriteToFile(true) has been called and external
 * storage is mounted, also appends each line with a millisecond timestamp, level and tag to the
 * log file.
 */
package com.welnotix.android.sdk.lib.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log wrapper; when writing to file is on, lines are also appended to log.txt in external storage.
 */
public final class LogUtils {
    private static final String LOG_FILE = "log.txt";
    /**
     * Volatile so a switch made on one thread is seen by logging threads without locking.
     */
    private static volatile boolean sWriteToFile;

    private LogUtils() {
    }

    public static void setWriteToFile(boolean writeToFile) {
        sWriteToFile = writeToFile;
    }

    public static void d(String tag, String... msgs) {
        String msg = concat(msgs);
        Log.d(tag, msg);
        write("D", tag, msg);
    }

    public static void e(String tag, String... msgs) {
        String msg = concat(msgs);
        Log.e(tag, msg);
        write("E", tag, msg);
    }

    private static String concat(String... msgs) {
        StringBuilder sb = new StringBuilder();
        // A null argument is appended as the text null.
        for (String msg : msgs) {
            sb.append(msg);
        }
        return sb.toString();
    }

    /**
     * Synchronized so lines from different threads do not interleave; the file is opened in append
     * mode and closed on each call.
     */
    private static synchronized void write(String level, String tag, String msg) {
        if (!sWriteToFile || !EnvironmentUtils.Storage.isExternalStorageWritable()) {
            return;
        }
        try {
            FileWriter writer = new FileWriter(new File(Environment.getExternalStorageDirectory(), LOG_FILE), true);
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date())
                    + " " + level + "/" + tag + ": " + msg + "\n");
            writer.close();
        } catch (IOException e) {
            Log.e("LogUtils", "write log failed", e);
        }
    }
}
