package com.welnotix.android.sdk.lib.util;

import com.google.gson.Gson;

public final class JSONUtils {
    private static final Gson GSON = new Gson();

    private JSONUtils() {
    }

    /**
     * Throws when the text is not JSON of that shape.
     */
    public static <T> T fromJsonString(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
