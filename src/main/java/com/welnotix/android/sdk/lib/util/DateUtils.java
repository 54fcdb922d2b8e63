package com.welnotix.android.sdk.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    /**
     * Indexed by style: 0 day, 1 hour, 2 minute; digits only, so fixed positions can be cut out.
     */
    private static final String[] PATTERNS = {"yyyyMMdd", "yyyyMMddHH", "yyyyMMddHHmm"};

    private DateUtils() {
    }

    public static String formatDate(long millis, int style) {
        return new SimpleDateFormat(PATTERNS[style], Locale.CHINA).format(new Date(millis));
    }
}
