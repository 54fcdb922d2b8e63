package com.welnotix.android.sdk.lib.util;

import java.nio.charset.Charset;

public final class SecurityUtils {

    private SecurityUtils() {
    }

    /**
     * RC4 stream cipher with the client's fixed key; the cipher text is written as lower-case hex,
     * so it can go into a URL as it is.
     */
    public static final class RC4 {
        private static final byte[] KEY = "welnotix.socket".getBytes(Charset.forName("UTF-8"));

        private RC4() {
        }

        public static String encrypt(String plain) {
            byte[] data = plain.getBytes(Charset.forName("UTF-8"));
            int[] s = new int[256];
            for (int i = 0; i < 256; i++) {
                s[i] = i;
            }
            for (int i = 0, j = 0; i < 256; i++) {
                j = (j + s[i] + (KEY[i % KEY.length] & 0xff)) & 0xff;
                swap(s, i, j);
            }
            byte[] cipher = new byte[data.length];
            for (int n = 0, i = 0, j = 0; n < data.length; n++) {
                i = (i + 1) & 0xff;
                j = (j + s[i]) & 0xff;
                swap(s, i, j);
                cipher[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
            }
            return StringUtils.toHex(cipher);
        }

        private static void swap(int[] s, int i, int j) {
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
    }
}
