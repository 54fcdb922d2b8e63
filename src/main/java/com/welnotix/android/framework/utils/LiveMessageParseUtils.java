/*
 * Parses a live-room message given as JSON.
 */
package com.welnotix.android.framework.utils;

import com.welnotix.android.sdk.lib.util.StringUtils;

import org.json.JSONObject;

public class LiveMessageParseUtils {

    private static final String TAG = "LiveMessageParseUtils";

    /**
     * Reads the "action" field, returning when it is empty or absent. Any exception is printed,
     * not thrown.
     */
    public static void doParse(JSONObject object) {
        try {
            object.toString();
            String action = object.optString("action");
            if(StringUtils.isEmpty(action)) {
               return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static boolean needShowGiftShapeAnimation(long giftCount) {
        return giftCount == 50L || giftCount == 100L || giftCount == 300L
                || giftCount == 520L || giftCount == 1314L || giftCount == 3344L
                || giftCount == 9999 || giftCount == 10;
    }

}
