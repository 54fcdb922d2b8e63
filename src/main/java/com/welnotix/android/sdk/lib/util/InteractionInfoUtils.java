/*
 * Appends a URL tag and its content as one line to wan.txt at the root of external storage. It
 * writes only when a print switch, read once when the class loads, is on. Write errors are printed
 * and swallowed, so print never throws them to the caller.
 */
package com.welnotix.android.sdk.lib.util;

import android.os.Environment;

import java.io.FileWriter;
import java.io.IOException;

public class InteractionInfoUtils {
    public static final String ORIGIN_SDK = "[url:sdk]";
    public static final String ORIGIN_CONTENT = "[url:sdk_content]";
    private static final String LINK_SYMBOL = "\n";
    private static final boolean URL_PRINT_ENABLE = EnvironmentUtils.Config.isUrlPrintEnable();

    private static final String REPORT_ABSOLUTE_PATH = Environment
            .getExternalStorageDirectory()
            .getAbsolutePath() + "/wan.txt";


    public static void print(String url, String content) {
        if (URL_PRINT_ENABLE) {
            // Append mode keeps earlier lines, and try-with-resources closes the writer even when
            // a write fails; null content is written as nothing.
            try (FileWriter fileWriter = new FileWriter(REPORT_ABSOLUTE_PATH, true)) {
                fileWriter.write(url);
                fileWriter.write(content == null ? "" : content);
                fileWriter.write(LINK_SYMBOL);
                fileWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
