package com.welnotix.android.sdk.lib.util;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class EnvironmentUtils {
    private EnvironmentUtils() {
    }

    /**
     * Appended to a WebView's user agent: the device id.
     */
    public static String getCustomUserAgentExt() {
        return " dna/" + GeneralParameters.getDna();
    }

    public static final class Storage {
        private Storage() {
        }

        public static boolean isExternalStorageWritable() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }
    }

    /**
     * Query parameters sent with every server connection.
     */
    public static final class GeneralParameters {
        private static String sDna;

        private GeneralParameters() {
        }

        /**
         * @return URL-encoded values: dna, os, os_version, model
         */
        public static Map<String, String> parameters() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("dna", getDna());
            params.put("os", "android");
            params.put("os_version", encode(Build.VERSION.RELEASE));
            params.put("model", encode(Build.MODEL));
            return params;
        }

        /**
         * The device id: MD5 (hex) of the build's device fields, the same on every start.
         */
        public static synchronized String getDna() {
            if (sDna == null) {
                String device = Build.BRAND + "/" + Build.DEVICE + "/" + Build.MODEL + "/" + Build.PRODUCT
                        + "/" + Build.BOARD + "/" + Build.HARDWARE + "/" + Build.FINGERPRINT;
                try {
                    sDna = StringUtils.toHex(MessageDigest.getInstance("MD5").digest(device.getBytes("UTF-8")));
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            return sDna;
        }

        private static String encode(String value) {
            try {
                return value == null ? "" : URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Config {
        private static final String TAG = "InteractionInfoUtils";

        private Config() {
        }

        /**
         * URL printing is a developer switch: on when the log tag InteractionInfoUtils is set to
         * VERBOSE (adb shell setprop log.tag.InteractionInfoUtils VERBOSE).
         */
        public static boolean isUrlPrintEnable() {
            return Log.isLoggable(TAG, Log.VERBOSE);
        }
    }
}
